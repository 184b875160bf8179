/*
 * Fluent contract for configuring a download request: each setter returns the builder for
 * chaining, and build turns the collected settings into a DownloadTask.
 */
package app.download.task;

import download.core.ProgressListener;
import download.core.TaskCallback;

public interface RequestBuilder<T> {

    RequestBuilder<T> setRequestListener(ProgressListener listener);

    RequestBuilder<T> setPriority(int level);

    RequestBuilder<T> setProvider(TaskCallback provider);

    RequestBuilder<T> setTag(String tag);

    DownloadTask<T> build();

}
