/*
 * Passes a context and a GetVideoListResponse list to MultiItemTypeAdapter, which provides all of
 * the adapter's behavior.
 */
package com.sky.sea.adapter;

import android.content.Context;

import com.sky.sea.net.response.GetVideoListResponse;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class VideoLookListAdapter extends MultiItemTypeAdapter<GetVideoListResponse> {

    public VideoLookListAdapter(Context context, List<GetVideoListResponse> datas) {
        super(context, datas);
    }
}
