/*
 * Binds article items whose images count is "4" into a large-image list row and wires that row's
 * clicks. The owning adapter calls isForViewType to decide which items this delegate takes, using
 * one of three matching modes fixed at construction. It then calls convert to fill a reused row
 * view from an ArticleNewPageListResponse. Image size is computed once per instance from the
 * screen width, so every row gets the same image box. Comment and share taps go through
 * openArticle and showShareDialog, which read activity, shareChannel and dialogTag at tap time;
 * setShareChannel and setSelectMode change state that later binds and taps pick up.
 */
package app.topic.adapter;

import app.util.ArticleJumpUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;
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
 * 大图样式文章适配器
 */
public class ArticleBigImageAdapter<T>  implements AdapterItemDelegate<T> {
    public Activity activity;
    public int imageWidth;
    public int imageHeight;
    public List<GetShareInfoResponse> shareInfos;
    public boolean showShare = true;
    /**
     * When true, isForViewType also requires type "20" and ignores dateTypeFilter entirely.
     */
    public boolean specialTypeMode = false;
    /**
     * Consulted only when specialTypeMode is false; it then also requires an itemDateType of "1".
     */
    public boolean dateTypeFilter = false;
    /**
     * Read only in convert, so rows already on screen keep their old icon visibility until they
     * are bound again.
     */
    public boolean selectMode;
    /**
     * Handed to ArticleOperatingDialog at share-tap time; the first two constructors leave it null
     * until setShareChannel is called.
     */
    public String shareChannel;
    /**
     * Also handed to the share dialog; only the six-argument constructor sets it, and it has no
     * setter, so it stays null otherwise.
     */
    public String dialogTag;

    /**
     * 构造器
     *
     * @param activity   Activity
     * @param shareInfos 分享信息集合
     * @param showShare  是否显示分享图标
     */
    public ArticleBigImageAdapter(Activity activity, List<GetShareInfoResponse> shareInfos, boolean showShare) {
        this.activity = activity;
        this.shareInfos = shareInfos;
        this.showShare = showShare;
        imageWidth = ScreenUtils.getScreenWidth(activity);
        int padding = DeviceUtils.dip2px(activity, 15);
        // The image box is the screen width less 15dp on each side. For example, a 1080px screen
        // at density 3 gives 1080 - 2*45 = 990px wide and (int)(990 * 0.5451713F) = 539px high.
        imageWidth = imageWidth - padding*2;
        imageHeight = (int) (imageWidth * 0.5451713F);
    }

    /**
     * 构造器
     *
     * @param activity        Activity
     * @param shareInfos      分享信息集合
     * @param showShare       是否显示分享图标
     * @param specialTypeMode 仅匹配类型为 20 的条目
     */
    public ArticleBigImageAdapter(Activity activity, List<GetShareInfoResponse> shareInfos, boolean showShare, boolean specialTypeMode) {
        this.activity = activity;
        this.shareInfos = shareInfos;
        this.showShare = showShare;
        this.specialTypeMode = specialTypeMode;
        // Same sizing as the first constructor, so every constructor yields the same image box for
        // a given screen.
        imageWidth = ScreenUtils.getScreenWidth(activity);
        int padding = DeviceUtils.dip2px(activity, 15);
        imageWidth = imageWidth - padding*2;
        imageHeight = (int) (imageWidth * 0.5451713F);
    }

    /**
     * 构造器
     *
     * @param activity       Activity
     * @param shareInfos     分享信息集合
     * @param showShare      是否显示分享图标
     * @param shareChannel   分享渠道
     * @param dialogTag      分享对话框标识
     * @param dateTypeFilter 日期类型过滤
     */
    public ArticleBigImageAdapter(Activity activity, List<GetShareInfoResponse> shareInfos, boolean showShare, String shareChannel, String dialogTag, boolean dateTypeFilter) {
        this.activity = activity;
        this.shareInfos = shareInfos;
        this.showShare = showShare;
        this.shareChannel = shareChannel;
        this.dialogTag = dialogTag;
        this.dateTypeFilter = dateTypeFilter;
        // Same sizing as the other constructors; this is the only constructor that sets dialogTag
        // and dateTypeFilter.
        imageWidth = ScreenUtils.getScreenWidth(activity);
        int padding = DeviceUtils.dip2px(activity, 15);
        imageWidth = imageWidth - padding*2;
        imageHeight = (int) (imageWidth * 0.5451713F);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_list_big_image;
    }

