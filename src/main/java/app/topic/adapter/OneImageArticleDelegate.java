/*
 * Binds one article row with a single thumbnail for a recycler adapter made of item delegates.
 * isForViewType picks one of three matching rules according to the mode flags. convert fills the
 * title, tags, author, time, hit and comment counts, selection icon and first image of the item.
 * Taps on the comment icon or count open the article through ArticleJumpUtils, and the share
 * button opens a popup anchored at it, built from the share strings held in fields.
 */
package app.topic.adapter;

import app.recycler.adapter.base.delegate.AdapterItemDelegate;
import app.util.ArticleJumpUtils;
import app.util.ImageLoader;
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

/**
 * convert casts every item to ArticleNewPageListResponse, so it depends on isForViewType having
 * accepted the item.
 */
public class OneImageArticleDelegate<T> implements AdapterItemDelegate<T> {

    public Activity activity;

    public boolean showShare;

    public List<GetShareInfoResponse> shareInfos;

    /**
     * Only the third constructor and setShareUrl assign these; otherwise they are null when the
     * popup is built.
     */
    public String shareUrl;
    public String shareTitle;

    /**
     * Set through setSelectMode; rows already on screen change only when they are bound again.
     */
    public boolean selectMode;

    /**
     * dateMode and singleTypeMode choose the rule in isForViewType, and singleTypeMode wins when
     * both are set.
     */
    public boolean dateMode;

    public boolean singleTypeMode;

    /**
     * Leaves both modes false, so the default rule applies: any article whose imagesnumber is "1".
     */
    public OneImageArticleDelegate(Activity context, List<GetShareInfoResponse> response, boolean showShare) {
        this.activity = context;
        this.shareInfos = response;
        this.showShare = showShare;
    }

    public OneImageArticleDelegate(Activity context, List<GetShareInfoResponse> response, boolean showShare, boolean singleTypeMode) {
        this.activity = context;
        this.shareInfos = response;
        this.showShare = showShare;
        this.singleTypeMode = singleTypeMode;
    }

    /**
     * Stores the fourth argument in shareUrl and the fifth in shareTitle. openShareDialog then
     * passes shareUrl as the popup's second argument and shareTitle as its fourth.
     */
    public OneImageArticleDelegate(Activity context, List<GetShareInfoResponse> response, boolean showShare, String shareContent, String url, boolean dateMode) {
        this.activity = context;
        this.shareInfos = response;
        this.showShare = showShare;
        this.shareUrl = shareContent;
        this.shareTitle = url;
        this.dateMode = dateMode;
    }

    @Override
    public void convert(ViewHolder holder, T t, int p) {
        ArticleNewPageListResponse mArticleListResponse = (ArticleNewPageListResponse) t;

        holder.getView(R.id.tv_article_title).getTag();
        holder.getView(R.id.tv_article_title).setTag(mArticleListResponse.getArticleid());

        TextView tvTitle = holder.getView(R.id.tv_article_title);
        ImageView ivTitleImage = holder.getView(R.id.iv_article_icon);
        TextView tvAuthonname = holder.getView(R.id.tv_authonname_one);
        TextView tvTime = holder.getView(R.id.tv_time_one);
        TextView tvItemCount = holder.getView(R.id.tv_item_count);
        TextView tvCollectCount = holder.getView(R.id.tv_comment_count);
        ImageView iv_comment_count = holder.getView(R.id.iv_comment_count);
        ImageView ivShareMoreSmall = holder.getView(R.id.iv_item_share_more_small);

        // ivSelect1 and ivSelect look up the same id and so refer to one view: one sets its
        // visibility, the other its image.
        View ivSelect1 = holder.getView(R.id.iv_select);

        LinearLayout tagContainerLayout = holder.getView(R.id.ll_one_tag);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        if (selectMode)
            ivSelect1.setVisibility(View.VISIBLE);
        else
            ivSelect1.setVisibility(View.GONE);

        if (mArticleListResponse.isIsselect())
            ivSelect.setImageResource(R.drawable.article_select);
        else
            ivSelect.setImageResource(R.drawable.article_select_no);

        // A count of zero or less hides the icon and clears the number, so a recycled row shows no
        // stale count.
        if (mArticleListResponse.getCommentNum() > 0) {
            iv_comment_count.setVisibility(View.VISIBLE);
            tvCollectCount.setText(mArticleListResponse.getCommentNum() + "");
        } else {
            iv_comment_count.setVisibility(View.GONE);
            tvCollectCount.setText("");
        }

        if (mArticleListResponse.getTitle() != null)
            tvTitle.setText(mArticleListResponse.getTitle());

        ArticleJumpUtils.renderTags(activity, tagContainerLayout, mArticleListResponse);

        // An empty author or time hides its view as well as clearing it, so that view takes no
        // space in the row.
        if (mArticleListResponse.getAuthonname() != null && !TextUtils.isEmpty(mArticleListResponse.getAuthonname())) {
            tvAuthonname.setVisibility(View.VISIBLE);
            tvAuthonname.setText(mArticleListResponse.getAuthonname());
        } else {
            tvAuthonname.setText("");
            tvAuthonname.setVisibility(View.GONE);
        }

        if (mArticleListResponse.getCreatetime() != null && !TextUtils.isEmpty(mArticleListResponse.getCreatetime())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(mArticleListResponse.getCreatetime());
        } else {
            tvTime.setText("");
            tvTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mArticleListResponse.getHits())) {
            tvItemCount.setText(mArticleListResponse.getHits());
        }

