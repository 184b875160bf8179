/*
 * Comment operations for an article: sending, liking (zan), deleting, loading the newest-comment
 * list and the viewpoint detail, plus article zan and article deletion. Several methods carry
 * extra context such as the original comment, a position or a page, which is not part of the
 * request. updateCommentZan and deleteMessage take these in the same shape as the
 * updateCommendZanSuccess and deleteMessageSuccess view callbacks.
 */
package app.feed.view;

import com.sky.sea.net.request.DeleteArticleListRequest;
import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetNewArticleCommendListRequest;
import com.sky.sea.net.request.GetTopicViewPointArticleDetailRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;

public interface CommentLoader {
    void sendChatMessage(SendChatMessageRequest request, ArticleCommentResponse listCommentResponse, int position);

    /**
     * isZan, position and page are in the same order as in updateCommendZanSuccess, so an
     * implementation can pass them straight through.
     */
    void updateCommentZan(UpdateCommendZanRequest request, boolean isZan, int position, int page);

    void deleteMessage(DeleteMessageRequest request, ArticleCommentResponse res, int position);

    void deleteArticleList(DeleteArticleListRequest request);

    void getNewArticleCommendList(GetNewArticleCommendListRequest request);

    void loadTopicViewPointDetail(GetTopicViewPointArticleDetailRequest request);

    void updateArticleZan(UpdateArticleZanRequest request);
}
