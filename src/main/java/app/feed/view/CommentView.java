/*
 * View side of comment handling, extending LoadingView: results for deleting, sending and liking
 * comments, and for three comment lists (the user's own, hot, and newest). Only the newest-comment
 * callbacks carry a page, in both the success and the error form, so a failure can be matched to
 * the page that was requested.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;

public interface CommentView extends LoadingView {
    void deleteMessageSuccess(ArticleCommentResponse res, int position);
    void sendChatMessageSuccess(ArticleCommentResponse item, ArticleCommentResponse listCommentResponse, int page);
    void sendChatMessageError();
    void canSendMessage(boolean isClick);
    void updateCommendZanSuccess(UpdateCommendZanRequest request, boolean isZan, int position, int page);
    void getMyArticleCommendListSuccess(GetNewArticleCommendListResponse res);
    void getMyArticleCommendListError();
    void getArticleHotCommendSuccess(GetNewArticleCommendListResponse res);
    void getArticleHotCommendError();
    void getNewArticleCommendListSuccess(GetNewArticleCommendListResponse res, int page);
    void getNewArticleCommendListError(int page);
}
