/*
 * Loads the user's browse-record list of discussion posts page by page into a RecyclerView, with
 * pull-to-refresh, load-more, liking and clearing of the whole record. initView wires the injected
 * views, creates the presenter and adapter, and requests page 1. The presenter answers through
 * getDiscussListSuccess or getDiscussListError, which merge results into the shared `data` list
 * backing the adapter. pageIndex, firstPageTime and lastpageTime carry paging state between
 * refresh and load-more. Like taps go to the server through the presenter and are applied to the
 * local item at once, while two bus events open the clear dialog and send the clear request.
 */
package com.sky.sea.home.history;

import app.event.TodoEvents;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.topic.adapter.FooterDelegate;
import app.topic.adapter.TopicDiscussDelegate2;
import app.topic.adapter.TopicHotArticleDelegate;
import app.feed.view.DiscussListView;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.util.AppLauncher;
import app.common.core.util.dialog.LoginLauncher;
import app.common.core.util.dialog.CleanHistoryDialog;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.presenter.ArticleDiscussPresenter;
import app.ui.dialog.ProgressDialogHelper;
import app.jump.JumpAction;
import app.user.model.UserPrefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.INativeAdCloseOnClick;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicUserOpinionChatActivity;
import com.sky.sea.net.DialogType;
import com.sky.sea.net.request.EmptyViewPointBrowseRecordRequest;
import com.sky.sea.net.request.GetUserArticlePointBrowseRecordRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.TopicHotDiscussListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.base.common.util.helper.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Serves as the presenter's view (DiscussListView), the refresh listener and the item callback for
 * the row delegates, so callbacks from all three work on the same `data` list.
 */
public class HisDiscussFragment extends BaseFragment implements OnRefreshListener, DiscussListView, ITopicItemOnClick, INativeAdCloseOnClick {

    @ViewInject(R.id.srv_discuss_list)
    public SwipeRecyclerView srv_discuss_list;

    @ViewInject(R.id.fl_discuss_list)
    public FrameLayout fl_discuss_list;

    @ViewInject(R.id.srl)
    public SmartRefreshLayout srl;

    private ArticleDiscussPresenter presenter;

    private BaseRecyclerAdapter adapter;
    private EmptyView emptyView;
    /**
     * Backing list shared with the adapter. The click handlers accept both
     * TopicHotDiscussListResponse and ArticleNewPageListResponse entries, so each read checks the
     * type first, and each change must be followed by an adapter notify call.
     */
    private List data = new ArrayList();

    private TopicDiscussDelegate2 topicUserOpinionArticleDelagate;

    private String pageSize = "10";
    /**
     * Last page that loaded successfully. Load-more asks for pageIndex + 1 and only advances this
     * when that page arrives, so a failed request retries the same page.
     */
    private int pageIndex = 1;
    private String actionType = "0";//首次加载、刷新、加载更多
    private String pageTime = "";
    /**
     * pageTime of the first item of the latest first page. Refresh copies it into pageTime, and
     * load-more copies lastpageTime the same way.
     */
    private String firstPageTime = "";
    private String lastpageTime = "";

    //////初始化//////////////////////////////
    @Override
    public View initView(LayoutInflater inflater) {
        // Injection must run right after inflation because every later step reads the @ViewInject
        // fields. initAllView must come before initListener, which sets a listener on the adapter
        // that initAllView creates.
        view = inflater.inflate(R.layout.fragment_discuss_list_layout, null);
        ViewUtils.inject(HisDiscussFragment.this, view);
        presenter = new ArticleDiscussPresenter(HisDiscussFragment.this);
        initAllView();
        initNineGridViewImageLoad();
        initListener();
        initData();
        initObserver();
        return view;
    }

    private void initObserver() {
        TodoEvents.Companion companion = TodoEvents.Companion;
        // Both events are observed with the fragment as owner. ClearPointViewHistory only shows
        // the confirmation dialog, and ClearPointViewHistoryTODO sends the clear request.
        companion.get().with(JumpAction.ClearPointViewHistory).observe(this,o -> showClearPointViewDialog(o));
        companion.get().with(JumpAction.ClearPointViewHistoryTODO).observe(this,o -> onClearPointViewTodo(o));
    }

