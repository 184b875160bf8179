package app.topic.adapter;

import Zenrivan.Iu4e28iL.IL1Iii.I1I;
import Zenrivan.Iu4e28iL.IL1Iii.Iu4e28iL_2;
import Zenrivan.Iu4e28iL.IL1Iii.Lil.u4e28il.ILil;
import app.base.adapter.recycler.item.AdapterItemDelegate;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetVideoListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Typed to GetVideoListResponse rather than a generic T, so this delegate works only in adapters
 * over that type.
 */
public class VideoLookDelegate implements AdapterItemDelegate<GetVideoListResponse> {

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

        // Accepts only items whose mType is 0. The item must be non-null because getmType is
        // called on it directly.
        return item.getmType()==0;
    }

    @Override
    public void convert(ViewHolder holder, GetVideoListResponse item, final int position) {
        ImageView imageView = holder.getView(R.id.iv_video_icon);
        TextView txtVideoTitle = holder.getView(R.id.tv_video_title);
        TextView tvItemCount = holder.getView(R.id.tv_item_count);

        //加载网络图片
        I1I builder= Iu4e28iL_2.I11li1(context).iIi1(item.getPhoto());
        builder.L丨1l(R.drawable.empty_icon);
        builder.L丨lLLL();
        builder.lI丨II(R.drawable.empty_icon);
        builder.丨丨丨1丨(ILil.ALL);
        builder.Ll丨1(imageView);

        txtVideoTitle.setText(item.getTitle());

        // The number and the viewing_times string are joined with no separator, so any space must
        // come from the resource. For example, 12 and " views" give "12 views".
        tvItemCount.setText(item.getParticipantsNum() + context.getString(R.string.viewing_times));
    }
}
