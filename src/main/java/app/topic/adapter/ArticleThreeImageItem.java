/*
 * Binds an article list row that shows three images. It claims only ArticleNewPageListResponse
 * items whose image count is "3". videoStyle additionally requires type "20", and dateStyle
 * additionally requires item date type "1". convert fills the row's text, tags and three
 * thumbnails, then wires click handlers. The comment icon and comment count open the article
 * through ArticleJumpUtils, and the small more-icon opens an ArticleOperatingDialog anchored to
 * it. The flags set by the constructors and setters are read on every bind and match, so changing
 * them affects rows bound or matched afterwards.
 */
package app.topic.adapter;

import app.util.ArticleJumpUtils;
import app.util.ImageLoader;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.util.dialog.ArticleOperatingDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ArticleThreeImageItem<T> implements AdapterItemDelegate<T> {
    /**
     * Host used for tag rendering, image loading, the popup and opening articles; image loading is
     * skipped when it is null or destroyed.
     */
    public Activity activity;
    public List<GetShareInfoResponse> shareInfoList;
    /**
     * Controls whether the small more-icon is visible on each row.
     */
    public boolean showMore;
    /**
     * Checked first in isForViewType, so it takes precedence over dateStyle when both are true.
     */
    public boolean videoStyle;
    /**
     * Passed together with shareTitle into ArticleOperatingDialog; both stay null unless the
     * six-argument constructor or setShareType supplies them.
     */
    public String shareType;
    /**
     * Only toggles the select indicator's visibility; its checked or unchecked image is still set
     * from the item on every bind.
     */
    public boolean selectMode;
    public String shareTitle;
    public boolean dateStyle;

    /**
     * Leaves videoStyle and dateStyle false, so matching depends on the image count alone.
     */
    public ArticleThreeImageItem(Activity activity, List<GetShareInfoResponse> shareInfoList, boolean showMore) {
        this.activity = activity;
        this.shareInfoList = shareInfoList;
        this.showMore = showMore;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public ArticleThreeImageItem(Activity activity, List<GetShareInfoResponse> shareInfoList, boolean showMore, boolean videoStyle) {
        this.activity = activity;
        this.shareInfoList = shareInfoList;
        this.showMore = showMore;
        this.videoStyle = videoStyle;
    }

    public ArticleThreeImageItem(Activity activity, List<GetShareInfoResponse> shareInfoList, boolean showMore, String shareType, String shareTitle, boolean dateStyle) {
        this.activity = activity;
        this.shareInfoList = shareInfoList;
        this.showMore = showMore;
        this.shareType = shareType;
        this.shareTitle = shareTitle;
        this.dateStyle = dateStyle;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_list_three_image;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        // Example: an item with image count "3" and type "10" matches with default flags but not
        // with videoStyle set.
        boolean format = false;
        if (videoStyle) {
            if (item instanceof ArticleNewPageListResponse) {
                ArticleNewPageListResponse response = (ArticleNewPageListResponse) item;
                if (response.getImagesnumber() != null && response.getImagesnumber().equals("3") && response.getType() != null && response.getType().equals("20")) {
                    format = true;
                }
            }
        } else if (dateStyle) {
            if (item instanceof ArticleNewPageListResponse) {
                ArticleNewPageListResponse response = (ArticleNewPageListResponse) item;
                if (!TextUtils.isEmpty(response.getItemDateType()) && "1".equals(response.getItemDateType()) &&  response.getImagesnumber() != null && response.getImagesnumber().equals("3")) {
                    format = true;
                }
            }
        } else {
            if (item instanceof ArticleNewPageListResponse) {
                ArticleNewPageListResponse response = (ArticleNewPageListResponse) item;
                if (response.getImagesnumber() != null && response.getImagesnumber().equals("3")) {
                    format = true;
                }
            }
        }

        return format;
    }

    /**
     * Routes to shareArticle, the same action as onCommentIconClick.
     */
    private void onCommentCountClick(ArticleNewPageListResponse response, View view) {
        shareArticle(response);
    }

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        // The cast relies on isForViewType having accepted only ArticleNewPageListResponse items
        // for this delegate.
        final ArticleNewPageListResponse articleResult = (ArticleNewPageListResponse) item;
        holder.getView(R.id.tv_article_title).getTag();
        // Overwrites the title view's tag with the current article id, replacing the id left by
        // the item previously bound to this recycled holder.
        holder.getView(R.id.tv_article_title).setTag(articleResult.getArticleid());
        TextView tvArticleTitle = holder.getView(R.id.tv_article_title);
        ImageView ivArticleIcon1 = holder.getView(R.id.iv_article_icon1);
        ImageView ivArticleIcon2 = holder.getView(R.id.iv_article_icon2);
        ImageView ivArticleIcon3 = holder.getView(R.id.iv_article_icon3);
        TextView tvTimeThree = holder.getView(R.id.tv_time_three);
        TextView tvName = holder.getView(R.id.tv_authonname_three);
        TextView tvReadCount = holder.getView(R.id.tv_item_count);
        ImageView ivCommentCountIcon = holder.getView(R.id.iv_comment_count);
        LinearLayout linearTag = holder.getView(R.id.ll_three_tag);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);
        ImageView ivShareMoreSmall = holder.getView(R.id.iv_item_share_more_small);
        // Visibility is set in both branches because holders are reused and would otherwise keep
        // the previous row's state.
        if (selectMode) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        if (articleResult.isIsselect()) {
            ivSelect.setImageResource(R.drawable.article_select);
        } else {
            ivSelect.setImageResource(R.drawable.article_select_no);
        }
        // A comment count of zero or less hides the icon and clears the number.
        if (articleResult.getCommentNum() > 0) {
            ivCommentCountIcon.setVisibility(View.VISIBLE);
            tvCommentCount.setText(articleResult.getCommentNum() + "");
        } else {
            ivCommentCountIcon.setVisibility(View.GONE);
            tvCommentCount.setText("");
        }
        if (null != articleResult.getTitle()) {
            tvArticleTitle.setText(articleResult.getTitle());
        }

        ArticleJumpUtils.renderTags(activity, linearTag, articleResult);

        if (articleResult.getAuthonname() != null && !TextUtils.isEmpty(articleResult.getAuthonname())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(articleResult.getAuthonname());
        } else {
            tvName.setText("");
            tvName.setVisibility(View.GONE);
        }
        if (articleResult.getCreatetime() != null && !TextUtils.isEmpty(articleResult.getCreatetime())) {
            tvTimeThree.setVisibility(View.VISIBLE);
            tvTimeThree.setText(articleResult.getCreatetime());
        } else {
            tvTimeThree.setText("");
            tvTimeThree.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(articleResult.getHits())) {
            tvReadCount.setText(articleResult.getHits());
        }
        articleResult.getClickgold();

        // Resets ImageLoader's placeholders to empty_icon right before loading, because other
        // delegates call the same method with their own drawables.
        ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);

        // Only the first three image entries are used; any further entries are ignored.
        if (articleResult.getImageitem() != null && articleResult.getImageitem().size() >= 3) {
            if (activity != null) {
                // Skips loading once the activity is destroyed, since it is used as the load
                // context.
                if (!activity.isDestroyed()) {
                    ImageLoader.displayImage(activity, articleResult.getImageitem().get(0).getImage(), ivArticleIcon1);
                    ImageLoader.displayImage(activity, articleResult.getImageitem().get(1).getImage(), ivArticleIcon2);
                    ImageLoader.displayImage(activity, articleResult.getImageitem().get(2).getImage(), ivArticleIcon3);
                }
            }
        }

        // Listeners are rebound on every bind so the captured articleResult is the item currently
        // shown.
        ivCommentCountIcon.setOnClickListener(view -> onCommentIconClick(articleResult, view));
        tvCommentCount.setOnClickListener(view -> onCommentCountClick(articleResult, view));

        ivShareMoreSmall.setVisibility(showMore ? View.VISIBLE : View.GONE);
        ivShareMoreSmall.setOnClickListener(view -> onShareMoreClick(ivShareMoreSmall, articleResult, view));
    }

    private void onCommentIconClick(ArticleNewPageListResponse response, View view) {
        shareArticle(response);
    }

    private void onShareMoreClick(ImageView ivShareMoreSmall, ArticleNewPageListResponse response, View view) {
        showShareDialog(ivShareMoreSmall, response);
    }

    /**
     * Anchors the popup at v and lets outside touches dismiss it; asCustom hands the builder's
     * settings to the popup, so it must run before show.
     */
    public final void showShareDialog(View v, ArticleNewPageListResponse response) {
        final XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(v);
        builder.dismissOnTouchOutside(true);
        BasePopupView pop = new ArticleOperatingDialog(activity, shareType, response, shareTitle);
        builder.asCustom(pop);
        pop.show();
    }

    /**
     * Opens the article for the response through ArticleJumpUtils; both comment click handlers end
     * here.
     */
    public final void shareArticle(ArticleNewPageListResponse response) {
        ArticleJumpUtils.openArticleFromResponse(activity, response);
    }
}
