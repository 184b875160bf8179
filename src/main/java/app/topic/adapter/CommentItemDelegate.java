/*
 * Binds one article comment, of type ArticleCommentResponse, into a row of item_comment_layout and
 * claims only items of that type. convert fills in the avatar, nickname, gender icon, praise count
 * and state, text and time. Comparing the comment's user id with the current user's open id from
 * UserPrefs picks the nickname colour, and chooses between a delete icon and a report icon with a
 * reply button. Nested replies are handed to a FloorView. The reply, praise icon, praise count,
 * delete/report icon and content views all forward taps to the shared ICommentItemOnClick, with
 * the row position and the comment, and the receiver tells them apart by the tapped view.
 */
package app.topic.adapter;

import app.user.model.UserPrefs;
import app.util.ImageLoader;
import app.comment.view.CommentViewBuilder;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luckchoudog.supertextview.CircleImageView;
import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.util.view.FloorView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 *
 *评论
 */

public class CommentItemDelegate<T> implements AdapterItemDelegate<T> {
    /**
     * Used as the context for colours, drawables and avatar loading.
     */
    public Activity activity;
    /**
     * May be null; every click handler checks it before forwarding.
     */
    public ICommentItemOnClick clickListener;
    public CommentItemDelegate(Activity activity, ICommentItemOnClick clickListener) {
        this.activity=activity;
        this.clickListener=clickListener;
    }

    /**
     * Rows are reused, so each branch below sets both states of a view (text, colour, icon,
     * visibility); otherwise values from the item bound earlier would remain. Objects that are not
     * ArticleCommentResponse leave the row untouched.
     */
    @Override
    public void convert(ViewHolder holder, final T object, final int position) {
        if(object instanceof ArticleCommentResponse ){
            final ArticleCommentResponse comment= (ArticleCommentResponse) object;
            final CircleImageView iv_comment_pic = holder.getView(R.id.civ_comment_pic);
            final TextView tv_nickname = holder.getView(R.id.tv_comment_nikename);
            final TextView tv_praise_count = holder.getView(R.id.tv_comment_praise_count);
            final ImageView iv_comment_praise = holder.getView(R.id.iv_comment_praise);
            final TextView tv_content = holder.getView(R.id.tv_comment_content);
            final TextView tv_time = holder.getView(R.id.tv_comment_time);
            final TextView tv_reply = holder.getView(R.id.tv_comment_reply);
            final FloorView fv_comment = holder.getView(R.id.fv_comment);
            final ImageView iv_delete = holder.getView(R.id.iv_comment_report_or_delete);
            final View v_line = holder.getView(R.id.v_comment_bottom_line);

            // Set to default_photo on each bind, just before the avatar is loaded through
            // ImageLoader.
            ImageLoader.setDefaultImages(R.drawable.default_photo,R.drawable.default_photo,R.drawable.default_photo);
            if (comment.getCommendPic() != null) {
                // The avatar URL is kept as the view's tag, so an image is only loaded when the
                // URL differs from the one already shown. Rebinding the same comment to the same
                // view skips the reload. A null picture clears the tag and shows the default
                // photo.
                if (iv_comment_pic.getTag() == null || !iv_comment_pic.getTag().equals(comment.getCommendPic())) {
                    iv_comment_pic.setTag(comment.getCommendPic());
                    ImageLoader.displayImage(activity, comment.getCommendPic(), iv_comment_pic);
                }
            } else {
                iv_comment_pic.setTag(null);
                iv_comment_pic.setImageResource(R.drawable.default_photo);
            }

            // Only the current user's own comments get the yellow nickname; a null comment user id
            // never equals the open id, so it falls to gray.
            if (UserPrefs.getOpenId().equals(comment.getCommendUserId())) {
                tv_nickname.setTextColor(ContextCompat.getColor(activity,R.color.color_yellow_ff892a));
            }else {
                tv_nickname.setTextColor(ContextCompat.getColor(activity,R.color.gray_777777));
            }

            if (comment.getCommendNickName() != null) {
                tv_nickname.setText(comment.getCommendNickName());
            }else {
                tv_nickname.setText("");
            }

            // Sex "1" puts the man icon right of the nickname and "2" the woman icon. Any other
            // value, or an empty one, clears the drawable so an icon from a recycled row does not
            // linger.
            if (!TextUtils.isEmpty(comment.getSex())) {
                if ("1".equals(comment.getSex())) {
                    tv_nickname.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(activity,R.mipmap.icon_man_small),null);
                } else if ("2".equals(comment.getSex())) {
                    tv_nickname.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(activity,R.mipmap.icon_woman_small),null);
                }else {
                    tv_nickname.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                }
            } else {
                tv_nickname.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }

