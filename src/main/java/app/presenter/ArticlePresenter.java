/*
 * Presenter that sends article requests (list, share info, recommended news and like update)
 * through a RequesterImpl and reports each outcome to the RecommendArticleView passed to the
 * constructor. Every method hands its request to executor.load with an anonymous Callback. On
 * success that callback first looks for an optional notice in the message, then takes code 1000 as
 * success and parses getData() with the matching response class. Any other code, or onError, goes
 * to the view's error path or to a null result.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.ArticleLoader;
import app.feed.view.RecommendArticleView;

import com.sky.sea.net.request.ArticleListRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.RecommendNewsListRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.net.response.RecommendNewsListResponse;

public class ArticlePresenter implements ArticleLoader {

    /**
     * Receives every result; it is set once in the constructor, and the callbacks read this field
     * when they run.
     */
    public RecommendArticleView view;

    /**
     * Created per presenter in the constructor; every load method sends its request through this
     * one instance.
     */
    public Requester executor;

    public ArticlePresenter(RecommendArticleView view) {
        this.view = view;
        executor = new RequesterImpl();
    }

    @Override
    public void loadArticleList(ArticleListRequest request, final boolean refresh) {
        // refresh is not sent with the request; the callback passes it unchanged to
        // getArticleListSuccess with the parsed list.
        executor.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                // Loading is dismissed on both paths before any result or error is reported.
                view.cancelLoading();
                view.getArticleListError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                // The message may carry a notice shaped flag|text, split on a literal pipe
                // (escaped because split takes a regex): "1|Saved" gives ["1","Saved"] and shows
                // "Saved", while "0|Saved" or plain "Saved" shows nothing.
                String[] result = response.getMessage().split("\\|");
                if (result.length > 1 && "1".equals(result[0])) {
                    view.msg(result[1] + "");
                }
                // 1000 is the only success code; any other code ends in getArticleListError, even
                // after a notice was shown.
                if (response.getCode() == 1000) {
                    view.getArticleListSuccess(ArticleListResponse.getclazz(response.getData()), refresh);
                } else {
                    view.getArticleListError();
                }
            }
        });
    }

    @Override
    public void getArticleShareInfo(GetArticleShareInfoRequest request) {
        executor.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                String[] result = response.getMessage().split("\\|");
                if (result.length > 1 && "1".equals(result[0])) {
                    view.msg(result[1] + "");
                }
                if (response.getCode() == 1000) {
                    // On success the view gets both the parsed object and the raw data string.
                    view.GetAticleShareInfoSuccess(GetShareInfoResponse.getclazz2(response.getData()), response.getData());
                } else {
                    // Failure goes through the same success method with a null object and an empty
                    // string, so the view has to check for null.
                    view.GetAticleShareInfoSuccess(null, "");
                }
            }

            @Override
            public void onError(Throwable error) {
                view.cancelLoading();
                view.GetAticleShareInfoSuccess(null, "");
            }
        });
    }

    @Override
    public void loadRecommendNews(RecommendNewsListRequest request) {
        executor.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                // Neither path of this callback calls cancelLoading.
                view.recommendNewsListError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                // A null response counts as an error, and a null message is skipped before
                // splitting.
                if (response == null) {
                    view.recommendNewsListError();
                } else {

                    if (response.getMessage() != null) {
                        String[] result = response.getMessage().split("\\|");
                        if (result.length > 1 && "1".equals(result[0])) {
                            view.msg(result[1] + "");
                        }
                    }
                    if (response.getCode() == 1000) {
                        view.recommendNewsListSuccess(RecommendNewsListResponse.getclazz2(response.getData()));
                    } else {
                        view.recommendNewsListError();
                    }
                }
            }
        });
    }

    @Override
    public void updateArticleZan(UpdateArticleZanRequest request) {
        executor.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                view.cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                // Apart from the optional notice, a like update reports nothing back to the view.
                if (response == null)
                    return;
                if (response.getMessage() != null) {
                    String[] result = response.getMessage().split("\\|");
                    if (result.length > 1 && "1".equals(result[0])) {
                        view.msg(result[1] + "");
                    }
                }
                response.getCode();
            }
        });
    }
}
