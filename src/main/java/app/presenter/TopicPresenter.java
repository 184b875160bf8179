/*
 * Drives a topic article screen. Recommendation loading, the two Zan updates, message deletion and
 * hot comment loading each send one request through a per-instance Requester and answer through a
 * TopicArticleView. Callbacks reach the view through the static getView helper, reading the field
 * when the response arrives. Each success handler clears loading first, shows the text after "1|"
 * when the server message has that prefix, and acts only on code 1000. Only
 * getTopicArticleRecommend reports failures to the view; the other calls just clear loading when a
 * request errors or returns another code.
 */
package app.presenter;

import app.feed.view.TopicArticleLoader;
import app.feed.view.TopicArticleView;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleHotCommendFromDetailRequest;
import com.sky.sea.net.request.GetTopicArticleRecommendRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.net.response.GetTopicArticleRecommendResponse;

public class TopicPresenter implements TopicArticleLoader {

    /**
     * Read by every callback at response time through getView, so it must point at a live view
     * whenever a request may still complete.
     */
    public TopicArticleView view;

    /**
     * Assigned once in the constructor to a new RequesterImpl; all five calls send through it.
     */
    public Requester client;

    public TopicPresenter(TopicArticleView topicFragment) {
        this.view = topicFragment;
        client = new RequesterImpl();
    }

    /**
     * Static accessor the anonymous callbacks call with TopicPresenter.this to reach the enclosing
     * presenter's current view.
     */
    public static TopicArticleView getView(TopicPresenter presenter) {
        return presenter.view;
    }

    /**
     * Transport errors and non-1000 codes both end in getTopicArticleRecommendError, each after
     * loading is cleared.
     */
    @Override
    public void getTopicArticleRecommend(GetTopicArticleRecommendRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(TopicPresenter.this).cancelLoading();
                getView(TopicPresenter.this).getTopicArticleRecommendError();
            }

            @Override
            public void onSuccess(ApiResponse response) {

                getView(TopicPresenter.this).cancelLoading();
                // a message of the form "1|text" is shown to the user
                if (response.getMessage() != null) {
                    // The pipe is escaped because split takes a regular expression. "1|Posted"
                    // shows "Posted"; "0|Posted" or a message with no pipe shows nothing.
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(TopicPresenter.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    // The response data is converted by GetTopicArticleRecommendResponse.getclazz
                    // before reaching the view.
                    getView(TopicPresenter.this).getTopicArticleRecommendSuccess(GetTopicArticleRecommendResponse.getclazz(response.getData()));
                } else {
                    getView(TopicPresenter.this).getTopicArticleRecommendError();
                }
            }


        });
    }

    @Override
    public void updateArticleZan(UpdateArticleZanRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(TopicPresenter.this).cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {

                getView(TopicPresenter.this).cancelLoading();
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(TopicPresenter.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    // request.getOption() is read back from the request that was sent, so the view
                    // learns which option applied without any response data being parsed.
                    getView(TopicPresenter.this).updateArticleZanSuccess(request.getOption());
                }
            }
        });
    }

    /**
     * commendResponse and position are not sent to the server. The callback holds them and returns
     * them to the view only when the code is 1000.
     */
    @Override
    public void deleteMessage(DeleteMessageRequest request, ArticleCommentResponse commendResponse, int position) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(TopicPresenter.this).cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {

                getView(TopicPresenter.this).cancelLoading();
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(TopicPresenter.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(TopicPresenter.this).deleteMessageSuccess(commendResponse, position);
                }
            }
        });

    }

    /**
     * The request and the isAdd, position and studentPosition arguments all return to the view
     * unchanged on code 1000, so it can update the right nested item.
     */
    @Override
    public void updateCommendZan(UpdateCommendZanRequest request, boolean isAdd, int position, int studentPosition) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(TopicPresenter.this).cancelLoading();

            }

            @Override
            public void onSuccess(ApiResponse response) {

                getView(TopicPresenter.this).cancelLoading();
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(TopicPresenter.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(TopicPresenter.this).updateCommendZanSuccess(request, isAdd, position, studentPosition);
                }
            }
        });
    }

    /**
     * The hot comment data is parsed with GetNewArticleCommendListResponse.getclazz, the same
     * converter ClientTask uses for comment pages, so this view receives that response type.
     */
    @Override
    public void getArticleHotCommendFromDetail(GetArticleHotCommendFromDetailRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(TopicPresenter.this).cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(TopicPresenter.this).cancelLoading();
                // A null response ends the handler after loading has already been cleared.
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(TopicPresenter.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(TopicPresenter.this).getArticleHotCommendFromDetailSuccess(GetNewArticleCommendListResponse.getclazz(response.getData()));
                }
            }

        });
    }
}
