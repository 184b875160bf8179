/*
 * A single callback for video list results; VideoListPresenter also calls it with a null list.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.GetVideoListResponse;

import java.util.List;

public interface VideoListView extends LoadingView {
    void getVideoListSuccess(List<GetVideoListResponse> list, boolean isRefresh);
}
