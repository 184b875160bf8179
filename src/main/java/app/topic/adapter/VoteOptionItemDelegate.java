/*
 * Shows each vote option's text as a row and turns a tap on any row into a click on one shared
 * view supplied by the caller, so every option leads to that view's own click action.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 投票选项列表项，点击时转发给指定视图
 */
public class VoteOptionItemDelegate implements AdapterItemDelegate<ArticleNewPageListResponse.VoteOption> {
    public Activity activity;
    /**
     * When this is null, taps on the options do nothing.
     */
    public View clickTarget;

    public VoteOptionItemDelegate(Activity activity,View clickTarget) {
        this.activity = activity;
        this.clickTarget = clickTarget;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_topic_article_vote_item_layout;
    }

    @Override
    public boolean isForViewType(ArticleNewPageListResponse.VoteOption item, int position) {
        //默认只用这个适配器 所以返回true
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ArticleNewPageListResponse.VoteOption item, int position) {
        TextView tv_vote = holder.getView(R.id.tv_vote);
        tv_vote.setText(item.getItem());
        // The listener is replaced on every bind and ignores the option itself, so which option
        // was tapped is not passed on.
        holder.itemView.setOnClickListener((v) -> forwardClick(v));
    }

    /**
     * 将点击转发给 clickTarget
     */
    private void forwardClick(View v) {
        if (clickTarget != null) {
            clickTarget.performClick();
        }
    }

}
