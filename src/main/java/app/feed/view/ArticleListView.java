/*
 * View callbacks for an article list. isRefresh is handed back with each list result to say which
 * kind of load produced it, and share info arrives together with a raw JSON string.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;

import java.util.List;

public interface ArticleListView extends LoadingView {
    void getArticleListSuccess(ArticleListResponse res, boolean isRefresh);
    void getArticleListError();

    void GetAticleShareInfoSuccess(List<GetShareInfoResponse> list, String jsonData);
}
