/*
 * Requests the attention-topic list and reports to AttentionTopicListView. Loading is cleared
 * first on every reply. Code 1000 parses the data into a GetAttentionTopicListResponse, while any
 * other code or a failed request ends in getAttentionTopicListError. A reply message of the form
 * "1|text" is shown as a notice before the result is handled.
 */
package app.presenter;

import app.net.api.ApiResponse;
import app.user.request.Callback;
import app.user.request.Requester;
import app.user.request.RequesterImpl;
import app.feed.view.AttentionTopicListView;

import com.sky.sea.net.request.GetAttentionTopicListRequest;
import com.sky.sea.net.response.GetAttentionTopicListResponse;

public class AttentionTopicPresenter {

    /**
     * Read through getView when each reply arrives, not when the request was sent.
     */
    public AttentionTopicListView view;

    public Requester client;

    public AttentionTopicPresenter(AttentionTopicListView view) {
        this.view = view;
        this.client = new RequesterImpl();
    }

    public void getAttentionTopicList(GetAttentionTopicListRequest request) {
        client.load(request, new Callback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                getView().cancelLoading();
                if (apiResponse.getMessage() != null) {
                    // For example "1|No topics yet" shows "No topics yet"; a first piece other
                    // than "1", or no pipe, shows nothing.
                    String[] arr = apiResponse.getMessage().split("\\|");
                    if (arr.length > 1) {
                        if ("1".equals(arr[0])) {
                            getView().msg(""+arr[1]);
                        }
                    }
                }
                if (apiResponse.getCode() == 1000) {

                    getView().getAttentionTopicListSuccess(GetAttentionTopicListResponse.getclazz2(apiResponse.getData()));
                    
                }else{
                    // Non-1000 codes and transport errors reach the same error callback.
                    getView().getAttentionTopicListError();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().cancelLoading();
                getView().getAttentionTopicListError();
            }

        });
    }
    private AttentionTopicListView getView() {
        return view;
    }
}
