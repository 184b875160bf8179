/*
 * Callbacks for the favorites screen, extending LoadingView. The item success callback receives a
 * UserArticleFavoritesDealItemRequest rather than a response, so the view works from what it sent.
 * Share info comes with a JSON string, here named jsonType.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.request.UserArticleFavoritesDealItemRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;

import java.util.List;

public interface FavoritesView extends LoadingView {
    void favoritesListSuccess(List<ArticleNewPageListResponse> list, boolean isRefresh);
    void favoritesListError();
    void userArticleFavoritesDealItemSuccess(UserArticleFavoritesDealItemRequest mRequest);

    void GetAticleShareInfoSuccess(List<GetShareInfoResponse> list, String jsonType);
}
