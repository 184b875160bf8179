/*
 * Declares topic article requests for recommendations, an article like, hot comments from a detail
 * page, and comment like and delete. The last two match the signatures in ArticleCommendListLoader
 * exactly, so a single class can implement both interfaces with one method each.
 */
package app.feed.view;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleHotCommendFromDetailRequest;
import com.sky.sea.net.request.GetTopicArticleRecommendRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;

public interface TopicArticleLoader {



    void  getTopicArticleRecommend(GetTopicArticleRecommendRequest request);


    void  updateArticleZan(UpdateArticleZanRequest request);

    void  getArticleHotCommendFromDetail(GetArticleHotCommendFromDetailRequest request);


     void  updateCommendZan(UpdateCommendZanRequest request, boolean isZan, int articleId, int type);

     void  deleteMessage(DeleteMessageRequest request, ArticleCommentResponse articleCommentResponse, int type);

}
