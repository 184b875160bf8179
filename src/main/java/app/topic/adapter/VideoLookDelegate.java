/*
 * Binds video list entries whose mType is 0 into a card with a Glide-loaded cover image, the title
 * and a participant count followed by the viewing_times text. The delegate is typed to
 * GetVideoListResponse, so its methods take the item without casting.
 */
package app.topic.adapter;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetVideoListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class VideoLookDelegate implements AdapterItemDelegate<GetVideoListResponse> {

    /**
     * Used both for Glide.with and for the viewing_times string lookup.
     */
    public Context context;

    public VideoLookDelegate(Context context, Lifecycle lifeCircle) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_video_look_adapter;
    }

    @Override
    public boolean isForViewType(GetVideoListResponse item, int position) {

        // Only mType 0 is claimed; every other value is rejected.
        return item.getmType()==0;
    }

    @Override
    public void convert(ViewHolder holder, GetVideoListResponse item, final int position) {
        ImageView imageView = holder.getView(R.id.iv_video_icon);
        TextView txtVideoTitle = holder.getView(R.id.tv_video_title);
        TextView tvItemCount = holder.getView(R.id.tv_item_count);

        //加载网络图片
        RequestBuilder builder= Glide.with(context).load(item.getPhoto());
        builder.placeholder(R.drawable.empty_icon);
        builder.dontAnimate();
        builder.error(R.drawable.empty_icon);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(imageView);

        txtVideoTitle.setText(item.getTitle());

        // The count and the resource text are concatenated directly, e.g. a count of 12 gives "12"
        // immediately followed by the viewing_times text, with no separator added here.
        tvItemCount.setText(item.getParticipantsNum() + context.getString(R.string.viewing_times));
    }
}
