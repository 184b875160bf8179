/*
 * Callbacks for a screen showing an article's comments, plus article deletion and viewpoint
 * article detail, extending LoadingView so implementers also handle the loading state. Success and
 * error methods come in pairs for the comment list and the detail load. The int page argument on
 * the comment list callbacks lets the view tell which page of the list a result or a failure
 * belongs to.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.net.response.GetTopicViewPointArticleDetailResponse;

public interface ArticleCommentView extends LoadingView {
    void deleteArticleListSuccess();
    void getNewArticleCommendListSuccess(GetNewArticleCommendListResponse res, int page);
    void getNewArticleCommendListError(int page);
    void sendChatMessageSuccess(ArticleCommentResponse listCommentResponse, ArticleCommentResponse listCommentResponse2, int page);
    void sendChatMessageError();
    void canSendMessage(boolean isClick);
    void deleteMessageSuccess(ArticleCommentResponse res, int position);
    void updateCommendZanSuccess(UpdateCommendZanRequest request, boolean isZan, int position, int page);
    void getTopicViewPointArticleDetailSuccess(GetTopicViewPointArticleDetailResponse response);
    void getTopicViewPointArticleDetailError();
}
