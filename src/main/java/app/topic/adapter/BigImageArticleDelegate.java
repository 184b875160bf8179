/*
 * Binds one article row in the big-image style for a recycler adapter made of item delegates.
 * isForViewType claims type "30" articles with fewer than three images. convert then fills the
 * text area from the summary, along with the author, time, hit and comment counts, the tags and
 * one wide cover image. The cover size is fixed once in the constructor from the screen width, so
 * every bound row gets the same width and height. Taps on the comment icon or count open the
 * article, and the share button opens a popup anchored at it; both then report a fixed code to the
 * optional listener.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.common.base.callback.ActionCallback;
import app.util.ArticleJumpUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luckchoudog.utils.DeviceUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.util.dialog.ArticleOperatingDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Generic over the adapter's item type, but convert casts every item to
 * ArticleNewPageListResponse, so it relies on isForViewType having accepted the item first.
 */
public class BigImageArticleDelegate<T> implements AdapterItemDelegate<T> {

    public Activity activity;

    public boolean showShare;

    /**
     * Both are computed once in the constructor and applied to the cover view on every bind.
     */
    public int screenWidth, imageHeight;

    public List<GetShareInfoResponse> shareInfos;

    /**
     * The constructor leaves these null, and openShareDialog passes them to the popup as they
     * stand, so they must be assigned on the field before a share tap for the popup to get them.
     */
    public String shareUrl;
    public String shareTitle;

    /**
     * Read on each bind to show or hide the selection icon, so a change only reaches rows bound
     * afterwards.
     */
    public boolean selectMode;

    /**
     * Optional; when set, it receives code 34966 after the share popup is shown and code 34967
     * after an article is opened.
     */
    public ActionCallback listener;

    public BigImageArticleDelegate(Activity context, List<GetShareInfoResponse> response, boolean showShare, boolean dateMode) {
        this.activity = context;
        this.shareInfos = response;
        this.showShare = showShare;

        // The cover width is the screen width minus 10 dp on each side. For example, with a 1080
        // px screen and dip2px(context, 10) giving 30, the width is 1080 - 60 = 1020 and the
        // height is (int) (0.5451713 * 1020) = 556.
        this.screenWidth = ScreenUtils.getScreenWidth(context)
                - DeviceUtils.dip2px(context, 10) * 2;

        // 长高比约1.834：1
        this.imageHeight = (int) (0.5451713f * screenWidth);
    }

