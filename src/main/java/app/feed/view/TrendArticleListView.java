/*
 * Declares one void call that requests trend articles, taking an isError flag.
 */
package app.feed.view;

import com.sky.sea.net.request.GetTrendArticleListRequest;

public interface TrendArticleListView {

    void  getTrendArticleList(GetTrendArticleListRequest request,boolean isError);

}
