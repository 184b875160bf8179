/*
 * Receives the hot topic top list as page list items with the refresh flag, or an error with no
 * details.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.ArticleNewPageListResponse;

import java.util.List;

public interface TopicHotTopListView extends LoadingView {
    void getTopicHotTopListSuccess(List<ArticleNewPageListResponse> list, boolean isRefresh);
    void getTopicHotTopListError();
}
