/*
 * Renders one list row for an article with at least three images, as a delegate that a multi-type
 * recycler adapter first asks whether it handles an item and then asks to bind it. isForViewType
 * picks the row, getLayoutId supplies its layout, and bindView fills the summary, author, time,
 * hit count, comment count, select mark and red dot before loading the first three images.
 * Listeners set in bindView send comment taps to shareArticle, which opens the article, and the
 * more button to showShareDialog, which shows an operations popup. Both then report to
 * dataCallback if it is set, and shareUrl and shareTitle are read only when a popup is built.
 */
package app.topic.adapter;

import app.common.base.callback.ActionCallback;
import app.util.ArticleJumpUtils;
import app.util.ImageLoader;
import com.lxj.xpopup.XPopup;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luckchoudog.utils.DeviceUtils;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.util.dialog.ArticleOperatingDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 说明:三张图片的adapter
 **/
public class ArticleThreeImageAdapter<T> implements AdapterItemDelegate<T> {
    public Activity activity;
    public List<GetShareInfoResponse> shareInfos;
    public boolean showShareMore;
    public boolean showSelect;

    /**
     * Optional listener; when it is null, opening an article or showing the popup reports nothing.
     */
    public ActionCallback dataCallback;
    /**
     * Read at each showShareDialog call, so a value set later applies to popups opened from then
     * on.
     */
    public String shareUrl;
    public String shareTitle;

    public ArticleThreeImageAdapter(Activity activity, List<GetShareInfoResponse> shareInfos, boolean showShareMore, boolean showSelect) {
        this.activity = activity;
        this.shareInfos = shareInfos;
        this.showShareMore = showShareMore;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof ArticleNewPageListResponse) {
            ArticleNewPageListResponse response = (ArticleNewPageListResponse) item;
            // Both conditions must hold: an item of type "30" with only two images is not claimed
            // here, nor is a three-image item of any other type.
            if (response.getImageitem() != null && response.getImageitem().size() >= 3 && response.getType() != null && response.getType().equals("30")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article_list_three_image;
    }

    @Override
    public void bindView(ViewHolder holder, T item, int position) {
        // Unchecked cast that relies on isForViewType having accepted this item; any other T would
        // throw ClassCastException here.
        ArticleNewPageListResponse response = (ArticleNewPageListResponse) item;
        holder.getView(R.id.tv_article_title).getTag();
        holder.getView(R.id.tv_article_title).setTag(response.getArticleid());
        TextView title = holder.getView(R.id.tv_article_title);
        ImageView icon_1 = holder.getView(R.id.iv_article_icon1);
        ImageView icon_2 = holder.getView(R.id.iv_article_icon2);
        ImageView icon_3 = holder.getView(R.id.iv_article_icon3);
        TextView article_authonname = holder.getView(R.id.tv_authonname_three);
        TextView article_time = holder.getView(R.id.tv_time_three);
        TextView tv_item_count = holder.getView(R.id.tv_item_count);
        TextView mCommentCount = holder.getView(R.id.tv_comment_count);
        ImageView commentCountIcon = holder.getView(R.id.iv_comment_count);
        ImageView shareMore = (ImageView) holder.getView(R.id.iv_item_share_more_small);
        LinearLayout threeTag = holder.getView(R.id.ll_three_tag);
        ImageView iv_select = holder.getView(R.id.iv_select);
        ImageView red_point = holder.getView(R.id.iv_topic_red_point);
        //------红点标示
        if (!TextUtils.isEmpty(response.getIsShowRed()) && "1".equals(response.getIsShowRed())) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }
        if (showSelect) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // The select image is updated even while iv_select is hidden, so it already shows the
        // right state whenever it is visible.
        if (response.isIsselect()) {
            iv_select.setImageResource(R.drawable.article_select);
        } else {
            iv_select.setImageResource(R.drawable.article_select_no);
        }

        // Recycled rows keep their old views, so each branch resets what the other sets; for
        // example, 5 shows "5", while 0 or less clears the text and hides the icon.
        if (response.getCommentNum() > 0) {
            commentCountIcon.setVisibility(View.VISIBLE);
            mCommentCount.setText("" + response.getCommentNum());
        } else {
            commentCountIcon.setVisibility(View.GONE);
            mCommentCount.setText("");
        }
        //显示摘要
        if (!TextUtils.isEmpty(response.getSummary())) {
            ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            title.setLayoutParams(layoutParams);
            title.setText(response.getSummary());
            title.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DeviceUtils.dip2px(activity, 10);
            title.setLayoutParams(layoutParams);
            title.setText("");
        }
        ArticleJumpUtils.renderTags(activity, threeTag, response);

        // A null or empty author removes the view with GONE so the row closes up.
        if (response.getAuthonname() != null && !TextUtils.isEmpty(response.getAuthonname())) {
            article_authonname.setVisibility(View.VISIBLE);
            article_authonname.setText(response.getAuthonname());
        } else {
            article_authonname.setVisibility(View.GONE);
        }

        if (response.getCreatetime() != null && !TextUtils.isEmpty(response.getCreatetime())) {
            article_time.setVisibility(View.VISIBLE);
            article_time.setText(response.getCreatetime());
        } else {
            article_time.setVisibility(View.GONE);
        }
        // Hits are shown as given; an empty value clears the stale text of a recycled row.
        if (!TextUtils.isEmpty(response.getHits())) {
            tv_item_count.setText(response.getHits());
        } else {
            tv_item_count.setText("");
        }

        response.getClickgold();

        // Registers empty_icon for all three of ImageLoader's default image arguments before the
        // loads below.
        ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);

