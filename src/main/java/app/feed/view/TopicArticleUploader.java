/*
 * Single operation that submits an AppUserUploadTopicArticleRequest; results are not returned.
 */
package app.feed.view;

import com.sky.sea.net.request.AppUserUploadTopicArticleRequest;

public interface TopicArticleUploader {
    void uploadTopicArticle(AppUserUploadTopicArticleRequest request);
}
