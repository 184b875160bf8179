/*
 * Binds chat-room messages sent by the signed-in user into the "mine" chat row. isForViewType
 * claims a GetChatRoomListResponse only when its user id equals the open id stored in UserPrefs,
 * so when no open id is stored, no message counts as the user's own. convert then fills the text,
 * loads the sender photo with Glide and shows the time label only when the message asks for it.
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

public class ChatMineDelegate<T> implements AdapterItemDelegate<T> {
    /**
     * Context passed to Glide.with for every photo load in convert.
     */
    public Context context;

    public ChatMineDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chat_mine;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof GetChatRoomListResponse) {
            // An empty or null open id matches nothing, and returning here also keeps the equals
            // call below from running on a null open id.
            if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
                return false;
            }
            GetChatRoomListResponse messageModel = (GetChatRoomListResponse) item;
            // A message without a user id is never treated as the user's own, e.g. open id "abc"
            // with user id null returns false.
            if (messageModel.getUserId() == null) {
                return false;
            }
            return UserPrefs.getOpenId().equals(messageModel.getUserId());
        }
        return false;

    }

    @Override
    public void convert(ViewHolder holder, T item, final int position) {
        if (item instanceof GetChatRoomListResponse) {
            GetChatRoomListResponse message = (GetChatRoomListResponse) item;
            TextView tvText = holder.getView(R.id.tv_chat_text);
            if (null != message.getMessageContent()) {
                tvText.setText(message.getMessageContent());
            }

            CircleImageView civPhoto = holder.getView(R.id.civ_user_photo);
            com.luckchoudog.supertextview.CircleImageView circleImageView = civPhoto;
            // default_photo is both placeholder and error image, so a null or failing photo URL
            // still shows the default avatar; into() comes last because it starts the load with
            // the options set above.
            RequestBuilder builder= Glide.with(context).load(message.getPhoto());
            builder.placeholder(R.drawable.default_photo);
            builder.dontAnimate();
            builder.error(R.drawable.default_photo);
            builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(circleImageView);

            TextView tvTime = holder.getView(R.id.tv_time);
            // Only the exact string "1" shows the time; any other value hides the label with GONE
            // so it takes no space.
            if (message.getViewTime().equals("1")) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(message.getTimeDesc());
            } else {
                tvTime.setVisibility(View.GONE);
            }

        }
    }
}
