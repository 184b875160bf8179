/*
 * Loads the user's messages page by page into a SwipeRecyclerView, with pull-to-refresh for the
 * first page and load-more for the following ones. Requests go out through getData and the
 * presenter, and replies come back through the MessageListView callbacks. These callbacks append
 * to or replace the data list the adapter shows and set the empty, error or end-of-list state.
 * Tapping an unread item asks the server to mark it read and then routes to the item's target. A
 * MESSAGEALLDELETE event on the EventBus sends the empty-messages request, and its success
 * callback empties the list.
 */
package com.sky.sea.home.message;

import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.MessageItemDelegate;
import app.feed.view.MessageListLoader;
import app.feed.view.MessageListView;
import app.presenter.MessagePresenter;
import app.messages.MessageCode;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.IntentRouter;
import app.util.ToastUtils;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.EmptyMessageInfoRequest;
import com.sky.sea.net.request.MessageListRequest;
import com.sky.sea.net.request.UpdateMessageInfoRequest;
import com.sky.sea.net.response.MessageListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.base.common.util.helper.NetworkUtil;

public class MessageFragment extends BaseFragment implements OnRefreshListener, MessageListView {
    @ViewInject(R.id.fl_message_list)
    public FrameLayout fl_message_list;
    @ViewInject(R.id.srl_message_list)
    public SmartRefreshLayout srl_message_list;
    @ViewInject(R.id.srv_message_list)
    public SwipeRecyclerView srv_message_list;

    /**
     * Loaded messages in display order; positions from item clicks and from update callbacks index
     * into this list.
     */
    public List<MessageListResponse> data = new ArrayList<>();
    /**
     * Page size sent with each request, and used in getMessageListSuccess to judge whether another
     * page may exist.
     */
    public int pageSize = 20;
    private EmptyView emptyView;
    private MessageListLoader presenter;
    private BaseRecyclerAdapter<MessageListResponse> adapter;
    private boolean isFront = false;

    @Override
    public View initView(LayoutInflater inflater) {
        // Registers with EventBus here and unregisters in onDestroy. The presenter must exist
        // before initData sends the first request, and initAllView must create the adapter before
        // initListener attaches the click listener.
        isFront = true;
        view = inflater.inflate(R.layout.frg_message_layout, null);
        EventBus.getDefault().register(this);
        ViewUtils.inject(this, view);
        presenter = new MessagePresenter(this);
        initAllView();
        initListener();
        initData();
        return view;
    }

