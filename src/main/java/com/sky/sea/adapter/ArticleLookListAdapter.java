/*
 * Shows ArticleNewPageListResponse items in a RecyclerView through MultiItemTypeAdapter; the class
 * only passes the context and list to the base and adds no item delegates.
 */
package com.sky.sea.adapter;

import android.content.Context;

import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ArticleLookListAdapter extends MultiItemTypeAdapter<ArticleNewPageListResponse> {

    public ArticleLookListAdapter(Context context, List<ArticleNewPageListResponse> datas) {
        super(context, datas);
    }
}
