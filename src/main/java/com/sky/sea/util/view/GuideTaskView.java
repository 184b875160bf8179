/*
 * A banner for a guide task, inflated from a layout with a title, a gold amount, a close icon and
 * a clickable container. The setters fill those views and attach listeners to the close icon or
 * the whole container. Empty strings passed to the text setters are ignored, so the text shown
 * before remains.
 */
package com.sky.sea.util.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

public class GuideTaskView extends RelativeLayout {

    public Context context;
    public RelativeLayout rootLayout;
    public TextView titleView;
    public ImageView closeView;
    public TextView goldView;

    public GuideTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * Inflates the layout straight into this view and caches the children, which the setters rely
     * on being non-null.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.guide_task_view_layout, this, true);
        closeView = (ImageView) findViewById(R.id.iv_close_guide);
        titleView = (TextView) findViewById(R.id.tv_task_title);
        goldView = (TextView) findViewById(R.id.tv_task_gold);
        rootLayout = (RelativeLayout) findViewById(R.id.ll_guide_task);
    }

    /**
     * Attaches the listener to the close icon only, not to the banner.
     */
    public void setLeftListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    /**
     * A null or empty value leaves the current gold text unchanged.
     */
    public void setGold(String goldstr) {
        if(!TextUtils.isEmpty(goldstr)){
            goldView.setText(goldstr);
        }
    }

    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
    }

    /**
     * Attaches the listener to the inner container found by id, rather than to this view.
     */
    public void setRootViewListener(OnClickListener listener){
        rootLayout.setOnClickListener(listener);
    }

}
