/*
 * Message requests: paged list loading with a refresh flag, clearing messages, and updating
 * message info for a given int message type.
 */
package app.feed.view;

import com.sky.sea.net.request.EmptyMessageInfoRequest;
import com.sky.sea.net.request.MessageListRequest;
import com.sky.sea.net.request.UpdateMessageInfoRequest;

public interface MessageListLoader {
    void loadMessageList(MessageListRequest request, boolean isRefresh);

    void emptyMessageInfo(EmptyMessageInfoRequest request);

    void updateMessageInfo(UpdateMessageInfoRequest request, int messageType);
}
