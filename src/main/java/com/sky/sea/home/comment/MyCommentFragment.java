/*
 * Shows the signed-in user's own comments as a paged, pull-to-refresh list and handles taps on
 * them. initView injects the views, creates the presenter, sets up the empty view and adapter, and
 * requests page 1. getChatList builds every list request: a refresh asks for page 1 with an empty
 * cursor, and load-more asks for pageIndex + 1 with lastCommendId. Presenter callbacks update the
 * shared data list, the empty view and the load-more footer. Click callbacks from the row
 * delegates and popups open dialogs, toggle likes locally before the server answers, or navigate
 * to the topic, article or chat page.
 */
package com.sky.sea.home.comment;

import android.content.Intent;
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
import com.sky.sea.home.topic.PKDetailActivity;
import com.sky.sea.home.topic.TopicInfoActivity;
import com.sky.sea.home.topic.TopicUserOpinionChatActivity;
import com.sky.sea.net.CommentRedPotBean;
import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleCommendListRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.util.dialog.DeleteMyCommentDialog;
import com.sky.sea.util.dialog.ReportCommentDialog;
import com.sky.sea.util.dialog.SendCommentDialog;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;
import app.topic.adapter.CommentHeadDelegate;
import app.topic.adapter.CommentItemDelegate2;
import app.presenter.ArticleCommentPresenterImpl;
import app.feed.view.ArticleCommendListLoader;
import app.feed.view.ArticleCommentView2;
import app.user.model.UserPrefs;
import app.util.ArticleJumpUtils;
import app.util.ClickThrottle;
import app.util.AppLauncher;
import app.util.TextLayoutUtils;
import app.util.ToastUtils;
import app.common.core.util.dialog.LoginLauncher;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.ui.dialog.ProgressDialogHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh listener, presenter view, and click receiver for the row delegates and
 * the popups, so every path leads back to the data list and adapter held here.
 */
public class MyCommentFragment extends BaseFragment implements OnRefreshListener, ArticleCommentView2, ICommentItemOnClick, ICommentItemDialogOnClick {

    @ViewInject(R.id.srv_comment_list)
    public SwipeRecyclerView srv_comment_list;
    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private EmptyView emptyView;
    @ViewInject(R.id.fl_comment_list)
    public FrameLayout fl_comment_list;
    /**
     * Number of comments asked for in each request.
     */
    private int pageSize = 10;
    /**
     * Last page number reported by a successful list callback, taken from that callback's
     * pageIndex argument; load-more asks for one past it.
     */
    private int pageIndex = 1;
    /**
     * Cursor sent with load-more requests. It is replaced only when a response carries a non-null
     * id, and a refresh ignores it and sends an empty cursor.
     */
    private String lastCommendId = "";
    private ArticleCommendListLoader presenter;
    private BaseRecyclerAdapter adapter;
    /**
     * Backing list shared by reference with the adapter. It may hold entries other than
     * ArticleCommentResponse, so code checks with instanceof before casting.
     */
    private List data = new ArrayList();
    private SendCommentDialog sendCommentDialog;
    private DeleteMyCommentDialog deleteMyCommentDialog;

    @Override
    public View initView(LayoutInflater inflater) {
        // Injection must run before initAllView touches the annotated views, and the presenter
        // must exist before initData sends the first request.
        view = inflater.inflate(R.layout.frg_my_comment_layout, null);
        ViewUtils.inject(this, view);
        presenter = new ArticleCommentPresenterImpl(this);
        initAllView();
        initListener();
        initData();
        return view;
    }

    /**
     * Both branches go through the presenter, whose callback getArticleCommendListSuccess decides
     * whether rows are replaced or appended.
     */
    private void getChatList(boolean isLoadMore) {
        if (isLoadMore) {
            presenter.getArticleCommendList(new GetArticleCommendListRequest(lastCommendId, pageSize, pageIndex + 1));
        } else {
            presenter.getArticleCommendList(new GetArticleCommendListRequest("", pageSize, 1));
        }
    }