    private void showClearPointViewDialog(Object o){
        // On an empty list no dialog opens, so nothing offers to clear an empty record.
        if(data.size()>0){
            CleanHistoryDialog cleanHistoryDialog = new CleanHistoryDialog();
            cleanHistoryDialog.showCleanHistory(getTopActivity(), DialogType.POINTVIEW);
        }
    }

    private void onClearPointViewTodo(Object o){
        // Skips the network call when nothing is loaded.
        if(data.size()>0){
            emptyViewPointBrowseRecord();
        }

    }

    private void emptyViewPointBrowseRecord(){
        //显示loading 框
        ProgressDialogHelper.show2(getTopActivity(), AppLauncher.getString(getTopActivity(), R.string.loading));
        if(!NetworkUtil.isNetworkAvailable(getTopActivity())){
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            //直接取消loading 框
            ProgressDialogHelper.dismiss();
            return;
        }
        RequestHelper.sendEncryptedRequest(new EmptyViewPointBrowseRecordRequest(), new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                //隐藏loading 框
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                //隐藏loading 框
                ProgressDialogHelper.dismiss();
                // The data string is split on '|'. When the first part is "1", the second part is
                // toasted, so "1|Done" shows "Done". Data without '|', or with another first part,
                // shows nothing.
                ApiResponse ll = ApiResponse.parse(arg0.result);

                if(ll.getData()!=null){
                    String data = ll.getData();
                    String[] msg = data.split("\\|");//分割出返回的Msg

                    if(msg.length>1){
                        if("1".equals(msg[0])){
                            msg("" + msg[1]);
                        }
                    }
                }
                // Only code 1000 clears the list. `data` here is the fragment's list, because the
                // String of the same name is scoped to the block above.
                if(ll.getCode()==1000){
                    //清空列表数据
                    data.clear();
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }

                    if(emptyView!=null){
                        emptyView.setNullState(AppLauncher.getString(HisDiscussFragment.this.getTopActivity(), R.string.posts_you_read_here));
                    }
                }
            }
        });
    }

    //获取列表数据  更新数据时请求下一页
    private void getListDate(boolean update) {
        // With update true it asks for the page after pageIndex (pageIndex 1 sends "2") for
        // load-more. Otherwise it asks for pageIndex itself, which callers reset to 1 first.
        if (update) {
            presenter.loadDiscussList(new GetUserArticlePointBrowseRecordRequest(pageSize, (pageIndex + 1) + ""), update);
        } else {
            presenter.loadDiscussList(new GetUserArticlePointBrowseRecordRequest(pageSize, pageIndex + ""), update);
        }
    }


    private void initAllView() {
        srl.setOnRefreshListener(this);
        srl.setEnableOverScrollBounce(false);
        srl.setEnableOverScrollDrag(false);
        //emptyview点击事件
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or error view resets the action and page time and reloads from
                // page 1.
                actionType = "0";
                pageTime = "";
                HisDiscussFragment.this.initData();
            }
        });
        emptyView.showSaveHint();
        // The empty view is added to fl_discuss_list. Later code switches it with hide, showError
        // and setNullState rather than by changing the list.
        fl_discuss_list.addView(emptyView.getView());
        srv_discuss_list.setLayoutManager(new LinearLayoutManager(getTopActivity()));
        adapter = new BaseRecyclerAdapter<Object>(getTopActivity(), data);
        // Stable ids let the RecyclerView keep rows matched to items across notifyDataSetChanged.
        adapter.setHasStableIds(true);
        adapter.addItemViewDelegate(new FooterDelegate(getTopActivity(), getLifecycle()));
        // Each delegate renders its own item type. The hot-article and discussion delegates
        // receive this fragment as their item callback.
        TopicHotArticleDelegate hotArticleDelegate = new TopicHotArticleDelegate(getTopActivity(), "", this);
        adapter.addItemViewDelegate(hotArticleDelegate);

        topicUserOpinionArticleDelagate = new TopicDiscussDelegate2(getTopActivity(), "", this,true,true);
        //添加新列表item////////////////////////////////////////////////
        adapter.addItemViewDelegate(topicUserOpinionArticleDelagate);
        ////////////////////////////////////////////////////////////////
        srv_discuss_list.setAdapter(adapter);
        // The default load-more footer is what the loadMoreFinish calls below drive.
        srv_discuss_list.useDefaultLoadMore();
        srv_discuss_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_discuss_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initData() {
        // Restarts paging at page 1. getDiscussListSuccess with isUpdate false then replaces the
        // whole list.
        pageIndex = 1;
        getListDate(false);
    }


    //////内部监听事件////////////////////////
    private void initListener() {
        srv_discuss_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With nothing loaded there is no page to follow, so load-more ends at once
                // instead of sending a request.
                if (data != null && data.size() > 0) {
                    actionType = "2";
                    pageTime = lastpageTime;
                    getListDate(true);
                } else {
                    srv_discuss_list.loadMoreFinish(true, true);
                }
            }
        });

        //列表点击监听
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Adapter positions include header rows, so the header count is subtracted to
                // index `data`. The size check guards taps on rows past the data.
                int truePosition = position - srv_discuss_list.getHeaderCount();
                if (data.size() > truePosition && data.get(truePosition) instanceof TopicHotDiscussListResponse) {
                    TopicHotDiscussListResponse response = (TopicHotDiscussListResponse) data.get(truePosition);
                    if (!TextUtils.isEmpty(response.getType())) {
                        // Only items of type "30" open the chat screen. Other types ignore the
                        // tap.
                        if (response.getType().equals("30")) {
                            startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), response.getTopid(), response.getArticleId(), false));
                        }
                    }
                } else if (data.size() > truePosition && data.get(truePosition) instanceof ArticleNewPageListResponse) {//点击底部pager
                    ArticleNewPageListResponse response = (ArticleNewPageListResponse) data.get(truePosition);
                    // A tap on the "foot" item jumps to the top and starts a refresh with no
                    // delay, which reaches onRefresh.
                    if ("foot".equals(response.getTypeBanner())) {
                        srv_discuss_list.scrollToPosition(0);
                        if (null != srl) {
                            srl.autoRefresh(0);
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

    @Override
    public void cancelLoading() {
        // Ends both loading indicators: the progress dialog and the pull-to-refresh header.
        ProgressDialogHelper.dismiss();
        srl.finishRefresh();
    }

    //刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        actionType = "1";
        // Refresh keeps firstPageTime as the page time and reloads page 1, replacing the list.
        pageTime = firstPageTime;
        initData();
    }

    @Override
    public void showLoading(String message) {
        // Uses the same progress dialog that cancelLoading and the clear request dismiss.
        ProgressDialogHelper.show2(getTopActivity(), message);
    }

    //加载错误
    @Override
    public void getDiscussListError() {
        // With rows on screen the list stays, and loadMoreFinish(false, false) reports no more
        // pages. With no rows, the error view takes over.
        if (data.size() > 0) {
            emptyView.hide();
            srv_discuss_list.loadMoreFinish(false, false);
        } else {
            emptyView.showError();
            srv_discuss_list.loadMoreFinish(false, true);
        }
    }

    //加载成功
    @Override
    public void getDiscussListSuccess(List<TopicHotDiscussListResponse> data, boolean isUpdate) {

        // A null list and an empty list are handled alike: existing rows are kept, and the
        // null-state text shows only when there are none.
        if (data != null) {

            emptyView.hide();

            if (data != null && data.size() > 0) {
                if (!isUpdate) {
                    // For a first page, firstPageTime comes from its first item. lastpageTime is
                    // set only while still empty, so a refresh does not move the load-more cursor
                    // once it exists.
                    firstPageTime = data.get(0).getPageTime();
                    if (TextUtils.isEmpty(lastpageTime)) {
                        lastpageTime = data.get(data.size() - 1).getPageTime();
                    }
                    pageIndex = 1;
                    this.data.clear();
                    this.data.addAll(0, data);
                    adapter.notifyDataSetChanged();
                } else {
                    // For a load-more page, pageIndex advances to the page just requested and
                    // lastpageTime moves to its final item. For example, 10 rows plus 10 new rows
                    // inserts and rebinds the range starting at 10 with count 10.
                    pageIndex = pageIndex + 1;
                    lastpageTime = data.get(data.size() - 1).getPageTime();
                    int start = this.data.size();
                    this.data.addAll(data);
                    adapter.notifyItemRangeInserted(start, this.data.size() - start);
                    adapter.notifyItemRangeChanged(start, this.data.size() - start);
                }
                // loadMoreFinish(false, true) means data is present and more may follow, so
                // load-more stays enabled.
                srv_discuss_list.loadMoreFinish(false, true);
            } else {
                if (this.data.size() > 0) {
                    // An empty load-more page means the end was reached, so hasMore is false. An
                    // empty refresh keeps load-more enabled.
                    if (isUpdate) {
                        srv_discuss_list.loadMoreFinish(false, false);
                    } else {
                        srv_discuss_list.loadMoreFinish(false, true);
                    }
                } else {
                    emptyView.setNullState(AppLauncher.getString(getTopActivity(), R.string.posts_you_read_here));
                    srv_discuss_list.loadMoreFinish(false, true);
                }
            }
        } else {
            emptyView.hide();
            if (this.data.size() > 0) {
                if (isUpdate) {
                    srv_discuss_list.loadMoreFinish(false, false);
                } else {
                    srv_discuss_list.loadMoreFinish(false, true);
                }
            } else {
                emptyView.setNullState(AppLauncher.getString(getTopActivity(), R.string.posts_you_read_here));
                srv_discuss_list.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void msg(String msg) {
        // Toasts text from the server, including the message split out by the clear request.
        ToastUtils.showLongToastText(getTopActivity(), msg);
    }

    /**
     * 加载帖子列表动态图片
     */
    private void initNineGridViewImageLoad() {
        // setImageLoader is static on NineGridView, so this loader serves every grid that uses it.
        // Each image first shows empty_icon, then Glide replaces it from the URL and falls back to
        // the same icon on error.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.empty_icon);
                    if (context != null && url != null) {
                        RequestBuilder builder = Glide.with(context).load(url);
                        builder.placeholder(R.drawable.empty_icon);
                        builder.error(R.drawable.empty_icon);
                        builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                        builder.into(imageView);
                    }
                }
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // Returning null supplies no cached bitmap, so images always go through
                // onDisplayImage.
                return null;
            }
        });
    }


    /**
     * 更新点赞操作
     */
    private void updateArticleZanLocal(String zan, int position) {

        // Applies a like change to the local item without waiting for the server. "1" marks it
        // liked and adds one to zanNum; any other value marks it not liked and subtracts one.
        if (zan == null) {
            return;
        }

        // Out-of-range or null entries are ignored, so a stale position from a changed list does
        // nothing.
        if (data.size() <= position || data.get(position) == null) {
            return;
        }

        if (zan.equals("1")) {
            ((TopicHotDiscussListResponse) data.get(position)).setIsZan("1");

            if (((TopicHotDiscussListResponse) data.get(position)).getZanNum() != null) {
                try {
                    // zanNum "5" becomes "6" on a like. A non-numeric count is left as it is,
                    // while the isZan change above still applies.
                    int f = Integer.valueOf(((TopicHotDiscussListResponse) data.get(position)).getZanNum());
                    f = f + 1;
                    if (f > 0) {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum(f + "");
                    } else {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum("0");
                    }
                } catch (Exception ex) {

                }
            }
            adapter.notifyItemChanged(position);
        } else {
            ((TopicHotDiscussListResponse) data.get(position)).setIsZan("0");

            if (((TopicHotDiscussListResponse) data.get(position)).getZanNum() != null) {
                try {
                    int f = Integer.valueOf(((TopicHotDiscussListResponse) data.get(position)).getZanNum());
                    f = f - 1;
                    // The count is floored at zero: unliking at "0" gives -1, which is stored as
                    // "0".
                    if (f > 0) {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum(f + "");
                    } else {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum("0");
                    }
                } catch (Exception ex) {

                }
            }

            adapter.notifyItemChanged(position);
        }

    }

    @Override
    public void onInItemViewClickListener(View view, int position) {
        // Row delegates call this with the tapped child view and the adapter position, so each
        // case subtracts the header count before indexing `data`.
        switch (view.getId()) {

            case R.id.iv_topic_praise:
            case R.id.tv_topic_praise_count:
                //点赞文章
                int truePosition = position - srv_discuss_list.getHeaderCount();

                // An empty openId means no signed-in user, so the tap opens login instead of
                // liking.
                if (UserPrefs.getOpenId().isEmpty()) {
                    LoginLauncher loginLauncher = new LoginLauncher();
                    loginLauncher.launchLoginFromActivity(getTopActivity());
                } else {
                    if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
                        ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
                        return;
                    }

                    if (data.size() > truePosition && data.get(truePosition) instanceof TopicHotDiscussListResponse) {
                        // Items without an isZan value are skipped, since the toggle below needs
                        // it.
                        if (TextUtils.isEmpty(((TopicHotDiscussListResponse) data.get(truePosition)).getIsZan())) {
                            return;
                        }

                        //已赞状态下3秒内重复点击不发送请求
                        if (((TopicHotDiscussListResponse) data.get(truePosition)).getIsZan().equals("1") &&
                        System.currentTimeMillis() - ((TopicHotDiscussListResponse) data.get(truePosition)).getLastClickTime() < 3000) {
                            ((TopicHotDiscussListResponse) data.get(truePosition)).setLastClickTime(System.currentTimeMillis());
                            // Each repeat tap also refreshes lastClickTime, so steady tapping
                            // keeps the 3-second window open. Taps on an item that is not liked
                            // are never held back.
                            return;
                        }

                        ((TopicHotDiscussListResponse) data.get(truePosition)).setLastClickTime(System.currentTimeMillis());
                        // A liked item ("1") sends "2", and anything else sends "1". The same
                        // value goes to updateArticleZanLocal, which treats "2" as unlike. Both
                        // run before the server answers.
                        presenter.zanArticle(new UpdateArticleZanRequest(((TopicHotDiscussListResponse) data.get(truePosition)).getArticleId(), ((TopicHotDiscussListResponse) data.get(truePosition)).getIsZan().equals("1") ? "2" : "1"));
                        updateArticleZanLocal(((TopicHotDiscussListResponse) data.get(truePosition)).getIsZan().equals("1") ? "2" : "1", truePosition);
                    }
                }
                break;
            case R.id.rl_comment:

                // Taps on the comment area within 500 ms of the previous one are dropped.
                if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
                    return;
                }

                int commentTruePosition = position - srv_discuss_list.getHeaderCount();
                //跳转评论
                if (data.size() > commentTruePosition && data.get(commentTruePosition) instanceof TopicHotDiscussListResponse) {
                    if (!TextUtils.isEmpty(((TopicHotDiscussListResponse)data.get(commentTruePosition)).getType())) {
                        if (((TopicHotDiscussListResponse)data.get(commentTruePosition)).getType().equals("30")) {
                            // This is the same type-"30" rule as a tap on the row itself.
                            startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), ((TopicHotDiscussListResponse)data.get(commentTruePosition)).getTopid(), ((TopicHotDiscussListResponse)data.get(commentTruePosition)).getArticleId(), false));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemNativeAdCloseListener(View view, int position, Object obj) {
        // With an object, its index comes from data.indexOf, which matches by equals, and the row
        // is removed only if the adapter exists. Without one, the position is used, and only an
        // ArticleNewPageListResponse whose typeBanner is "wenzhang" is removed.
        if (obj != null) {
            if (data.contains(obj)) {
                int thisPosition = data.indexOf(obj);
                if (adapter != null) {
                    data.remove(thisPosition);
                    adapter.notifyItemRemoved(thisPosition);
                    // Rebinding the rows after the removed one keeps the positions they hold
                    // current.
                    adapter.notifyItemRangeChanged(thisPosition, data.size());
                }
            }
        } else {
            int truePosition = position - srv_discuss_list.getHeaderCount();

            if (truePosition < data.size() && data.get(truePosition) instanceof ArticleNewPageListResponse && !TextUtils.isEmpty(((ArticleNewPageListResponse) data.get(truePosition)).getTypeBanner()) && (((ArticleNewPageListResponse) data.get(truePosition)).getTypeBanner().equals("wenzhang"))) {
                data.remove(truePosition);
                adapter.notifyItemRemoved(truePosition);
                adapter.notifyItemRangeChanged(truePosition, data.size());
            }
        }
    }
}
