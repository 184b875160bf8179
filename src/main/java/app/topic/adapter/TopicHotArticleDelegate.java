/*
 * Renders hot-discussion topic entries whose type is "20" as one row type of a multi-type list
 * adapter, using item_topic_hot_article_layout. convert binds the author avatar, the name with a
 * gender icon, the creation time, the title, the read, comment and praise counts, the praise state
 * and the first article image. Every view is reset on each bind so recycled rows carry nothing
 * over. Taps on the praise icon, the praise count and the comment area are all forwarded, with the
 * bound position and the tapped view, to the single ITopicItemOnClick given at construction.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luckchoudog.supertextview.CircleImageView;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.TopicHotDiscussListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Topic Hot Discuss
 */

public class TopicHotArticleDelegate<T> implements AdapterItemDelegate<T> {

    /**
     * Used for drawables, colors and image loads; the article image is not loaded once this
     * activity is destroyed.
     */
    public Activity activity;
    /**
     * May be null, in which case taps on the row do nothing.
     */
    public ITopicItemOnClick itemClickListener;

    public TopicHotArticleDelegate(Activity activity, String keyword, ITopicItemOnClick listener) {
        this.activity = activity;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_topic_hot_article_layout;
    }

    public void setKeyword(String keyword) {

    }

    @Override
    public boolean isForViewType(T item, int position) {
        // Claims only TopicHotDiscussListResponse items whose type is exactly "20"; a null or
        // empty type falls through to false.
        if (item instanceof TopicHotDiscussListResponse) {
            TopicHotDiscussListResponse imageArticle = (TopicHotDiscussListResponse) item;
            if (!TextUtils.isEmpty(imageArticle.getType())) {
                if (imageArticle.getType().equals("20")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, T item, final int position) {
        // The item is cast without a type check, relying on isForViewType having accepted it
        // first.
        TopicHotDiscussListResponse topicHotDiscussListResponse = (TopicHotDiscussListResponse) item;

        CircleImageView commentUserPhoto = (CircleImageView) holder.getView(R.id.civ_comment_pic);
        TextView tvUserNickname = (TextView) holder.getView(R.id.tv_user_nikename);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvArticleTitle = holder.getView(R.id.tv_article_title);
        ImageView ivArticleIcon = holder.getView(R.id.iv_article_icon);
        TextView tvReadCount = holder.getView(R.id.tv_topic_read_count);
        TextView tvCommentCount = holder.getView(R.id.tv_topic_comment_count);
        TextView tvPraiseCount = holder.getView(R.id.tv_topic_praise_count);

        ImageView ivPraise = holder.getView(R.id.iv_topic_praise);

        RelativeLayout rlComment = holder.getView(R.id.rl_comment);

        //Head Pic
        if (!TextUtils.isEmpty(topicHotDiscussListResponse.getAuthonPhoto())) {

            // Defaults are set to default_photo just before the avatar load and set again to
            // empty_icon before the article image load below.
            ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
            ImageLoader.displayImage(activity, topicHotDiscussListResponse.getAuthonPhoto(), commentUserPhoto);
        } else {
            // A missing photo URL sets the default image directly without starting a load.
            commentUserPhoto.setImageResource(R.drawable.default_photo);
        }
        //NickName
        if (!TextUtils.isEmpty(topicHotDiscussListResponse.getAuthonName())) {
            tvUserNickname.setText(topicHotDiscussListResponse.getAuthonName());
        } else {
            tvUserNickname.setText("");
        }
        // Sex "1" places the man icon and "2" the woman icon at the end of the name; any other or
        // empty value clears the drawables so a recycled row loses the previous author's icon.
        if (!TextUtils.isEmpty(topicHotDiscussListResponse.getSex())) {
            if ("1".equals(topicHotDiscussListResponse.getSex())) {
                tvUserNickname.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, ContextCompat.getDrawable(activity, R.mipmap.icon_man_small), null);
            } else if ("2".equals(topicHotDiscussListResponse.getSex())) {
                tvUserNickname.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, ContextCompat.getDrawable(activity, R.mipmap.icon_woman_small), null);
            } else {
                tvUserNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            tvUserNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        //Time
        if (!TextUtils.isEmpty(topicHotDiscussListResponse.getCreateTime())) {
            tvTime.setText(topicHotDiscussListResponse.getCreateTime());
        } else {
            tvTime.setText("");
        }

        //ArticleTitle
        if (!TextUtils.isEmpty(topicHotDiscussListResponse.getTitle())) {
            tvArticleTitle.setText(topicHotDiscussListResponse.getTitle());
        } else {
            tvArticleTitle.setText("");
        }

        //tv ReadCount
        if(!TextUtils.isEmpty(topicHotDiscussListResponse.getReadNum())&&!"0".equals(topicHotDiscussListResponse.getReadNum())){
            // Counts that are empty or exactly "0" show blank text rather than a zero, e.g.
            // readNum "0" shows nothing while "12" shows "12"; the comment and praise counts
            // follow the same rule.
            tvReadCount.setText(topicHotDiscussListResponse.getReadNum());
        }else{
            tvReadCount.setText("");
        }
        //CommentCount
        if(!TextUtils.isEmpty(topicHotDiscussListResponse.getCommentNum())&&!"0".equals(topicHotDiscussListResponse.getCommentNum())){
            tvCommentCount.setText(topicHotDiscussListResponse.getCommentNum());
        }else{
            tvCommentCount.setText("");
        }

        //PraiseCount
        if(!TextUtils.isEmpty(topicHotDiscussListResponse.getZanNum())&&!"0".equals(topicHotDiscussListResponse.getZanNum())){
            tvPraiseCount.setText(topicHotDiscussListResponse.getZanNum());
        }else{
            tvPraiseCount.setText("");
        }
        //PraiseIcon
        if(!TextUtils.isEmpty(topicHotDiscussListResponse.getIsZan())){
            // Only isZan "1" marks the praise as given, selecting the icon and colouring the count
            // red_e70034; any other or empty value deselects it and uses gray_777777.
            if("1".equals(topicHotDiscussListResponse.getIsZan())){
                ivPraise.setSelected(true);
                tvPraiseCount.setTextColor(ContextCompat.getColor(activity,R.color.red_e70034));
            }else{
                ivPraise.setSelected(false);
                tvPraiseCount.setTextColor(ContextCompat.getColor(activity,R.color.gray_777777));
            }
        }else{
            ivPraise.setSelected(false);
            tvPraiseCount.setTextColor(ContextCompat.getColor(activity,R.color.gray_777777));
        }

        //articleIcon
        ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
        // Only the first image item is shown; a null or empty list, a null first item, or a null
        // or destroyed activity all fall back to empty_icon.
        if (topicHotDiscussListResponse.getImageItem() != null &&
                topicHotDiscussListResponse.getImageItem().size() > 0) {
            if (topicHotDiscussListResponse.getImageItem().get(0) != null &&
                    (activity != null && !activity.isDestroyed())) {
                ImageLoader.displayImage(activity, topicHotDiscussListResponse.getImageItem().get(0)
                        .getImage(), ivArticleIcon);
            } else {
                ivArticleIcon.setImageResource(R.drawable.empty_icon);
            }
        } else {
            ivArticleIcon.setImageResource(R.drawable.empty_icon);
        }

        // Listeners are reassigned on every bind so each captures this bind's position. All three
        // go to the same callback, which can tell them apart by the view passed in.
        ivPraise.setOnClickListener(v -> onPraiseIconClick(position, v));
        tvPraiseCount.setOnClickListener(v -> onPraiseCountClick(position, v));
        rlComment.setOnClickListener(v -> onItemCommentClick(position, v));

    }

    /**
     * These handlers pass the tapped view and position through unchanged; they differ only in
     * which view they are attached to.
     */
    private void onPraiseIconClick(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onInItemViewClickListener(view, position);
        }
    }

    private void onItemCommentClick(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onInItemViewClickListener(view, position);
        }
    }

    private void onPraiseCountClick(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onInItemViewClickListener(view, position);
        }
    }

}
