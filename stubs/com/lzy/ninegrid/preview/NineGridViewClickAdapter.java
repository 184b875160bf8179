// Stand-in for NineGridView (com.lzy.ninegrid), which no registry serves: only what this app calls.
package com.lzy.ninegrid.preview;

import android.content.Context;
import android.content.Intent;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A tap on a picture reports it to the listener and opens the pictures full screen at that one. */
public class NineGridViewClickAdapter extends NineGridViewAdapter {
    private final OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(Context context, int index);
    }

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, OnImageClickListener listener) {
        super(context, imageInfo);
        this.listener = listener;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        if (listener != null) {
            listener.onImageClick(context, index);
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.IMAGE_INFO, (Serializable) new ArrayList<>(imageInfo));
        intent.putExtra(ImagePreviewActivity.CURRENT_ITEM, index);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
