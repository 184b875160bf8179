/*
 * Base type for a unit of work, run through its single execute method.
 */
package app.task.callback;

public abstract class TaskAction {

    public abstract void execute();

}
