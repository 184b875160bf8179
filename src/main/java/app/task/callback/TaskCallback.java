/*
 * Lifecycle listener contract, where start and finish also have variants that receive a string.
 */
package app.task.callback;

public interface TaskCallback {

    void onStart();

    void onFinish();

    void onCancel();

    void onClose();

    void onStart(String data);

    void onFinish(String data);

}
