/*
 * Event sink that ignores every call, shared as one lazily created instance.
 */
package app.stats.cache;

import app.stats.EventInfo;

public class NoopEventSink implements EventSink {

    public static volatile NoopEventSink instance;

    /**
     * Double-checked locking on the volatile field creates only one instance even under concurrent
     * first calls.
     */
    public static NoopEventSink getInstance() {
        if (instance == null) {
            synchronized (NoopEventSink.class) {
                if (instance == null) {
                    instance = new NoopEventSink();
                }
            }
        }
        return instance;
    }

    @Override
    public void add(EventInfo newsInfo, boolean req) {

    }

    @Override
    public void add(EventInfo newsInfo) {

    }

    @Override
    public void restore() {

    }

    @Override
    public void shutdown() {
    }
}
