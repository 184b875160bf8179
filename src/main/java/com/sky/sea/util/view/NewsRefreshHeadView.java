/*
 * Header for a SmartRefreshLayout pull-to-refresh that shows a hint text and a logo. The logo
 * turns as the user pulls and spins while refreshing. The layout drives it through callbacks:
 * onStateChanged swaps the hint string, onMoving turns the logo by the pull amount,
 * onStartAnimator starts an endless spin and onFinish stops it. The refreshing flag is set in
 * beginRotation and cleared in cancelRotation, and it keeps drag updates from overwriting the
 * spin. Both animation changes are posted to the view's message queue rather than run inside the
 * callback.
 */
package com.sky.sea.util.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sky.sea.cashzineForVietnam.R;

/**
 * 下拉刷新头部
 */
@SuppressLint("RestrictedApi")
public class NewsRefreshHeadView extends FrameLayout implements RefreshHeader {

    /**
     * 上次下拉对应的旋转角度
     */
    public float lastPullPercent = 0;
    /**
     * 是否刷新中
     */
    public boolean refreshing = false;
    /**
     * Assigned, like hintText, in initView from the inflated layout's ids.
     */
    public ImageView logoImage;
    /**
     * 提示文字
     */
    public TextView hintText;
    /**
     * logo旋转动画
     */
    public ObjectAnimator rotateAnimator;

    public NewsRefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsRefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context ctx) {
        // Inflating with this as parent attaches the layout's views directly to this frame.
        LayoutInflater.from(ctx).inflate(R.layout.view_news_refresh_head, this);
        hintText = findViewById(R.id.tv_hint);
        logoImage = findViewById(R.id.iv_logo);
    }

    @Override
    public boolean supportsHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel view, int i, int i1) {

    }

    /**
     * 状态改变回调
     *
     * @param kernel   刷新布局
     * @param state    此刻的状态
     * @param newState 新状态
     */
    @Override
    public void onStateChanged(RefreshLayout kernel, RefreshState state, RefreshState newState) {
        // None and PullDownToRefresh share the pull hint. Any state not listed, such as a finished
        // refresh, keeps the last text.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                hintText.setText(R.string.pull_text);
                break;
            case ReleaseToRefresh:
                hintText.setText(R.string.freed_text);
                break;
            case Refreshing:
                hintText.setText(R.string.find_text);
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headHeight) {
    }

    /**
     * 手指滑动
     *
     * @param fixed         是否是固定住的状态
     * @param percent       下拉的百分比
     * @param offset        下拉的像素
     * @param headHeight    头部高度
     * @param extendHeight   扩展高度
     */
    @Override
    public void onMoving(boolean fixed, float percent, int offset, int headHeight, int extendHeight) {
        // While the spin runs, drag updates are dropped so they cannot overwrite the animator's
        // rotation.
        if (!refreshing) {
            if (fixed) {
                // The pull fraction becomes degrees: a pull of 0.5 gives 180, and a full header
                // height gives 360. The same fraction sets the logo's alpha.
                lastPullPercent = percent * 360;
                logoImage.setRotation(lastPullPercent);
                logoImage.setAlpha(percent);
            } else {
                lastPullPercent = percent * 360;
                if (!refreshing) {
                    logoImage.setRotation(lastPullPercent);
                }
                // When the header is back at offset zero, the reset runs on a later turn of the
                // message loop, not inside the drag callback.
                if (offset == 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelRotation();
                        }
                    }, 0);
                }
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout kernel, int extendHeight, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout kernel, int headHeight, int extendHeight) {
        // Posting starts the spin after the layout's callback has returned.
        post(new Runnable() {
            @Override
            public void run() {
                beginRotation();
            }
        });
    }

    @Override
    public int onFinish(@NonNull RefreshLayout kernel, boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelRotation();
            }
        }, 0);
        // The returned value is the delay before the layout closes the header; zero closes it at
        // once.
        return 0;
    }

    /**
     * Can run before any spin or more than once. The null check covers a missing animator, and the
     * rotation reset also clears any leftover drag angle.
     */
    public final void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        logoImage.setRotation(0);
        refreshing = false;
    }

    @Override
    public @NonNull
    SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.HEADER_STYLE;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    public final void beginRotation() {
        // A new animator is built on each call. It turns the logo from 0 to 360 degrees every 500
        // ms at constant speed and repeats until cancelRotation cancels it. The logo therefore
        // jumps from its drag angle to 0 when the spin begins.
        rotateAnimator = ObjectAnimator.ofFloat(logoImage, "rotation", 0, 360f);
        rotateAnimator.setDuration(500);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();
        refreshing = true;
    }
}
