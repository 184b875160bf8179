/*
 * Connects an article comment screen to the network. Each public method hands one request object
 * to the Requester built in the constructor and routes the outcome back to an ArticleCommentView
 * through an anonymous Callback. The view and requester are shared by all calls, and callbacks
 * read the view field when they fire, not when the request was made. Most success handlers follow
 * one sequence: clear loading, show a server message that starts with "1|", then treat code 1000
 * as success. Values such as list positions or the comment being replied to are not sent to the
 * server; the callback holds them and hands them back to the view so it can update the right item.
 */
package app.presenter;

import app.feed.view.ArticleCommentView;
import app.feed.view.CommentLoader;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;

import com.sky.sea.net.request.DeleteArticleListRequest;
import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetNewArticleCommendListRequest;
import com.sky.sea.net.request.GetTopicViewPointArticleDetailRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.net.response.GetTopicViewPointArticleDetailResponse;

public class ClientTask implements CommentLoader {

    /**
     * Every callback reads this field through getView at the moment its response arrives, so
     * replacing it while a request is in flight sends that result to the new view.
     */
    public ArticleCommentView view;

    /**
     * A fresh requester is created for each instance in the constructor, and every load in this
     * class goes through it. Results come back only through the Callback passed with each request.
     */
    public Requester client;

    public ClientTask(ArticleCommentView view) {
        this.view = view;
        client = new RequesterImpl();
    }

    /**
     * Static accessor that the anonymous callbacks call with ClientTask.this, so they get the
     * enclosing instance's current view rather than one captured when the request started.
     */
    public static ArticleCommentView getView(ClientTask task) {
        return task.view;
    }

    @Override
    public void getNewArticleCommendList(GetNewArticleCommendListRequest request) {
        // The callback captures the request so its page index can go back to the view on both
        // outcomes. For page 3, success and error are both reported with 3, so the view knows
        // which page the result belongs to.
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                // On a transport error the view gets the error before the loading indicator is
                // cleared, which is the reverse of the order used in onSuccess.
                getView(ClientTask.this).getNewArticleCommendListError(request.getPageIndex());
                getView(ClientTask.this).cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(ClientTask.this).cancelLoading();
                // A null response is reported as an error for the same page, after loading has
                // already been cleared above.
                if (response == null) {
                    getView(ClientTask.this).getNewArticleCommendListError(request.getPageIndex());
                    return;
                }
                // a message of the form "1|text" is shown to the user
                if (response.getMessage() != null) {
                    // split takes a regular expression, so the pipe must be escaped; an unescaped
                    // "|" would split between every character. "1|Saved" gives ["1","Saved"] and
                    // shows "Saved". "0|Saved" and plain "Saved" show nothing, and "1|a|b" shows
                    // only "a".
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(ClientTask.this).msg("" + msg[1]);
                }
                // Only code 1000 counts as success. The raw data goes through
                // GetNewArticleCommendListResponse.getclazz, and the result is delivered with the
                // same page index.
                if (response.getCode() == 1000) {
                    getView(ClientTask.this).getNewArticleCommendListSuccess(GetNewArticleCommendListResponse.getclazz(response.getData()),
                            request.getPageIndex());
                } else {
                    getView(ClientTask.this).getNewArticleCommendListError(request.getPageIndex());
                }
            }


        });
    }

    @Override
    public void sendChatMessage(SendChatMessageRequest request, ArticleCommentResponse beCommentResponse, int position) {
        // Sending is disabled before the request starts and re-enabled as the first step of both
        // callbacks. So it is restored on a transport error, on a null response and on a non-1000
        // code alike.
        this.view.canSendMessage(false);
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(ClientTask.this).canSendMessage(true);
                getView(ClientTask.this).cancelLoading();
                getView(ClientTask.this).sendChatMessageError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(ClientTask.this).canSendMessage(true);
                getView(ClientTask.this).cancelLoading();
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(ClientTask.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    // beCommentResponse and position are not part of the request. They come back
                    // untouched with the parsed new comment so the view can attach it to the right
                    // item.
                    getView(ClientTask.this).sendChatMessageSuccess(ArticleCommentResponse.getclazz(response.getData()), beCommentResponse, position);
                } else {
                    getView(ClientTask.this).sendChatMessageError();
                }
            }
        });
    }


    @Override
    public void updateArticleZan(UpdateArticleZanRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(ClientTask.this).cancelLoading();

            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(ClientTask.this).cancelLoading();
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(ClientTask.this).msg("" + msg[1]);
                }
                response.getCode();
            }
        });
    }

    /**
     * isAdd, position and studentPosition go back to the view together with the request only on
     * code 1000. An error or any other code just clears loading and shows any "1|" message.
     */
    @Override
    public void updateCommentZan(UpdateCommendZanRequest request, boolean isAdd, int position, int studentPosition) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(ClientTask.this).cancelLoading();

            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(ClientTask.this).cancelLoading();
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(ClientTask.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(ClientTask.this).updateCommendZanSuccess(request, isAdd, position, studentPosition);
                }
            }
        });
    }

    /**
     * Here a transport error and a non-1000 code both reach the view as
     * getTopicViewPointArticleDetailError, each after loading is cleared.
     */
    @Override
    public void loadTopicViewPointDetail(GetTopicViewPointArticleDetailRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(ClientTask.this).cancelLoading();
                getView(ClientTask.this).getTopicViewPointArticleDetailError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(ClientTask.this).cancelLoading();
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(ClientTask.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(ClientTask.this).getTopicViewPointArticleDetailSuccess(GetTopicViewPointArticleDetailResponse.getclazz(response.getData()));
                } else {
                    getView(ClientTask.this).getTopicViewPointArticleDetailError();
                }
            }
        });
    }

    /**
     * commendResponse and position identify the item the view should act on once the server
     * answers 1000. No other outcome reaches the view beyond clearing loading and any "1|"
     * message.
     */
    @Override
    public void deleteMessage(DeleteMessageRequest request, ArticleCommentResponse commendResponse, int position) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(ClientTask.this).cancelLoading();

            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(ClientTask.this).cancelLoading();
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(ClientTask.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(ClientTask.this).deleteMessageSuccess(commendResponse, position);
                }
            }
        });

    }

    /**
     * Success carries no data back to the view. Errors and other codes only clear loading.
     */
    @Override
    public void deleteArticleList(DeleteArticleListRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(ClientTask.this).cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(ClientTask.this).cancelLoading();
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(ClientTask.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(ClientTask.this).deleteArticleListSuccess();
                }
            }

        });
    }
}
