/*
 * Holds one process-wide timestamp in a static field that callers assign directly; getCurrentTime
 * reads it back through a lazily initialised singleton.
 */
package app.net.queue;

public final class Clock2 {
    public static long currentTime;

    public static final class Holder {
        public static Clock2 instance = new Clock2();

        public static Clock2 getInstance() {
            return instance;
        }
    }

    public Clock2() {
    }

    public static Clock2 getInstance() {
        return Holder.getInstance();
    }

    public final long getCurrentTime() {
        return currentTime;
    }
}
