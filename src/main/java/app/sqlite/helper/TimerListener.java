package app.sqlite.helper;

/**
 * Hears the load loop's tasks come and go: a unit scheduled under a queue's interval code, or
 * removed for good.
 */
public interface TimerListener {
    void schedule(String placement, String unitId, int interval);

    void removeTask(String unitId);
}
