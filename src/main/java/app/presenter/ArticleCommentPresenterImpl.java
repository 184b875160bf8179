/*
 * Connects an ArticleCommentView2 to the network for article comments: sending a comment, toggling
 * a like, deleting a message and loading a page of comments. Each method passes its request to the
 * Requester made in the constructor. Its Callback dismisses the view's loading state, shows any
 * message of the form "1|text", and acts only on result code 1000. Values the caller supplies
 * alongside the request are captured by the callback and handed back to the view with the result.
 * The callbacks read the view through getView when they fire, so reassigning the public view field
 * changes where later results go.
 */
package app.presenter;

import app.feed.view.ArticleCommendListLoader;
import app.feed.view.ArticleCommentView2;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.util.prefs.Logger2;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;

/** 评论
 */
public class ArticleCommentPresenterImpl  implements ArticleCommendListLoader {
    public ArticleCommentView2 view;
    /**
     * Set to a RequesterImpl in the constructor and shared by all four requests.
     */
    public Requester service;//请求接口


    public ArticleCommentView2 getView() {
        return view;
    }



    /**
     * 初始化请求器、绑定view
     * @param view
     */
    public ArticleCommentPresenterImpl(ArticleCommentView2 view) {
        this.view = view;
        service = new RequesterImpl();
    }

    @Override
    public void sendChatMessage(SendChatMessageRequest sendChatMessageRequest, final ArticleCommentResponse articleCommentResponse,
                                final int position) {
        // The comment object and position are not sent; the callback keeps them and passes them
        // back with the comment built from the response, so the view can match the result to the
        // caller's item.
        service.load(sendChatMessageRequest, new Callback() {
            @Override
            public void onError(Throwable t) {
                getView().cancelLoading();
                // Network errors and non-1000 codes both end in sendChatMessageError.
                getView().sendChatMessageError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    // Same "flag|text" rule as elsewhere: "1|Sent" shows "Sent", while a flag
                    // other than "1" or a message without a pipe shows nothing.
                    String [] msg = response.getMessage().split("\\|");
                    if (msg.length>1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1]+"");
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    // The full response is logged only on success, before the view is updated.
                    Logger2.log(response.toString());
                    getView().sendChatMessageSuccess(ArticleCommentResponse.getclazz(response.getData()),
                            articleCommentResponse, position);
                } else {
                    getView().sendChatMessageError();
                }
            }
        });
    }

    /**
     * All four arguments are final so the callback can capture them; on success they return to the
     * view exactly as given, the request included.
     */
    @Override public void updateCommendZan(final UpdateCommendZanRequest request, final boolean isZan, final int position,
                                           final int commentZan) {
        service.load(request, new Callback() {
            @Override public void onError(Throwable t) {
                // A failed like request only dismisses the loading state, and a non-1000 code
                // reports nothing, so the view's like state is left unchanged.
                getView().cancelLoading();
            }

            @Override public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    String [] msg = response.getMessage().split("\\|");
                    if (msg.length>1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1]+"");
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    getView().updateCommendZanSuccess(request, isZan, position, commentZan);
                }
            }
        });
    }

    /**
     * Only the request is sent; the comment object and position are captured and returned to
     * deleteMessageSuccess when the code is 1000.
     */
    @Override public void deleteMessage(final DeleteMessageRequest deleteMessageRequest,
                                        final ArticleCommentResponse articleCommentResponse, final int position) {
        service.load(deleteMessageRequest, new Callback() {
            @Override
            public void onError(Throwable t) {
                getView().cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    String [] msg = response.getMessage().split("\\|");
                    if (msg.length>1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1]+"");
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    getView().deleteMessageSuccess(articleCommentResponse, position);
                }
            }
        });
    }

    /**
     * The request is final because the callback reads its page index after the response arrives.
     */
    @Override public void getArticleCommendList(final GetArticleCommendListRequest request) {
        service.load(request, new Callback() {
            @Override
            public void onError(Throwable t) {
                getView().cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView().cancelLoading();
                if (response.getMessage() != null) {
                    String [] msg = response.getMessage().split("\\|");
                    if (msg.length>1) {
                        if ("1".equals(msg[0])) {
                            getView().msg(msg[1]+"");
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    Logger2.log(response.toString());
                    // The page number comes from the request, not the response, so the view learns
                    // which page the parsed list belongs to.
                    getView().getArticleCommendListSuccess(
                            GetNewArticleCommendListResponse.getclazz(response.getData())
                            , request.getPageIndex());
                }
            }
        });
    }
}
