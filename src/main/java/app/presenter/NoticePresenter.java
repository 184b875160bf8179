/*
 * Presenter that loads pages of notices and marks single notices as read through a RequesterImpl,
 * reporting to a NoticeListView. Both methods dismiss loading first and show the text after the
 * pipe when the message starts with "1|". Code 1000 is the success test. The page load reports an
 * error on failure, while the read mark reports only success.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.NoticeContract;
import app.feed.view.NoticeListView;

import com.sky.sea.net.request.ArticleNoticleIsRead;
import com.sky.sea.net.request.NoticePageListRequest;
import com.sky.sea.net.response.NoticePageListResponse;

public class NoticePresenter implements NoticeContract {

    public Requester executor;
    public NoticeListView view;

    public NoticePresenter(NoticeListView view) {
        this.view = view;
        executor = new RequesterImpl();
    }

    @Override
    public void getNoticePageList(NoticePageListRequest request, final boolean refresh) {
        executor.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                view.cancelLoading();
                view.getNoticePageListError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                if (response.getMessage() != null) {
                    String[] result = response.getMessage().split("\\|");
                    if (result.length > 1 && "1".equals(result[0])) {
                        view.msg(result[1] + "");
                    }
                }
                // Any code other than 1000, like onError, ends in getNoticePageListError.
                if (response.getCode() == 1000) {
                    view.getNoticePageListSuccess(NoticePageListResponse.getclazz2(response.getData()), refresh);
                } else {
                    view.getNoticePageListError();
                }
            }
        });
    }

    @Override
    public void articleNoticleIsRead(ArticleNoticleIsRead request, final int position) {
        executor.load(request, new Callback() {

            @Override
            public void onError(Throwable error) {
                view.cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                if (response.getMessage() != null) {
                    String[] result = response.getMessage().split("\\|");
                    if (result.length > 1 && "1".equals(result[0])) {
                        view.msg(result[1] + "");
                    }
                }
                // On a failure code the view gets no callback.
                if (response.getCode() == 1000) {
                    view.articleNoticleIsReadSuccess(position);
                }
            }
        });
    }
}
