/*
 * Binds a followed-topic row: the topic title wrapped in '#' and the topic's cover image, falling
 * back to a default background when no image URL is given.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.GetAttentionTopicListResponse;
import com.sky.sea.util.view.RoundImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TopicItemDelegate implements AdapterItemDelegate<GetAttentionTopicListResponse> {

    public Activity activity;

    public TopicItemDelegate(Activity context) {
        this.activity = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_followed_topic_layout;
    }

    /**
     * Always true, so every item the adapter passes here is bound with this layout.
     */
    @Override
    public boolean isForViewType(GetAttentionTopicListResponse item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, GetAttentionTopicListResponse getAttentionTopicListResponse, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        RoundImageView iv_content_image = (RoundImageView) holder.getView(R.id.iv);


        //填充话题标题
        if (!TextUtils.isEmpty(getAttentionTopicListResponse.getTopicTitle())) {
            // The title is wrapped in '#', so "news" becomes "#news#". An empty title clears the
            // text.
            tv_title.setText("#" + getAttentionTopicListResponse.getTopicTitle() + "#");
        } else {
            tv_title.setText("");
        }

        //填充封面
        if (!TextUtils.isEmpty(getAttentionTopicListResponse.getTopicImage())) {
            //设置默认图片
            ImageLoader.setDefaultImages(R.mipmap.default_topic_bg, R.mipmap.default_topic_bg, R.mipmap.default_topic_bg);
            // The placeholder is set just before loading because it is set on the ImageLoader
            // class, which other delegates set to their own drawables.
            ImageLoader.displayImage(activity, getAttentionTopicListResponse.getTopicImage(), iv_content_image);

        } else {
            // With no URL the default is set directly, so a recycled row drops its previous cover.
            iv_content_image.setImageResource(R.mipmap.default_topic_bg);
        }
    }
}
