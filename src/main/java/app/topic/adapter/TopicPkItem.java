/*
 * Binds topic entries that carry a vote into a card. isForItem accepts only
 * ArticleNewPageListResponse items with item date type "2" and show style "1", and bindData relies
 * on that by casting every item to that type. When showHotRank is set, a ranking header is filled:
 * medal images and colors for the first three positions, a numeric rank after that, the hot value,
 * and up to three friend photos. Without it, the header is hidden. The rest fills the poster's
 * photo and nickname with a sex icon, the time, expandable title-plus-intro text with the title in
 * bold, the vote title with its first two options, and the counters. A tap on the row opens the
 * topic screen. itemWidth is computed once in each constructor and sizes the expandable text.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.AppLauncher;
import app.util.ImageLoader;
import app.util.ScreenUtils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.luckchoudog.badgeview.DisplayUtil;
import com.luckchoudog.supertextview.CircleImageView;
import com.luckchoudog.utils.DeviceUtils;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.util.view.ExpandableTextView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The type parameter lets this delegate sit in adapters with a broader item type; bindData must
 * only receive items that isForItem accepted, or its cast fails.
 */
public class TopicPkItem<T> implements AdapterItemDelegate<T> {

    public Activity activity;

    /**
     * Pixel width available to the expandable text: screen width minus 15dp on each side.
     */
    public int itemWidth;

    /**
     * Chooses whether bindData fills the ranking header or hides it; the one-argument constructor
     * leaves it false.
     */
    public boolean showHotRank = false;

    /**
     * Example: on a 1080px-wide screen where 15dp converts to 45px, itemWidth is 1080 - 90 = 990.
     */
    public TopicPkItem(Activity activity) {
        this.activity = activity;
        itemWidth = ScreenUtils.getScreenWidth(activity);
        int padding = DeviceUtils.dip2px(activity, 15f);
        itemWidth -= (padding + padding);
    }

    /**
     * Same width calculation as the other constructor, plus the ranking flag.
     */
    public TopicPkItem(Activity activity, boolean showHotRank) {
        this.activity = activity;
        itemWidth = ScreenUtils.getScreenWidth(activity);
        int padding = DeviceUtils.dip2px(activity, 15f);
        itemWidth -= (padding + padding);
        this.showHotRank = showHotRank;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article_topic_pk_layout;
    }

