/*
 * Presenter for a comment thread that sends replies, loads reply pages, toggles comment likes and
 * deletes messages through a RequesterImpl, reporting to a CommentView2. Each call's own arguments
 * (the target comment, list position, click state) are captured by the callback and handed back to
 * the view only after the server answers with code 1000. Every callback dismisses loading first
 * and shows the notice from a message shaped 1|text. sendChatMessage is the only method that
 * reports errors; the others end silently on onError or on any code other than 1000.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.CommentView2;
import app.feed.view.ReplyCommentLoader;
import app.util.prefs.Logger2;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetReplyArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;

public class CommentPresenter2 implements ReplyCommentLoader {

    public CommentView2 view;
    /**
     * Built in the constructor; all four methods share this requester.
     */
    public Requester executor;

    public CommentPresenter2(CommentView2 view) {
        this.view = view;
        executor = new RequesterImpl();
    }

    @Override
    public void sendChatMessage(SendChatMessageRequest request, final ArticleCommentResponse comment, final int position) {
        executor.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                view.cancelLoading();
                view.sendChatMessageError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                view.cancelLoading();
                // The message is null-checked before splitting; for "1|Sent" the notice "Sent" is
                // shown.
                if (response.getMessage() != null) {
                    String[] result = response.getMessage().split("\\|");
                    if (result.length > 1 && "1".equals(result[0])) {
                        view.msg(result[1] + "");
                    }
                }
                if (response.getCode() == 1000) {
                    // Only successful replies are logged, as the whole response's toString.
                    Logger2.log(response.toString());
                    // The server's data is parsed into a new ArticleCommentResponse and passed
                    // along with the caller's comment and position.
                    view.sendChatMessageSuccess(ArticleCommentResponse.getclazz(response.getData()), comment, position);
                } else {
                    view.sendChatMessageError();
                }
            }
        });
    }

    @Override
    public void loadReplyCommentList(final GetReplyArticleCommendListRequest request) {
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
                // On a code other than 1000 the view gets no list and no error call; only loading
                // is dismissed.
                if (response.getCode() == 1000) {
                    Logger2.log(response.toString());
                   // The page index comes from the original request, not from the response.
                   view.getReplyArticleCommendListSuccess(GetNewArticleCommendListResponse.getclazz(response.getData()), request.getPageIndex());
                }
            }
        });
    }

    @Override
    public void updateCommentZan(final UpdateCommendZanRequest request, final boolean clickzan, final int position, final int clickId) {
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
                if (response.getCode() == 1000) {
                    view.updateCommendZanSuccess(request, clickzan, position, clickId);
                }
            }
        });
    }

    @Override
    public void deleteMessage(DeleteMessageRequest request, final ArticleCommentResponse comment, final int position) {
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
                if (response.getCode() == 1000) {
                    view.deleteMessageSuccess(comment, position);
                }
            }
        });
    }

}
