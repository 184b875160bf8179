/*
 * Renders topic vote rows for ArticleNewPageListResponse items whose item date type and show style
 * both equal "2". When showHotRank is set, convert also shows a ranking header: positions 0 to 2
 * get hot icons and colours, later positions show a 1-based number, and the header adds the hot
 * value and up to three friend avatars. Vote options are shown in a nested list that gets a new
 * BaseRecyclerAdapter with a VoteOptionItemDelegate on every bind. Tapping the row opens
 * TopicInfoActivity with the topic and article ids.
 */
package app.topic.adapter;

import app.util.AppLauncher;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.luckchoudog.badgeview.DisplayUtil;
import com.luckchoudog.supertextview.CircleImageView;
import com.luckchoudog.utils.DeviceUtils;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.util.view.ExpandableTextView;
import com.sky.sea.util.view.NoScrollRecyclerView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicVoteItem<T> implements AdapterItemDelegate<T> {
    public Activity activity;
    /**
     * Screen width minus a 15dp margin on each side, computed once. For example, on a 1080px
     * screen at density 3, 15dp is 45px, so the width is 1080 - 90 = 990. ExpandableTextView uses
     * this width to lay out its text.
     */
    public int itemWidth;
    /**
     * Off by default; when off, the header and hot divider are hidden on every bind.
     */
    public boolean showHotRank = false;

    public TopicVoteItem(Activity activity) {
        this.activity = activity;
        itemWidth = ScreenUtils.getScreenWidth(activity) - DeviceUtils.dip2px(activity, 15) * 2;
    }

    public TopicVoteItem(Activity activity, boolean showHotRank) {
        this.activity = activity;
        itemWidth = ScreenUtils.getScreenWidth(activity) - DeviceUtils.dip2px(activity, 15) * 2;
        this.showHotRank = showHotRank;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_topic_vote_layout;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof ArticleNewPageListResponse) {
            ArticleNewPageListResponse voteResponse = (ArticleNewPageListResponse) item;
            // Both values must be "2"; an item with date type "2" and show style "1" is left for
            // another delegate.
            return !TextUtils.isEmpty(voteResponse.getItemDateType()) && "2".equals(voteResponse.getItemDateType())
                    && !TextUtils.isEmpty(voteResponse.getShowStyle()) && "2".equals(voteResponse.getShowStyle());
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        final ArticleNewPageListResponse response = (ArticleNewPageListResponse) item;
        RelativeLayout rlTop = holder.getView(R.id.rl_top);
        View viewCommentBottomLineHot = holder.getView(R.id.v_comment_bottom_line_hot);
        // Ranking uses the adapter position directly, so position 0 is shown as rank one.
        if (showHotRank) {
            viewCommentBottomLineHot.setVisibility(View.VISIBLE);
            LinearLayout llArticleTime = holder.getView(R.id.ll_article_time);
            ImageView ivHotChat = holder.getView(R.id.iv_hot_chat);
            CircleImageView ivFriendPhotoThree = holder.getView(R.id.iv_friend_photo_three);
            CircleImageView ivFriendPhotoTwo = holder.getView(R.id.iv_friend_photo_two);
            CircleImageView ivFriendPhotoOne = holder.getView(R.id.iv_friend_photo_one);
            TextView tvHotPosition = holder.getView(R.id.tv_hot_position);
            TextView tvHotValue = holder.getView(R.id.tv_hot_value);

            // 前三显示样式不同
            if (position == 0) {
                // The wider 37dp left padding leaves room for the medal icon shown only on the
                // first three positions.
                llArticleTime.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                ivHotChat.setVisibility(View.VISIBLE);
                ivHotChat.setImageResource(R.drawable.icon_hot_one);
                tvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_red_ec3e37));
                tvHotPosition.setVisibility(View.GONE);
            } else if (position == 1) {
                llArticleTime.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                ivHotChat.setVisibility(View.VISIBLE);
                ivHotChat.setImageResource(R.drawable.icon_hot_two);
                tvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_yellow_fe8721));
                tvHotPosition.setVisibility(View.GONE);
            } else if (position == 2) {
                llArticleTime.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                ivHotChat.setVisibility(View.VISIBLE);
                ivHotChat.setImageResource(R.drawable.icon_hot_three);
                tvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_yellow_ffc511));
                tvHotPosition.setVisibility(View.GONE);
            } else {
                // From position 3 on, the medal is hidden and a number is shown instead; position
                // 3 displays "4".
                llArticleTime.setPadding(DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                ivHotChat.setVisibility(View.GONE);
                tvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_blue_3b89f0));
                tvHotPosition.setVisibility(View.VISIBLE);
                tvHotPosition.setText((position + 1) + "");
            }

            // 显示"热度"
            if (response.getHotValue() != null && !response.getHotValue().equals("0")) {
                tvHotValue.setText(AppLauncher.getString(activity, R.string.hot_value) + " " + response.getHotValue() + " ");
                rlTop.setVisibility(View.VISIBLE);
            } else {
                rlTop.setVisibility(View.GONE);
            }
            // 显示 好友叨过
            if (response.getWebFriendPhoto() != null && response.getWebFriendPhoto().size() > 0) {
                // The second and third avatars are reset first, so a list with one photo does not
                // keep images from a recycled row. The loop loads at most the first three photos
                // and stops at index 2.
                ImageLoader.setDefaultImages(R.drawable.icon_default_menu, R.drawable.icon_default_menu, R.drawable.icon_default_menu);
                ivFriendPhotoTwo.setImageResource(R.drawable.icon_default_menu);
                ivFriendPhotoThree.setImageResource(R.drawable.icon_default_menu);
                for (int i = 0; i < response.getWebFriendPhoto().size(); i++) {
                    if (i == 0) {
                        ImageLoader.displayImage(activity, response.getWebFriendPhoto().get(i), ivFriendPhotoOne);
                    } else if (i == 1) {
                        ImageLoader.displayImage(activity, response.getWebFriendPhoto().get(i), ivFriendPhotoTwo);
                    } else if (i == 2) {
                        ImageLoader.displayImage(activity, response.getWebFriendPhoto().get(i), ivFriendPhotoThree);
                        break;
                    }
                }
            } else {
                ivFriendPhotoOne.setImageResource(R.drawable.icon_default_menu);
                ivFriendPhotoTwo.setImageResource(R.drawable.icon_default_menu);
                ivFriendPhotoThree.setImageResource(R.drawable.icon_default_menu);
            }
        } else {
            // Without ranking, both the header and its divider are hidden so recycled rows do not
            // keep them.
            rlTop.setVisibility(View.GONE);
            viewCommentBottomLineHot.setVisibility(View.GONE);
        }

        RelativeLayout rlTopicVote = holder.getView(R.id.rl_topic_vote);
        CircleImageView civCommentPic = holder.getView(R.id.civ_comment_pic);
        TextView tvUserNikename = holder.getView(R.id.tv_user_nikename);
        TextView tvTime = holder.getView(R.id.tv_time);
        ExpandableTextView elTopicContent = holder.getView(R.id.el_topic_content);
        RelativeLayout rlTopicPk = holder.getView(R.id.rl_topic_pk);
        TextView tvPkTitle = holder.getView(R.id.tv_pk_title);
        NoScrollRecyclerView srvVoteList = holder.getView(R.id.srv_vote_list);
        TextView tvPkNum = holder.getView(R.id.tv_pk_num);
        TextView tvTopicReadCount = holder.getView(R.id.tv_topic_read_count);
        TextView tvTopicCommentCount = holder.getView(R.id.tv_topic_comment_count);
        TextView tvTopicPraiseCount = holder.getView(R.id.tv_topic_praise_count);

        // 显示用户头像
        if (!TextUtils.isEmpty(response.getUserPhoto())) {
            // Placeholders are set to default_photo just before loading, because the hot-rank
            // branch set different ones.
            ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
            ImageLoader.displayImage(activity, response.getUserPhoto(), civCommentPic);
        } else {
            civCommentPic.setImageResource(R.drawable.default_photo);
        }

        tvUserNikename.setText(TextUtils.isEmpty(response.getNickName()) ? "" : response.getNickName());
        // 显示性别
        if (!TextUtils.isEmpty(response.getSex())) {
            if ("1".equals(response.getSex())) {
                tvUserNikename.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_man_small), null);
            } else if ("2".equals(response.getSex())) {
                tvUserNikename.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_woman_small), null);
            } else {
                tvUserNikename.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            tvUserNikename.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // 显示时间
        tvTime.setText(TextUtils.isEmpty(response.getTopicCreateTime()) ? "" : response.getTopicCreateTime());
        // 显示话题标题、介绍
        if (!TextUtils.isEmpty(response.getTopicTitle())) {
            elTopicContent.setVisibility(View.VISIBLE);
            // Math.abs keeps the width non-negative if the screen is narrower than the 30dp
            // margin.
            elTopicContent.initWidth(Math.abs(itemWidth));
            elTopicContent.setOpenSuffixColor(ContextCompat.getColor(activity, R.color.color_gray_999999));
            elTopicContent.setOpenSuffix(activity.getString(R.string.full_story));
            // Bolds the first title-length characters, which cover the title because the original
            // text starts with it. When the source passed in is shorter than the title, nothing is
            // bolded, which keeps setSpan within bounds. Example: title "Vote" plus intro "now"
            // gives "Vote now", with characters 0 to 4 bold.
            elTopicContent.setCharSequenceToSpannableHandler(new ExpandableTextView.CharSequenceToSpannableHandler() {
                @NonNull
                @Override
                public SpannableStringBuilder convert(CharSequence source) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(source);
                    if (response.getTopicTitle().length() <= source.length()) {
                        StyleSpan typefaceStyleSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(typefaceStyleSpan, 0, response.getTopicTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return spannableString;
                }
            });
            // Joins the title and intro with a space; an empty intro leaves the title followed by
            // a trailing space.
            elTopicContent.setOriginalText(response.getTopicTitle() + " " + (TextUtils.isEmpty(response.getTopicIntro()) ? "" : response.getTopicIntro()));
        } else {
            elTopicContent.setVisibility(View.GONE);
        }

        // 显示投票标题、选项
        tvPkTitle.setText(TextUtils.isEmpty(response.getVoteTitle()) ? "" : response.getVoteTitle());
        // Each bind builds a new layout manager and adapter. The options are added after
        // setAdapter, so notifyDataSetChanged is what makes them appear. The delegate receives the
        // row's itemView.
        if (response.getVoteOptionList() != null && response.getVoteOptionList().size() > 0) {
            rlTopicPk.setVisibility(View.VISIBLE);
            List topicVoteList = new ArrayList<>();
            srvVoteList.setLayoutManager(new LinearLayoutManager(activity));
            BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<>(activity, topicVoteList);
            adapter.addItemViewDelegate(new VoteOptionItemDelegate(activity, holder.itemView));
            srvVoteList.setAdapter(adapter);
            topicVoteList.addAll(response.getVoteOptionList());
            adapter.notifyDataSetChanged();
        } else {
            rlTopicPk.setVisibility(View.GONE);
        }

        // 参与人数
        tvPkNum.setText(activity.getString(R.string.has_users_joined, response.getVotes()));

        // 话题阅读量、评论数，点赞数
        tvTopicReadCount.setText(TextUtils.isEmpty(response.getReadNum()) ? "0" : response.getReadNum());
        tvTopicCommentCount.setText(response.getCommentNum() + "");
        tvTopicPraiseCount.setText(TextUtils.isEmpty(response.getTopicUserNum()) ? "0" : response.getTopicUserNum());

        // The whole row is the click target; it is rebound each time so it opens the currently
        // shown topic.
        holder.itemView.setOnClickListener(v -> openTopic(response, v));

        if (item instanceof ArticleNewPageListResponse) {
            rlTopicVote.setVisibility(View.VISIBLE);
        } else {
            rlTopicVote.setVisibility(View.GONE);
        }
    }

    // 打开话题详情
    private void openTopic(ArticleNewPageListResponse voteResponse, View view) {
        // Builds the TopicInfoActivity intent from the response's topic id and article id and
        // starts it from the host activity.
        activity.startActivity(TopicInfoActivity.getIntent(activity, voteResponse.getTopicId(), voteResponse.getArticleid()));
    }
}