    @Override
    public boolean isForViewType(T item, int position) {
        // The modes are checked in priority order: specialTypeMode wins over dateTypeFilter, and
        // every branch requires getImagesnumber() to equal "4". An item that is not an
        // ArticleNewPageListResponse never matches.
        if (specialTypeMode) {
            // The null checks come before equals because imagesnumber and type are response
            // strings that may be absent.
            if (item instanceof ArticleNewPageListResponse &&
                    null != ((ArticleNewPageListResponse) item).getImagesnumber() && ((ArticleNewPageListResponse) item).getImagesnumber().equals("4") &&
                    null != ((ArticleNewPageListResponse) item).getType() && ((ArticleNewPageListResponse) item).getType().equals("20")) {
                return true;
            }
            else {
                return false;
            }
        } else {

             if (dateTypeFilter) {
                    if (item instanceof ArticleNewPageListResponse &&
                            ((ArticleNewPageListResponse) item).getItemDateType() != null
                            && !TextUtils.isEmpty(((ArticleNewPageListResponse) item).getItemDateType())
                            && "1".equals(((ArticleNewPageListResponse) item).getItemDateType())
                            && ((ArticleNewPageListResponse) item).getImagesnumber() != null && ((ArticleNewPageListResponse) item).getImagesnumber().equals("4")) {
                        return true;
                    }
                    else {
                        return false;
                    }
             } else {
                 // In the default mode any article with imagesnumber "4" matches, whatever its
                 // type or date type.
                 if (item instanceof ArticleNewPageListResponse && null != ((ArticleNewPageListResponse) item).getImagesnumber() && ((ArticleNewPageListResponse) item).getImagesnumber().equals("4")) {
                     return true;
                 } else {
                     return false;
                 }
             }
        }
    }

