/*
 * Shows the signed-in user's notices in a pull-to-refresh list that loads more pages as it
 * scrolls, and opens a notice's target when it is tapped. Requests go through the presenter, which
 * answers through the list-view callbacks below. Those callbacks change the shared data list, and
 * the adapter draws that list directly. A page is keyed by an article id, where "0" means the
 * first page and any other id is the last loaded item's id for a further page. An empty view
 * covers the list while loading, on error and when there are no notices, and tapping it reloads
 * the first page.
 */
package com.sky.sea.home.message;

import app.feed.view.NoticeContract;
import app.topic.adapter.NoticeDelegate;
import app.feed.view.NoticeListView;
import app.presenter.NoticePresenter;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.IntentRouter;
import app.util.ToastUtils;
import app.ui.dialog.ProgressDialogHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.ArticleNoticleIsRead;
import com.sky.sea.net.request.NoticePageListRequest;
import com.sky.sea.net.response.NoticePageListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.base.common.util.helper.NetworkUtil;

public class NoticeFragment extends BaseFragment implements OnRefreshListener, NoticeListView {

    @ViewInject(R.id.srv_notice_list)
    public SwipeRecyclerView srv_notice_list;
    @ViewInject(R.id.srl_notice_list)
    public SmartRefreshLayout srl_notice_list;
    @ViewInject(R.id.fl_notice_list)
    public FrameLayout fl_notice_list;
    private EmptyView emptyView;
    private NoticeContract presenter;
    private BaseRecyclerAdapter<NoticePageListResponse> adapter;
    /**
     * This is the same list instance the adapter was built with, so changing it and then notifying
     * the adapter updates the screen; replacing the list object would break that link.
     */
    public List<NoticePageListResponse> data = new ArrayList<>();
    /**
     * Sent as the request's page size, and also used to guess whether another page can exist.
     */
    public int pageSize = 20;

    private boolean isFront = false;

    @Override
    public View initView(LayoutInflater inflater) {
        isFront = true;
        view = inflater.inflate(R.layout.frg_notice_layout, null);
        // Must run before initAllView, because the @ViewInject fields stay null until injected.
        ViewUtils.inject(this, view);
        presenter = new NoticePresenter(this);
        // initAllView creates the adapter that initListener attaches a click listener to, and
        // initData needs the presenter created just above.
        initAllView();
        initListener();
        initData();
        return view;
    }

