/*
 * Combines a circular progress bar and an icon, inflated from a layout, into one widget with two
 * states. It shows coins while progress is below the maximum, and a treasure chest, wiggled by a
 * looping rotation, once the bar is full. setProgressByInit picks the state from the starting
 * progress, while showCoin and showChest switch it directly. Progress updates, reset and the max
 * listener are passed on to the bar whenever it was found.
 */
package com.sky.sea.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.sky.sea.callback.IProgressMaxListener;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.util.view.CustomCircleProgressBar;

public class ReadGroupProgressView extends RelativeLayout {
    public boolean maxState;//宝箱状态
    public ObjectAnimator rotateAnimator;//旋转动画
    public CustomCircleProgressBar progressBar;
    public ImageView icon;

    public ReadGroupProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Rotates the icon through 0, 8, -20, 6, -6, 0, 1, 0 degrees over 1.5 s and repeats until
     * cancelled; it is created here but started only in showChest.
     */
    public final void initAnimator() {
        rotateAnimator = ObjectAnimator.ofFloat(icon, "rotation", 0, 8, -20, 6, -6, 0, 1, 0);
        rotateAnimator.setDuration(1500);//动画时间
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void resetProgress(){
        if (progressBar!=null){
            progressBar.resetProgress();
        }
    }

    public void cancelAnimation() {
        if (rotateAnimator != null)
            rotateAnimator.cancel();
    }

    public boolean isMaxState() {
        return maxState;
    }

    /**
     * Must run before initAnimator, because the animator targets icon; with attachToRoot true,
     * inflate returns this view, so the lookups search its children.
     */
    public final void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.viewgroup_read_progress_layout, this, true);
        progressBar = inflate.findViewById(R.id.roundProgress_view);
        icon = inflate.findViewById(R.id.icon);
        initAnimator();
    }

    public void showCoin() {
        maxState = false;
        if (icon != null) {
            icon.setImageResource(R.drawable.icon_coins_read);
            if (rotateAnimator != null)
                rotateAnimator.cancel();
        }
    }

    public float getProgress() {
        if (progressBar != null) {
            return progressBar.getProgress();
        }
        return 0f;
    }

    public void showChest() {
        maxState = true;
        if (icon != null) {
            icon.setImageResource(R.drawable.icon_treasurechest);
            if (rotateAnimator != null) {
                // Cancelling first makes each call restart the loop from its first frame.
                rotateAnimator.cancel();
                rotateAnimator.start();
            }
        }
    }

    public void updateProgress(int progress, int maxProgress, int time) {
        if (progressBar != null) {
            progressBar.updateProgress(progress, maxProgress, time);
        }
    }


    public void setMaxState(boolean maxState) {
        this.maxState = maxState;
    }

    public void setProgressByInit(int progress) {
        if (progressBar != null) {
            // The chest is shown only when progress equals the bar's maximum exactly: with max
            // 100, progress 100 shows the chest, while 99 or 120 shows coins.
            this.maxState = progress == progressBar.getMaxProgress();
            progressBar.setProgressByInit(progress);
            if (maxState) showChest();
            else showCoin();
        }
    }

    /**
     * 设置进度到头的回调
     *
     * @param progressMaxListener
     */
    public void setProgressMaxListener(IProgressMaxListener progressMaxListener) {
        if (progressBar != null) {
            progressBar.setProgressMaxListener(progressMaxListener);
        }
    }
}
