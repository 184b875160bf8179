/*
 * Loads a video list page, given a request, a refresh flag and a Context.
 */
package app.feed.view;

import android.content.Context;

import com.sky.sea.net.request.GetVideoListRequest;

public interface VideoListHandler {
    void loadVideoList(GetVideoListRequest request, boolean isRefresh, Context context);
}
