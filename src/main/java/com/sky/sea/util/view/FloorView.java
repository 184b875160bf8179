/*
 * Stacks reply views for a comment vertically, building each child through the CommentViewBuilder
 * held in factory. The comment data, position, builder and click callback are set first, then
 * addComments creates the children. Long reply lists start folded behind a clickable view that
 * expands them in place. The view measures as zero size while it has no children.
 */
package com.sky.sea.util.view;

import app.comment.view.CommentViewBuilder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleCommentResponse;

@TargetApi(11)
public class FloorView extends LinearLayout {
    public CommentViewBuilder factory;
    public ArticleCommentResponse comments;
    public int position;
    public ICommentItemOnClick commentItemOnClick;

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Forces a vertical stack so replies appear one under another.
     */
    public final void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        float scaledDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setComments(ArticleCommentResponse comments) {
        this.comments = comments;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFactory(CommentViewBuilder factory) {
        this.factory = factory;
    }

    /**
     * The callback is passed to every sub-floor view the factory creates.
     */
    public void setmCommentItemOnClick(ICommentItemOnClick commentItemOnClick) {
        this.commentItemOnClick = commentItemOnClick;
    }

    /**
     * Called after children are added in either branch of addComments and after expanding; empty
     * here, so subclasses can react.
     */
    public void onCommentsAdded() {
    }

    /**
     * Requires comments and factory to be set; returns without adding anything when the reply list
     * is null or empty.
     */
    public void addComments() {
        if (this.comments.getSonList() != null && this.comments.getSonList().size() > 0) {
            // with four or more replies only the first two, a "show more" view and the last one are shown
            if (this.comments.getSonList().size() >= 4 && !this.comments.isShow()) {
                // For example, with 6 replies the shown items are 0, 1, a fold view built from
                // item 2, and item 5 flagged as the last.
                addView(this.factory.createSubFloorView(this.comments.getSonList()
                        .get(0), this, false, this.position, 0, commentItemOnClick));
                addView(this.factory.createSubFloorView(this.comments.getSonList()
                        .get(1), this, false, this.position, 1, commentItemOnClick));
                View hideView = this.factory.createHideView(this.comments.getSonList()
                        .get(2), this);
                hideView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextView) v.findViewById(R.id.hide_text))
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        v.findViewById(R.id.hide_pb).setVisibility(View.VISIBLE);
                        // Expanding replaces the folded set with every reply, flagging only the
                        // final index as last.
                        removeAllViews();
                        for (int i = 0; i < comments.getSonList().size(); i++) {
                            View view = factory.createSubFloorView(comments.getSonList().get(i),
                                    FloorView.this, i == comments.getSonList().size() - 1, position, i, commentItemOnClick);
                            addView(view);
                        }
                        // Marks the parent and each reply as shown, so a later addComments on the
                        // same data takes the full-list branch.
                        comments.setShow(true);
                        for (ArticleCommentResponse c : comments.getSonList()) {
                            c.setShow(true);
                        }
                        onCommentsAdded();
                    }
                });
                addView(hideView);
                addView(this.factory.createSubFloorView(
                        this.comments.getSonList()
                                .get(this.comments.getSonList().size() - 1), this,
                        true, this.position,
                        this.comments.getSonList().size() - 1, commentItemOnClick));
            } else {
                // Fewer than 4 replies, or a list already shown, renders every item in order.
                for (int i = 0; i < this.comments.getSonList().size(); i++) {
                    View view = this.factory.createSubFloorView(
                            this.comments.getSonList().get(i), this,
                            i == this.comments.getSonList().size() - 1, this.position, i, commentItemOnClick);
                    this.addView(view);
                }
            }
            this.onCommentsAdded();
        }
    }

    public void setBoundDrawer(Drawable drawer) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Counts child views, which include the fold view while collapsed.
     */
    public int getFloorNum() {
        return this.getChildCount();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reporting 0 by 0 with no children keeps an empty floor from taking up space.
        if (getChildCount() <= 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
