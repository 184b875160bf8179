/*
 * Loads a discussion list and sends UpdateArticleZanRequest calls for a DiscussListView, both
 * through one RequesterImpl made in the constructor. Every callback dismisses the loading
 * indicator before anything else. On success it shows the server message when that message has the
 * form "1|text". For the list, code 1000 sends parsed data to getDiscussListSuccess, while other
 * codes and transport errors call getDiscussListError.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.DiscussListView;

import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.response.TopicHotDiscussListResponse;

public class ArticleDiscussPresenter {

    private DiscussListView view;
    private Requester client;

    public ArticleDiscussPresenter(DiscussListView view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

    /**
     * isRefresh is final so the anonymous callback can capture it. It is handed to the view
     * unchanged with the parsed list.
     */
    public void loadDiscussList(CommonRequest request, final boolean isRefresh) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                if (response.getMessage() != null) {
                    // For example, "1|Posted|x" shows only "Posted". Any message whose first field
                    // is not exactly "1" is not shown.
                    String[] split = response.getMessage().split("\\|");
                    if (split.length > 1 && "1".equals(split[0])) {
                        view.msg(split[1] + "");
                    }
                }

                int code = response.getCode();
                if (code == 1000) {
                    view.getDiscussListSuccess(TopicHotDiscussListResponse.getclazz2(response.getData()), isRefresh);
                } else {
                    view.getDiscussListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.cancelLoading();
                view.getDiscussListError();
            }
        });
    }


    /**
     * Gives the view no success or error call of its own. Only the server message and the
     * dismissed loading indicator reach it.
     */
    public void zanArticle(UpdateArticleZanRequest request) {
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

                response.getCode();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are not reported beyond dismissing the indicator.
                view.cancelLoading();
            }
        });
    }
}
