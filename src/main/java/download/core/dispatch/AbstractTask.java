package download.core.dispatch;

/**
 * Base class for a task that can be queued in a {@link TaskQueue}
 * and executed by {@link DownloadFiles}.
 *
 * @see TaskQueue
 * @see DownloadFiles
 */
public abstract class AbstractTask implements TaskRunner {

}
