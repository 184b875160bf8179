/*
 * A LoadingView told when a reply list arrives, when a reply is sent or fails, and when a delete
 * or a like succeeds. Unlike ArticleCommentView2, its reply-list and send callbacks pass a
 * position rather than a type, and its like callback ends with articleCommendId.
 */
package app.feed.view;

import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;

import app.user.request.LoadingView;

public interface CommentView2 extends LoadingView {


    void  getReplyArticleCommendListSuccess(GetNewArticleCommendListResponse response,int position);




    void  sendChatMessageSuccess(ArticleCommentResponse chatMessageResponse, ArticleCommentResponse parentObj, int position);


    void  sendChatMessageError();



    void deleteMessageSuccess(ArticleCommentResponse articleCommentResponse, int position);


    void updateCommendZanSuccess(UpdateCommendZanRequest updateCommendZanRequest,boolean isZan,int type,int articleCommendId);




}
