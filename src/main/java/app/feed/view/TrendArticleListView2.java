/*
 * A LoadingView told when a trend article list arrives, with an isLoadMore flag, or when loading
 * it fails.
 */
package app.feed.view;

import com.sky.sea.net.response.GetTrendArticleListResponse;

import java.util.List;

import app.user.request.LoadingView;

public interface TrendArticleListView2 extends LoadingView {

    void  getArticleListSuccess(List<GetTrendArticleListResponse> trendArticleListResponseLists,boolean isLoadMore );

    void getArticleListError();




}
