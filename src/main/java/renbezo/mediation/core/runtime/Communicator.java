package renbezo.mediation.core.runtime;

import adsdk.impl.core.sdk.tasks.ResponseCallback;
import adsdk.impl.core.sdk.tasks.TaskQueues;

/** Sends the HTTP requests communicator subscribers ask for, on the task manager's network queue. */
public class Communicator {

    private final TaskQueues taskManager;

    public Communicator(TaskQueues taskManager) {
        this.taskManager = taskManager;
    }

    public void execute(ResponseCallback<?> request) {
        taskManager.submit(request, TaskQueues.QueueType.NETWORK);
    }
}
