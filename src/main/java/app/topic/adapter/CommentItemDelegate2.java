/*
 * Fills one comment row of a delegate-based RecyclerView adapter from an ArticleCommentResponse.
 * The row shows the avatar, the nickname with its colour and gender icon, the like count and
 * state, the content, a report or delete icon and an unread dot. It also shows a linked topic or
 * article title and any nested replies. isForViewType claims items by runtime type,
 * getItemViewLayoutId supplies the row layout, and convert binds it. Rows are recycled, so nearly
 * every branch sets both the shown and the hidden state of a view. The constructor fixes the
 * activity, listener and hideSex flag, and each bind reads them.
 */
package app.topic.adapter;

import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.ImageLoader;
import app.comment.view.CommentViewBuilder;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luckchoudog.supertextview.CircleImageView;
import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.util.view.FloorView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * T is left open so the delegate can sit in an adapter with mixed item types; convert binds only
 * when the item is an ArticleCommentResponse and does nothing otherwise.
 */
public class CommentItemDelegate2<T> implements AdapterItemDelegate<T> {
    public Activity mActivity;
    /**
     * May be null; every click handler below checks it before forwarding.
     */
    public ICommentItemOnClick mClickListener;
    /**
     * When true, the gender icon beside the nickname is always cleared, whatever sex value the
     * comment carries.
     */
    public boolean hideSex;

