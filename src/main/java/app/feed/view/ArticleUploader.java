/*
 * Two upload operations: one for an image, which also takes an Android Context, and one for an
 * article.
 */
package app.feed.view;

import android.content.Context;

import com.sky.sea.net.request.AppUserUploadArticleRequest;
import com.sky.sea.net.request.AppUserUploadImgRequest;

public interface ArticleUploader {
    void uploadImage(AppUserUploadImgRequest request, Context context);

    void uploadArticle(AppUserUploadArticleRequest request);
}
