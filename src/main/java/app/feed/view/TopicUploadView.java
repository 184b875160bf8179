/*
 * Topic upload callbacks: success carries no data, while the error form receives the upload
 * response.
 */
package app.feed.view;

import app.user.request.LoadingView;

import com.sky.sea.net.response.AppUserUploadTopicArticleResponse;

public interface TopicUploadView extends LoadingView {
    void appUserUploadArticleSuccess();
    void appUserUploadArticleError(AppUserUploadTopicArticleResponse res);
}
