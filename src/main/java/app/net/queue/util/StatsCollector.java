package app.net.queue.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the last answer recorded for each API key: status, body and time.
 */
public final class StatsCollector {
    private static final StatsCollector COLLECTOR = new StatsCollector();

    private final Map<String, Record> records = new LinkedHashMap<>();

    public static final class Record {
        public final int status;
        public final String result;
        public final long time;

        Record(int status, String result, long time) {
            this.status = status;
            this.result = result;
            this.time = time;
        }
    }

    public static StatsCollector getCollector() {
        return COLLECTOR;
    }

    public synchronized void record(String key, int status, String result, long time) {
        records.put(key, new Record(status, result, time));
    }

    public synchronized Record get(String key) {
        return records.get(key);
    }
}