        // Only indices 0 to 2 are loaded and any extra images are ignored; loading is skipped when
        // the activity is null or destroyed, leaving the image views as they were.
        if (response.getImageitem() != null && response.getImageitem().size() >= 3) {
            if (activity != null && !activity.isDestroyed()) {
                ImageLoader.displayImage(activity, response.getImageitem().get(0).getImage(), icon_1);
                ImageLoader.displayImage(activity, response.getImageitem().get(1).getImage(), icon_2);
                ImageLoader.displayImage(activity, response.getImageitem().get(2).getImage(), icon_3);
            }
        }

        // Listeners are reassigned on every bind so that each lambda captures this row's response
        // rather than the one from the row's previous use.
        commentCountIcon.setOnClickListener(v -> onCommentIconClick(response, v));
        mCommentCount.setOnClickListener(v -> onCommentTextClick(response, v));
        shareMore.setVisibility(showShareMore ? View.VISIBLE : View.GONE);
        shareMore.setOnClickListener(v -> onShareClick(shareMore, response, v));

    }


    /**
     * Tapping either the comment icon or the comment count opens the article through shareArticle;
     * neither tap shows the share popup.
     */
    private void onCommentIconClick(ArticleNewPageListResponse response, View v) {
        shareArticle(response);
    }

    private void onCommentTextClick(ArticleNewPageListResponse response, View v) {
        shareArticle(response);
    }

    private void onShareClick(ImageView shareMore, ArticleNewPageListResponse response, View v) {
        showShareDialog(shareMore, response);
    }

    /**
     * 显示文章操作弹窗
     */
    public final void showShareDialog(View view, ArticleNewPageListResponse response) {
        // The popup is anchored to the tapped view and closes on an outside touch; the callback
        // fires right after show, not when the popup is dismissed.
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(view);
        builder.dismissOnTouchOutside(true);
        ArticleOperatingDialog popu = new ArticleOperatingDialog(activity, shareUrl, response, shareTitle);
        builder.asCustom(popu);
        popu.show();
        if (dataCallback != null) {
            dataCallback.onBackData(34966, null);
        }
    }

    /**
     * Opens the article, then reports to the callback with a code that differs from the one
     * showShareDialog sends.
     */
    public final void shareArticle(ArticleNewPageListResponse response) {
        ArticleJumpUtils.openArticleFromResponse(activity, response);
        if (dataCallback != null) {
            dataCallback.onBackData(34967, null);
        }
    }
}
