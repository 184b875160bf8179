/*
 * A custom LinearLayout that shows a reading task as a count of reads done over the total, a gold
 * amount, a progress bar and a tip bubble. setReadRewardResponse works out how many reads are done
 * from a reward response and rescales the bar. It then animates the bar to the new value and may
 * show the tip, which animateTipFadeOut fades away. When a fade ends for a finished task, the bar
 * and count go back to zero and the dismiss listener gets the response. progressAnimator and
 * fadeAnimator each hold only the latest animation, and starting a new one cancels the old one.
 */
package com.sky.sea.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sky.sea.callback.IRedTipDismisListener;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleValidReadRewardResponse;

import java.text.DecimalFormat;
import java.util.Random;

import app.util.prefs.PrefsHelper;

public class ReadTaskProgressView extends LinearLayout {
    /**
     * Starts at 100 as the bar's first max. Each update replaces it with total reads times 30, so
     * every read is worth 30 bar steps.
     */
    public int maxProgress = 100;
    public TextView tipText;
    public TextView readNumText;
    public TextView readCountText;
    public TextView goldText;
    public ProgressBar progressBar;
    public ValueAnimator progressAnimator;
    public RelativeLayout tipLayout;
    /**
     * The latest tip fade. Its end listener checks against this field, so a fade that has been
     * replaced does nothing when it ends.
     */
    public ObjectAnimator fadeAnimator;
    public IRedTipDismisListener redTipDismisListener;


