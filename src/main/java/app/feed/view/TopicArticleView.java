/*
 * Callbacks for a topic article screen: recommended topic article data and its error, comment
 * delete and like results, an article like result keyed only by article id, and hot comments
 * loaded from the detail page. Its updateCommendZanSuccess names the last int status, where
 * CommentView calls it page.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.net.response.GetTopicArticleRecommendResponse;

public interface TopicArticleView extends LoadingView {
    void getTopicArticleRecommendSuccess(GetTopicArticleRecommendResponse res);
    void getTopicArticleRecommendError();
    void deleteMessageSuccess(ArticleCommentResponse res, int position);
    void updateCommendZanSuccess(UpdateCommendZanRequest request, boolean isZan, int position, int status);
    void updateArticleZanSuccess(String articleId);

    void getArticleHotCommendFromDetailSuccess(GetNewArticleCommendListResponse res);
}
