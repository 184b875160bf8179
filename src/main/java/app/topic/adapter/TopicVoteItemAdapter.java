/*
 * Binds one option row of a topic vote, as a delegate that accepts every VoteOptionItem. The
 * shared voteInfo, replaceable through setVoteInfo, decides whether the user has voted. If so,
 * each row shows its count and animates its bar, with the user's own option drawn in blue with a
 * check icon; if not, counts are hidden and bars are empty. The bar's max and progress use the
 * same scale, so the bar shows the option's share of the total, and taps on the bar go to
 * itemClickListener with the row position.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetHuatiVoteInfoResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 投票 item
 *
 * @Name TopicVoteItemAdapter
 */
public class TopicVoteItemAdapter implements AdapterItemDelegate<GetHuatiVoteInfoResponse.VoteOptionItem> {
    public Activity activity;
    public GetHuatiVoteInfoResponse voteInfo;
    public ITopicItemOnClick itemClickListener;

    public TopicVoteItemAdapter(Activity activity, String topicid, ITopicItemOnClick itemOnClick, GetHuatiVoteInfoResponse voteInfo) {
        this.activity = activity;
        this.itemClickListener = itemOnClick;
        this.voteInfo = voteInfo;
    }

    @Override
    public boolean isForViewType(GetHuatiVoteInfoResponse.VoteOptionItem item, int position) {
        // Claims every item, so this delegate assumes the list holds only vote options.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_hot_vote_layout;
    }

    @Override
    public void bindView(ViewHolder holder, final GetHuatiVoteInfoResponse.VoteOptionItem item, final int position) {
        //投票总数超过 100 时按实际票数计算进度，否则放大 100 倍
        final boolean is100Progress = voteInfo != null && voteInfo.getVoteTotal() > 100 ? true : false;
        //进度条
        final ProgressBar progressBar = holder.getView(R.id.pro_vote);
        TextView tvVote = (TextView) holder.getView(R.id.tv_vote);
        final TextView tvVoteCount = (TextView) holder.getView(R.id.tv_vote_count);
        tvVote.setText(TextUtils.isEmpty(item.getItem()) ? "" : item.getItem());
        // Zero votes show as empty text here; the voted branch later overwrites this with "0".
        tvVoteCount.setText(item.getVotes() == 0 ? "" : "" + item.getVotes());

        if (voteInfo != null) {
            //设置总进度数最大值
            int progressTotal = voteInfo.getVoteTotal();
            //进度数最大值
            int maxProgress = is100Progress ? progressTotal : progressTotal * 100;
            // Max and progress share one scale, so the ratio is unchanged: for a total of 40 and
            // 10 votes, the max is 4000 and the progress 1000, or 25%; for a total of 250 and 50
            // votes, the max is 250 and the progress 50, or 20%.
            progressBar.setMax(maxProgress);
            // Only "Y" counts as voted; null or any other value takes the not-voted branch.
            if ("Y".equals(voteInfo.getMyState())) {
                tvVoteCount.setVisibility(View.VISIBLE);
                //自己投的选项
                if (voteInfo.getMyOptionId().equals(item.getOptionId())) {
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.layer_list_progress_blue_drawable));
                    tvVote.setTextColor(ContextCompat.getColor(activity, R.color.color_blue_4671CD));
                    tvVoteCount.setTextColor(ContextCompat.getColor(activity, R.color.color_blue_4671CD));
                    //动画加载 progressBar
                    animateProgress(is100Progress ? item.getVotes() : item.getVotes() * 100, progressBar);
                    // The check icon goes in the left compound-drawable slot; the other branch
                    // clears the drawables so a recycled row drops the icon.
                    Drawable right = ContextCompat.getDrawable(activity, R.mipmap.icon_topic_check);
                    tvVoteCount.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
                } else {
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.layer_list_progress_drawable));
                    tvVote.setTextColor(ContextCompat.getColor(activity, R.color.black_333333));
                    tvVoteCount.setTextColor(ContextCompat.getColor(activity, R.color.black_333333));
                    animateProgress(is100Progress ? item.getVotes() : item.getVotes() * 100, progressBar);
                    tvVoteCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Overwrites the earlier text so that a voted row with zero votes shows "0"
                // instead of blank.
                tvVoteCount.setText(item.getVotes() == 0 ? "0" : "" + item.getVotes());
                tvVote.setGravity(Gravity.LEFT);
            } else {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.layer_list_progress_drawable));
                tvVote.setTextColor(ContextCompat.getColor(activity, R.color.color_blue_4671CD));
                //用于刷新文字状态后调整投票标题 GRAVITY
                tvVote.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout, when getLineCount reflects the new text: wrapped
                        // titles align left and single-line titles are centered.
                        if (tvVote.getLineCount() > 1) {
                            tvVote.setGravity(Gravity.LEFT);
                        } else {
                            tvVote.setGravity(Gravity.CENTER);
                        }
                    }
                });
                tvVoteCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvVoteCount.setText("");
                tvVoteCount.setVisibility(View.GONE);
                // Not voted means an empty bar, set directly without animation.
                progressBar.setProgress(0);
            }
        }
        //item 点击监听监听
        progressBar.setOnClickListener(v -> onItemClick(position, v));
    }

    /**
     * Affects only later binds; rows already on screen keep their look until they are bound again.
     */
    public void setVoteInfo(GetHuatiVoteInfoResponse voteInfo) {
        this.voteInfo = voteInfo;
    }

    public void setTopicId(String topicId) {
    }

    /**
     * item click 回调
     */
    private void onItemClick(int position, View view) {
        // With no listener set, taps on the bar are ignored.
        if (itemClickListener != null) {
            itemClickListener.onInItemViewClickListener(view, position);
        }
    }

    /**
     * Animates a float from 0 to progressEnd linearly over 1000 ms after a 10 ms delay, rounding
     * each frame onto the bar; for an end of 1000, the bar reads 500 at the halfway point.
     */
    public final void animateProgress(int progressEnd, final ProgressBar progressBar) {
        ValueAnimator anim = ObjectAnimator.ofFloat(new float[]{0, progressEnd});
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = Math.round((float) valueAnimator.getAnimatedValue());
                progressBar.setProgress(value);
            }
        });
        anim.setStartDelay(10);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }
}
