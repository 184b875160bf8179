/*
 * Renders chat-room messages sent by someone other than the signed-in user as one row type of a
 * multi-type list adapter, using the item_chat_otheruser layout. isForViewType claims a
 * GetChatRoomListResponse by comparing its userId with UserPrefs.getOpenId(). convert then fills
 * in the nickname, message text, avatar and an optional time label. The stored context is used
 * only to start Glide avatar loads.
 */
package app.topic.adapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.user.model.UserPrefs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.luckchoudog.supertextview.CircleImageView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetChatRoomListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ChatOtherDelegate<T> implements AdapterItemDelegate<T> {
    public Context context;

    public ChatOtherDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chat_otheruser;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof GetChatRoomListResponse) {
            GetChatRoomListResponse messageModel = (GetChatRoomListResponse) item;

            // With no stored open id and a null mType, the message is treated as another user's
            // and is claimed before the userId check.
            if (TextUtils.isEmpty(UserPrefs.getOpenId()) && messageModel.getmType() == null) {
                return true;
            }
            // A message without a userId cannot be compared with the open id, so it is left to
            // other delegates.
            if (messageModel.getUserId() == null) {
                return false;
            }
            // Any userId that differs from the open id counts as another user, including when the
            // open id is empty; an equal id marks the user's own message.
            return !TextUtils.equals(UserPrefs.getOpenId(), messageModel.getUserId());
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, T item, final int position) {
        if (item instanceof GetChatRoomListResponse) {
            GetChatRoomListResponse message = (GetChatRoomListResponse) item;
            TextView tvTime = holder.getView(R.id.tv_user_nikename);
            // Null text is replaced by an empty string so a recycled row never keeps the previous
            // message's nickname or content.
            if (null != message.getNickName()) {
                tvTime.setText(message.getNickName());
            } else {
                tvTime.setText("");
            }

            TextView tvText = holder.getView(R.id.tv_chat_text);
            if (null != message.getMessageContent()) {
                tvText.setText(message.getMessageContent());
            } else {
                tvText.setText("");
            }

            CircleImageView civPhoto = holder.getView(R.id.civ_user_photo);
            com.luckchoudog.supertextview.CircleImageView circleImageView = civPhoto;
            // The avatar shows default_photo both while loading and on failure, with animation
            // turned off and DiskCacheStrategy.ALL caching on disk.
            RequestBuilder builder= Glide.with(context).load(message.getPhoto());
            builder.placeholder(R.drawable.default_photo);
            builder.dontAnimate();
            builder.error(R.drawable.default_photo);
            builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(circleImageView);

            TextView tvTime1 = holder.getView(R.id.tv_time);
            // The time label is shown only when viewTime is exactly "1"; any other value hides it
            // with GONE so it takes no space in the row.
            if (message.getViewTime().equals("1")) {
                tvTime1.setVisibility(View.VISIBLE);
                tvTime1.setText(message.getTimeDesc());
            } else {
                tvTime1.setVisibility(View.GONE);
            }

        }
    }
}
