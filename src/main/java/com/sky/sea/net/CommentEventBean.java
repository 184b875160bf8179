package com.sky.sea.net;

/**
 * Posted when a comment was added to (isAdd) or removed from an article, so lists can update the
 * article's comment count.
 */
public class CommentEventBean {
    private final String articleId;
    private final boolean add;

    public CommentEventBean(String articleId, boolean add) {
        this.articleId = articleId;
        this.add = add;
    }

    public String getArticleId() {
        return articleId;
    }

    public boolean isAdd() {
        return add;
    }
}