    public CommentItemDelegate2(Activity activity, ICommentItemOnClick clickListener, boolean hideSex) {
        mActivity = activity;
        mClickListener = clickListener;
        this.hideSex = hideSex;
    }
    @Override
    public void convert(ViewHolder holder, T t, int position) {
        if (t instanceof ArticleCommentResponse) {
            ArticleCommentResponse comment = (ArticleCommentResponse) t;
            CircleImageView civComment = holder.getView(R.id.civ_comment_pic);
            TextView tvNickname = holder.getView(R.id.tv_comment_nikename);
            TextView tvPraiseCount = holder.getView(R.id.tv_comment_praise_count);
            ImageView ivPraise = holder.getView(R.id.iv_comment_praise);

            TextView tvContent = holder.getView(R.id.tv_comment_content);
            TextView tvReply = holder.getView(R.id.tv_comment_reply);
            TextView tvArticleTitle = holder.getView(R.id.tv_comment_article_title);
            FloorView floorView = holder.getView(R.id.fv_comment);
            ImageView ivLink = holder.getView(R.id.iv_comment_article_link);
            ImageView ivReport = holder.getView(R.id.iv_comment_report_or_delete);
            ImageView ivRedDot = holder.getView(R.id.iv_comment_red_dot);
            LinearLayout llTitle = holder.getView(R.id.ll_comment_title);
            // ImageLoader defaults are set through a class-level call, and HotArticleDelegate sets
            // other defaults the same way, so they are reset here on every bind before the avatar
            // load.
            ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
            // The view tag holds the URL last requested for this recycled avatar, so rebinding the
            // same URL skips a reload; a different URL replaces the tag and loads; a null URL
            // clears the tag and shows default_photo.
            if (comment.getCommendPic() != null && (civComment.getTag() == null || !civComment.getTag().equals(comment.getCommendPic()))){
                civComment.setTag(comment.getCommendPic());
                ImageLoader.displayImage(mActivity, comment.getCommendPic(), civComment);
            } else if (comment.getCommendPic() == null) {
                civComment.setTag(null);
                civComment.setImageResource(R.drawable.default_photo);
            }
            // getOpenId() is the receiver, so a null comment user id compares false and gets the
            // gray colour; only the signed-in user's own comments get the highlight colour.
            if (UserPrefs.getOpenId().equals(comment.getCommendUserId())){
                tvNickname.setTextColor(ContextCompat.getColor(mActivity, R.color.color_yellow_ff892a));
            }else {
                tvNickname.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_777777));
            }
            if (comment.getCommendNickName() != null) {
                tvNickname.setText(comment.getCommendNickName());
            } else {
                tvNickname.setText("");
            }
            // Sex "1" shows the man icon and "2" the woman icon; empty, any other value, or
            // hideSex clears the drawables so a recycled row keeps no stale icon.
            if (TextUtils.isEmpty(comment.getSex()) || hideSex) {
                tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else {
                if ("1".equals(comment.getSex())) {
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_man_small), null);
                } else if ("2".equals(comment.getSex())) {
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_woman_small), null);
                } else {
                    tvNickname.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                }
            }
            // The count is blank for null or "0": a value of "0" shows empty text, while "12"
            // shows "12".
            if (comment.getPickNum() != null && !"0".equals(comment.getPickNum())){
                tvPraiseCount.setText(comment.getPickNum());
            } else {
                tvPraiseCount.setText("");
            }
            // Only isPick "1" selects the like icon and turns the count red; anything else
            // deselects it and uses gray.
            if (comment.getIsPick() != null && "1".equals(comment.getIsPick())){
                ivPraise.setSelected(true);
                tvPraiseCount.setTextColor(ContextCompat.getColor(mActivity, R.color.red_e70034));
            } else {
                ivPraise.setSelected(false);
                tvPraiseCount.setTextColor(ContextCompat.getColor(mActivity, R.color.color_gray_999999));
            }
            if (comment.getCommendContent() != null){
                tvContent.setText(comment.getCommendContent());
            }else {
                tvContent.setText("");
            }
            // Own comments show the delete icon and others the report icon, but the same click
            // handler fires for both, so the receiver must tell delete from report using the
            // comment.
            if (comment.getCommendUserId() != null && UserPrefs.getOpenId().equals(comment.getCommendUserId())){
                ivReport.setImageResource(R.drawable.icon_comment_delete);
            } else {
                ivReport.setImageResource(R.drawable.icon_comment_repotr);
            }
            // The red dot is visible only when the flag is exactly "1".
            if (comment.getIsRedBot() != null && "1".equals(comment.getIsRedBot())) {
                ivRedDot.setVisibility(View.VISIBLE);
            } else {
                ivRedDot.setVisibility(View.GONE);
            }
            // Comment type "3" is labelled as a topic with the article title in hashes, e.g.
            // "<topic_new>: #Foo#", and an empty title hides the link line.
            if (TextUtils.equals(comment.getCommentType(), "3")) {
                if (!TextUtils.isEmpty(comment.getArticleTitle())) {
                    ivLink.setVisibility(View.VISIBLE);
                    tvArticleTitle.setVisibility(View.VISIBLE);
                    tvArticleTitle.setText(AppLauncher.getString(mActivity, R.string.topic_new) + ": #" + comment.getArticleTitle() + "#");
                } else {
                    ivLink.setVisibility(View.GONE);
                    tvArticleTitle.setVisibility(View.GONE);
                }
            } else {
                // For other types, a non-empty topic id other than "0" labels the topic title in
                // hashes; otherwise the article title gets the original label.
                if (!TextUtils.isEmpty(comment.getTopicId()) && !"0".equals(comment.getTopicId())) {
                    if (!TextUtils.isEmpty(comment.getTopicTitle())) {
                        ivLink.setVisibility(View.VISIBLE);
                        tvArticleTitle.setVisibility(View.VISIBLE);
                        tvArticleTitle.setText(AppLauncher.getString(mActivity, R.string.topic_new) + ": #" + comment.getTopicTitle() + "#");
                    } else {
                        ivLink.setVisibility(View.GONE);
                        tvArticleTitle.setVisibility(View.GONE);
                    }
                } else {
                    // Only null hides the line here, so an empty article title still shows the
                    // label followed by ": ".
                    if (comment.getArticleTitle() != null) {
                        ivLink.setVisibility(View.VISIBLE);
                        tvArticleTitle.setVisibility(View.VISIBLE);
                        tvArticleTitle.setText(AppLauncher.getString(mActivity, R.string.original) + ": " + comment.getArticleTitle());
                    } else {
                        ivLink.setVisibility(View.GONE);
                        tvArticleTitle.setVisibility(View.GONE);
                    }
                }
            }
            // The nested-reply view is cleared before rebinding, because a recycled row may hold
            // floors from another comment. The comment, listener, position and factory are all set
            // before addComments builds the floors.
            if (comment.getSonList() != null && comment.getSonList().size() > 0) {
                floorView.setVisibility(View.VISIBLE);
                floorView.removeAllViews();
                floorView.setComments(comment);
                floorView.setmCommentItemOnClick(mClickListener);
                floorView.setPosition(position);
                floorView.setFactory(new CommentViewBuilder());
                floorView.addComments();
            } else {
                floorView.setVisibility(View.GONE);
            }
            // All six click targets forward to the same callback with the bind-time position and
            // comment. The receiver tells them apart by the clicked view.
            ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onCommentClickListener(view, position, comment);
                    }
                }
            });
            tvPraiseCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onCommentClickListener(v, position, comment);
                    }
                }
            });
            ivReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onCommentClickListener(view, position, comment);
                    }
                }
            });
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onCommentClickListener(v, position, comment);
                    }
                }
            });
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onCommentClickListener(v, position, comment);
                    }
                }
            });
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onCommentClickListener(v, position, comment);
                    }
                }
            });

        }
    }

    /**
     * Matching is by runtime type only; the position is ignored.
     */
    @Override
    public boolean isForViewType(T t, int position) {
        return t instanceof ArticleCommentResponse;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_comment_layout;
    }
}
