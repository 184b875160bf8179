/*
 * LoadingView extension with callbacks for an uploaded image response and for a completed article
 * upload.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.AppUserUploadImgResponse;

public interface ArticleUploadView extends LoadingView {
    void appUserUploadImgSuccess(AppUserUploadImgResponse res);
    void appUserUploadArticleSuccess();
}