    private void initAllView(){
        // Tapping the empty view reloads page 1. It shows a loading state until the first response
        // replaces it.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        emptyView.showLoading();
        fl_comment_list.addView(emptyView.getView());
        // Overscroll bounce and drag are turned off so the list only moves through real
        // pull-to-refresh and load-more gestures.
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(this);
        srv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter(getContext(), data);
        // Rows and header entries are drawn by separate delegates. The comment delegate reports
        // clicks back to this fragment through ICommentItemOnClick.
        adapter.addItemViewDelegate(new CommentItemDelegate2(getTopActivity(), this, true));
        adapter.addItemViewDelegate(new CommentHeadDelegate(getTopActivity()));
        srv_comment_list.setAdapter(adapter);
        srv_comment_list.useDefaultLoadMore();
        // The animator is set and then cast so change animations can be turned off; this way
        // notifyItemChanged after a like or red-dot change redraws the row in place instead of
        // cross-fading it.
        srv_comment_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_comment_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initData() {
        getChatList(false);
    }

    private void initListener() {
        srv_comment_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With no rows loaded, the footer is closed at once without a request, because
                // there is no cursor to continue from yet.
                if (data.size() > 0) {
                    getChatList(true);
                } else {
                    srv_comment_list.loadMoreFinish(true, true);
                }
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull always restarts from page 1. The success callback then clears the old rows before
        // adding the new ones.
        getChatList(false);
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    @Override
    public void cancelLoading() {
        // One call closes both the progress dialog and the pull-to-refresh header.
        ProgressDialogHelper.dismiss();
        refreshLayout.finishRefresh();
    }

    /**
     * Page 1 replaces the list and later pages append to it. If a refresh returns 10 comments, the
     * list is cleared, those 10 are added and the footer allows more. If a later load-more returns
     * an empty list while 10 rows are shown, the rows stay and the footer is marked as having no
     * more. A null response changes neither pageIndex nor the cursor, so the next load-more asks
     * for the same page again.
     */
    @Override
    public void getArticleCommendListSuccess(GetNewArticleCommendListResponse response, int pageIndex) {
        if (response != null) {
            this.pageIndex = pageIndex;
            // Red-dot flags are broadcast only for the first page, and only when the server sent
            // both values.
            if (pageIndex == 1 && response.getIsShowRedHotCommcnd() != null && response.getIsShowRedHotReplyCommcnd() != null) {
                EventBus.getDefault().post(new CommentRedPotBean(response.getIsShowRedHotCommcnd(), response.getIsShowRedHotReplyCommcnd()));
            }
            // A null cursor keeps the previous one, so the next page still continues from the last
            // known comment.
            if (response.getLastCommendId() != null) {
                lastCommendId = response.getLastCommendId();
            }
            if (response.getList() != null && response.getList().size() > 0) {
                // Tests the page number that was just stored, so only a first-page result wipes
                // the existing rows.
                if (this.pageIndex == 1) {
                    data.clear();
                }
                data.addAll(response.getList());
                Logger2.log(data.toString());
                adapter.notifyDataSetChanged();
                if (data.size() > 0) {
                    emptyView.hide();
                } else {
                    emptyView.showRichMessage(
                            AppLauncher.getString(getTopActivity(), R.string.comments_show_here),
                            AppLauncher.getString(getTopActivity(), R.string.previous_comments));
                }
                // A non-empty page leaves the footer open for another load.
                srv_comment_list.loadMoreFinish(false, true);
            } else {
                // An empty first page must still clear stale rows from an earlier load, or they
                // would remain after a refresh.
                if (this.pageIndex == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty page after earlier pages means the end was reached: the rows stay and
                // the footer closes with no more to load.
                if (data.size() > 0) {
                    emptyView.hide();
                    srv_comment_list.loadMoreFinish(false, false);
                } else {
                    emptyView.showRichMessage(
                            AppLauncher.getString(getTopActivity(), R.string.comments_show_here),
                            AppLauncher.getString(getTopActivity(), R.string.previous_comments));
                    srv_comment_list.loadMoreFinish(false, true);
                }
            }
        } else {
            // A null response keeps whatever is shown and only settles the empty view and footer.
            if (data.size() > 0) {
                emptyView.hide();
                srv_comment_list.loadMoreFinish(false, false);
            } else {
                emptyView.showRichMessage(
                        AppLauncher.getString(getTopActivity(), R.string.comments_show_here),
                        AppLauncher.getString(getTopActivity(), R.string.previous_comments));
                srv_comment_list.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showText(getContext(), msg);
    }

    /**
     * Left empty. The like flag and count were already changed locally when the click was handled,
     * so nothing more happens when the server confirms.
     */
    @Override
    public void updateCommendZanSuccess(UpdateCommendZanRequest request, boolean isSubComment, int groupPosition, int childPosition) {

    }

    /**
     * Left empty, so a sent reply does not add or change a row in this list.
     */
    @Override
    public void sendChatMessageSuccess(ArticleCommentResponse response, ArticleCommentResponse item, int position) {

    }

    @Override
    public void sendChatMessageError() {

    }

    @Override
    public void deleteMessageSuccess(ArticleCommentResponse item, int position) {
        // The row is looked up by the deleted comment itself, since the list may have changed
        // after the delete was requested, and only a comment entry is removed, because the list
        // can also hold header entries.
        int index = data.indexOf(item);
        // indexOf returns -1 when the item is no longer in the list, for example after a refresh
        // replaced it; then nothing is removed and the empty view is left alone.
        if (data.size() > 0 && index >= 0) {
            if (data.get(index) instanceof ArticleCommentResponse) {
                data.remove(index);
                adapter.notifyDataSetChanged();
            }
            // Removing the last comment switches the screen to the empty message.
            if (data.size() <= 0) {
                emptyView.showRichMessage(
                        AppLauncher.getString(getTopActivity(), R.string.comments_show_here),
                        AppLauncher.getString(getTopActivity(), R.string.previous_comments));
            }
        }
    }

    /**
     * Clears every comment whose red-dot flag is "1" and refreshes only those rows, leaving the
     * other rows and any non-comment entries untouched.
     */
    public void dealMessageRedDot() {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof ArticleCommentResponse) {
                    if ("1".equals(((ArticleCommentResponse) data.get(i)).getIsRedBot())) {
                        ((ArticleCommentResponse) data.get(i)).setIsRedBot("0");
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onCommentClickListener(View view, int position, ArticleCommentResponse item) {
        // A second tap on the same view id within 500 ms is dropped, so dialogs and requests are
        // not started twice.
        if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
            return;
        }
        // An empty user id sends the user to login instead of handling the tap.
        if (UserPrefs.getUserId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.iv_comment_report_or_delete:
                // The user's own comment gets a delete popup, which reports its confirm tap to the
                // three-argument onCommentDialogClickListener. Anyone else's comment gets a report
                // popup.
                if (item.getCommendUserId() != null && UserPrefs.getUserId().equals(item.getCommendUserId())) {
                    deleteMyCommentDialog = new DeleteMyCommentDialog(getTopActivity(), this, item, position);
                    XPopup.Builder deleteBuilder = new XPopup.Builder(getTopActivity());
                    deleteBuilder.asCustom(deleteMyCommentDialog);
                    deleteMyCommentDialog.show();
                } else {
                    XPopup.Builder reportBuilder = new XPopup.Builder(getTopActivity());
                    BasePopupView reportDialog = new ReportCommentDialog(getTopActivity(), item);
                    reportBuilder.asCustom(reportDialog);
                    reportDialog.show();
                }
                break;
            case R.id.tv_comment_reply:
                // This fragment is passed as the reply popup's callback; the send tap comes back
                // through the four-argument onCommentDialogClickListener with the typed text and
                // this position.
                sendCommentDialog = new SendCommentDialog(getTopActivity(), MyCommentFragment.this, item, position);
                XPopup.Builder replyBuilder = new XPopup.Builder(getTopActivity());
                // The popup can be dragged and opens with the keyboard showing, moving up so the
                // input stays visible.
                replyBuilder.enableDrag(true);
                replyBuilder.autoOpenSoftInput(Boolean.TRUE);
                replyBuilder.moveUpToKeyboard(Boolean.TRUE);
                replyBuilder.asCustom(sendCommentDialog);
                sendCommentDialog.show();
                break;
            case R.id.iv_comment_praise:
            case R.id.tv_comment_praise_count:
                // Unliking is blocked within 3000 ms of the last tap, and each blocked tap
                // restarts the wait. A like at t=0 followed by a tap at t=2000 is blocked and
                // moves lastClickTime to 2000, so a tap at t=4000 is blocked again. A comment that
                // is not liked is never blocked.
                if ("1".equals(item.getIsPick()) && System.currentTimeMillis() - item.getLastClickTime() < 3000) {
                    if (data.get(position) instanceof ArticleCommentResponse) {
                        ((ArticleCommentResponse) data.get(position)).setLastClickTime(System.currentTimeMillis());
                        adapter.notifyItemChanged(position);
                    }
                    return;
                }
                // The action is chosen from the state before it is toggled: "2" when the comment
                // is currently liked, "1" otherwise.
                presenter.updateCommendZan(new UpdateCommendZanRequest(item.getCommendId(), "1".equals(item.getIsPick()) ? "2" : "1"), false, position, 0);
                if (data.get(position) instanceof ArticleCommentResponse) {

                    ((ArticleCommentResponse) data.get(position)).setLastClickTime(System.currentTimeMillis());
                    // The row is updated optimistically. Unliking a count of "5" gives "4", and a
                    // count of "0" stays at 0 because of the floor. A count that cannot be parsed
                    // keeps its text, but the flag is still toggled.
                    if ("1".equals(item.getIsPick())) {
                        ((ArticleCommentResponse) data.get(position)).setIsPick("0");
                        try {
                            int i = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getPickNum()) - 1;
                            if (i < 0) {
                                i = 0;
                            }
                            ((ArticleCommentResponse) data.get(position)).setPickNum(i + "");
                        } catch (Exception e) {

                        }
                    } else {
                        ((ArticleCommentResponse) data.get(position)).setIsPick("1");
                        try {
                            int i = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getPickNum()) + 1;
                            ((ArticleCommentResponse) data.get(position)).setPickNum(i + "");
                        } catch (Exception e) {

                        }
                    }
                    adapter.notifyItemChanged(position);
                }
                break;
            case R.id.ll_comment_title:
                // Opening the comment clears its red dot first. A topicId that is non-empty and
                // not "0" opens the topic page; otherwise the article opens.
                if ("1".equals(item.getIsRedBot())) {
                    if (data.get(position) instanceof ArticleCommentResponse) {
                        ((ArticleCommentResponse) data.get(position)).setIsRedBot("0");
                        adapter.notifyItemChanged(position);
                    }
                }
                if (!TextUtils.isEmpty(item.getTopicId()) && !"0".equals(item.getTopicId())) {
                    startActivity( TopicInfoActivity.getIntent(getTopActivity(), item.getTopicId(), item.getArticleId()));
                } else {
                    ArticleJumpUtils.openArticle(getTopActivity(), item.getArticleId());
                }
                break;
            case R.id.tv_comment_content:
                //类型3打开PK详情，否则跳转聊天页面
                if ("3".equals(item.getCommentType()) ) {
                    if (data.get(position) instanceof ArticleCommentResponse) {
                        ArticleCommentResponse e = (ArticleCommentResponse) data.get(position);
                        Intent intent = new Intent(getActivity(), PKDetailActivity.class);
                        intent.putExtra("voteId", e.getVoteId());
                        intent.putExtra("subjectId", e.getSubjectId());
                        intent.putExtra("topicId", e.getTopicId());
                        intent.putExtra("articleId", e.getArticleId());
                        intent.putExtra("topictitle", e.getArticleTitle());
                        startActivity(intent);
                    }
                } else {
                    // Other comment types clear the red dot and open the topic opinion chat when a
                    // topic id is set; otherwise they open the article's comment chat.
                    if ("1".equals(item.getIsRedBot())) {
                        if (data.get(position) instanceof ArticleCommentResponse) {
                            ((ArticleCommentResponse) data.get(position)).setIsRedBot("0");
                            adapter.notifyItemChanged(position);
                        }

                    }
                    if (!TextUtils.isEmpty(item.getTopicId()) && !"0".equals(item.getTopicId())) {
                        startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), item.getTopicId(), item.getArticleId()));
                    } else {
                        // When replyCommendId is "0", the chat is opened at this comment's own id;
                        // otherwise it opens at the id being replied to.
                        ArticleJumpUtils.openCommentChat(getTopActivity(), item.getArticleId(), "0".equals(item.getReplyCommendId()) ? item.getCommendId() : item.getReplyCommendId());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentDialogClickListener(View v, int position, ArticleCommentResponse item, String commendContent) {
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) {
            return;
        }
        if (UserPrefs.getUserId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_message_dia:
                if (!TextUtils.isEmpty(commendContent)) {
                    // After trimming, the text needs more non-space characters than the stored
                    // limit, which defaults to 0. With a limit of 5, "hello" counts 5, so 5 <= 5
                    // is rejected with a toast, while "hello!" counts 6 and is sent. Empty text is
                    // ignored without a toast.
                    if (TextLayoutUtils.countNonSpaceChars(commendContent.trim()) <= PrefsHelper.getInt("commend_send_chat_min_word_limit", 0)) {
                        ToastUtils.showRes(getTopActivity(), R.string.Post_high_quality_content);
                        return;
                    }
                    // The reply goes to the article as type "1", and its target id follows the
                    // same "0" rule used for opening the chat.
                    presenter.sendChatMessage(new SendChatMessageRequest(item.getArticleId(), "1", commendContent,
                            item.getReplyCommendId().equals("0") ? item.getCommendId() : item.getReplyCommendId()), item, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentDialogClickListener(View v, int position, ArticleCommentResponse item) {
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) {
            return;
        }
        if (UserPrefs.getUserId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.tv_delete:
                // Ownership is checked again before deleting. The result comes back through
                // deleteMessageSuccess, which finds the row by the item and not by position.
                if (item.getCommendUserId() != null && UserPrefs.getUserId().equals(item.getCommendUserId())) {
                    presenter.deleteMessage(new DeleteMessageRequest(item.getCommendId(), item.getArticleId()), item, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentClickListener(View view, int groupPosition, ArticleCommentResponse item, int childPosition) {

        if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
            return;
        }
        if (UserPrefs.getUserId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.tv_sub_floor_praise_count:
            case R.id.iv_sub_floor_praise:
                // Both positions are checked against the current list and the parent's sonList; a
                // tap that no longer matches a reply does nothing.
                if (data.size() > groupPosition && data.get(groupPosition) instanceof ArticleCommentResponse
                        && ((ArticleCommentResponse) data.get(groupPosition)).getSonList() != null
                        && ((ArticleCommentResponse) data.get(groupPosition)).getSonList().size() > childPosition) {
                    // Follows the same 3000 ms unlike rule as top-level comments, but the state
                    // and click time are read from the tapped item, and the timestamp is written
                    // to the reply inside its parent.
                    if ("1".equals(item.getIsPick()) && System.currentTimeMillis() - item.getLastClickTime() < 3000) {
                        if (data.get(groupPosition) instanceof ArticleCommentResponse) {
                            ((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).setLastClickTime(System.currentTimeMillis());
                            adapter.notifyItemChanged(groupPosition);
                        }
                        return;
                    }
                    // Sent with isSubComment true and both positions, so the presenter can tell
                    // which nested reply the like belongs to.
                    presenter.updateCommendZan(new UpdateCommendZanRequest(item.getCommendId(), "1".equals(item.getIsPick()) ? "2" : "1"), true, groupPosition, childPosition);
                    ((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).setLastClickTime(System.currentTimeMillis());
                    // 更新数据
                    if ("1".equals(item.getIsPick())) {
                        ((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).setIsPick("0");
                        try {
                            int i = Integer.valueOf(((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).getPickNum()) - 1;
                            if (i < 0) {
                                i = 0;
                            }
                            ((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).setPickNum(i + "");
                        } catch (Exception e) {

                        }
                    } else {
                        ((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).setIsPick("1");
                        try {
                            int i = Integer.valueOf(((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).getPickNum()) + 1;
                            ((ArticleCommentResponse) data.get(groupPosition)).getSonList().get(childPosition).setPickNum(i + "");
                        } catch (Exception e) {

                        }
                    }
                    // Replies are drawn inside their parent's row, so the whole parent position is
                    // refreshed.
                    adapter.notifyItemChanged(groupPosition);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
