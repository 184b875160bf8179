/*
 * Backs a grid of share and article-action buttons shown in a dialog: each GetShareInfoResponse
 * row supplies a name and a code, and the code picks both the icon at bind time and the action on
 * tap. Share codes go to ShareManager.shareWithLogin with the held article id. Recommend, collect
 * and report codes post EventBus messages or open a report page, then dismiss the dialog given
 * through setDialog. Before the action runs, a tap may be logged to Firebase Analytics with an
 * invite_ or article_ prefix chosen by the sign of the article id. The list is replaced wholesale
 * through addDataCommentListResponse, and all rows use one view type and one grid cell each.
 */
package com.sky.sea.adapter;

import app.ui.message.MessageDialog;
import app.messages.MessageCode;
import app.util.PageMenuUtil;
import app.util.AdReporter;
import app.util.ShareManager;
import app.locale.LocaleUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.response.GetShareInfoResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    // data
    public List<GetShareInfoResponse> shareInfoResponseList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Numeric string id passed to every share call and placed in the report URL; a negative value
     * marks the tap as an invite share in analytics.
     */
    private String articleid;
    private Context context;
    /**
     * Optional dialog hosting this list, set through setDialog; when it is null the non-share
     * actions still run but nothing is dismissed.
     */
    private MessageDialog dialog;
    private FirebaseAnalytics mAnalytics;

    /**
     * The analytics handle is fetched once here from MainApplication and reused for every tap.
     */
    public ShareDialogListAdapter(Activity activity, List<GetShareInfoResponse> requestResponse,String articleid) {
        this.mActivity = activity;
        this.shareInfoResponseList = requestResponse;
        this.articleid = articleid;
        mAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
    }

    /**
     * Clears and refills the held list in place, then asks for a full rebind; an empty argument
     * leaves the grid with no items.
     */
    public void addDataCommentListResponse(List<GetShareInfoResponse> requestResponse) {
        this.shareInfoResponseList.clear();
        this.shareInfoResponseList.addAll(requestResponse);
        notifyDataSetChanged();
    }

    /**
     * Returns the same count as getItemCount, for callers outside RecyclerView.
     */
    public int getDataList() {
        return shareInfoResponseList.size();
    }

    @Override
    public int getItemCount() {
        return shareInfoResponseList.size();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Installs the span lookup only for a GridLayoutManager; any other layout manager keeps
        // its own span handling.
        if (manager != null && manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridSpanSizeLookup(gridManager, this));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // getItemViewType returns 1 for every position, so the cast below matches every holder
        // that onCreateViewHolder builds.
        final int viewType = getItemViewType(position);
        context = holder.itemView.getContext();
        if (viewType == 1) {
            ViewHolder1 viewHolder1 = (ViewHolder1) holder;
            viewHolder1.tv_share_dialog_item.setText(shareInfoResponseList.get(position).getName());
            // The code string picks the icon; a code with no case here leaves the ImageView
            // untouched, so a reused row keeps whatever icon it showed before.
            switch (shareInfoResponseList.get(position).getCode()) {
                case "System":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.system_share);
                    break;
                case "Wechat":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.wechat_share);
                    break;
                case "WechatMoments":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.icon_wechatmoments);
                    break;
                case "Facebook":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.facebook_share);
                    break;
                case "Telegram":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.telegram_share);
                    break;
                case "Copy":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.copy_share);
                    break;
                case "Messenger":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.messenger_share);
                    break;
                case "Whatsapp":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.whatsapp_share);
                    break;
                case "Twitter":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.twitter_share);
                    break;
                case "Line":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.line_share);
                    break;
                case "Zalo":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.zalo_share);
                    break;
                case "Email":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.email_share);
                    break;
                case "articlereisrecommendyes":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.icon_info_recommend_yes);
                    break;
                case "articlereisrecommendno":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.icon_info_recommend_no);
                    break;
                case "articleCollectyes":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.icon_article_collect_yes);
                    break;
                case "articleCollectno":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.icon_article_collect_no);
                    break;
                case "articleReport":
                    viewHolder1.iv_share_dialog_item.setImageResource(R.drawable.icon_article_report);
                    break;
            }

            // The listener looks up the row by the position captured at this bind and reads the
            // dialog field at click time.
            viewHolder1.ll_shareitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Integer.valueOf throws on a null or non-numeric id; the empty catch
                        // means only logging is skipped and the action below still runs. For id
                        // "-3" and code Facebook the event is invite_share_Facebook; for "42" it
                        // is article_share_Facebook.
                        if (Integer.valueOf(articleid).intValue() < 0) {
                            mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("invite_share_" + shareInfoResponseList.get(position).getCode()));
                        } else {
                            mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("article_share_" + shareInfoResponseList.get(position).getCode()));
                        }
                    } catch (Exception e) {
                    }
                    // Each named share case passes a literal equal to the row's code, so it does
                    // the same as default; codes without a case here, such as Zalo, reach default
                    // with the row's own code. Share actions do not dismiss the dialog in this
                    // method.
                    switch (shareInfoResponseList.get(position).getCode()) {
                        case "System":
                            ShareManager.shareWithLogin(articleid, "System", mActivity, false);
                            break;
                        case "Wechat":
                            ShareManager.shareWithLogin(articleid, "Wechat", mActivity, false);
                            break;
                        case "WechatMoments":
                            ShareManager.shareWithLogin(articleid, "WechatMoments", mActivity, false);
                            break;
                        case "Facebook":
                            ShareManager.shareWithLogin(articleid, "Facebook", mActivity, false);
                            break;
                        case "Telegram":
                            ShareManager.shareWithLogin(articleid, "Telegram", mActivity, false);
                            break;
                        case "Copy":
                            ShareManager.shareWithLogin(articleid, "Copy", mActivity, false);
                            break;
                        case "Messenger":
                            ShareManager.shareWithLogin(articleid, "Messenger", mActivity, false);
                            break;
                        case "Whatsapp":
                            ShareManager.shareWithLogin(articleid, "Whatsapp", mActivity, false);
                            break;
                        case "Twitter":
                            ShareManager.shareWithLogin(articleid, "Twitter", mActivity, false);
                            break;
                        case "Line":
                            ShareManager.shareWithLogin(articleid, "Line", mActivity, false);
                            break;
                        case "Email":
                            ShareManager.shareWithLogin(articleid, "Email", mActivity, false);
                            break;
                        case "articleReport":
                            // When no link is cached, a page-menu reload is requested and no page
                            // is opened.
                            String link = PageMenuUtil.getPageMenuItem("app_h5_article_report_page").getLinkurl();
                            if (link == null) {
                                AdReporter.loadPageMenu();
                                break;
                            }
                            // Parameters are appended directly after the cached link, so the link
                            // has to end where a query parameter can start; for articleid 42 and
                            // language code L the added tail is
                            // lancode=L&aid=42&type=1&module=inside_article&.
                            String url = link + "lancode=" + LocaleUtils.getLanguage() + "&aid=" + articleid
                                    + "&type=1&module=inside_article&";
                            mActivity.startActivity(TaskContreActivity.getIntent(mActivity, url));
                            // The dialog is dismissed only after the report page has been
                            // launched.
                            if (dialog != null) {
                                dialog.dismiss2();
                            }
                            break;
                        case "articlereisrecommendyes":
                            // Recommend and collect choices are not applied here; they are posted
                            // as MessageCode events for whatever EventBus subscriber is
                            // registered, and then the dialog closes.
                            EventBus.getDefault().post(MessageCode.MESSAGERECOMMENDYES);
                            if (dialog != null) {
                                dialog.dismiss2();
                            }
                            break;
                        case "articlereisrecommendno":
                            EventBus.getDefault().post(MessageCode.MESSAGERECOMMENDTNO);
                            if (dialog != null) {
                                dialog.dismiss2();
                            }
                            break;
                        case "articleCollectyes":
                            EventBus.getDefault().post(MessageCode.MESSAGECOLLECTYES);
                            if (dialog != null) {
                                dialog.dismiss2();
                            }
                            break;
                        case "articleCollectno":
                            EventBus.getDefault().post(MessageCode.MESSAGECOLLECTNO);
                            if (dialog != null) {
                                dialog.dismiss2();
                            }
                            break;
                        default:
                            ShareManager.shareWithLogin(articleid, shareInfoResponseList.get(position).getCode(), mActivity, false);
                            break;
                    }
                }
            });
        }
    }


    /**
     * A dialog set at any time applies to rows already bound, because their listeners read this
     * field when tapped rather than at bind time.
     */
    public void setDialog(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates share_dialog_item into a ViewHolder1, whatever viewType is passed in.
        context = parent.getContext();
        View viewList = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_dialog_item, parent, false);
        return new ViewHolder1(viewList);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // hasHeaderView returns false, so this block is skipped; if it returned true under a
        // StaggeredGridLayoutManager, the first and last rows would span the full width.
        if (hasHeaderView()) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = ((StaggeredGridLayoutManager.LayoutParams) layoutParams);
                lp.setFullSpan(holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == getItemCount() - 1);
            }
        }

    }


    /**
     * One view type is shared by all rows; onBindViewHolder binds only type 1.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * 是否有头部视图
     */
    public boolean hasHeaderView() {
        return false;
    }

    /**
     * Gives every position a span of one cell; getSpanSize does not read the stored manager or
     * adapter.
     */
    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private GridLayoutManager gridManager;
        private RecyclerView.Adapter adapter;

        public GridSpanSizeLookup(GridLayoutManager gridManager, RecyclerView.Adapter adapter) {
            this.gridManager = gridManager;
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    /**
     * Holds the row container that takes taps, plus its icon and label, looked up once per
     * inflated view.
     */
    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public LinearLayout ll_shareitem;
        public ImageView iv_share_dialog_item;
        public TextView tv_share_dialog_item;

        public ViewHolder1(View itemView) {
            super(itemView);
            iv_share_dialog_item = itemView.findViewById(R.id.iv_share_dialog_item);
            tv_share_dialog_item = itemView.findViewById(R.id.tv_share_dialog_item);
            ll_shareitem = itemView.findViewById(R.id.ll_shareitem);
        }
    }


    /**
     * Wraps an item view without looking up any children; onCreateViewHolder never creates this
     * type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
