/*
 * Sends favorites-list, favorite-item and share-info requests through the one Requester built in
 * the constructor, and turns each asynchronous reply into calls on the FavoritesView held in the
 * public view field. Every reply goes through the same steps: the message may carry a
 * pipe-separated notice to show, and only code 1000 counts as success. Other codes go to an error
 * callback or an empty result. Callbacks read the view field when they run, not when the request
 * was sent.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.FavoritesLoader;
import app.feed.view.FavoritesView;

import com.sky.sea.net.request.FavoritesListRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.UserArticleFavoritesDealItemRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;

/**
 * Runs favorites requests and reports results to FavoritesView. Each callback clears loading
 * first.
 */
public class ArticleFavoritePresenter implements FavoritesLoader {

    /**
     * Receives every callback; it is read through getView at reply time, so replacing it also
     * redirects replies still in flight.
     */
    public FavoritesView view;

    /**
     * Shared by all three calls; it is public and non-final, so it can be replaced after
     * construction and later calls use the new one.
     */
    public Requester client;

    public ArticleFavoritePresenter(FavoritesView view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

    @Override
    public void loadFavoritesList(FavoritesListRequest request, final boolean loadMore) {
        // loadMore plays no part in the request; it is only handed back to favoritesListSuccess
        // together with the parsed page.
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    // The message is read as flag|text: "1|Removed" splits into ["1","Removed"]
                    // and shows "Removed", while "0|Removed" or a bare "Removed" shows nothing;
                    // split drops trailing empty pieces, so "1|" yields one element and is
                    // skipped.
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                // Only code 1000 is parsed as a page; any other code ends in favoritesListError,
                // even if a notice was shown above.
                if (apiResponse.getCode() == 1000) {
                    getView().favoritesListSuccess(ArticleNewPageListResponse.getclazz2(apiResponse.getData()),loadMore);
                }else{
                    getView().favoritesListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
                // A failed request gets the same error callback as a non-1000 code, so the view
                // cannot tell the two apart.
                getView().favoritesListError();
            }

        });
    }

    @Override
    public void dealFavoriteItem(final UserArticleFavoritesDealItemRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                // Unlike the list call, a non-1000 code or a failed request only clears loading;
                // this action has no failure callback.
                if(apiResponse.getCode()==1000){
                    getView().userArticleFavoritesDealItemSuccess(request);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
            }

        });
    }

    @Override
    public void getArticleShareInfo(GetArticleShareInfoRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if(apiResponse.getCode()==1000){
                    // Success passes both the parsed share info and the raw data string; other
                    // codes and errors reuse the same method with null and an empty string, so a
                    // null object is the only failure signal the view receives.
                    getView().GetAticleShareInfoSuccess(GetShareInfoResponse.getclazz2(apiResponse.getData()),apiResponse.getData());
                }else{
                    getView().GetAticleShareInfoSuccess(null,"");
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
                getView().GetAticleShareInfoSuccess(null,"");
            }

        });
    }

    /**
     * Accessor used by every callback, so each one reads the current view field.
     */
    private FavoritesView getView() {
        return view;
    }
}
