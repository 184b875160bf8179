package sdk.ads.lib.component.thread;

/** A background task with a name (its thread's name while it runs) and the priority TaskExecutor gave it. */
public abstract class NamedTask implements Runnable, Comparable<NamedTask> {
    public final String name;
    public int priority;

    public NamedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Higher priorities run first. */
    @Override
    public int compareTo(NamedTask other) {
        return Integer.compare(other.priority, priority);
    }
}
