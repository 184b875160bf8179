/*
 * Fills one row of a trending-article list, where the row's position sets its rank styling.
 * Positions 0 to 2 get a medal icon, their own colour and a wider indent; later rows show a rank
 * number instead. Then it binds the hot value, title, cover image, author, comment count and up to
 * three friend avatars. Views are recycled, so each field sets both its shown and hidden state.
 * isForViewType accepts every item, and getItemViewLayoutId supplies the row layout.
 */
package app.topic.adapter;

import app.util.AppLauncher;
import app.util.ImageLoader;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luckchoudog.badgeview.DisplayUtil;
import com.luckchoudog.supertextview.CircleImageView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetTrendArticleListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HotArticleDelegate implements AdapterItemDelegate<GetTrendArticleListResponse> {
    public List<GetTrendArticleListResponse> mList;
    public Activity mActivity;
    public HotArticleDelegate(Activity activity, List<GetTrendArticleListResponse> lists) {
        this.mList = lists;
        this.mActivity = activity;
    }
    @Override
    public void convert(ViewHolder holder, GetTrendArticleListResponse getTrendArticleListResponse, int position) {
        RelativeLayout rlTop = holder.getView(R.id.rl_top);
        LinearLayout llAuthor = holder.getView(R.id.ll_article_time);
        ImageView ivChat = holder.getView(R.id.iv_hot_chat);
        ImageView ivPhoto = holder.getView(R.id.iv_hot_aticle);
        ImageView ivPeopleCount = holder.getView(R.id.iv_comment_count);
        CircleImageView civImageThree = holder.getView(R.id.iv_friend_photo_three);
        CircleImageView CivImageTwo = holder.getView(R.id.iv_friend_photo_two);
        CircleImageView CivImageOne = holder.getView(R.id.iv_friend_photo_one);
        TextView tvPosition = holder.getView(R.id.tv_hot_position);
        TextView tvHot = holder.getView(R.id.tv_hot_value);
        TextView tvTitle = holder.getView(R.id.tv_hot_title);
        TextView tvAuthor = holder.getView(R.id.tv_authonname_hot);
        TextView tvPeopleCount = holder.getView(R.id.tv_comment_count);
        holder.getView(R.id.v_hot_bottom);
        if (position == 0){
            llAuthor.setPadding(DisplayUtil.dp2px(mActivity, 37), DisplayUtil.dp2px(mActivity, 5), DisplayUtil.dp2px(mActivity, 10), DisplayUtil.dp2px(mActivity, 5));
            ivChat.setVisibility(View.VISIBLE);
            ivChat.setImageResource(R.drawable.icon_hot_one);
            tvHot.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red_ec3e37));
            tvPosition.setVisibility(View.GONE);
        }else if (position == 1){
            llAuthor.setPadding(DisplayUtil.dp2px(mActivity, 37), DisplayUtil.dp2px(mActivity, 5), DisplayUtil.dp2px(mActivity, 10), DisplayUtil.dp2px(mActivity, 5));
            ivChat.setVisibility(View.VISIBLE);
            ivChat.setImageResource(R.drawable.icon_hot_two);
            tvHot.setTextColor(ContextCompat.getColor(mActivity, R.color.color_yellow_fe8721));
            tvPosition.setVisibility(View.GONE);
        }else if (position == 2){
            llAuthor.setPadding(DisplayUtil.dp2px(mActivity, 37), DisplayUtil.dp2px(mActivity, 5), DisplayUtil.dp2px(mActivity, 10), DisplayUtil.dp2px(mActivity, 5));
            ivChat.setVisibility(View.VISIBLE);
            ivChat.setImageResource(R.drawable.icon_hot_three);
            tvHot.setTextColor(ContextCompat.getColor(mActivity, R.color.color_yellow_ffc511));
            tvPosition.setVisibility(View.GONE);
        }else {
            llAuthor.setPadding(DisplayUtil.dp2px(mActivity, 10), DisplayUtil.dp2px(mActivity, 5), DisplayUtil.dp2px(mActivity, 10), DisplayUtil.dp2px(mActivity, 5));
            ivChat.setVisibility(View.GONE);
            tvHot.setTextColor(ContextCompat.getColor(mActivity, R.color.color_blue_3b89f0));
            tvPosition.setVisibility(View.VISIBLE);
            // Evaluation runs left to right, so the int addition happens before string conversion:
            // position 3 shows "4", not "31".
            tvPosition.setText(position + 1 + "");
        }
        // The whole hot-value block is hidden when the value is null or "0"; otherwise the text
        // reads "<hot_value> 123 " with its trailing space.
        if (getTrendArticleListResponse.getHotValue() != null && !getTrendArticleListResponse.getHotValue().equals("0")){
            tvHot.setText(AppLauncher.getString(mActivity, R.string.hot_value) + " " + getTrendArticleListResponse.getHotValue() + " ");
            rlTop.setVisibility(View.VISIBLE);
        }else {
            rlTop.setVisibility(View.GONE);
        }
        if (getTrendArticleListResponse.getTitle() != null){
            tvTitle.setText(getTrendArticleListResponse.getTitle());
        }else {
            tvTitle.setText("");
        }
        // Cover defaults are set to empty_icon here, before the cover load. They are replaced with
        // icon_default_menu before the avatar loads, so this order keeps each image type with its
        // own fallback.
        ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
        // With no photo URL the placeholder is set directly, so a recycled row does not keep the
        // previous article's cover.
        if (getTrendArticleListResponse.getPhoto() != null){
            ImageLoader.displayImage(mActivity, getTrendArticleListResponse.getPhoto(), ivPhoto);
        }else {
            ivPhoto.setImageResource(R.drawable.empty_icon);
        }
        // An empty or null author name hides the author text entirely rather than showing a blank.
        if (!TextUtils.isEmpty(getTrendArticleListResponse.getAuthorName())){
            tvAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(getTrendArticleListResponse.getAuthorName());
        }else {
            tvAuthor.setVisibility(View.GONE);
        }


        // The comment icon and count are shown together and hidden together when the count is null
        // or "0".
        if (getTrendArticleListResponse.getCommentNum() != null && !getTrendArticleListResponse.getCommentNum().equals("0")){
            ivPeopleCount.setVisibility(View.VISIBLE);
            tvPeopleCount.setVisibility(View.VISIBLE);
            tvPeopleCount.setText(getTrendArticleListResponse.getCommentNum());
        }else {
            ivPeopleCount.setVisibility(View.GONE);
            tvPeopleCount.setVisibility(View.GONE);
        }
        // With no friend photos, all three avatar slots show the default menu icon.
        if (getTrendArticleListResponse.getWebFriendPhoto() == null || getTrendArticleListResponse.getWebFriendPhoto().size() <= 0) {
            CivImageOne.setImageResource(R.drawable.icon_default_menu);
            CivImageTwo.setImageResource(R.drawable.icon_default_menu);
            civImageThree.setImageResource(R.drawable.icon_default_menu);
        }else {
            ImageLoader.setDefaultImages(R.drawable.icon_default_menu, R.drawable.icon_default_menu, R.drawable.icon_default_menu);
            // Slots two and three are reset first, so a recycled row with fewer photos shows the
            // default in empty slots; a list of one loads slot one and leaves the other two at the
            // default. Slot one needs no reset, because index 0 always exists here.
            CivImageTwo.setImageResource(R.drawable.icon_default_menu);
            civImageThree.setImageResource(R.drawable.icon_default_menu);
            for (int i = 0; i < getTrendArticleListResponse.getWebFriendPhoto().size(); i++) {
                if (i == 0){
                    ImageLoader.displayImage(mActivity, getTrendArticleListResponse.getWebFriendPhoto().get(i), CivImageOne);
                }else if (i == 1){
                    ImageLoader.displayImage(mActivity, getTrendArticleListResponse.getWebFriendPhoto().get(i), CivImageTwo);
                }else if (i == 2) {
                    ImageLoader.displayImage(mActivity, getTrendArticleListResponse.getWebFriendPhoto().get(i), civImageThree);
                    // The loop stops after index 2, so photos past the third are ignored.
                    break;
                }
            }
        }
    }

    @Override
    public boolean isForViewType(GetTrendArticleListResponse getTrendArticleListResponse, int position) {
        // Every item and position is accepted, so this delegate never declines an item.
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_hot_chat_article_layout;
    }
}
