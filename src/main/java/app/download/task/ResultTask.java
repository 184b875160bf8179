/*
 * Declares a unit of work that runs and returns its TaskState.
 */
package app.download.task;

import download.core.TaskState;

public interface ResultTask {

    TaskState run();
}
