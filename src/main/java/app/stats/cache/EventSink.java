/*
 * Contract for event destinations: add, restore stored events, shut down.
 */
package app.stats.cache;

import app.stats.EventInfo;

public interface EventSink {
    void add(EventInfo eventInfo, boolean boo);
    void add(EventInfo eventInfo);
    void restore();
    void shutdown();
}
