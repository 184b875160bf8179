/*
 * Declares two void calls: one fetches a hot article list and takes an isLoadMore flag, and the
 * other fetches share info.
 */
package app.feed.view;

import com.sky.sea.net.request.ArticleListHotRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;

public interface ArticleShareLoader {


    void getArticleListHot(ArticleListHotRequest request,boolean isLoadMore);


    void getArticleShareInfo(GetArticleShareInfoRequest request);


}
