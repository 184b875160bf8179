/*
 * Loads the hot topic top list for a TopicHotTopListView through a RequesterImpl built in the
 * constructor. The callback dismisses loading, then checks for a null response. It shows any
 * "1|text" server message. On code 1000 it passes ArticleNewPageListResponse.getclazz2 data and
 * the caller's isRefresh flag to getTopicHotTopListSuccess. A null response, any other code and
 * any error all call getTopicHotTopListError.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.TopicHotListLoader;
import app.feed.view.TopicHotTopListView;

import com.sky.sea.net.request.GetTopicHotTopListRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;

public class TopicHotListPresenter implements TopicHotListLoader {

    private TopicHotTopListView view;
    private Requester client;

    public TopicHotListPresenter(TopicHotTopListView view) {
        this.view = view;
        client = new RequesterImpl();
    }

    @Override
    public void getTopicHotTopList(GetTopicHotTopListRequest request, final boolean isRefresh) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();

                // Returns early so the message and code reads below are never made on a null
                // response.
                if(response == null){
                    view.getTopicHotTopListError();

                    return;
                }

                if (response.getMessage() != null) {
                    // For example, "1|Updated" shows "Updated", while "0|Updated" shows nothing.
                    String[] split = response.getMessage().split("\\|");
                    if (split.length > 1 && "1".equals(split[0])) {
                        view.msg(split[1] + "");
                    }
                }

                if (response.getCode() == 1000) {
                    view.getTopicHotTopListSuccess(ArticleNewPageListResponse.getclazz2(response.getData()), isRefresh);
                } else {
                    view.getTopicHotTopListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.cancelLoading();
                view.getTopicHotTopListError();
            }
        });
    }
}
