/*
 * Shows the signed-in user's article browsing history as a paged, pull-to-refresh list, with a way
 * to clear it. initView wires the views, registers with EventBus and creates the presenter, then
 * starts loading share info and the first page. The presenter reports back through the
 * BrowseRecordView callbacks, which update the shared data list, the adapter and the empty view.
 * pageindex is the one paging cursor: refresh resets it, load-more advances it, and a failed later
 * page moves it back. EventBus messages open the clear-history dialog, carry out the clear, and
 * keep comment counts in step.
 */
package com.sky.sea.home.history;

import app.ui.dialog.ProgressDialogHelper;
import app.messages.MessageCode;
import app.topic.adapter.ArticleBigImageAdapter;
import app.topic.adapter.OneImageArticleDelegate;
import app.topic.adapter.ArticleThreeImageItem;
import app.feed.view.BrowseRecordView;
import app.feed.view.BrowseRecordLoader;
import app.presenter.ArticleBrowsePresenterImpl;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.ToastUtils;
import app.common.core.util.dialog.CleanHistoryDialog;
import app.util.ArticleJumpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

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
import com.sky.sea.adapter.ArticleLookListAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.CommentEventBean;
import com.sky.sea.net.DialogType;
import com.sky.sea.net.request.EmptyArticleBrowesRecordRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.GetUserArticleBrowesRecordRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ViewHistoryFragment extends BaseFragment implements OnRefreshListener, BrowseRecordView {
    @ViewInject(R.id.fl_article_list)
    public FrameLayout fl_article_list;
    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout srl_article_list;
    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;
    public View footView;
    private EmptyView emptyView;
    private ArticleLookListAdapter adapter;
    public List<GetShareInfoResponse> shareInfoResponseList=new ArrayList<>();
    private OneImageArticleDelegate oneImageDelagate;
    private ArticleThreeImageItem threeImageDelagate;
    private ArticleBigImageAdapter bigImageDelagate;
    public int pageSize = 10;
    public int pageindex = 1;
    public List<ArticleNewPageListResponse> data = new ArrayList<>();
    private BrowseRecordLoader presenter;



    @Override
    public View initView(LayoutInflater inflater) {
        // Injection, EventBus registration and presenter creation must come before initAllView and
        // initData, because both use the injected views and the presenter.
        view = inflater.inflate(R.layout.frg_view_history_layout, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        // 创建Presenter
        presenter = new ArticleBrowsePresenterImpl(this);
        initAllView();
        initListener();
        initData();
        return view;
    }

    private void initAllView() {
        // The retry click reloads with the current pageindex, so after a failed first load it asks
        // for page 1 again. The loading state stays up until a success callback hides it.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(pageSize, pageindex);
            }
        });
        emptyView.showLoading();
        fl_article_list.addView(emptyView.getView());
        srl_article_list.setOnRefreshListener(this);
        // 取消回弹效果
        srl_article_list.setEnableOverScrollBounce(false);
        srl_article_list.setEnableOverScrollDrag(false);
        //设置srv_article_list
        srv_article_list.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is built over the same data list that the callbacks change in place, so each
        // change only needs a notifyDataSetChanged call.
        adapter = new ArticleLookListAdapter(getContext(), data);
        adapter.setHasStableIds(true);
        // shareInfoResponseList is handed to all three delegates. This class only appends to it
        // and never reassigns it.
        oneImageDelagate = new OneImageArticleDelegate(getTopActivity(), shareInfoResponseList, false);
        threeImageDelagate = new ArticleThreeImageItem(getTopActivity(), shareInfoResponseList, false);
        bigImageDelagate = new ArticleBigImageAdapter(getTopActivity(), shareInfoResponseList, false);
        adapter.addItemViewDelegate(oneImageDelagate);
        adapter.addItemViewDelegate(threeImageDelagate);
        adapter.addItemViewDelegate(bigImageDelagate);
        srv_article_list.setAdapter(adapter);
        // 主动加载更多。
        srv_article_list.useDefaultLoadMore();
        // setItemAnimator replaces the animator set up earlier, so change animations must be
        // turned off again on the new one.
        srv_article_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initData() {
        initShareInfo();
        getData(pageSize, pageindex);
    }

    private void initListener() {
        srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more only moves to the next page when rows are already shown. With none, it
                // ends the load with the library's dataEmpty and hasMore flags both true.
                if (data != null && data.size() > 0) {
                    pageindex++;
                    getData(pageSize, pageindex);
                } else {
                    srv_article_list.loadMoreFinish(true, true);
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAnalytics.trackEvent("Action",MainApplication.getAnalyticsBundle("savedhistory_history_article"));
                // position indexes straight into data, which holds the same rows the adapter was
                // built on.
                ArticleJumpUtils.openArticleWithDetails(getTopActivity(),data.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //初始化分享信息，优先读取本地缓存
    private void initShareInfo() {
        String getArticleShareInfo = PrefsHelper.getString("GetArticleShareInfo", "");//获取preference保存的是否显示阅读分享
        if (!getArticleShareInfo.isEmpty()) {
            // A cache that is empty or parses to no entries leads to a network request. A filled
            // cache is used without asking the server.
            List<GetShareInfoResponse> responseList = GetShareInfoResponse.getclazz2(getArticleShareInfo);
            if (responseList != null && responseList.size() > 0) {
                shareInfoResponseList.addAll(responseList);
            } else {
                GetAticleShareInfo();
            }
        } else {
            GetAticleShareInfo();
        }
    }


    public void GetAticleShareInfo() {
        presenter.getArticleShareInfo(new GetArticleShareInfoRequest(UserPrefs.getOpenId(), "1"));
    }

    /**
     * 获取阅读分享是否显示成功标志
     */
    @Override
    public void GetAticleShareInfoSuccess(List<GetShareInfoResponse> getShareInfoResponse, String json) {
        // The raw json is cached only when the reply has entries, so an empty reply is requested
        // again on the next start.
        if (getShareInfoResponse != null && getShareInfoResponse.size() > 0) {
            shareInfoResponseList.addAll(getShareInfoResponse);
            PrefsHelper.putString("GetArticleShareInfo", json);
        }
    }


    private void cleanBrowesRecord() {
        // The progress dialog opens before the network check, so the offline branch must dismiss
        // it itself.
        ProgressDialogHelper.showById(getTopActivity(), R.string.loading);
        if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
            ToastUtils.showLongToastText(getTopActivity(), AppLauncher.getString(getTopActivity(), R.string.net_no_networks_found));
            ProgressDialogHelper.dismiss();
            return;
        } else {
            presenter.emptyBrowseRecord(new EmptyArticleBrowesRecordRequest("" + UserPrefs.getOpenId()));
        }

    }

    /**
     * The parameters shadow the fields of the same name. pageindex > 1 tells the presenter this is
     * a load-more, so the success callback appends instead of replacing.
     */
    public void getData(int pageSize, int pageindex) {
        if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
            // Offline reuses the error path. For example, a load-more that raised pageindex from 2
            // to 3 drops it back to 2, so the next try asks for page 3 again.
            cancelLoading();
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            getUserArticleBrowesRecordError();
            return;
        } else {
            presenter.loadBrowseRecord(new GetUserArticleBrowesRecordRequest("" + UserPrefs.getOpenId(), "" + pageSize, "" + pageindex), pageindex > 1);
        }

    }

    @Override
    public void getUserArticleBrowesRecordError() {
        // With no rows the error view offers a retry. Otherwise load-more ends but keeps its
        // more-available flag true. A failed later page gives its index back.
        if (pageindex > 1) {
            pageindex--;
        }
        if (data.size() <= 0) {
            emptyView.showError();
        } else {
            srv_article_list.loadMoreFinish(false, true);
        }
    }


    /**
     * 获取阅读记录成功
     */
    @Override
    public void getUserArticleBrowesRecordSuccess(List<ArticleNewPageListResponse> list, boolean isFromLoadMore) {
        // The placeholder is hidden before the list is checked, and an empty first page brings it
        // back as the null state below.
        emptyView.hide();//隐藏数据空白显示
        if (list != null && list.size() > 0) {
            if (!isFromLoadMore) {
                data.clear();
            }
            data.addAll(list);
            adapter.notifyDataSetChanged();
            // A partial page means the end was reached. With pageSize 10, 25 rows gives a
            // remainder of 5 and loading stops, while 20 rows gives 0 and more is allowed. A last
            // page of exactly ten rows leaves load-more on until a later call returns empty.
            if (data.size() % pageSize > 0) {
                srv_article_list.loadMoreFinish(false, false);
            } else {
                srv_article_list.loadMoreFinish(false, true);
            }
        } else {
            // An empty first page clears the rows and shows the empty state.
            if (!isFromLoadMore) {
                data.clear();
                adapter.notifyDataSetChanged();
                emptyView.setNullState(AppLauncher.getString(getTopActivity(), R.string.read_articles_appear));
            } else {
                // An empty later page means no more rows: hasMore is false.
                srv_article_list.loadMoreFinish(false, false);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes getData send a non-load-more request, so the success callback
        // clears the old rows first.
        pageindex = 1;
        getData(pageSize, pageindex);
    }

    /**
     * 清空记录成功
     */
    @Override
    public void emptyArticleBrowesRecordSuccess() {
        // The list and empty view change only when rows were shown before the clear.
        if (data.size() != 0) {
            if (data != null) {
                data.clear();
                adapter.notifyDataSetChanged();
                emptyView.setNullState(AppLauncher.getString(getTopActivity(), R.string.read_articles_appear));
            }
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
        // Unregisters the EventBus subscription made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageCode messageCode) {
        switch (messageCode) {
            case MESSAGEHISTORYDELETE://清空历史记录
                // The confirmation dialog is shown only when there is history to clear. The actual
                // clear runs on MESSAGEHISTORYDELETETODO.
                if (data != null && data.size() > 0) {
                    CleanHistoryDialog cleanHistoryDialog = new CleanHistoryDialog();
                    cleanHistoryDialog.showCleanHistory(getTopActivity(), DialogType.ARTICLE);
                }
                break;
            case MESSAGEHISTORYDELETETODO:
                cleanBrowesRecord();
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.showWithMessage(getContext(), msg);
    }


    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        // The null check guards against calls made when the refresh layout was not injected.
        // finishRefresh ends any pull-to-refresh still running.
        if (srl_article_list != null) {
            srl_article_list.finishRefresh();
        }
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }


    /**
     * 刷新ui
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CommentEventBean commentEventBean) {
        if (data.size() > 0 && commentEventBean != null) {
            for (int i = 0; i < data.size(); i++) {
                // The search stops at the first row whose article id matches the event, and
                // changes that row's count by one. For example, a count of 4 becomes 5 when the
                // event adds a comment, or 3 when it removes one.
                if (data.get(i).getArticleid().equals(commentEventBean.getArticleId())) {
                    int commentNum = data.get(i).getCommentNum();
                    if (commentEventBean.isAdd()) {
                        data.get(i).setCommentNum(commentNum + 1);
                    } else {
                        data.get(i).setCommentNum(commentNum - 1);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }



}