    @Override
    public boolean isForItem(T item, int position) {
        if (item instanceof ArticleNewPageListResponse) {
            ArticleNewPageListResponse dialogInfo = (ArticleNewPageListResponse) item;
            // Both fields must equal these exact strings. A null item, another class or any other
            // value falls through to false.
            if (!TextUtils.isEmpty(dialogInfo.getItemDateType()) && "2".equals(dialogInfo.getItemDateType())) {
                if (!TextUtils.isEmpty(dialogInfo.getShowStyle()) && "1".equals(dialogInfo.getShowStyle())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void bindData(ViewHolder holder, T item, int position) {
        ArticleNewPageListResponse dialogInfo = (ArticleNewPageListResponse) item;
        //热度值
        RelativeLayout rl_top = holder.getView(R.id.rl_top);
        //topPart头部分割线
        View topPartLine = holder.getView(R.id.v_comment_bottom_line_hot);
        // Every branch below sets padding, icon visibility, color and rank visibility, so a
        // recycled row never keeps the previous position's look.
        if (showHotRank) {
            topPartLine.setVisibility(View.VISIBLE);
            LinearLayout ll_article_time = holder.getView(R.id.ll_article_time);
            ImageView iv_hot_chat = holder.getView(R.id.iv_hot_chat);
            //好友头像
            CircleImageView iv_friend_photo_three = (CircleImageView) holder.getView(R.id.iv_friend_photo_three);
            CircleImageView iv_friend_photo_two = (CircleImageView) holder.getView(R.id.iv_friend_photo_two);
            CircleImageView iv_friend_photo_one = (CircleImageView) holder.getView(R.id.iv_friend_photo_one);
            TextView tv_hot_position = (TextView) holder.getView(R.id.tv_hot_position);
            //热度值
            TextView tv_hot_value = (TextView) holder.getView(R.id.tv_hot_value);

            // Positions 0 to 2 show a medal image, hide the numeric rank and use a 37dp left
            // padding on the time row. Later positions use 10dp padding and show position + 1 as
            // text, so position 3 shows "4".
            if (position == 0) {
                ll_article_time.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                iv_hot_chat.setVisibility(View.VISIBLE);
                iv_hot_chat.setImageResource(R.drawable.icon_hot_one);
                tv_hot_value.setTextColor(ContextCompat.getColor(activity, R.color.color_red_ec3e37));
                tv_hot_position.setVisibility(View.GONE);
            } else if (position == 1) {
                ll_article_time.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                iv_hot_chat.setVisibility(View.VISIBLE);
                iv_hot_chat.setImageResource(R.drawable.icon_hot_two);
                tv_hot_value.setTextColor(ContextCompat.getColor(activity, R.color.color_yellow_fe8721));
                tv_hot_position.setVisibility(View.GONE);
            } else if (position == 2) {
                ll_article_time.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                iv_hot_chat.setVisibility(View.VISIBLE);
                iv_hot_chat.setImageResource(R.drawable.icon_hot_three);
                tv_hot_value.setTextColor(ContextCompat.getColor(activity, R.color.color_yellow_ffc511));
                tv_hot_position.setVisibility(View.GONE);
            } else {
                ll_article_time.setPadding(DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                iv_hot_chat.setVisibility(View.GONE);
                tv_hot_value.setTextColor(ContextCompat.getColor(activity, R.color.color_blue_3b89f0));
                tv_hot_position.setVisibility(View.VISIBLE);
                tv_hot_position.setText((position + 1) + "");
            }
            // A null hot value or the exact string "0" hides the whole header row. Otherwise the
            // text is the localized label, a space, the value and a trailing space.
            if (dialogInfo.getHotValue() != null && !dialogInfo.getHotValue().equals("0")) {
                tv_hot_value.setText(AppLauncher.getString(activity,R.string.hot_value) + " " + dialogInfo.getHotValue() + " ");
                rl_top.setVisibility(View.VISIBLE);
            } else {
                rl_top.setVisibility(View.GONE);
            }

            //重置好友头像
            if (dialogInfo.getWebFriendPhoto() != null && dialogInfo.getWebFriendPhoto().size() > 0) {
                // All three slots are reset to the default image first, so slots beyond the list
                // size keep it. For example, with two photos, slots one and two are loaded and
                // slot three stays default. The loop breaks after the third photo.
                iv_friend_photo_one.setImageResource(R.drawable.icon_default_menu);
                iv_friend_photo_two.setImageResource(R.drawable.icon_default_menu);
                iv_friend_photo_three.setImageResource(R.drawable.icon_default_menu);
                // Placeholders are set through a static call just before loading, because other
                // binds in these delegates set different placeholders through the same call.
                ImageLoader.setDefaultImages(R.drawable.icon_default_menu, R.drawable.icon_default_menu, R.drawable.icon_default_menu);
                for (int photoPosition = 0; photoPosition < dialogInfo.getWebFriendPhoto().size(); photoPosition++) {
                    if (photoPosition == 0) {
                        ImageLoader.displayImage(activity, dialogInfo.getWebFriendPhoto().get(photoPosition), iv_friend_photo_one);
                    } else if (photoPosition == 1) {
                        ImageLoader.displayImage(activity, dialogInfo.getWebFriendPhoto().get(photoPosition), iv_friend_photo_two);
                    } else if (photoPosition == 2) {
                        ImageLoader.displayImage(activity, dialogInfo.getWebFriendPhoto().get(photoPosition), iv_friend_photo_three);
                        break;
                    }
                }
            } else {
                iv_friend_photo_one.setImageResource(R.drawable.icon_default_menu);
                iv_friend_photo_two.setImageResource(R.drawable.icon_default_menu);
                iv_friend_photo_three.setImageResource(R.drawable.icon_default_menu);
            }
        } else {
            // Without ranking, both the header row and its divider are hidden.
            rl_top.setVisibility(View.GONE);
            topPartLine.setVisibility(View.GONE);
        }

        //topic
        RelativeLayout rl_topic_pk_content = (RelativeLayout) holder.getView(R.id.rl_topic_pk_content);
        CircleImageView civ_comment_pic = (CircleImageView) holder.getView(R.id.civ_comment_pic);
        TextView tv_user_nikename = (TextView) holder.getView(R.id.tv_user_nikename);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        ExpandableTextView el_topic_content = (ExpandableTextView) holder.getView(R.id.el_topic_content);
        //pk部分
        RelativeLayout rl_topic_pk = (RelativeLayout) holder.getView(R.id.rl_topic_pk);
        TextView tv_pk_title = (TextView) holder.getView(R.id.tv_pk_title);
        TextView tv_positive = (TextView) holder.getView(R.id.tv_positive);
        TextView tv_reverse = (TextView) holder.getView(R.id.tv_reverse);

        TextView tv_pk_num = (TextView) holder.getView(R.id.tv_pk_num);

        //评论、阅读、点赞数
        TextView tv_topic_read_count = holder.getView(R.id.tv_topic_read_count);
        TextView tv_topic_comment_count = holder.getView(R.id.tv_topic_comment_count);
        TextView tv_topic_praise_count = holder.getView(R.id.tv_topic_praise_count);

        //显示topic头像
        if (!TextUtils.isEmpty(dialogInfo.getUserPhoto())) {
            ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
            ImageLoader.displayImage(activity, dialogInfo.getUserPhoto(), civ_comment_pic);
        } else {
            civ_comment_pic.setImageResource(R.drawable.default_photo);
        }
        //TopicNickname
        tv_user_nikename.setText(TextUtils.isEmpty(dialogInfo.getNickName()) ? "" : dialogInfo.getNickName());
        // Sex "1" puts the man icon to the right of the name and "2" puts the woman icon there.
        // Anything else, or an empty value, clears the drawables so a recycled row loses its old
        // icon.
        if (!TextUtils.isEmpty(dialogInfo.getSex())) {
            if ("1".equals(dialogInfo.getSex())) {
                tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_man_small), null);
            } else if ("2".equals(dialogInfo.getSex())) {
                tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_woman_small), null);
            } else {
                tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        //topic 创建时间
        tv_time.setText(TextUtils.isEmpty(dialogInfo.getTopicCreateTime()) ? "" : dialogInfo.getTopicCreateTime());
        //topic文本
        if (!TextUtils.isEmpty(dialogInfo.getTopicTitle())) {
            el_topic_content.setVisibility(View.VISIBLE);
            // The view gets the item width so it can measure how the text wraps.
            el_topic_content.initWidth(Math.abs(itemWidth));
            //展开 更多显示颜色
            el_topic_content.setOpenSuffixColor(ContextCompat.getColor(activity, R.color.color_gray_999999));
            el_topic_content.setOpenSuffix(activity.getString(R.string.full_story));

            // The converted text starts with the title, so the span bolds exactly the title's
            // characters whenever the sequence is longer than the title. Example: title "Cats"
            // with no intro gives "Cats " (length 5 > 4), so characters 0 to 4 are bolded.
            el_topic_content.setCharSequenceToSpannableHandler(new ExpandableTextView.CharSequenceToSpannableHandler() {
                @Override
                @NonNull
                public SpannableStringBuilder convert(CharSequence charSequence) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
                    if (charSequence.length() > dialogInfo.getTopicTitle().length()) {
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, dialogInfo.getTopicTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return spannableStringBuilder;
                }
            });
            // The joining space is always appended, so the full text is at least one character
            // longer than the title even when the intro is empty.
            el_topic_content.setOriginalText(dialogInfo.getTopicTitle() + " " + (TextUtils.isEmpty(dialogInfo.getTopicIntro()) ? "" : dialogInfo.getTopicIntro()));
        } else {
            el_topic_content.setVisibility(View.GONE);
        }

        //PK
        tv_pk_title.setText(TextUtils.isEmpty(dialogInfo.getVoteTitle()) ? "" : dialogInfo.getVoteTitle());
        // The vote section needs at least two options and shows only the first two. The vote title
        // is set above even when the section ends up hidden.
        if (dialogInfo.getVoteOptionList() != null && dialogInfo.getVoteOptionList().size() >= 2) {
            rl_topic_pk.setVisibility(View.VISIBLE);
            tv_positive.setText(dialogInfo.getVoteOptionList().get(0).getItem());
            tv_reverse.setText(dialogInfo.getVoteOptionList().get(1).getItem());
        } else {
            rl_topic_pk.setVisibility(View.GONE);
        }
        //多少人参与PK
        tv_pk_num.setText(activity.getString(R.string.has_users_joined, dialogInfo.getVotes()));

        //阅读、点赞数和评论数
        tv_topic_read_count.setText(TextUtils.isEmpty(dialogInfo.getReadNum()) ? "0" : dialogInfo.getReadNum());
        tv_topic_comment_count.setText(dialogInfo.getCommentNum() + "");
        tv_topic_praise_count.setText(TextUtils.isEmpty(dialogInfo.getTopicUserNum()) ? "0" : dialogInfo.getTopicUserNum());

        //设置点击事件
        holder.itemView.setOnClickListener(v -> openTopic(dialogInfo, v));
        if (item instanceof ArticleNewPageListResponse) {
            rl_topic_pk_content.setVisibility(View.VISIBLE);
        } else {
            rl_topic_pk_content.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the topic screen with this entry's topic id and article id.
     */
    private void openTopic(ArticleNewPageListResponse dialogInfo, View view) {
        activity.startActivity(TopicInfoActivity.getIntent(activity, dialogInfo.getTopicId(), dialogInfo.getArticleid()));
    }
}
