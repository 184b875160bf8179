/*
 * Favorites requests: loading the favorites list with a refresh flag, acting on a single favorite
 * item, and fetching article share info.
 */
package app.feed.view;

import com.sky.sea.net.request.FavoritesListRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.UserArticleFavoritesDealItemRequest;

public interface FavoritesLoader {
    void loadFavoritesList(FavoritesListRequest request, boolean isRefresh);

    void dealFavoriteItem(UserArticleFavoritesDealItemRequest request);

    void getArticleShareInfo(GetArticleShareInfoRequest request);

}