    public ReadTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Inflates into this view itself because attachToRoot is true, and keeps the child views that
     * every setter relies on. It runs from the constructor, before any setter.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_read_task_progress_layout, this, true);
        tipLayout = findViewById(R.id.rl_tip);
        tipText = findViewById(R.id.tv_tip);

        readNumText = findViewById(R.id.tv_read_num);
        readCountText = findViewById(R.id.tv_read_count);

        goldText = findViewById(R.id.tv_read_gold);
        progressBar = findViewById(R.id.pb_read_task);
        progressBar.setMax(maxProgress);
    }

    public final void animateTipFadeOut(final View view, final boolean isFinishRead, final ArticleValidReadRewardResponse data) {
        ObjectAnimator previousFade = fadeAnimator;
        // Four evenly spaced keyframes split the 4 s run into thirds: the tip stays fully visible,
        // dims to 0.8, then fades out completely.
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 0.8f, 0f);
        fadeAnimator.setDuration(4000);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling an earlier fade still fires its onAnimationEnd. This check stops that
                // stale fade from hiding the new tip or resetting the bar.
                if (animation != fadeAnimator) return;
                // The tip is hidden at the end of the latest fade. The bar, the count and the listener
                // are touched only when the task was finished, so the next round starts from zero.
                if (tipLayout != null) tipLayout.setVisibility(View.GONE);
                if (isFinishRead) {
                    if (progressBar != null) progressBar.setProgress(0);
                    if (readNumText != null) readNumText.setText("0");
                    if (redTipDismisListener != null) {
                        redTipDismisListener.onRedTipDismis(data);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // The old fade is cancelled only after fadeAnimator points at the new one, so the check in
        // its end callback sees a mismatch and returns.
        if (previousFade != null) previousFade.cancel();
        fadeAnimator.start();
    }

    public final void animateProgress(int startValue, int endValue) {
        // Runs from the bar's current value to the target, linearly over 1 s. Values are applied
        // through the update listener, so starting it again cancels the earlier animation first.
        if (progressAnimator != null) progressAnimator.cancel();
        progressAnimator = ObjectAnimator.ofInt(new int[]{startValue, endValue});
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (progressBar != null)
                    progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        progressAnimator.setStartDelay(10);
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }


    /**
     * Sets the bar directly, with no animation. remainNum must not be zero because the progress
     * divides by it. For example, remainNum 5 gives max 150 and 30 steps per read, so curNum 2
     * sets progress 60.
     */
    public void updateReadProgress(int curNum, int remainNum){
        if (readNumText != null) {
            readNumText.setText(curNum+"");
        }
        if (readCountText != null) {
            readCountText.setText("/"+remainNum);
            // The total turns red once the count reaches it and goes back to gray otherwise.
            if(curNum == remainNum){
                readCountText.setTextColor(ContextCompat.getColor(getContext(),R.color.red_eb562d));
            }else{
                readCountText.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_777777));
            }
        }
        if (progressBar != null) {
            maxProgress = remainNum * 30;
            progressBar.setMax(maxProgress);
            progressBar.setProgress(curNum * (maxProgress/remainNum));
        }
    }

    public void setReadGold(int gold){
        if (goldText != null) {
            // Groups thousands with the default locale's separator, so 12345 shows as "+12,345" in
            // an English locale.
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            goldText.setText("+" + decimalFormat.format(gold));
        }
    }

    public void setReadRewardResponse(ArticleValidReadRewardResponse data) {
        // The response carries the total and the number still to read. Total 5 with 2 remaining
        // gives 3 done.
        int curReadNum = data.getReadTotalNum() - data.getReadRemainNum();
        int readTotalNum=data.getReadTotalNum();
        if (data != null) {
            if (readNumText != null) {
                readNumText.setText(curReadNum+"");
            }
            if (readCountText != null) {
                readCountText.setText("/"+readTotalNum);
                if(curReadNum == readTotalNum){
                    readCountText.setTextColor(ContextCompat.getColor(getContext(),R.color.red_eb562d));
                }else{
                    readCountText.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_777777));
                }
            }
        }

        if (progressBar != null) {
            maxProgress = readTotalNum * 30;
            progressBar.setMax(maxProgress);
            // On completion the bar goes to the exact max. Otherwise it goes to 30 steps per read
            // done: total 5 with 3 done animates from the current value to 90.
            if(curReadNum == readTotalNum){
                animateProgress(progressBar.getProgress(), maxProgress);
            }else{
                animateProgress(progressBar.getProgress(), (maxProgress/readTotalNum) * curReadNum);
            }
        }
        // When getReadFristReward is 1, the tip shows only when the task is finished. The other
        // path also shows "reads left" hints, limited by a stored flag and a stored ratio.
        if(data.getReadFristReward() == 1){
            if(curReadNum == readTotalNum){
                tipText.setText(getContext().getString(R.string.congratulations_got_gold, data.getReadRewardgold()+""));
                tipLayout.setVisibility(View.VISIBLE);
                animateTipFadeOut(tipLayout, true, data);
            }
        }else{
            // The flag is false until the first "reads left" hint has been shown. A finished task
            // shows the congratulation tip without setting it.
            boolean isFirstShowTask = PrefsHelper.getBoolean("first_show_read_task_tip", false);
            if (!isFirstShowTask) {
                if(curReadNum == readTotalNum){
                    tipText.setText(getContext().getString(R.string.congratulations_got_gold, data.getReadRewardgold() + ""));
                    tipLayout.setVisibility(View.VISIBLE);
                    animateTipFadeOut(tipLayout, true, data);
                }else{
                    // The flag is written before the hint is shown, so this one-time branch runs
                    // once for as long as the stored preferences keep the flag.
                    PrefsHelper.putBoolean("first_show_read_task_tip", true);
                    // Picks one of two strings depending on whether more than one read is left,
                    // and passes the reads left and the reward gold as format arguments.
                    tipText.setText(getContext().getString(
                            (readTotalNum - curReadNum) > 1  ? R.string.read_rewarded_mores : R.string.read_rewarded_more,
                            (readTotalNum - curReadNum) + "",
                            data.getReadRewardgold() + ""));
                    tipLayout.setVisibility(View.VISIBLE);
                    animateTipFadeOut(tipLayout, false, data);
                }
            }else{
                if(curReadNum == readTotalNum){
                    tipText.setText(getContext().getString(R.string.congratulations_got_gold, data.getReadRewardgold() + ""));
                    tipLayout.setVisibility(View.VISIBLE);
                    animateTipFadeOut(tipLayout, true, data);
                }else{
                    // The ratio is a percentage chance of showing the hint once the one-time hint
                    // has been used. The default of 0 turns it off.
                    int dynamicTips = PrefsHelper.getInt("read_task_tips_ratio", 0);
                    Random r = new Random();
                    int ret = r.nextInt(100);
                    // ret is between 0 and 99. A ratio of 100 or more always shows the hint, and a
                    // ratio of 30 shows it when ret is 0 to 30, which is 31 chances in 100.
                    if (dynamicTips != 0 && (dynamicTips >= 100 || dynamicTips >= ret)) {
                        tipText.setText(getContext().getString(
                                (readTotalNum - curReadNum) > 1  ? R.string.read_rewarded_mores : R.string.read_rewarded_more,
                                (readTotalNum - curReadNum) + "",
                                data.getReadRewardgold() + ""));
                        tipLayout.setVisibility(View.VISIBLE);
                        animateTipFadeOut(tipLayout, false, data);
                    }

                }
            }
        }
    }
    /**
     * The listener is called only at the end of the fade that follows a finished task, and it
     * receives that response.
     */
    public void setRedTipDismisListener(IRedTipDismisListener listener){
        this.redTipDismisListener = listener;
    }
}
