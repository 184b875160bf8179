package com.sky.sea.net;

import com.sky.sea.net.response.ArticleNewPageListResponse;

/**
 * Posted after an action in an article's "more" menu, with the channel (catalog) id of the list
 * the article was in, the article and the action.
 */
public class ArticleRemoveBean {
    private final String mCatalogid;
    private final ArticleNewPageListResponse item;
    private final MoreType type;

    public ArticleRemoveBean(String catalogid, ArticleNewPageListResponse item, MoreType type) {
        this.mCatalogid = catalogid;
        this.item = item;
        this.type = type;
    }

    public String getmCatalogid() {
        return mCatalogid;
    }

    public ArticleNewPageListResponse getItem() {
        return item;
    }

    public MoreType getType() {
        return type;
    }
}
