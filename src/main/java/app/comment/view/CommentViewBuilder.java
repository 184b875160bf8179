/*
 * Builds the row views for a comment's nested replies and a collapsed placeholder row.
 * createSubFloorView inflates one reply layout and fills in the floor number, nickname and
 * content. It colours the nickname by whether the reply belongs to the signed-in user, shows the
 * like count and liked state, and sends taps on the like icon or count to the caller's callback.
 * createHideView inflates the placeholder with its progress indicator hidden. Neither method
 * attaches its view to root, which only supplies the Context, so the caller must add the returned
 * view itself.
 */
package app.comment.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.user.model.UserPrefs;

import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleCommentResponse;

public class CommentViewBuilder {

    /**
     * @param root        根容器
     * @param isLast      是否为子楼层列表中的最后一项(底部线条显示不一样)
     * @param listener    子楼层布局控件点击事件的回调接口
     */
    public View createSubFloorView(final ArticleCommentResponse comment, ViewGroup root, boolean isLast, int position, final int parentIndex, final ICommentItemOnClick listener) {
        // Inflated with a null parent, so the returned view is detached and root is used only for
        // its Context.
        View convertView = LayoutInflater.from(root.getContext()).inflate(R.layout.item_comment_floor_layout, null);

        RelativeLayout contentLayout = convertView.findViewById(R.id.show_sub_floor_content);
        contentLayout.setVisibility(View.VISIBLE);
        TextView textFloor = convertView.findViewById(R.id.tv_sub_floor_num);
        TextView textUser = convertView.findViewById(R.id.tv_sub_floor_username);
        TextView textInfo = convertView.findViewById(R.id.tv_sub_floor_content);
        TextView textNum = convertView.findViewById(R.id.tv_sub_floor_praise_count);
        ImageView imageView = convertView.findViewById(R.id.iv_sub_floor_praise);
        View vBottomLine = convertView.findViewById(R.id.v_bottom_flooe_line);

        // 如果是最后一项
        if (isLast) {
            vBottomLine.setVisibility(View.INVISIBLE);
        } else { // 其他项布局
            vBottomLine.setVisibility(View.VISIBLE);
        }

        // A reply whose commenter id equals the current user's open id gets the yellow nickname;
        // every other reply gets gray.
        if (UserPrefs.getOpenId().equals(comment.getCommendUserId())) {
            textUser.setTextColor(ContextCompat.getColor(root.getContext(), R.color.color_yellow_ff892a));
        } else {
            textUser.setTextColor(ContextCompat.getColor(root.getContext(), R.color.gray_777777));
        }

        textFloor.setText(String.valueOf(comment.getOrderNum()));
        textUser.setText(comment.getCommendNickName());
        textInfo.setText(comment.getCommendContent());
        // A null or "0" like count shows nothing rather than "0"; any other string, for example
        // "12", is shown as is.
        if (comment.getPickNum() == null || "0".equals(comment.getPickNum())) {
            textNum.setText("");
        } else {
            textNum.setText(comment.getPickNum());
        }

        // Only the exact string "1" marks the reply as liked, which selects the icon and turns the
        // count red; null or any other value shows it as not liked.
        if (comment.getIsPick() != null && comment.getIsPick().equals("1")) {
            imageView.setSelected(true);
            textNum.setTextColor(ContextCompat.getColor(root.getContext(), R.color.red_e70034));
        } else {
            imageView.setSelected(false);
            textNum.setTextColor(ContextCompat.getColor(root.getContext(), R.color.color_gray_999999));
        }

        // The icon and the count report the same position, comment and parentIndex, so the
        // callback can tell them apart only by v; with a null listener the taps do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClickListener(v, position, comment, parentIndex);
                }
            }
        });
        textNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClickListener(v, position, comment, parentIndex);
                }
            }
        });
        return convertView;
    }

    public View createHideView(ArticleCommentResponse comment, ViewGroup root) {
        View convertView = LayoutInflater.from(root.getContext()).inflate(R.layout.item_comment_hide_layout, null);

        RelativeLayout contentLayout = convertView.findViewById(R.id.hide_sub_floor_content);
        contentLayout.setVisibility(View.VISIBLE);

        TextView textInfo = convertView.findViewById(R.id.hide_text);

        // The placeholder starts with its progress indicator removed from the layout.
        View pb = convertView.findViewById(R.id.hide_pb);
        pb.setVisibility(View.GONE);

        return convertView;
    }

}
