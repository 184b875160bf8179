/*
 * LoadingView extension that receives the attention topic list as a List of responses, or an error
 * callback without details.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.GetAttentionTopicListResponse;

import java.util.List;

public interface AttentionTopicListView extends LoadingView {
    void getAttentionTopicListSuccess(List<GetAttentionTopicListResponse> list);
    void getAttentionTopicListError();
}
