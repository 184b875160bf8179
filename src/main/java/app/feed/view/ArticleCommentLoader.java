/*
 * Declares a comment loader that fetches hot, newest and own comment lists, and that deletes,
 * likes and replies to comments. All six methods return void, so results must come back by another
 * route. The last three have the same parameter shapes as in ArticleCommendListLoader, except that
 * the like call names its id articleCommendId.
 */
package app.feed.view;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleHotCommendRequest;
import com.sky.sea.net.request.GetMyArticleCommendListRequest;
import com.sky.sea.net.request.GetNewArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;

public interface ArticleCommentLoader {



    void getArticleHotCommend(GetArticleHotCommendRequest request);

    void getNewArticleCommendList(GetNewArticleCommendListRequest request);


    void getMyArticleCommendList(GetMyArticleCommendListRequest getMyArticleCommendListRequest);


    void  deleteMessage(DeleteMessageRequest request, ArticleCommentResponse articleCommentResponse, int type);


    void updateCommendZan(UpdateCommendZanRequest request, boolean isZan,int articleCommendId,int type);


    void  sendChatMessage(SendChatMessageRequest request, ArticleCommentResponse articleCommentResponse, int type);



}
