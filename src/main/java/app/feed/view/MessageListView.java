/*
 * A LoadingView told when a message list page arrives with isMoreData, when an update or clear
 * succeeds, or when loading fails.
 */
package app.feed.view;

import com.sky.sea.net.response.MessageListResponse;

import java.util.List;

import app.user.request.LoadingView;

public interface MessageListView extends LoadingView {


    void getMessageListSuccess(List<MessageListResponse> messageListResponse,boolean isMoreData);

    void updateMessageInfoSuccess(int type);




    void  emptyMessageInfoSuccess();

    void getMessageListError();

}
