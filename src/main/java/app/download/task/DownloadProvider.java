/*
 * Exposes one process-wide DownloadProvider whose ExecutorHolder serves as the shared
 * ExecutorProvider.
 */
package app.download.task;

/**
 * Lazily created singleton holding the shared ExecutorProvider.
 **/
public class DownloadProvider {

    public final ExecutorProvider requestFactory;

    public DownloadProvider() {
        requestFactory = new ExecutorHolder();
    }

    public static DownloadProvider getInstance() {
        return Holder.getInstance();
    }

    public ExecutorProvider getRequestFactory() {
        return requestFactory;
    }

    /**
     * The nested holder is initialized on the first getInstance call, and JVM class initialization
     * runs that creation once even under concurrent calls.
     */
    public static final class Holder {

        public static final DownloadProvider instance = new DownloadProvider();

        public static DownloadProvider getInstance() {
            return instance;
        }
    }

}
