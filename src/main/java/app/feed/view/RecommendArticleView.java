/*
 * Repeats ArticleListView's three method signatures for the article list and share info without
 * extending it, and adds success and error callbacks for recommended news.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.net.response.RecommendNewsListResponse;

import java.util.List;

public interface RecommendArticleView extends LoadingView {
    void getArticleListSuccess(ArticleListResponse res, boolean isRefresh);
    void getArticleListError();
    void recommendNewsListSuccess(List<RecommendNewsListResponse> list);
    void recommendNewsListError();

    void GetAticleShareInfoSuccess(List<GetShareInfoResponse> list, String jsonType);
}
