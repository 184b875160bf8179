/*
 * A LoadingView that is told when a comment list, a like, a delete or a reply succeeds, and when a
 * reply fails. Callbacks carry an int type or position alongside the payload, and the reply
 * callback gets both the new comment and its parent.
 */
package app.feed.view;

import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;

import app.user.request.LoadingView;

public interface ArticleCommentView2  extends LoadingView {


    void  getArticleCommendListSuccess(GetNewArticleCommendListResponse getNewArticleCommendListResponse,int type);



    void updateCommendZanSuccess(UpdateCommendZanRequest param,boolean isZan,int type,int position);


    void  deleteMessageSuccess(ArticleCommentResponse articleCommentResponse,int position);



    void  sendChatMessageSuccess(ArticleCommentResponse chatMessageResponse, ArticleCommentResponse parentObj, int type);


    void  sendChatMessageError();


}
