/*
 * Receives a hot discussion list with the refresh flag handed back, or an error without details.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.TopicHotDiscussListResponse;

import java.util.List;

public interface DiscussListView extends LoadingView {
    void getDiscussListSuccess(List<TopicHotDiscussListResponse> list, boolean isRefresh);
    void getDiscussListError();
}
