/*
 * Connects a message list screen to the network. Each method sends one request through the
 * Requester created in the constructor and reports back to a MessageListView from an anonymous
 * Callback. Every success handler clears loading, shows the text of a server message of the form
 * "1|text", and acts on code 1000. The list position and the refresh flag are not sent; the
 * callback holds them and hands them back to the view with the result.
 */
package app.presenter;

import app.feed.view.MessageListLoader;
import app.feed.view.MessageListView;
import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;

import com.sky.sea.net.request.EmptyMessageInfoRequest;
import com.sky.sea.net.request.MessageListRequest;
import com.sky.sea.net.request.UpdateMessageInfoRequest;
import com.sky.sea.net.response.MessageListResponse;

public class MessagePresenter implements MessageListLoader {

    /**
     * Callbacks read this through getView when they fire, so the view in place at response time
     * receives the result.
     */
    public MessageListView view;

    public Requester client;

    public MessagePresenter(MessageListView messageFragment) {
        this.view = messageFragment;
        client = new RequesterImpl();
    }

    /**
     * Lets the anonymous callbacks reach the enclosing presenter's view by passing
     * MessagePresenter.this.
     */
    public static MessageListView getView(MessagePresenter presenter) {
        return presenter.view;
    }

    /**
     * position goes back to updateMessageInfoSuccess so the view updates the row it asked about.
     * Errors and other codes only clear loading.
     */
    @Override
    public void updateMessageInfo(UpdateMessageInfoRequest request, int position) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(MessagePresenter.this).cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                getView(MessagePresenter.this).cancelLoading();
                // a message of the form "1|text" is shown to the user
                if (response.getMessage() != null) {

                    // The pipe is escaped because split uses a regular expression. "1|Done" shows
                    // "Done", while "0|Done" or "Done" without a pipe shows nothing.
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(MessagePresenter.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(MessagePresenter.this).updateMessageInfoSuccess(position);
                }
            }


        });
    }

    @Override
    public void emptyMessageInfo(EmptyMessageInfoRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(MessagePresenter.this).cancelLoading();
            }

            @Override
            public void onSuccess(ApiResponse response) {

                getView(MessagePresenter.this).cancelLoading();
                if (response.getMessage() != null) {

                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(MessagePresenter.this).msg("" + msg[1]);
                }
                // Code 1000 is the only value that triggers emptyMessageInfoSuccess; no data is
                // read from the response here.
                if (response.getCode() == 1000) {
                    getView(MessagePresenter.this).emptyMessageInfoSuccess();
                }
            }
        });
    }

    /**
     * isRefresh is final so the anonymous callback can capture it. It comes back unchanged
     * alongside the list that MessageListResponse.getclazz2 builds from the response data.
     */
    @Override
    public void loadMessageList(MessageListRequest request, final boolean isRefresh) {
        client.load(request, new Callback() {
            @Override
            public void onError(Throwable error) {
                getView(MessagePresenter.this).cancelLoading();
                getView(MessagePresenter.this).getMessageListError();
            }

            @Override
            public void onSuccess(ApiResponse response) {

                getView(MessagePresenter.this).cancelLoading();
                if (response.getMessage() != null) {
                    String msg[] = response.getMessage().split("\\|");
                    if (msg.length > 1 && "1".equals(msg[0]))
                        getView(MessagePresenter.this).msg("" + msg[1]);
                }
                if (response.getCode() == 1000) {
                    getView(MessagePresenter.this).getMessageListSuccess(MessageListResponse.getclazz2(response.getData()), isRefresh);
                } else {
                    // Unlike the other two calls here, a non-1000 code is reported to the view,
                    // through the same getMessageListError used for transport errors.
                    getView(MessagePresenter.this).getMessageListError();
                }
            }


        });

    }
}
