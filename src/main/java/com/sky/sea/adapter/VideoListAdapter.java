/*
 * RecyclerView adapter over GetVideoListResponse items; all behavior comes from
 * MultiItemTypeAdapter, and no item delegates are added here.
 */
package com.sky.sea.adapter;

import android.content.Context;

import com.sky.sea.net.response.GetVideoListResponse;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class VideoListAdapter extends MultiItemTypeAdapter<GetVideoListResponse> {

    public VideoListAdapter(Context context, List<GetVideoListResponse> datas) {
        super(context, datas);
    }
}