    @Override
    public void convert(ViewHolder holder, T t, int position) {
        // The cast holds because isForViewType only accepts ArticleNewPageListResponse items.
        ArticleNewPageListResponse item = (ArticleNewPageListResponse) t;

        holder.getView(R.id.tv_article_title_big).getTag();
        // The title view's tag holds the id of the article now bound, and it is replaced on every
        // bind as rows are recycled.
        holder.getView(R.id.tv_article_title_big).setTag(item.getArticleid());


        TextView tv_article_title = (TextView) holder.getView(R.id.tv_article_title_big);
        ImageView iv_article_icon = (ImageView) holder.getView(R.id.iv_article_icon_big);
        TextView tv_authonname = (TextView) holder.getView(R.id.tv_authonname_big);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time_big);
        TextView tv_cash = (TextView) holder.getView(R.id.tv_item_count_big);
        TextView tv_comment_count = (TextView) holder.getView(R.id.tv_comment_count);
        ImageView iv_comment_count = (ImageView) holder.getView(R.id.iv_comment_count);
        ImageView iv_item_share_more_small_big = (ImageView) holder.getView(R.id.iv_item_share_more_small_big);
        LinearLayout ll_big_tag = (LinearLayout) holder.getView(R.id.ll_big_tag);

        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);

        if (selectMode) iv_select.setVisibility(View.VISIBLE);
        else iv_select.setVisibility(View.GONE);

        // The selection image follows the item's isselect flag even while the icon is hidden by
        // selectMode.
        if (item.isIsselect()) {
            iv_select.setImageResource(R.drawable.article_select);
        } else {
            iv_select.setImageResource(R.drawable.article_select_no);
        }

        // A count of 12 shows the icon and "12". A count of 0 or less hides the icon and blanks
        // the text, so a recycled row shows no stale number.
        if (item.getCommentNum() > 0) {
            iv_comment_count.setVisibility(View.VISIBLE);
            tv_comment_count.setText(item.getCommentNum() + "");
        } else {
            iv_comment_count.setVisibility(View.GONE);
            tv_comment_count.setText("");

        }

        if (null != item.getTitle()) {
            tv_article_title.setText(item.getTitle());
        }
        ArticleJumpUtils.renderTags(activity, ll_big_tag, item);

        // The author and time labels are hidden when empty, not left as blank space.
        if (null != item.getAuthonname() && !TextUtils.isEmpty(item.getAuthonname())) {
            tv_authonname.setVisibility(View.VISIBLE);
            tv_authonname.setText(item.getAuthonname());
        } else {
            tv_authonname.setVisibility(View.GONE);
        }

        if (null != item.getCreatetime() && !TextUtils.isEmpty(item.getCreatetime())) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.getCreatetime());
        } else {
            tv_time.setVisibility(View.GONE);
        }

        // Hits are shown as given; an empty value clears the text so the previous item's count is
        // not left behind.
        if(!TextUtils.isEmpty(item.getHits())){
            tv_cash.setText(item.getHits());
        } else {
            tv_cash.setText("");
        }

        item.getClickgold();
        // Sets the loader's three default images to the big empty icon before any load in this
        // row.
        ImageLoader.setDefaultImages(R.drawable.icon_empty_big,R.drawable.icon_empty_big,R.drawable.icon_empty_big);
        // Only the first image is used. With no images, the view's size and content are left as
        // they were.
        if (item.getImageitem() != null && item.getImageitem().size() >= 1) {
            ViewGroup.LayoutParams layoutParams = iv_article_icon.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            iv_article_icon.setLayoutParams(layoutParams);
            if (item.getImageitem().get(0) != null && activity != null) {
                // Loading is skipped once the hosting activity has been destroyed.
                if (!activity.isDestroyed()) {
                    ImageLoader.displayImage(activity, item.getImageitem().get(0).getImage(), iv_article_icon);
                }
            }
        }

        // Listeners are reassigned on every bind so each lambda captures the item now shown in
        // this reused row.
        iv_comment_count.setOnClickListener((v) ->
                onCommentIconClick(item, v)
        );
        tv_comment_count.setOnClickListener((v) ->
                onCommentCountClick(item, v)
        );
        iv_item_share_more_small_big.setVisibility(showShare ? View.VISIBLE : View.GONE);
        iv_item_share_more_small_big.setOnClickListener((v) ->
                onShareClick(iv_item_share_more_small_big, item, v)
        );
    }

    /**
     * 分享按钮点击
     *
     * @param target  触发按钮
     * @param item    文章数据集
     * @param v
     */
    private void onShareClick(ImageView target, ArticleNewPageListResponse item, View v) {
        // The popup is anchored to the share icon passed as target, not to v.
        showShareDialog(target, item);
    }

    /**
     * 评论按钮点击
     *
     * @param item 文章数据集
     * @param v
     */
    private void onCommentCountClick(ArticleNewPageListResponse item, View v) {
        openArticle(item);
    }

    /**
     * 评论标签点击
     *
     * @param item 文章数据集
     * @param v
     */
    private void onCommentIconClick(ArticleNewPageListResponse item, View v) {
        openArticle(item);
    }

    /**
     * 打开文章
     *
     * @param item
     */
    public final void openArticle(ArticleNewPageListResponse item) {
        // This is the shared target of both comment-view taps; navigation is delegated to
        // ArticleJumpUtils with the hosting activity.
        ArticleJumpUtils.openArticleFromResponse(activity, item);
    }

    /**
     * 显示分享对话框
     *
     * @param target 触发按钮
     * @param item   文章数据集
     */
    public final void showShareDialog(View target, ArticleNewPageListResponse item) {
        // The popup is anchored to the tapped view and closes on an outside touch. The dialog is
        // given to the builder through asCustom before show(), so these settings are attached to
        // it.
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(target);
        builder.dismissOnTouchOutside(true);
        BasePopupView shareDialog = new ArticleOperatingDialog(activity, shareChannel, item, dialogTag);
        builder.asCustom(shareDialog);
        shareDialog.show();
    }

    /**
     * 设置分享推荐渠道号
     *
     * @param shareChannel String
     */
    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    /**
     * 设置选择模式，控制选择图标的显示
     *
     * @param selectMode boolean
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
