/*
 * Static entry point that forwards both queue additions to the single LoopTimer held by its
 * holder, so callers need no LoopTimer reference.
 */
package app.sdk.ads.timer;

public class TaskScheduler {
    public TaskScheduler() {}

    public static final class TaskSchedulerHolder{
        public static TaskScheduler instance = new TaskScheduler();
    }

    /**
     * The instance is created when the holder is first used.
     */
    public static TaskScheduler getInstance(){
        return TaskSchedulerHolder.instance;
    }
    public void addSecondary(String placement,String unitId){
        LoopTimer.LoopTimerHolder.instance.addSecondary(placement,unitId);
    }

    public void addPrimary(String placement,String unitId){
        LoopTimer.LoopTimerHolder.instance.addPrimary(placement,unitId);
    }
}
