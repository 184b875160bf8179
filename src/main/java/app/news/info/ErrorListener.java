/*
 * Callback that reports an error as a numeric reason with a message, and is marked to run on the
 * main thread.
 */
package app.news.info;

import androidx.annotation.MainThread;

public interface ErrorListener {
    @MainThread
    void onError(int reason, String msg);
}
