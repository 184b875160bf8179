/*
 * Stores events through FileStorage. The two-argument add writes a JSON record with a fresh ID,
 * the one-argument add writes the raw payload, and restore asks FileStorage to reload.
 */
package app.stats.cache;

import app.stats.EventInfo;
import app.storage.file.FileStorage;

import java.util.UUID;

public class FileEventSink implements EventSink {

    @Override
    public void add(EventInfo event, boolean dontLimitCache) {
        // Any failure, including a null event, is swallowed.
        try {
            EventCache.EventRecord record = new EventCache.EventRecord(UUID.randomUUID().toString(), event.getPayload());
            FileStorage.write(record.toJson(), dontLimitCache);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void add(EventInfo event) {
        try {
            FileStorage.writeRaw(event.getPayload().toString());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void restore() {
        FileStorage.reload();
    }

    @Override
    public void shutdown() {

    }
}
