// Stand-in for NineGridView (com.lzy.ninegrid), which no registry serves: only what this app calls.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a grid: one picture alone (at singleImageRatio, width / height), four
 * as 2 x 2, otherwise rows of three. Pictures are loaded through the app-wide ImageLoader.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private static ImageLoader imageLoader;

    private final int gridSpacing;
    private final int singleImageSize;
    private float singleImageRatio = 1f;
    private NineGridViewAdapter adapter;
    private List<ImageInfo> imageInfo = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();
    private int columns;
    private int gridWidth;
    private int gridHeight;

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        gridSpacing = (int) (3 * density);
        singleImageSize = (int) (250 * density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
        requestLayout();
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> infos = adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            imageInfo = new ArrayList<>();
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Lists longer than nine keep only the first nine here, with no mark on the last picture,
        // whereas the library's default grid shows on the last picture how many more there are.
        imageInfo = infos.size() > MAX_SIZE ? infos.subList(0, MAX_SIZE) : infos;
        removeAllViews();
        for (int i = 0; i < imageInfo.size(); i++) {
            ImageView imageView;
            if (i < imageViews.size()) {
                imageView = imageViews.get(i);
            } else {
                imageView = adapter.generateImageView(getContext());
                imageViews.add(imageView);
            }
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, imageInfo);
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, imageInfo.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int count = imageInfo.size();
        int height = 0;
        if (count > 0 && totalWidth > 0) {
            if (count == 1) {
                columns = 1;
                gridWidth = Math.min(singleImageSize, totalWidth);
                gridHeight = (int) (gridWidth / (singleImageRatio > 0 ? singleImageRatio : 1f));
            } else {
                columns = count == 4 ? 2 : 3;
                gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            }
            int rows = (count + columns - 1) / columns;
            height = gridHeight * rows + gridSpacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / Math.max(1, columns);
            int column = i % Math.max(1, columns);
            int left = getPaddingLeft() + (gridWidth + gridSpacing) * column;
            int top = getPaddingTop() + (gridHeight + gridSpacing) * row;
            getChildAt(i).layout(left, top, left + gridWidth, top + gridHeight);
        }
    }
}
