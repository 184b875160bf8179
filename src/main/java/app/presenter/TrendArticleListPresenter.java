/*
 * Loads a trend article list for a TrendArticleListView2, though the class itself implements
 * TrendArticleListView. Requests go through a RequesterImpl built in the constructor. The callback
 * dismisses loading, reports a null response as an error, and shows a "1|text" server message. On
 * code 1000 it passes GetTrendArticleListResponse.getclazz2 data and isRefresh to
 * getArticleListSuccess. Other codes and errors call getArticleListError.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.TrendArticleListView;
import app.feed.view.TrendArticleListView2;

import com.sky.sea.net.request.GetTrendArticleListRequest;
import com.sky.sea.net.response.GetTrendArticleListResponse;

public class TrendArticleListPresenter implements TrendArticleListView {
    private TrendArticleListView2 view;
    private Requester client;

    public TrendArticleListPresenter(TrendArticleListView2 view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

    @Override
    public void getTrendArticleList(GetTrendArticleListRequest request, final boolean isRefresh) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();

                // Checked before reading the message or code, so a null response becomes a plain
                // error.
                if (response == null) {
                    view.getArticleListError();
                    return;
                }

                if (response.getMessage() != null) {
                    // "1|New posts" shows "New posts". A message without a second field, or with a
                    // first field other than "1", shows nothing.
                    String[] split = response.getMessage().split("\\|");
                    if (split.length > 1 && "1".equals(split[0])) {
                        view.msg(split[1] + "");
                    }
                }

                int code = response.getCode();
                if (code == 1000) {
                    view.getArticleListSuccess(GetTrendArticleListResponse.getclazz2(response.getData()), isRefresh);
                } else {
                    view.getArticleListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.cancelLoading();
                view.getArticleListError();
            }
        });
    }
}