    @Override
    public void convert(ViewHolder holder, T t, int position) {
        // Unchecked cast: an item of any other class would throw ClassCastException here.
        ArticleNewPageListResponse mArticleListResponse = (ArticleNewPageListResponse) t;

        holder.getView(R.id.tv_article_title_big).getTag();
        // Tags the title view with the article id, so the id can be read back from the recycled
        // view.
        holder.getView(R.id.tv_article_title_big).setTag(mArticleListResponse.getArticleid());

        TextView tvTitle = holder.getView(R.id.tv_article_title_big);
        ImageView ivTitleImage = holder.getView(R.id.iv_article_icon_big);

        TextView tvAuthonname = holder.getView(R.id.tv_authonname_big);
        TextView tvTime = holder.getView(R.id.tv_time_big);
        TextView tvItemCount = holder.getView(R.id.tv_item_count_big);
        TextView tvCollectCount = holder.getView(R.id.tv_comment_count);
        ImageView iv_comment_count = holder.getView(R.id.iv_comment_count);
        ImageView ivShareMoreSmall = holder.getView(R.id.iv_item_share_more_small_big);
        LinearLayout tagContainerLayout = holder.getView(R.id.ll_big_tag);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        ImageView iv_topic_red_point = holder.getView(R.id.iv_topic_red_point);

        // The red point shows only when the flag is exactly "1"; null, empty or any other value
        // hides it.
        if (!TextUtils.isEmpty(mArticleListResponse.getIsShowRed()) && "1".equals(mArticleListResponse.getIsShowRed())) {
            iv_topic_red_point.setVisibility(View.VISIBLE);
        } else {
            iv_topic_red_point.setVisibility(View.GONE);
        }

        if (selectMode) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        // The icon image follows the item's own selected flag whether or not the icon is visible.
        if (mArticleListResponse.isIsselect()) {
            ivSelect.setImageResource(R.drawable.article_select);
        } else {
            ivSelect.setImageResource(R.drawable.article_select_no);

        }

        // A count of zero or less hides the icon and clears the number, so a recycled row shows no
        // stale count.
        if (mArticleListResponse.getCommentNum() > 0) {
            iv_comment_count.setVisibility(View.VISIBLE);
            tvCollectCount.setText(mArticleListResponse.getCommentNum() + "");
        } else {
            iv_comment_count.setVisibility(View.GONE);
            tvCollectCount.setText("");
        }

        // The summary, not the title, fills this view. With no summary the view shrinks to a 10 dp
        // strip with empty text, leaving a small gap. Layout params are reset in both branches
        // because a recycled holder may still carry the other branch's height.
        if (!TextUtils.isEmpty(mArticleListResponse.getSummary())) {
            ViewGroup.LayoutParams tvTitleImageLayoutParam = tvTitle.getLayoutParams();
            tvTitleImageLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvTitleImageLayoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvTitle.setLayoutParams(tvTitleImageLayoutParam);

            tvTitle.setText(mArticleListResponse.getSummary());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams tvTitleImageLayoutParam = tvTitle.getLayoutParams();
            tvTitleImageLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvTitleImageLayoutParam.height = DeviceUtils.dip2px(activity, 10);
            tvTitle.setLayoutParams(tvTitleImageLayoutParam);

            tvTitle.setText("");
        }

        ArticleJumpUtils.renderTags(activity, tagContainerLayout, mArticleListResponse);

        if (mArticleListResponse.getAuthonname() != null && !TextUtils.isEmpty(mArticleListResponse.getAuthonname())) {
            tvAuthonname.setVisibility(View.VISIBLE);
            tvAuthonname.setText(mArticleListResponse.getAuthonname());
        } else {
            tvAuthonname.setText("");
        }

        if (mArticleListResponse.getCreatetime() != null && !TextUtils.isEmpty(mArticleListResponse.getCreatetime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(mArticleListResponse.getCreatetime());
        } else {
            tvTime.setText("");
        }

        if (!TextUtils.isEmpty(mArticleListResponse.getHits())) {
            tvItemCount.setText(mArticleListResponse.getHits());
        } else {
            tvItemCount.setText("");
        }

        mArticleListResponse.getClickgold();

        ImageLoader.setDefaultImages(R.drawable.icon_empty_big, R.drawable.icon_empty_big, R.drawable.icon_empty_big);

        // Any non-empty image list shows the cover, using only its first entry. The size is set on
        // each bind so the view always matches the constructor's values.
        if (mArticleListResponse.getImageitem() != null && mArticleListResponse.getImageitem().size() >= 1) {
            ViewGroup.LayoutParams ivTitleImageLayoutParam = ivTitleImage.getLayoutParams();
            ivTitleImageLayoutParam.width = screenWidth;
            ivTitleImageLayoutParam.height = imageHeight;
            ivTitleImage.setLayoutParams(ivTitleImageLayoutParam);

            ivTitleImage.setVisibility(View.VISIBLE);
            if (mArticleListResponse.getImageitem().get(0) != null) {
                ArticleNewPageListResponse.ArticleListImageItemBean entiyInfoModel =
                        mArticleListResponse.getImageitem().get(0);
                // Skips the load once the activity is destroyed, so no request is started for a
                // screen that is gone.
                if (activity != null && !activity.isDestroyed()) {
                    //在这里使用image
                    ImageLoader.displayImage(activity, entiyInfoModel.getImage(), ivTitleImage);
                }
            }
        } else {
            ivTitleImage.setVisibility(View.GONE);
        }

        // Listeners are attached again on each bind so the lambdas capture this row's item, not
        // the item a recycled holder showed before.
        iv_comment_count.setOnClickListener(view -> onCommentIconClick(mArticleListResponse, view));

        tvCollectCount.setOnClickListener(view -> onCommentCountClick(mArticleListResponse, view));

        ivShareMoreSmall.setVisibility(showShare ? View.VISIBLE : View.GONE);
        ivShareMoreSmall.setOnClickListener(view -> onShareMoreClick(ivShareMoreSmall, mArticleListResponse, view));
    }


    @Override
    public boolean isForViewType(T item, int position) {
        if (item instanceof ArticleNewPageListResponse) {
            ArticleNewPageListResponse articleNewPageListResponse = (ArticleNewPageListResponse) item;

            // Matches only type "30" articles whose image list is null or has at most two entries.
            // For example, three images or type "20" return false, and a null type also returns
            // false.
            if (articleNewPageListResponse.getImageitem() == null || (articleNewPageListResponse.getImageitem() != null && articleNewPageListResponse.getImageitem().size() < 3))
                if (articleNewPageListResponse.getType() != null && articleNewPageListResponse.getType().equals("30"))
                    return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article_list_big_image;
    }


    /**
     * The tapped view is not used; the popup is anchored at the share icon passed in.
     */
    private void onShareMoreClick(ImageView ivAiDian, ArticleNewPageListResponse response, View v) {
        openShareDialog(ivAiDian, response);
    }

    /**
     * Builds an XPopup anchored at the given view that closes on an outside tap. It wraps an
     * ArticleOperatingDialog for the item with the share title and URL, shows it, and then
     * notifies the listener.
     */
    public final void openShareDialog(View view, ArticleNewPageListResponse response) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(view);
        builder.dismissOnTouchOutside(true);
        BasePopupView popupView = new ArticleOperatingDialog(activity, shareTitle, response, shareUrl);
        builder.asCustom(popupView);
        popupView.show();

        if (listener != null) {
            listener.onBackData(34966, null);
        }
    }

    private void onCommentCountClick(ArticleNewPageListResponse model, View v) {
        handleAction(model);
    }

    private void onCommentIconClick(ArticleNewPageListResponse model, View v) {
        handleAction(model);
    }

    /**
     * Opens the article through ArticleJumpUtils first, so the listener is called only after the
     * open call returns.
     */
    public final void handleAction(ArticleNewPageListResponse model) {
        ArticleJumpUtils.openArticleFromResponse(activity, model);
        if (listener != null) {
            listener.onBackData(34967, null);
        }
    }

}
