/*
 * Uploads a topic article for a TopicUploadView through a RequesterImpl made in the constructor.
 * The callback dismisses loading and shows a "1|text" server message. On code 1000 it calls
 * appUserUploadArticleSuccess. On code 1200 it passes data parsed by
 * AppUserUploadTopicArticleResponse.getclazz to appUserUploadArticleError.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.TopicArticleUploader;
import app.feed.view.TopicUploadView;

import com.sky.sea.net.request.AppUserUploadTopicArticleRequest;
import com.sky.sea.net.response.AppUserUploadTopicArticleResponse;

public class UploadArticlePresenter implements TopicArticleUploader {

    private TopicUploadView view;
    private Requester client;

    public UploadArticlePresenter(TopicUploadView view) {
        this.view = view;
        client = new RequesterImpl();
    }

    @Override
    public void uploadTopicArticle(AppUserUploadTopicArticleRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                if (response.getMessage() != null) {
                    String[] split = response.getMessage().split("\\|");
                    if (split.length > 1 && "1".equals(split[0])) {
                        view.msg(split[1] + "");
                    }
                }
                int code = response.getCode();
                // Any code other than 1000 and 1200 reaches the view only through the message,
                // with no success or error call.
                if (code == 1000) {
                    view.appUserUploadArticleSuccess();
                } else if (response.getCode() == 1200) {
                    view.appUserUploadArticleError(AppUserUploadTopicArticleResponse.getclazz(response.getData()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors only dismiss the indicator. The view gets no error call here.
                view.cancelLoading();
            }
        });
    }
}
