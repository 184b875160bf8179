/*
 * Detects repeated clicks on the same id within an interval, using a single static last-id and
 * last-time pair shared by all callers.
 */
package app.util;

public class ClickThrottle {

    public static long intervalMs = 1000;

    public static long lastTime;
    public static int lastId = -1;

    public static boolean isRepeat(int id) {
        return isRepeatWithin(id, intervalMs);
    }

    /**
     * A click on a different id always passes and becomes the new reference. A repeat does not
     * update lastTime, so the interval counts from the last accepted click. For example, id 5
     * accepted at t=1000 is rejected at 1500 and accepted again at 2000. The lastTime > 0 check
     * lets the first click pass.
     */
    public static boolean isRepeatWithin(int id, long intervalMs) {
        long now = System.currentTimeMillis();
        long diffTime = now - lastTime;
        if (lastId == id) {
            if (diffTime < intervalMs && lastTime > 0) {
                return true;
            }
        }
        lastTime = now;
        lastId = id;
        return false;
    }
}
