/*
 * Hands tasks to a TaskExecutor built from the SDK context at construction time. If no context
 * exists then, the executor stays null and later tasks are silently dropped.
 */
package Zenrivan.iIlLiL.IL1Iii.iIlLiL.download;

import app.sdk.SdkInfo;
import app.task.executor.Task2;
import app.task.executor.TaskExecutor;

public final class ClientCallbacks {

    public ClientCallbacks(){
        if (SdkInfo.getInstance().getContext() != null ){
            registry = new TaskExecutor(SdkInfo.getInstance().getContext());
        }
    }

    /**
     * The JVM creates the instance on first access to this holder class, so the SDK context must
     * already be set by then.
     */
    public static final class SingletonHolder {
        public static ClientCallbacks instance = new ClientCallbacks();
    }

    public TaskExecutor registry;
    /**
     * 将任务交给执行器处理
     */
    public final void addListener(Task2 task) {
        if( null != registry){
            registry.execute(task);
        }
    }

}
