/*
 * Shows a paged list of reply comments loaded through loadReplyCommentList, with pull-to-refresh,
 * load-more, reply, like, delete and report actions on each row. initView injects the views,
 * builds the presenter, wires the list and requests page 1. List results come back through
 * getReplyArticleCommendListSuccess, which replaces or appends rows in the shared data list and
 * switches between the list and the empty view. Later pages send the stored lastCommendTime cursor
 * with pageIndex + 1. Row taps reach the click callbacks, which drop repeat taps and send
 * signed-out users to login before opening screens, showing dialogs or changing like state locally
 * while the presenter sends the request.
 */
package com.sky.sea.home.comment;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lxj.xpopup.XPopup;
import app.topic.adapter.CommentHeadDelegate;
import app.topic.adapter.CommentItemDelegate2;
import app.feed.view.ReplyCommentLoader;
import app.feed.view.CommentView2;
import app.presenter.CommentPresenter2;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.common.core.util.dialog.LoginLauncher;
import app.util.ArticleJumpUtils;
import app.util.TextLayoutUtils;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.util.prefs.PrefsHelper;
import app.ui.dialog.ProgressDialogHelper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.ICommentItemDialogOnClick;
import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.home.topic.TopicUserOpinionChatActivity;
import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetReplyArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.util.KeyboardUtils;
import com.sky.sea.util.dialog.DeleteMyCommentDialog;
import com.sky.sea.util.dialog.ReportCommentDialog;
import com.sky.sea.util.dialog.SendCommentDialog;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's list view and as the click handler for comment rows and their
 * dialogs, so list results and taps all act on the same data list.
 */
