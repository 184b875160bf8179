/*
 * Handles comment traffic for an article screen: loading the newest, hot and own comment lists,
 * liking, deleting and sending comments, all through one shared Requester and reported to
 * CommentView. Every reply clears loading, shows any "1|text" notice from the message and treats
 * only code 1000 as success. The list loads and sending report failures to the view, while liking
 * and deleting only clear loading when they fail. Sending also locks the send action until its
 * reply or error arrives.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.ArticleCommentLoader;
import app.feed.view.CommentView;
import app.util.prefs.Logger2;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleHotCommendRequest;
import com.sky.sea.net.request.GetMyArticleCommendListRequest;
import com.sky.sea.net.request.GetNewArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;

public class CommentPresenter implements ArticleCommentLoader {

    public CommentView view;

    public Requester client;

    public CommentPresenter(CommentView view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

    @Override
    public void getNewArticleCommendList(final GetNewArticleCommendListRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                // A null reply is reported as an error for the requested page and returns before
                // the message is read, which would otherwise dereference null.
                if(apiResponse==null){
                    getView().getNewArticleCommendListError(request.getPageIndex());
                    return;
                }
                if (apiResponse.getMessage() != null) {
                    // "1|Posted" splits into ["1","Posted"] and shows "Posted"; "0|Posted" or a
                    // message without a pipe shows nothing.
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if (apiResponse.getCode() == 1000) {
                    // The request's page index, say 2, is passed along with the parsed list, so
                    // the view gets both the items and the page they belong to.
                    getView().getNewArticleCommendListSuccess(GetNewArticleCommendListResponse.getclazz(apiResponse.getData()),request.getPageIndex());
                }else{
                    getView().getNewArticleCommendListError(request.getPageIndex());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reports the same page index as a non-1000 reply would.
                getView().getNewArticleCommendListError(request.getPageIndex());
                getView().cancelLoading();
            }

        });
    }

    @Override
    public void updateCommendZan(UpdateCommendZanRequest request, boolean isForManZanType, int position,int optType) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable arg0) {
                // A failed like only clears loading; the view gets no error callback.
                getView().cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }

                if (apiResponse.getCode() == 1000) {
                    getView().updateCommendZanSuccess(request, isForManZanType, position,optType);
                }
            }
        });
    }

    @Override
    public void deleteMessage(DeleteMessageRequest request, final ArticleCommentResponse model, final int position) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable arg0) {
                getView().cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if(apiResponse.getCode()==1000){
                    getView().deleteMessageSuccess(model, position);
                }
            }
        });
    }

    @Override
    public void sendChatMessage(SendChatMessageRequest request, final ArticleCommentResponse model, final int position) {
        // Sending is disabled before the request starts and re-enabled first thing in both
        // callbacks, so an error, a non-1000 code and a success all unlock it; dropping either
        // re-enable would leave sending locked.
        view.canSendMessage(false);
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable arg0) {
                getView().canSendMessage(true);
                getView().cancelLoading();
                getView().sendChatMessageError();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().canSendMessage(true);
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if(apiResponse.getCode()==1000){
                    // The full reply is logged only on success.
                    Logger2.log(apiResponse.toString());
                    // The new comment parsed from the data is passed with the model and position
                    // given at send time, which come back unchanged.
                    getView().sendChatMessageSuccess(ArticleCommentResponse.getclazz(apiResponse.getData()), model, position);
                }else{
                    getView().sendChatMessageError();
                }
            }
        });
    }

    @Override
    public void getArticleHotCommend(GetArticleHotCommendRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                // A null reply is handled like the newest-list case, but this error callback
                // carries no page index.
                if(apiResponse==null){
                    getView().getArticleHotCommendError();
                    return;
                }
                if (apiResponse.getMessage() != null) {
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if (apiResponse.getCode() == 1000) {

                    // The hot list is parsed with the same response type as the newest list.
                    getView().getArticleHotCommendSuccess(GetNewArticleCommendListResponse.getclazz(apiResponse.getData()));
                }else{
                    getView().getArticleHotCommendError();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
                getView().getArticleHotCommendError();
            }

        });
    }

    /**
     * Accessor used by every callback, so each one reads the current view field.
     */
    private CommentView getView() {
        return view;
    }

    @Override
    public void getMyArticleCommendList(GetMyArticleCommendListRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if (apiResponse.getCode() == 1000) {

                    getView().getMyArticleCommendListSuccess(GetNewArticleCommendListResponse.getclazz(apiResponse.getData()));
                }else{
                    getView().getMyArticleCommendListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
                getView().getMyArticleCommendListError();
            }

        });
    }
}
