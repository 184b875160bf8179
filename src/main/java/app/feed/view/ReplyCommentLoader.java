/*
 * Operations for a comment's reply thread: send, like, delete, and load the reply list. The send,
 * like and delete signatures match CommentLoader's, except that sendChatMessage names its int page
 * rather than position. The two interfaces are unrelated types.
 */
package app.feed.view;

import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetReplyArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;

public interface ReplyCommentLoader {
    void sendChatMessage(SendChatMessageRequest request, ArticleCommentResponse listCommentResponse, int page);

    void updateCommentZan(UpdateCommendZanRequest request, boolean isZan, int position, int page);

    void deleteMessage(DeleteMessageRequest request, ArticleCommentResponse res, int position);

    void loadReplyCommentList(GetReplyArticleCommendListRequest request);
}
