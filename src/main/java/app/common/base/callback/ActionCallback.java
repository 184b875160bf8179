package app.common.base.callback;

/**
 * Hands an action back to whoever registered for it: a numeric action code and the data that goes
 * with it (null when the code alone says enough).
 */
public interface ActionCallback {
    void onBackData(int action, Object data);
}
