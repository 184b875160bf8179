/*
 * Uploads an article or an image through a Requester and reports the outcome to ArticleUploadView.
 * Only a reply code of 1000 reaches a success callback; errors and other codes just clear the
 * loading state. The image upload shows its own loading text before sending, while the article
 * upload shows none itself. Both replies first scan the message for a flag|text notice.
 */
package app.presenter;

import android.content.Context;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.ArticleUploadView;
import app.feed.view.ArticleUploader;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.AppUserUploadArticleRequest;
import com.sky.sea.net.request.AppUserUploadImgRequest;
import com.sky.sea.net.response.AppUserUploadImgResponse;

public class ArticleUploadPresenter implements ArticleUploader {

    public ArticleUploadView view;

    public Requester client;

    public ArticleUploadPresenter(ArticleUploadView view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

    @Override
    public void uploadArticle(AppUserUploadArticleRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                // A message such as "1|Published" shows "Published"; a different first piece, or a
                // message without a pipe, shows nothing.
                String[] arr = apiResponse.getMessage().split("\\|");
                if (arr.length > 1) {
                    if ("1".equals(arr[0])) {
                        getView().msg(""+arr[1]);
                    }
                }
                if (apiResponse.getCode() == 1000) {
                    // Success carries no payload; the view only learns that the upload went
                    // through.
                    getView().appUserUploadArticleSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
            }

        });
    }

    @Override
    public void uploadImage(AppUserUploadImgRequest request, Context mContext) {
        view.showLoading(mContext.getString(R.string.loading));
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                String[] arr = apiResponse.getMessage().split("\\|");
                if (arr.length > 1) {
                    if ("1".equals(arr[0])) {
                        getView().msg(""+arr[1]);
                    }
                }
                if (apiResponse.getCode() == 1000) {
                    // The reply data is parsed into an AppUserUploadImgResponse for the view;
                    // non-1000 codes give the view nothing beyond the notice.
                    getView().appUserUploadImgSuccess(AppUserUploadImgResponse.getclazz(apiResponse.getData()));
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
            }

        });
    }

    private ArticleUploadView getView() {
        return view;
    }
}
