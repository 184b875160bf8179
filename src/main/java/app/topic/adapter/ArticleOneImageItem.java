/*
 * Binds an article list entry into a one-image row for a RecyclerView delegate adapter. It claims
 * every item and fills the title, tags, author, time, hit count, comment count and the first
 * image. It also adjusts the top margin of the time row so that only position 0 gets a fixed 10dp
 * gap. The Activity is used for dp conversion, image loading and tag rendering, and the share info
 * list is passed as is to the share dialog opened from the hidden share button.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.ImageLoader;
import app.util.ArticleJumpUtils;
import app.common.core.util.dialog.ShareDialogController;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.luckchoudog.badgeview.DisplayUtil;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ArticleOneImageItem implements AdapterItemDelegate<ArticleNewPageListResponse> {

    public Activity activity;
    public List<GetShareInfoResponse> shareInfoList;

    public ArticleOneImageItem(Activity activity, List<GetShareInfoResponse> shareInfoList) {
        this.activity = activity;
        this.shareInfoList = shareInfoList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_article_list_one_image;
    }

    @Override
    public boolean isForItem(ArticleNewPageListResponse item, int position) {
        // Matches every item at every position, so this delegate takes any entry type the adapter
        // hands it.
        return true;
    }

    @Override
    public void bindData(ViewHolder holder, ArticleNewPageListResponse itemData, int position) {
        // Stores the article id as the title view's plain tag so it can be read back from the view
        // later.
        holder.getView(R.id.tv_article_title).setTag(itemData.getArticleid());

        LinearLayout ll_article_time = holder.getView(R.id.ll_article_time);
        TextView tv_article_title = holder.getView(R.id.tv_article_title);
        ImageView iv_article_icon = holder.getView(R.id.iv_article_icon);

        TextView tv_authonname_one = (TextView) holder.getView(R.id.tv_authonname_one);
        TextView tv_time_hot = (TextView) holder.getView(R.id.tv_time_hot);
        TextView tv_item_count = (TextView) holder.getView(R.id.tv_item_count);

        TextView tv_comment_count = (TextView) holder.getView(R.id.tv_comment_count);
        ImageView iv_comment_count = holder.getView(R.id.iv_comment_count);

        //分享按钮
        ImageView iv_item_share_more_small = holder.getView(R.id.iv_item_share_more_small);
        LinearLayout ll_one_tag = holder.getView(R.id.ll_one_tag);

        ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) ll_article_time.getLayoutParams();
        // Saves the layout's own top margin once per view in a keyed tag. Holders are recycled, so
        // a view that last showed position 0 still carries the 10dp margin; restoring from the tag
        // undoes that.
        if (ll_article_time.getTag(R.id.ll_article_time) == null) {
            ll_article_time.setTag(R.id.ll_article_time, constraintLayout.topMargin);
        }
        if (position == 0) {
            //第一条处理
            constraintLayout.topMargin = DisplayUtil.dp2px(activity, 10);
        } else {
            // The tag was set above on this view's first bind, so it is always present here and
            // holds an Integer.
            constraintLayout.topMargin = (Integer) ll_article_time.getTag(R.id.ll_article_time);
        }
        ll_article_time.setLayoutParams(constraintLayout);


        // Zero or negative counts hide the icon and clear the text, so a recycled row does not
        // show the previous item's count.
        if (itemData.getCommentNum() > 0) {
            iv_comment_count.setVisibility(View.VISIBLE);
            tv_comment_count.setText(itemData.getCommentNum() + "");
        } else {
            iv_comment_count.setVisibility(View.GONE);
            tv_comment_count.setText("");
        }

        if (itemData.getTitle() != null) {
            tv_article_title.setText(itemData.getTitle());
        }

        ArticleJumpUtils.renderTags(activity, ll_one_tag, itemData);



        // A null or empty author hides the name view and clears it.
        if (itemData.getAuthonname() != null && !TextUtils.isEmpty(itemData.getAuthonname())) {
            tv_authonname_one.setVisibility(View.VISIBLE);
            tv_authonname_one.setText(itemData.getAuthonname());
        } else {
            tv_authonname_one.setVisibility(View.GONE);
            tv_authonname_one.setText("");
        }

        // A missing time or hit count writes an empty string, which resets text left over from a
        // recycled row.
        if (itemData.getCreatetime() != null && !TextUtils.isEmpty(itemData.getCreatetime())) {
            tv_time_hot.setText(itemData.getCreatetime());
        } else {
            tv_time_hot.setText("");
        }

        if (!TextUtils.isEmpty(itemData.getHits())) {
            tv_item_count.setText(itemData.getHits());
        } else {
            tv_item_count.setText("");
        }

        //设置占位图
        ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
        // Only the first image entry is loaded. With a null or empty list, or a null first entry,
        // the ImageView is not touched.
        if (itemData.getImageitem() != null && itemData.getImageitem().size() > 0) {
            if (itemData.getImageitem().get(0) != null) {
                ImageLoader.displayImage(activity, itemData.getImageitem().get(0).getImage(), iv_article_icon);
            }
        }

        // The share button stays hidden, but a tap listener is still attached.
        iv_item_share_more_small.setVisibility(View.GONE);
        iv_item_share_more_small.setOnClickListener(v -> openArticle(itemData, v));
    }

    /**
     * Creates a new controller on each tap and shows the share dialog with the stored share list,
     * this item's article id and its click-gold string.
     */
    private void openArticle(ArticleNewPageListResponse dialogInfo, View view) {
        new ShareDialogController().showShareDialog(activity, shareInfoList, dialogInfo.getArticleid(), dialogInfo.getClickgoldStr());
    }
}