    private void initAllView() {
        // The empty view also acts as the retry control: tapping it reloads the first page.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData("0");
            }
        });

        // Shows the loading state until the first reply hides it or replaces it with the empty or
        // error state.
        emptyView.showLoading();
        fl_message_list.addView(emptyView.getView());

        srl_message_list.setOnRefreshListener(this);
        srl_message_list.setEnableOverScrollBounce(false);//是否启用越界回弹
        srl_message_list.setEnableOverScrollDrag(false);

        srv_message_list.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator)srv_message_list.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BaseRecyclerAdapter<MessageListResponse>(getContext(), data);
        adapter.setHasStableIds(true);
        adapter.addItemViewDelegate(new MessageItemDelegate(getTopActivity()));
        srv_message_list.setAdapter(adapter);
        srv_message_list.useDefaultLoadMore();
        srv_message_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator)srv_message_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initData() {
        getData("0");
    }

    private void initListener() {
        srv_message_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is keyed by the last loaded message's id. With nothing loaded
                // there is nothing to page after, so load-more is finished at once.
                if (data != null && data.size() > 0) {
                    getData(data.get(data.size() - 1).getMessageid());
                } else {
                    srv_message_list.loadMoreFinish(true, true);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_message_check"));
                // An unread flag of "0" sends a mark-as-read request. The local item changes only
                // when updateMessageInfoSuccess comes back with this position.
                MessageListResponse messageListResponse = data.get(position);
                if (messageListResponse != null && messageListResponse.getIsread() != null) {
                    if ("0".equals(messageListResponse.getIsread())) {
                        commit(position, messageListResponse.getMessageid());
                    }
                }
                if (messageListResponse != null) {
                    String jumpto = messageListResponse.getJumpto();
                    // Items whose jumpto is "20" are only marked read and never navigated.
                    if("20".equals(jumpto)){
                        return;
                    }
                    // Any exception while building or starting the target intent is swallowed, so
                    // an item that cannot be routed leaves the user on this screen.
                    try{
                        getTopActivity().startActivity(IntentRouter.buildJumpIntent(getTopActivity(), messageListResponse.getJumpto(), messageListResponse.getJumpurl(), messageListResponse.getExtra()));
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    /**
     * Read by the host activity to decide whether the clear dialog may open.
     */
    public int getDataSize() {
        return data.size();
    }

    // "0" loads the first page; any other value loads the page after that message id
    public void getData(String actionId) {
        // When offline, it shows a toast and ends any pull-to-refresh spinner without sending a
        // request.
        if (!NetworkUtil.isConnected(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            if (srl_message_list != null) {
                srl_message_list.finishRefresh();
            }
            return;
        }
        // The request carries the open id, "0", the page size and the action id. The flag is true
        // for follow-up pages, matching istype in getMessageListSuccess, where true appends and
        // false replaces the list.
        presenter.loadMessageList(new MessageListRequest(UserPrefs.getOpenId() + "", "0", pageSize + "", actionId), !actionId.equals("0"));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData("0");
    }

    @Override
    public void onVisible() {
        super.onVisible();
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
        // Unregistering here pairs with the register in initView, so the destroyed fragment stops
        // receiving events.
        isFront = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    @Override
    public void cancelLoading() {
        // Also ends the pull-to-refresh animation, so a refresh stops spinning once the presenter
        // reports the load done.
        ProgressDialogHelper.dismiss();
        if (srl_message_list != null) {
            srl_message_list.finishRefresh();
        }
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }

    /**
     * Hides the loading view on every success, then handles three cases: a non-empty page, an
     * empty follow-up page, and an empty first load.
     */
    @Override
    public void getMessageListSuccess(List<MessageListResponse> messageListResponses, boolean istype) {
        emptyView.hide();
        if (messageListResponses != null && messageListResponses.size() > 0) {
            if (!istype) {
                data.clear();
            }
            data.addAll(messageListResponses);
            adapter.notifyDataSetChanged();
            // A full multiple of pageSize suggests more pages may follow. Example with pageSize
            // 20: 40 items leave remainder 0, so load-more stays enabled; 35 items leave 15, so
            // the list is marked complete.
            if (data.size() % pageSize > 0) {
                srv_message_list.loadMoreFinish(false, false);
            } else {
                srv_message_list.loadMoreFinish(false, true);
            }
        } else {
            // An empty reply after earlier pages means the end fell exactly on a page boundary, so
            // load-more is turned off.
            if (data.size() > 0) {
                srv_message_list.loadMoreFinish(false, false);
            } else {
                if (emptyView != null) {
                    // Skips setting the empty text when the host activity is gone or finishing.
                    if (getTopActivity() != null && !getTopActivity().isFinishing()) {
                        emptyView.setNullState(AppLauncher.getString(getTopActivity(), R.string.message_displayed_here));
                    }
                }
            }
        }
    }

    @Override
    public void getMessageListError() {
        // With items already shown, a failed page leaves load-more enabled so it can be tried
        // again. With nothing shown, the empty view switches to its error state, and tapping it
        // reloads page one.
        if (data.size() > 0) {
            srv_message_list.loadMoreFinish(false, true);
        } else {
            if (emptyView != null) {
                emptyView.showError();
            }
        }
    }

    /**
     * Asks the presenter to mark one message read. The position is passed along so the success
     * callback can update the same row, and when offline the call only shows a toast.
     */
    public void commit(int position, String messageId) {
        if (!NetworkUtil.isConnected(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            return;
        }
        presenter.updateMessageInfo(new UpdateMessageInfoRequest(UserPrefs.getOpenId() + "", messageId), position);
    }

    /**
     * Sends one request covering the whole account; local data is left alone until
     * emptyMessageInfoSuccess.
     */
    public void commitAllReaded() {
        if (!NetworkUtil.isConnected(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            return;
        }
        presenter.emptyMessageInfo(new EmptyMessageInfoRequest(UserPrefs.getOpenId() + ""));
    }

    @Override
    public void updateMessageInfoSuccess(int position) {
        try {
            // The bounds check covers the list having shrunk between the request and its reply,
            // for example after a refresh cleared it.
            if (data.size() > position) {
                data.get(position).setIsread("1");
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void emptyMessageInfoSuccess() {
        try {
            // Clears all local items and shows the same empty text as an empty first load.
            data.clear();
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setNullState(AppLauncher.getString(getTopActivity(), R.string.message_displayed_here));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Delivered on the main thread, so the list and views can be changed directly; other
     * MessageCode values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageCode messageId) {
        switch (messageId) {
            case MESSAGEALLDELETE:
                commitAllReaded();
                break;
        }
    }
}
