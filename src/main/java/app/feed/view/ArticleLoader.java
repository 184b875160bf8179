/*
 * Entry points for article requests: list loading with a refresh flag, recommended news, share
 * info and zan updates. Each method takes a prepared request object and returns nothing, so
 * results must reach the caller some other way.
 */
package app.feed.view;

import com.sky.sea.net.request.ArticleListRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.RecommendNewsListRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;

public interface ArticleLoader {

    void loadArticleList(ArticleListRequest request, boolean isRefresh);
    void loadRecommendNews(RecommendNewsListRequest request);
    void getArticleShareInfo(GetArticleShareInfoRequest request);
    void updateArticleZan(UpdateArticleZanRequest request);
}