            // A null or "0" count shows as empty text rather than the number 0.
            if (comment.getPickNum() != null && !"0".equals(comment.getPickNum())) {
                tv_praise_count.setText(comment.getPickNum());
            }else {
                tv_praise_count.setText("");
            }

            // Only isPick "1" marks the praise icon selected and turns the count red; anything
            // else resets both to the unpraised look.
            if (comment.getIsPick() != null && "1".equals(comment.getIsPick())) {
                iv_comment_praise.setSelected(true);
                tv_praise_count.setTextColor(ContextCompat.getColor(activity, R.color.red_e70034));
            }else {
                iv_comment_praise.setSelected(false);
                tv_praise_count.setTextColor(ContextCompat.getColor(activity, R.color.color_gray_999999));
            }

            if (comment.getCommendContent() != null) {
                tv_content.setText(comment.getCommendContent());
            }else {
                tv_content.setText("");
            }

            if (comment.getCommendTime() != null) {
                tv_time.setText(comment.getCommendTime());
            }else {
                tv_time.setText("");
            }

            // For the user's own comment, reply is hidden and the icon becomes delete.
            // isNotShowDelete hides it with INVISIBLE, so the row keeps its layout. Other users'
            // comments show reply plus a report icon.
            if (comment.getCommendUserId() != null && UserPrefs.getOpenId().equals(comment.getCommendUserId())) {
                tv_reply.setVisibility(View.GONE);
                iv_delete.setImageResource(R.drawable.icon_comment_delete);
                if (comment.isNotShowDelete()) {
                    iv_delete.setVisibility(View.INVISIBLE);
                }else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }else {
                tv_reply.setVisibility(View.VISIBLE);
                iv_delete.setImageResource(R.drawable.icon_comment_repotr);
                iv_delete.setVisibility(View.VISIBLE);
            }

            // removeAllViews runs before addComments so rebinding does not stack replies from the
            // previous item. The comment, listener, position and view builder are set first
            // because addComments builds the reply views from them.
            if (comment.getSonList() != null && comment.getSonList().size() > 0) {
                fv_comment.setVisibility(View.VISIBLE);
                fv_comment.removeAllViews();
                fv_comment.setComments(comment);
                fv_comment.setmCommentItemOnClick(clickListener);
                fv_comment.setPosition(position);
                fv_comment.setFactory(new CommentViewBuilder());
                fv_comment.addComments();
            }else {
                fv_comment.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE, so the row height stays the same with or without the
            // divider.
            if (comment.isNotShowBottomLine()) {
                v_line.setVisibility(View.INVISIBLE);
            } else {
                v_line.setVisibility(View.VISIBLE);
            }
            // position and comment are captured from this bind, so a tap reports the item the row
            // currently shows.
            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null){
                        clickListener.onCommentClickListener(view,position,comment);
                    }
                }
            });
            iv_comment_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null){
                        clickListener.onCommentClickListener(view,position,comment);
                    }
                }
            });
            tv_praise_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null){
                        clickListener.onCommentClickListener(view,position,comment);
                    }
                }
            });
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null){
                        clickListener.onCommentClickListener(view,position,comment);
                    }
                }
            });
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null){
                        clickListener.onCommentClickListener(view,position,comment);
                    }
                }
            });
        }

    }

    @Override
    public boolean isForPosition(T item, int position) {
        // Any ArticleCommentResponse is claimed regardless of position.
        return item instanceof ArticleCommentResponse;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_layout;
    }
}
