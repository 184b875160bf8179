/*
 * Binds one picture-and-text topic entry in a recycler list. isForViewType claims
 * ArticleNewPageListResponse items whose item date type is "2" and show style is "3", getLayoutId
 * supplies the row layout, and convert fills the row. The constructor computes the content width
 * and image height once, and convert reuses them for the expandable text width and the image size.
 * With hotMode on, convert also draws a ranking header from the adapter position, the hot value
 * and up to three friend avatars. Tapping the row opens the topic detail screen.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.AppLauncher;
import app.util.ImageLoader;
import app.util.ScreenUtils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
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

// 图文模式
public class ArticleTopicImageDelegate<T> implements AdapterItemDelegate<T> {

    /**
     * Holds the content width, not the full screen width: the constructors subtract a 15dp margin
     * from each side. Both the big image and the expandable text are sized from it.
     */
    public int screenWidth;
    /**
     * A fixed fraction of the content width. Example: on a 1080px screen where dip2px(15) gives
     * 45, the width is 990px and the height is (int)(990 * 0.5451713f) = 539px.
     */
    public int imageHeight;
    public Activity activity;
    /**
     * When false, convert hides the ranking header and its divider line and skips every ranking
     * view.
     */
    public boolean hotMode = false;

    /**
     * Leaves hotMode false, so rows show no ranking header.
     */
    public ArticleTopicImageDelegate(Activity activity) {
        this.activity = activity;
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
        int margin = DeviceUtils.dip2px(activity, 15);
        screenWidth = (screenWidth - margin * 2);
        imageHeight = (int) (screenWidth * 0.5451713f);
    }


    /**
     * Sizes the row the same way as the single-argument constructor, then turns on the ranking
     * header when hotMode is true.
     */
    public ArticleTopicImageDelegate(Activity activity, boolean hotMode) {
        this.activity = activity;
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
        int margin = DeviceUtils.dip2px(activity, 15);
        screenWidth = (screenWidth - margin * 2);
        imageHeight = (int) (screenWidth * 0.5451713f);
        this.hotMode = hotMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article_topic_image_layout;
    }

    /**
     * The view argument is not used; the intent carries the item's topic id and article id.
     */
    private void openTopicInfo(ArticleNewPageListResponse item, View v) {
        activity.startActivity(TopicInfoActivity.getIntent(activity, item.getTopicId(), item.getArticleid()));
    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof ArticleNewPageListResponse) {
            // Both fields must be non-empty and equal these exact strings. An item of this class
            // with any other value returns false and is not handled by this delegate.
            if (!TextUtils.isEmpty(((ArticleNewPageListResponse) item).getItemDateType()) && "2".equals(((ArticleNewPageListResponse) item).getItemDateType()) &&
                    !TextUtils.isEmpty(((ArticleNewPageListResponse) item).getShowStyle()) && "3".equals(((ArticleNewPageListResponse) item).getShowStyle())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, final T t, int position) {

        // The unchecked cast relies on isForViewType having accepted this item.
        final ArticleNewPageListResponse item = (ArticleNewPageListResponse) t;
        // 话题热度
        RelativeLayout rlTop = (RelativeLayout) holder.getView(R.id.rl_top);
        View vLine= holder.getView(R.id.v_comment_bottom_line_hot);
        // Every branch sets visibility both ways, because recycled rows keep whatever state the
        // previous item left on them.
        if(hotMode){
            vLine.setVisibility(View.VISIBLE);
            LinearLayout mLlArticleTime = (LinearLayout) holder.getView(R.id.ll_article_time);
            ImageView mIvHotChat = (ImageView) holder.getView(R.id.iv_hot_chat);
            CircleImageView mIvFriendPhotoThree = (CircleImageView) holder.getView(R.id.iv_friend_photo_three);
            CircleImageView mIvFriendPhotoTwo = (CircleImageView) holder.getView(R.id.iv_friend_photo_two);
            CircleImageView mIvFriendPhotoOne = (CircleImageView) holder.getView(R.id.iv_friend_photo_one);
            TextView mTvHotPosition = (TextView) holder.getView(R.id.tv_hot_position);
            TextView mTvHotValue = (TextView) holder.getView(R.id.tv_hot_value);
            // Positions 0 to 2 get a medal icon, a wider 37dp left padding and their own hot-value
            // colour, and the numeric rank is hidden.
            if (position == 0 ) {
                mLlArticleTime.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                mIvHotChat.setVisibility(View.VISIBLE);
                mIvHotChat.setImageResource(R.drawable.icon_hot_one);
                mTvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_red_ec3e37));
                mTvHotPosition.setVisibility(View.GONE);
            } else if (position == 1) {
                mLlArticleTime.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                mIvHotChat.setVisibility(View.VISIBLE);
                mIvHotChat.setImageResource(R.drawable.icon_hot_two);
                mTvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_yellow_fe8721));
                mTvHotPosition.setVisibility(View.GONE);
            } else if (position == 2) {
                mLlArticleTime.setPadding(DisplayUtil.dp2px(activity, 37), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                mIvHotChat.setVisibility(View.VISIBLE);
                mIvHotChat.setImageResource(R.drawable.icon_hot_three);
                mTvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_yellow_ffc511));
                mTvHotPosition.setVisibility(View.GONE);
            } else {
                mLlArticleTime.setPadding(DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5), DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 5));
                mIvHotChat.setVisibility(View.GONE);
                mTvHotValue.setTextColor(ContextCompat.getColor(activity, R.color.color_blue_3b89f0));
                mTvHotPosition.setVisibility(View.VISIBLE);
                mTvHotPosition.setText(position + 1 + "");
            }


            // A null or "0" hot value hides the whole top header instead of printing a zero. Any
            // other value is shown between the label and a trailing space, e.g. label plus " 120
            // ".
            if (item.getHotValue() != null && !item.getHotValue().equals("0")) {
                mTvHotValue.setText(AppLauncher.getString(activity, R.string.hot_value) + " " + item.getHotValue() + " ");
                rlTop.setVisibility(View.VISIBLE);
            } else {
                rlTop.setVisibility(View.GONE);
            }
            // All three avatars are reset to the placeholder first, so a recycled row never shows
            // an earlier item's faces where this item has fewer photos.
            if (item.getWebFriendPhoto() != null && item.getWebFriendPhoto().size() > 0) {
                ImageLoader.setDefaultImages(R.drawable.icon_default_menu, R.drawable.icon_default_menu, R.drawable.icon_default_menu);
                mIvFriendPhotoOne.setImageResource(R.drawable.icon_default_menu);
                mIvFriendPhotoTwo.setImageResource(R.drawable.icon_default_menu);
                mIvFriendPhotoThree.setImageResource(R.drawable.icon_default_menu);
                // Photos map by index to slots one, two and three, and the loop breaks after the
                // third, so extra entries are ignored. With two photos, slot three keeps the
                // placeholder.
                for (int i = 0; i < item.getWebFriendPhoto().size(); i++) {
                    if (i == 0) {
                        ImageLoader.loadImage(activity, item.getWebFriendPhoto().get(i), mIvFriendPhotoOne);
                    } else if (i == 1) {
                        ImageLoader.loadImage(activity, item.getWebFriendPhoto().get(i), mIvFriendPhotoTwo);
                    } else if (i == 2) {
                        ImageLoader.loadImage(activity, item.getWebFriendPhoto().get(i), mIvFriendPhotoThree);
                        break;
                    }
                }
            } else {
                mIvFriendPhotoOne.setImageResource(R.drawable.icon_default_menu);
                mIvFriendPhotoTwo.setImageResource(R.drawable.icon_default_menu);
                mIvFriendPhotoThree.setImageResource(R.drawable.icon_default_menu);
            }
        } else {
            // Outside hot mode, the header and its divider are hidden.
            rlTop.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }

        RelativeLayout topicImageLayout = (RelativeLayout) holder.getView(R.id.rl_topic_image);
        CircleImageView commentPhoto = (CircleImageView) holder.getView(R.id.civ_comment_pic);
        TextView nameTV = (TextView) holder.getView(R.id.tv_user_nikename);
        TextView timeTV = (TextView) holder.getView(R.id.tv_time);
        ExpandableTextView commentsTV = (ExpandableTextView) holder.getView(R.id.el_topic_content);
        ImageView iconIv = (ImageView) holder.getView(R.id.iv_article_icon_big);
        TextView topicReadCount = (TextView) holder.getView(R.id.tv_topic_read_count);
        TextView topicCommentCount = (TextView) holder.getView(R.id.tv_topic_comment_count);
        TextView topicPraiseCount = (TextView) holder.getView(R.id.tv_topic_praise_count);
        // Each image section sets its own placeholders immediately before loading, rather than
        // relying on those set by an earlier section.
        if (!TextUtils.isEmpty(item.getUserPhoto())) {
            ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
            ImageLoader.loadImage(activity, item.getUserPhoto(), commentPhoto);
        } else {
            commentPhoto.setImageResource(R.drawable.default_photo);
        }
        nameTV.setText(TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName());
        // Sex "1" or "2" puts a small icon to the right of the name. Any other value, or none,
        // clears the drawables so a recycled row does not keep an old icon.
        if (!TextUtils.isEmpty(item.getSex())) {
            if ("1".equals(item.getSex())) {
                nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_man_small),
                        null);
            } else if ("2".equals(item.getSex())) {
                nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.mipmap.icon_woman_small),
                        null);
            } else {
                nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        timeTV.setText(TextUtils.isEmpty(item.getTopicCreateTime()) ? "" : item.getTopicCreateTime());
        // With a title, the expandable view shows the title plus the intro, followed by a grey
        // "full story" suffix. Without a title, the view gets empty text, but its width is still
        // initialised.
        if (!TextUtils.isEmpty(item.getTopicTitle())) {
            commentsTV.initWidth(Math.abs(screenWidth));
            commentsTV.setOpenSuffixColor(ContextCompat.getColor(activity, R.color.color_gray_999999));
            commentsTV.setOpenSuffix(activity.getString(R.string.full_story));
            commentsTV.setCharSequenceToSpannableHandler(new ExpandableTextView.CharSequenceToSpannableHandler() {

                @NonNull
                @Override
                public SpannableStringBuilder convert(CharSequence expandableText) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(expandableText);

                    // 标题加粗
                    if (item.getTopicTitle().length() <= expandableText.length()) {
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getTopicTitle().length(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return spannableStringBuilder;
                }
            });
            // A missing intro leaves a trailing space after the title.
            commentsTV.setOriginalText(item.getTopicTitle() + " " + (TextUtils.isEmpty(item.getTopicIntro()) ? "" : item.getTopicIntro()));

        } else {
            commentsTV.initWidth(Math.abs(screenWidth));
            commentsTV.setOriginalText("");
        }
        ImageLoader.setDefaultImages(R.drawable.icon_empty_big, R.drawable.icon_empty_big, R.drawable.icon_empty_big);
        // The image view is resized on every bind to the precomputed width and height, so the
        // picture box keeps the same proportions whatever image loads.
        ViewGroup.LayoutParams layoutParams = iconIv.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = imageHeight;
        iconIv.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(item.getTopicImage())) {
            // Loading is skipped for a destroyed activity, and the view then keeps what it showed
            // before.
            if (activity != null && !activity.isDestroyed()) {
                ImageLoader.loadImage(activity, item.getTopicImage(), iconIv);
            }
        } else {
            iconIv.setImageResource(R.drawable.icon_empty_big);
        }
        // Empty read and participant counts show "0"; the comment count becomes text through
        // string concatenation.
        topicReadCount.setText(TextUtils.isEmpty(item.getReadNum()) ? "0" : item.getReadNum());
        topicCommentCount.setText(item.getCommentNum() + "");
        topicPraiseCount.setText(TextUtils.isEmpty(item.getTopicUserNum()) ? "0" : item.getTopicUserNum());
        // The click listener is replaced on each bind, so it always refers to the item currently
        // bound.
        holder.itemView.setOnClickListener(v -> openTopicInfo(item, v));
        if (t instanceof ArticleNewPageListResponse) {
            topicImageLayout.setVisibility(View.VISIBLE);
        } else {
            topicImageLayout.setVisibility(View.GONE);
        }
    }
}