        mArticleListResponse.getClickgold();

        // The placeholders are set on every bind, just before loading, because the call goes to
        // the ImageLoader class itself and other delegates set their own drawables there.
        ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
        // Needs a non-empty list with a non-null first entry; otherwise no load is started on this
        // bind.
        if (mArticleListResponse.getImageitem() != null && mArticleListResponse.getImageitem().size() > 0 && mArticleListResponse.getImageitem().get(0) != null) {
            ArticleNewPageListResponse.ArticleListImageItemBean entiyInfoModel =
                    mArticleListResponse.getImageitem().get(0);
            // Skips the load once the activity is destroyed, so no request is started for a screen
            // that is gone.
            if (activity != null && !activity.isDestroyed()) {
                // 在这里使用image
                ImageLoader.displayImage(activity, entiyInfoModel.getImage(), ivTitleImage);
            }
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
        // singleTypeMode is checked first and needs imagesnumber "1" and type "20". Otherwise
        // dateMode needs itemDateType "1" and imagesnumber "1", and with neither flag set only
        // imagesnumber "1" counts. For example, an article with imagesnumber "1", type "30" and no
        // date type matches by default but fails in both modes.
        if (singleTypeMode) {
            if (item instanceof ArticleNewPageListResponse) {
                ArticleNewPageListResponse newPageListResponse = (ArticleNewPageListResponse) item;
                if (newPageListResponse.getImagesnumber() != null
                        && newPageListResponse.getImagesnumber().equals("1")) {
                    if (newPageListResponse.getType() != null && newPageListResponse.getType().equals("20"))
                        return true;
                }
            }
            return false;
        } else if (dateMode) {
            if (item instanceof ArticleNewPageListResponse) {
                ArticleNewPageListResponse articleNewPageListResponse = (ArticleNewPageListResponse) item;
                if (!TextUtils.isEmpty(articleNewPageListResponse.getItemDateType()) && "1".equals(articleNewPageListResponse.getItemDateType()))
                    if (articleNewPageListResponse.getImagesnumber() != null && articleNewPageListResponse.getImagesnumber().equals("1"))
                        return true;
            }
            return false;
        } else {
            if (item instanceof ArticleNewPageListResponse) {
                ArticleNewPageListResponse articleNewPageListResponse = (ArticleNewPageListResponse) item;
                if (articleNewPageListResponse.getImagesnumber() != null && articleNewPageListResponse.getImagesnumber().equals("1"))
                    return true;
            }
            return false;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_article_list_one_image;
    }


    private void onShareMoreClick(ImageView ivAiDian, ArticleNewPageListResponse response, View v) {
        openShareDialog(ivAiDian, response);
    }

    /**
     * Builds an XPopup anchored at the given view that closes on an outside tap, then shows an
     * ArticleOperatingDialog for the item with the current share strings.
     */
    public final void openShareDialog(View view, ArticleNewPageListResponse response) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(view);
        builder.dismissOnTouchOutside(true);
        BasePopupView popupView = new ArticleOperatingDialog(activity, shareUrl, response, shareTitle);
        builder.asCustom(popupView);
        popupView.show();
    }

    /**
     * Takes effect from the next share tap, as the popup's second argument.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private void onCommentCountClick(ArticleNewPageListResponse model, View v) {
        handleAction(model);
    }

    private void onCommentIconClick(ArticleNewPageListResponse model, View v) {
        handleAction(model);
    }

    /**
     * Shared by both comment taps; it only opens the article.
     */
    public final void handleAction(ArticleNewPageListResponse model) {
        ArticleJumpUtils.openArticleFromResponse(activity, model);
    }

}