    private void initAllView() {
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error or empty view retries from the first page.
                getData("0");
            }
        });
        emptyView.showLoading();
        fl_notice_list.addView(emptyView.getView());
        srl_notice_list.setOnRefreshListener(this);
        srl_notice_list.setEnableOverScrollBounce(false);
        srl_notice_list.setEnableOverScrollDrag(false);
        srv_notice_list.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) srv_notice_list.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BaseRecyclerAdapter<>(getContext(), data);
        adapter.setHasStableIds(true);
        adapter.addItemViewDelegate(new NoticeDelegate(getTopActivity()));
        srv_notice_list.setAdapter(adapter);
        srv_notice_list.useDefaultLoadMore();
        // Setting a new animator drops the setting made on the previous one, so change animations
        // are turned off again; otherwise marking a row read would crossfade it.
        srv_notice_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_notice_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initData() {
        getData("0");
    }

    private void initListener() {
        srv_notice_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The last loaded item's article id is the page key, which also makes getData
                // treat the call as a load-more. With no items yet it just reports an empty list
                // that can still load more.
                if (data != null && data.size() > 0) {
                    getData(data.get(data.size() - 1).getArticleid());
                } else {
                    srv_notice_list.loadMoreFinish(true, true);
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_message_check"));
                NoticePageListResponse bean = data.get(position);
                // Only a read flag of exactly "0" sends a mark-read request; null or any other
                // value skips it.
                if (bean != null && bean.getIsread() != null && "0".equals(bean.getIsread())) {
                    commit(position, bean.getArticleid());
                }
                if (bean != null) {
                    // Uses enterurl when it is non-empty, and showurl otherwise; any exception
                    // from building or starting the intent is caught so a bad link does nothing.
                    if (bean.getEnterurl() != null && !bean.getEnterurl().isEmpty()) {
                        try {
                            getTopActivity().startActivity(IntentRouter.buildJumpIntent(getTopActivity(), bean.getJumpto(), bean.getEnterurl(),bean.getExtra()));
                        } catch (Exception e) {
                        }
                    } else{
                        try {
                            getTopActivity().startActivity(IntentRouter.buildJumpIntent(getTopActivity(), bean.getJumpto(), bean.getShowurl(),bean.getExtra()));
                        } catch (Exception e) {
                        }
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The position is passed through the presenter so that articleNoticleIsReadSuccess can update
     * that row.
     */
    public void commit(int pos, String arcicleid) {
        if (!NetworkUtil.isNetworkConnected(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            return;
        }
        ArticleNoticleIsRead articleNoticle = new ArticleNoticleIsRead(UserPrefs.getOpenId() + "", arcicleid);
        presenter.articleNoticleIsRead(articleNoticle, pos);
    }

    @Override
    public void getNoticePageListError() {
        // With items already shown, only the load-more footer reports the failure and keeps more
        // loading allowed; with none, the full error view is shown.
        if (data.size() > 0) {
            srv_notice_list.loadMoreFinish(false, true);
        } else {
            if (emptyView != null) {
                emptyView.showError();
            }
        }
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }

    @Override
    public void getNoticePageListSuccess(List<NoticePageListResponse> record, boolean isLoadMore) {
        // Hidden for every reply, even an empty one; the empty case below may then show the empty
        // hint on it.
        emptyView.hide();
        if (record != null && record.size() > 0) {
            if (!isLoadMore) {
                // A first-page reply replaces the list, while a load-more reply appends to it.
                data.clear();
            }
            data.addAll(record);
            adapter.notifyDataSetChanged();
            // Guesses the end from the total count: with pageSize 20, 40 items gives remainder 0
            // so more may exist, while 45 gives remainder 5 so loading stops.
            if (data.size() % pageSize > 0) {
                srv_notice_list.loadMoreFinish(false, false);
            } else {
                srv_notice_list.loadMoreFinish(false, true);
            }
        } else {
            // An empty reply with items present marks the end of the list; with no items it shows
            // the empty hint, but only while the activity is still alive.
            if (data.size() > 0) {
                srv_notice_list.loadMoreFinish(false, false);
            } else if (emptyView != null && getTopActivity() != null && !getTopActivity().isFinishing()) {
                emptyView.setNullState(AppLauncher.getEmptyHint(getTopActivity(), R.string.notice_displayed_here));
            }
        }
    }

    public void getData(String articleId) {
        if (!NetworkUtil.isNetworkConnected(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            // Also ends the pull-to-refresh animation, which would otherwise keep spinning when
            // there is no network.
            cancelLoading();
            return;
        }
        NoticePageListRequest noticePageListRequest = new NoticePageListRequest(pageSize + "", articleId, UserPrefs.getOpenId());
        // Any id other than "0" counts as a load-more; articleId must not be null, or equals
        // throws.
        presenter.getNoticePageList(noticePageListRequest, !articleId.equals("0"));
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void articleNoticleIsReadSuccess(int pos) {
        try {
            // The list may have been refreshed or cleared since the request, so an out-of-range
            // position is ignored. Setting "1" stops later taps from sending the request again.
            if (data.size() > pos) {
                data.get(pos).setIsread("1");
                adapter.notifyItemChanged(pos);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh asks for the first page, and its success clears the current list.
        getData("0");
    }

    /**
     * Empties the list and shows the empty hint in place of the list.
     */
    public void emptyMessageInfoSuccess() {
        try {
            data.clear();
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setNullState(AppLauncher.getEmptyHint(getTopActivity(), R.string.notice_displayed_here));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFront = false;
    }


    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    @Override
    public void cancelLoading() {
        // Dismisses the progress dialog and stops any pull-to-refresh animation; the null check
        // covers a call made before views are injected.
        ProgressDialogHelper.dismiss();
        if (srl_notice_list != null) {
            srl_notice_list.finishRefresh();
        }
    }
}
