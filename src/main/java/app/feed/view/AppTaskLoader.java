/*
 * Declares a single entry point that starts loading app task state from a GetAppTaskStateRequest.
 */
package app.feed.view;

import com.sky.sea.net.request.GetAppTaskStateRequest;

public interface AppTaskLoader {
    void loadAppTaskState(GetAppTaskStateRequest request);
}