public class CommentRespondedFragment extends BaseFragment implements OnRefreshListener, CommentView2, ICommentItemOnClick, ICommentItemDialogOnClick {
    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout; // 下拉刷新
    @ViewInject(R.id.srv_comment_list)
    public SwipeRecyclerView srv_comment_list; // 列表
    @ViewInject(R.id.fl_comment_list)
    public FrameLayout fl_comment_list; // 列表的容器
    // 基本
    private ReplyCommentLoader presenter; // 评论列表的presenter
    /**
     * Sits over the list container: it shows loading first, shows the empty message when no rows
     * remain, and reloads page 1 when clicked.
     */
    private EmptyView emptyView; // 空布局
    private BaseRecyclerAdapter adapter;
    private SendCommentDialog sendCommentDialog; // 添加评论的Dialog
    private DeleteMyCommentDialog deleteMyCommentDialog; // 查看我的评论的删除DIalog
    // 属性
    private int pageSize = 10; // 每页多少条
    /**
     * Last page number the list callback reported as loaded; it starts at 1, and load-more asks
     * for this value plus one.
     */
    private int pageIndex = 1; // 第几页
    /**
     * Paging cursor taken from the latest response and sent with later pages; a refresh sends an
     * empty string with page 1 instead. A response without a time keeps the previous value.
     */
    private String lastCommendTime = ""; // 上次评论的时间
    /**
     * Rows handed to the adapter; every change below is followed by a notify call on the adapter,
     * and the click handlers index into it by adapter position.
     */
    private List data = new ArrayList(); // 列表的数据源

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_my_comment_layout, null);
        // Injection fills the @ViewInject fields, and initAllView and initListener use them, so it
        // must run first.
        ViewUtils.inject(this, view);
        // The presenter must exist before initData, which calls it straight away.
        presenter = new CommentPresenter2(this);
        initAllView();
        initListener();
        initData();
        return view;
    }

    private void initData() {
        getChatList(false);
    }

    /**
     * 请求评论列表
     */
    private void getChatList(boolean upload) {
        // Load-more asks for the page after the last one delivered, with the last cursor; for
        // example, after page 2 arrived it requests page 3. Any other call restarts from page 1.
        if (upload) {
            presenter.loadReplyCommentList(new GetReplyArticleCommendListRequest(lastCommendTime, pageSize, pageIndex + 1));
        } else {
            presenter.loadReplyCommentList(new GetReplyArticleCommendListRequest("", pageSize, 1));
        }
    }

    /*****************************************************
     * 功     能 : 初始化控件
     * 参     数 :
     *****************************************************/
    private void initAllView() {
        // 初始默认页面
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view reloads page 1.
                initData();
            }
        });
        emptyView.showLoading();
        fl_comment_list.addView(emptyView.getView());
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-to-refresh is routed to onRefresh below.
        refreshLayout.setOnRefreshListener(this);
        srv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter(getContext(), data);
        // The item delegate receives this fragment as its click handler, so taps on a row arrive
        // in onCommentClickListener with that row's position.
        adapter.addItemViewDelegate(new CommentItemDelegate2(getTopActivity(), this, false));
        adapter.addItemViewDelegate(new CommentHeadDelegate(getTopActivity()));
        srv_comment_list.setAdapter(adapter);
        // Turns on the library's load-more footer, which calls the listener set in initListener
        // when the list is scrolled to the end.
        srv_comment_list.useDefaultLoadMore();
        srv_comment_list.setItemAnimator(new DefaultItemAnimator());
        // 解决刷新列表屏闪问题
        ((SimpleItemAnimator) srv_comment_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /*****************************************************
     * 功     能 : 初始化列表的加载更多事件
     * 参     数 :
     *****************************************************/
    private void initListener() {
        // 加载更多
        srv_comment_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no rows there is nothing to page after, so the footer is closed as empty
                // without a request.
                if (data.size() > 0) {
                    getChatList(true);
                } else {
                    srv_comment_list.loadMoreFinish(true, true);
                }
            }
        });
    }

    /*****************************************************
     * 功     能 : 取消正在请求服务器显示框
     * 参     数 :
     *****************************************************/
    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    @Override
    public void cancelLoading() {
        // Ending a load also finishes the pull-to-refresh header, so the spinner stops whichever
        // kind of load it was.
        ProgressDialogHelper.dismiss();
        refreshLayout.finishRefresh();
    }

    /**
     * Sets every row whose red-dot flag is "1" to "0" and redraws only that row; rows of other
     * types are skipped.
     */
    public void dealMessageRedDot() {
        if (this.data.size() > 0) {
            for (int i = 0; i < this.data.size(); i++) {
                if (this.data.get(i) instanceof ArticleCommentResponse) {
                    if ("1".equals(((ArticleCommentResponse) this.data.get(i)).getIsRedBot())) {
                        ((ArticleCommentResponse) this.data.get(i)).setIsRedBot("0");
                        this.adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /*****************************************************
     * 功     能 : 请求服务端错误信息提示
     * 参     数 :
     *****************************************************/
    @Override
    public void msg(String message) {
        ToastUtils.showLongToastText(getContext(), message);
    }

    /*****************************************************
     * 功     能 : 删除成功
     * 参     数 :
     *****************************************************/
    @Override
    public void deleteMessageSuccess(ArticleCommentResponse data, int position) {
        if (this.data.size() > 0) {
            // The row is looked up by the deleted comment itself, since the list may have changed
            // after the delete was requested. The empty view appears once the last row is gone.
            int index = this.data.indexOf(data);
            // indexOf relies on ArticleCommentResponse.equals; if the comment is no longer in the
            // list, nothing is removed.
            if (index >= 0 && this.data.get(index) instanceof ArticleCommentResponse) {
                this.data.remove(index);
                adapter.notifyDataSetChanged();
            }
            if (this.data.size() <= 0) {
                emptyView.showRichMessage(AppLauncher.getString(getTopActivity(), R.string.comments_responded_show_here),
                        AppLauncher.getString(getTopActivity(), R.string.comments_responded));
            }
        }
    }

    /*****************************************************
     * 功     能 : 下拉刷新
     * 参     数 :
     *****************************************************/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 with an empty cursor.
        getChatList(false);
    }

    /*****************************************************
     * 功     能 : 请求列表成功刷新数据
     * 参     数 : response (服务器返回数据)  pageIndex (当前第几页)
     *****************************************************/
    @Override
    public void getReplyArticleCommendListSuccess(GetNewArticleCommendListResponse response, int pageIndex) {
        if (response != null) {
            // The page number comes from the callback rather than the request, so the next
            // load-more continues from the page that was actually delivered.
            this.pageIndex = pageIndex;
            if (response.getLastCommendTime() != null) {
                lastCommendTime = response.getLastCommendTime();
            }
            if (response.getList() != null && response.getList().size() > 0) {
                // Page 1 replaces the rows, also when it comes back empty. A null reply leaves
                // the current rows on screen.
                if (this.pageIndex == 1) { // 下拉刷新
                    data.clear();
                }
                data.addAll(response.getList());
                adapter.notifyDataSetChanged();
                if (data.size() > 0) {
                    emptyView.hide();
                } else {
                    emptyView.showRichMessage(AppLauncher.getString(getTopActivity(), R.string.comments_responded_show_here),
                            AppLauncher.getString(getTopActivity(), R.string.comments_responded));
                }
                // A non-empty page leaves load-more open, because more pages may follow.
                srv_comment_list.loadMoreFinish(false, true);
            } else {
                // An empty page 1 clears the old rows. An empty later page keeps the rows and only
                // closes the footer.
                if (this.pageIndex == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                if (data.size() > 0) {
                    emptyView.hide();
                    // Rows exist but no further page came back, so the footer switches to its
                    // no-more state.
                    srv_comment_list.loadMoreFinish(false, false);
                } else {
                    emptyView.showRichMessage(AppLauncher.getString(getTopActivity(), R.string.comments_responded_show_here),
                            AppLauncher.getString(getTopActivity(), R.string.comments_responded));
                    srv_comment_list.loadMoreFinish(false, true);
                }
            }
        } else {
            // A null response changes no rows, page number or cursor; only the empty view and the
            // footer are set from the rows already held.
            if (data.size() > 0) {
                emptyView.hide();
                srv_comment_list.loadMoreFinish(false, false);
            } else {
                emptyView.showRichMessage(AppLauncher.getString(getTopActivity(), R.string.comments_responded_show_here),
                        AppLauncher.getString(getTopActivity(), R.string.comments_responded));
                srv_comment_list.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void sendChatMessageSuccess(ArticleCommentResponse data, ArticleCommentResponse sendData, int position) {
    }

    @Override
    public void sendChatMessageError() {
    }

    /*****************************************************
     * 功     能 : 赞同成功
     * 参     数 :
     *****************************************************/
    @Override
    public void updateCommendZanSuccess(UpdateCommendZanRequest request, boolean isSubFloor, int position, int subPosition) {
    }

    /******************************* 以下都是评论列表的点击 ********************************/
    @Override
    public void onCommentDialogClickListener(View v, int position, ArticleCommentResponse data, String reply) {
        // A second tap on the same view within 500 ms is ignored.
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) return; // 防连点
        // 如果没有登录就去登录
        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_message_dia:
                if (!TextUtils.isEmpty(reply)) {
                    int textNum = TextLayoutUtils.countNonSpaceChars(reply.trim());
                    // The limit is read from stored preferences with a default of 0, and a count
                    // at or below it is refused. For example, with a limit of 5 a count of 5 is
                    // refused and 6 is sent; with the default, any count above zero passes.
                    if (textNum <= PrefsHelper.getInt("commend_send_chat_min_word_limit", 0)) { // 评论,聊一聊的最少字数限制
                        ToastUtils.showLongToast(getTopActivity(),
                                R.string.Post_high_quality_content);
                        return;
                    }
                    // The reply targets the row's reply id, or the row's own comment id when the
                    // reply id is "0".
                    presenter.sendChatMessage(new SendChatMessageRequest(data.getArticleId(),
                            "1",
                            reply,
                            data.getReplyCommendId().equals("0") ? data.getCommendId() : data.getReplyCommendId()),
                            data,
                            position);
                }
                break;
        }
    }

    @Override
    public void onCommentDialogClickListener(View v, int position, ArticleCommentResponse data) {
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) return; // 防连点
        // 如果没有登录就去登录
        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.tv_delete:
                if (data.getCommendUserId() != null && UserPrefs.getOpenId().equals(data.getCommendUserId())) { // 只能删除自己的消息
                    // Deletion is only requested when the row's author id equals the signed-in
                    // open id; the row is removed later, in deleteMessageSuccess.
                    presenter.deleteMessage(new DeleteMessageRequest(data.getCommendId(), data.getArticleId()), data, position);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The soft keyboard is hidden after the base teardown, so it does not stay open once the
        // screen is gone.
        KeyboardUtils.hideKeyboard(getTopActivity().getWindow());
    }

    @Override
    public void onCommentClickListener(View v, int position, ArticleCommentResponse data) {
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) return; // 防连点
        // 如果没有登录就去登录
        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.ll_comment_title:
                // The row's red dot is cleared and the row redrawn before the new screen opens.
                if ("1".equals(data.getIsRedBot())) {
                    if (this.data.get(position) instanceof ArticleCommentResponse) {
                        ((ArticleCommentResponse) this.data.get(position)).setIsRedBot("0");
                        adapter.notifyItemChanged(position);
                    }
                }
                // A topic id that is neither empty nor "0" opens the topic screen; otherwise the
                // article opens with its chat.
                if (!TextUtils.isEmpty(data.getTopicId()) && !"0".equals(data.getTopicId())) {
                    startActivity(TopicInfoActivity.getIntent(getTopActivity(), data.getTopicId(), data.getArticleId()));
                } else {
                    ArticleJumpUtils.openArticleWithChat(getTopActivity(), data.getArticleId());
                }
                break;

            case R.id.tv_comment_content:
                if ("1".equals(data.getIsRedBot())) {
                    if (this.data.get(position) instanceof ArticleCommentResponse) {
                        ((ArticleCommentResponse) this.data.get(position)).setIsRedBot("0");
                        adapter.notifyItemChanged(position);
                    }
                }
                if (!TextUtils.isEmpty(data.getTopicId()) && !"0".equals(data.getTopicId())) {
                    startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), data.getTopicId(), data.getArticleId()));
                } else {
                    // Without a topic, the article opens at the reply id, or at the comment id
                    // when the reply id is "0".
                    ArticleJumpUtils.openArticleWithSource(getTopActivity(), data.getArticleId(), "0".equals(data.getReplyCommendId()) ? data.getCommendId() : data.getReplyCommendId());
                }
                break;

            case R.id.tv_comment_reply: { // 回复
                // The dialog receives this fragment as its callback, so its send button reaches
                // the four-argument onCommentDialogClickListener with this row and position.
                sendCommentDialog = new SendCommentDialog(getTopActivity(), this, data, position);
                XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                builder.hasShadowBg(true);
                builder.dismissOnTouchOutside(Boolean.TRUE);
                builder.dismissOnBackPressed(Boolean.TRUE);
                builder.asCustom(sendCommentDialog);
                sendCommentDialog.show();
                break;
            }

            case R.id.iv_comment_praise:
            case R.id.tv_comment_praise_count: {
                // 赞同逻辑
                if ("1".equals(data.getIsPick()) && System.currentTimeMillis() - data.getLastClickTime() < 3 * 1000) { // 3秒内不响应
                    if (this.data.get(position) instanceof ArticleCommentResponse) {
                        ((ArticleCommentResponse) this.data.get(position)).setLastClickTime(System.currentTimeMillis());
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    // In every other case the request toggles the like, sending "2" when the
                    // comment is already liked and "1" when it is not. The row is updated at once,
                    // without waiting for the server.
                    presenter.updateCommentZan(new UpdateCommendZanRequest(data.getCommendId(), "1".equals(data.getIsPick()) ? "2" : "1"), false, position, 0);
                    if (this.data.get(position) instanceof ArticleCommentResponse) {
                        ((ArticleCommentResponse) this.data.get(position)).setLastClickTime(System.currentTimeMillis());
                        if ("1".equals(data.getIsPick())) {
                            ((ArticleCommentResponse) this.data.get(position)).setIsPick("0");
                            try {
                                int num = Integer.valueOf(((ArticleCommentResponse) this.data.get(position)).getPickNum());
                                // For example, a liked row with count "5" becomes unliked with
                                // "4", and "0" stays "0". A count that is not a number throws here
                                // and is left as it is, while the liked flag still flips.
                                num = num - 1 >= 0 ? num - 1 : 0;
                                ((ArticleCommentResponse) this.data.get(position)).setPickNum(num + "");
                            } catch (Exception e) {
                            }
                        } else {
                            ((ArticleCommentResponse) this.data.get(position)).setIsPick("1");
                            try {
                                // Liking adds one, so "5" becomes "6".
                                int num = Integer.valueOf(((ArticleCommentResponse) this.data.get(position)).getPickNum());
                                ((ArticleCommentResponse) this.data.get(position)).setPickNum((num + 1) + "");
                            } catch (Exception e) {
                            }
                        }
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
            }

            case R.id.iv_comment_report_or_delete: // 举报,或者删除
                // Own comments get the delete dialog, whose delete button reaches the
                // three-argument onCommentDialogClickListener; other comments get the report
                // dialog.
                if (data.getCommendUserId() != null && UserPrefs.getOpenId().equals(data.getCommendUserId())) { // 只能删除自己的消息
                    deleteMyCommentDialog = new DeleteMyCommentDialog(getTopActivity(), this, data, position);
                    new XPopup.Builder(getTopActivity()).asCustom(deleteMyCommentDialog);
                    deleteMyCommentDialog.show();
                } else { // 举报
                    BasePopupView reportDialog = new ReportCommentDialog(getTopActivity(), data);
                    new XPopup.Builder(getTopActivity()).asCustom(reportDialog);
                    reportDialog.show();
                }
                break;
        }
    }

    @Override
    public void onCommentClickListener(View v, int position, ArticleCommentResponse subData, int subPosition) {
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) return; // 防连点
        // 如果没有登录就去登录
        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.iv_sub_floor_praise:
            case R.id.tv_sub_floor_praise_count:
                // Both the row index and the sub-reply index are checked against the current lists
                // first, so a stale position does nothing.
                if (data.size() > position && data.get(position) instanceof ArticleCommentResponse
                        && ((ArticleCommentResponse) data.get(position)).getSonList() != null
                        && ((ArticleCommentResponse) data.get(position)).getSonList().size() > subPosition) {
                    // 赞同逻辑
                    if ("1".equals(subData.getIsPick()) && System.currentTimeMillis() - subData.getLastClickTime() < 3 * 1000) { // 3秒内不响应
                        if (this.data.get(position) instanceof ArticleCommentResponse) {
                            ((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).setLastClickTime(System.currentTimeMillis());
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        presenter.updateCommentZan(new UpdateCommendZanRequest(subData.getCommendId(), "1".equals(subData.getIsPick()) ? "2" : "1"), true, position, subPosition);
                        ((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).setLastClickTime(System.currentTimeMillis());
                        if ("1".equals(subData.getIsPick())) {
                            ((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).setIsPick("0");
                            try {
                                int num = Integer.valueOf(((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).getPickNum());
                                num = num - 1 < 0 ? 0 : num - 1;
                                ((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).setPickNum(num + "");
                            } catch (Exception e) {
                            }
                        } else {
                            ((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).setIsPick("1");
                            try {
                                int num = Integer.valueOf(((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).getPickNum());
                                ((ArticleCommentResponse) this.data.get(position)).getSonList().get(subPosition).setPickNum((num + 1) + "");
                            } catch (Exception e) {
                            }
                        }
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
        }
    }
}
