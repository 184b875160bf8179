/*
 * Declares the requests a comment-list loader sends: fetch a list, delete, like or unlike, and
 * reply. Each method takes a request object and returns void, so results must reach callers by
 * another route. Three of the methods also carry an int type.
 */
package app.feed.view;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;

public interface ArticleCommendListLoader {


    void  getArticleCommendList(GetArticleCommendListRequest request);


    void  deleteMessage(DeleteMessageRequest request, ArticleCommentResponse articleCommentResponse, int type);


    void updateCommendZan(UpdateCommendZanRequest request, boolean isZan,int articleId,int type);


    void  sendChatMessage(SendChatMessageRequest request, ArticleCommentResponse articleCommentResponse,int type);



}
