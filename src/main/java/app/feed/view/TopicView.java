/*
 * A LoadingView told about topic detail, hot discussion list success or error, vote info, casting
 * or cancelling a vote, and following a topic. The hot-list success callback also carries a
 * boolean named error.
 */
package app.feed.view;

import com.sky.sea.net.response.GetArticleTopicDetailResponse;
import com.sky.sea.net.response.GetHuatiVoteInfoResponse;
import com.sky.sea.net.response.GetTopicHotDiscussListResponse;

import app.user.request.LoadingView;

public interface TopicView extends LoadingView {

    void  getTopicDetailSuccess(GetArticleTopicDetailResponse topicDetailResponse);

    void  getTopicHotDiscussListSuccess(GetTopicHotDiscussListResponse getTopicHotDiscussListResponse,boolean error);


    void getTopicHotDiscussListError();


    void  cancelHuatiVoteSuccess(int type);


    void  getHuatiVoteInfoSuccess(GetHuatiVoteInfoResponse getHuatiVoteInfoResponse);


    void  saveAttentionTopicSuccess(String tag);


    void  commitHuatiVoteSuccess(int type);


}
