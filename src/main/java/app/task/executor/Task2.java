/*
 * Runs a unit of work on a pool thread through a small state machine: READY, then RUNNING around
 * doWork, then FINISH, while cancel moves to CANCEL and calls onCancel. Each state change is
 * reported to the single listener.
 */
package app.task.executor;

public abstract class Task2 implements Runnable {

    public TaskState state;

    public Task2() {
        state = TaskState.READY;
    }

    public StateListener listener;

    /**
     * The listener is called on the thread that changed the state, which is a pool thread for
     * RUNNING and FINISH.
     */
    public final void setState(TaskState state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public final void cancel() {
        // A repeated cancel does nothing, and onCancel runs only after the listener has seen
        // CANCEL.
        if (state != TaskState.CANCEL) {

            setState(TaskState.CANCEL);

            onCancel();
        }
    }

    @Override
    public final void run() {

        try {

            // A task cancelled before a pool thread picks it up is skipped; if doWork throws, the
            // state stays RUNNING.
            if (state == TaskState.READY) {

                setState(TaskState.RUNNING);

                doWork();

                setState(TaskState.FINISH);
            }

        } catch (Throwable e) {
            // to the avoid error that task throw Throwable
            e.printStackTrace();
        }

    }

    public abstract void onCancel();

    public abstract void doWork();


    public enum TaskState {
        READY, RUNNING, PAUSE, CANCEL, FINISH;
    }

    public static interface StateListener {
        void onStateChanged(TaskState state);
    }


}
