// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only what this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container. Its children are an optional header (a child implementing
 * RefreshHeader; a plain progress header otherwise) and the content. Pulling the content down
 * while it is at its top drags the header in; releasing past the header's height starts a
 * refresh and calls the OnRefreshListener; finishRefresh slides the header back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_MS = 250;

    private View content;
    private RefreshHeader header;
    private boolean headerInitialized;
    private int headerHeight;
    private int offset;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableOverScrollDrag = false;
    private boolean enableOverScrollBounce = true;

    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private int dragStartOffset;
    private boolean dragging;
    private ValueAnimator animator;

    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(false);
    }

    private void findChildren() {
        header = null;
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (header == null) {
                    header = (RefreshHeader) child;
                }
            } else if (content == null) {
                content = child;
            }
        }
        // With no RefreshHeader child, a spinner-only header of this class is inserted as the
        // first child; the library would fall back to its own default header instead.
        if (header == null) {
            ProgressHeader progressHeader = new ProgressHeader(getContext());
            header = progressHeader;
            addViewInLayout(progressHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View headerView = header.getView();
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int measuredHeader = headerView.getMeasuredHeight();
        headerHeight = measuredHeader > 0 ? measuredHeader : (int) (60 * getResources().getDisplayMetrics().density);
        if (!headerInitialized) {
            headerInitialized = true;
            header.onInitialized(kernel, headerHeight, maxDrag());
        }
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (header != null) {
            View headerView = header.getView();
            // The header's reported spinner style is never read here: the header always sits
            // directly above the content and moves down with it, whatever style it reports.
            headerView.layout(left, top + offset - headerHeight, left + headerView.getMeasuredWidth(), top + offset);
        }
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentTop = top + offset + lp.topMargin;
            content.layout(left + lp.leftMargin, contentTop, left + lp.leftMargin + content.getMeasuredWidth(),
                    contentTop + content.getMeasuredHeight());
        }
    }

    // children carry margins, as in the library
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int maxDrag() {
        return (int) (headerHeight * MAX_DRAG_RATE);
    }

    private boolean canPull() {
        return (enableRefresh || enableOverScrollDrag) && state == RefreshState.None
                && (content == null || !content.canScrollVertically(-1));
    }

    /**
     * Pulls are caught only here and in onTouchEvent, by checking canScrollVertically(-1) on the
     * content; unlike the library, nested-scroll callbacks from the content are not handled.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    startDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(float y) {
        dragging = true;
        dragStartY = y;
        dragStartOffset = offset;
        if (animator != null) {
            animator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop && canPull()) {
                        startDrag(ev.getY());
                    } else {
                        return false;
                    }
                }
                // The offset grows linearly, at half the finger travel, and is simply clamped to
                // maxDrag(), whereas the library damps a pull more and more as it nears its limit.
                // Example: with a 180 px header and a start offset of 0, a finger 400 px below
                // dragStartY gives 200, which is past 180, so ReleaseToRefresh; a finger 1000 px
                // below gives 500, clamped to 450.
                int moved = (int) (dragStartOffset + (ev.getY() - dragStartY) * DRAG_RATE);
                moveTo(Math.max(0, Math.min(moved, maxDrag())), true);
                if (enableRefresh) {
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    header.onReleased(this, headerHeight, maxDrag());
                    startRefresh();
                } else {
                    animateTo(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
                return true;
            default:
                return false;
        }
    }

    private void moveTo(int newOffset, boolean fixed) {
        offset = newOffset;
        if (header != null && headerHeight > 0) {
            header.onMoving(fixed, offset / (float) headerHeight, offset, headerHeight, maxDrag());
        }
        requestLayout();
        invalidate();
    }

    private void animateTo(int target, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target || !isAttachedToWindow()) {
            moveTo(target, false);
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(headerHeight, null);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, maxDrag());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Whether a fling past the content's ends bounces; this container never over-flings. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    /** Whether the content can still be dragged down (and springs back) with refresh disabled. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            int delay = header == null ? 0 : header.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateTo(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    /** This container has no load-more footer, so there is never a load-more to end. */
    @Override
    public RefreshLayout finishLoadMore() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None) {
                    startRefresh();
                }
            }
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /** The header used when the layout has none of its own: a spinner while refreshing. */
    private static final class ProgressHeader extends FrameLayout implements RefreshHeader {
        private final ProgressBar progress;

        ProgressHeader(Context context) {
            super(context);
            int size = (int) (36 * context.getResources().getDisplayMetrics().density);
            int pad = size / 3;
            setPadding(0, pad, 0, pad);
            progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            progress.setVisibility(INVISIBLE);
            addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.HEADER_STYLE;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            if (colors.length > 0) {
                setBackgroundColor(colors[0]);
            }
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        }

        @Override
        public void onMoving(boolean fixed, float percent, int offset, int height, int maxDragHeight) {
            progress.setAlpha(Math.min(1f, percent));
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            return 0;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public boolean supportsHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            progress.setVisibility(newState == RefreshState.None ? INVISIBLE : VISIBLE);
        }
    }
}
