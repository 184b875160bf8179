/*
 * Shows a paged discussion feed with pull-to-refresh and load-more, and mixes ad rows in among the
 * posts. initView injects the views, creates the presenter, builds the adapter over the shared
 * data list, sends the first-page request and then reads the ad spacing. The list-view callbacks
 * either replace data (fresh load) or append to it (load more), and they move the pageIndex and
 * page-time cursors that the next request sends. Praise taps send a request and update the row's
 * count locally. Ad-close callbacks remove rows, and every change to data is followed by an
 * adapter notification.
 */
package com.sky.sea.home.main.find;

import app.ui.dialog.ProgressDialogHelper;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.topic.adapter.TopicHotArticleDelegate;
import app.topic.adapter.TopicDiscussDelegate2;
import app.topic.adapter.FooterDelegate;
import app.feed.view.DiscussListView;
import app.presenter.ArticleDiscussPresenter;
import app.util.AdManager;
import app.common.core.util.dialog.LoginLauncher;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.util.AdPositionHelper;
import app.util.RandomUtil;
import app.user.model.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.adapter.Delagate.ArticleLookItemFacebookDelagate;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.INativeAdCloseOnClick;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.callback.ScrollCallback;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicUserOpinionChatActivity;
import com.sky.sea.net.request.LateestPostOfArticleTopIcRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.TopicHotDiscussListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.base.common.util.helper.NetworkUtil;

public class DiscussBestNewFragment extends BaseFragment implements OnRefreshListener, DiscussListView, ITopicItemOnClick, INativeAdCloseOnClick {

    @ViewInject(R.id.fl_discuss_list)
    public FrameLayout fl_discuss_list;
    @ViewInject(R.id.srv_discuss_list)
    public SwipeRecyclerView srv_discuss_list;
    @ViewInject(R.id.srl)
    public SmartRefreshLayout srl;
    private BaseRecyclerAdapter adapter;
    /**
     * Backing list handed to the adapter by reference. It holds TopicHotDiscussListResponse posts
     * plus ArticleNewPageListResponse marker rows ("wenzhang" ads, "foot"), so readers check the
     * type before casting.
     */
    private List data = new ArrayList();
    private String pageSize = "10";
    /**
     * Stays 1 after a fresh load. Load-more requests pageIndex + 1 and only increments it once
     * that page arrives.
     */
    private int pageIndex = 1;
    /**
     * "0" for a fresh load or refresh, "2" for load-more; sent with each request.
     */
    private String actionType = "0";
    /**
     * Cursor sent with the next request: firstPageTime on refresh, lastpageTime on load-more,
     * empty on retry from the error view.
     */
    private String pageTime = "";
    /**
     * pageTime of the first post of the latest fresh load.
     */
    private String firstPageTime = "";
    private EmptyView emptyView;
    /**
     * pageTime of the last post of the most recent non-empty page, used as the load-more cursor.
     */
    private String lastpageTime = "";
    private ArticleDiscussPresenter presenter;
    private TopicDiscussDelegate2 topicUserOpinionArticleDelagate;
    private ScrollCallback callback;
    private List mFacebookNativeAds = new ArrayList();
    private ArticleLookItemFacebookDelagate mFacebookDelagate;
    /**
     * Number of posts between inserted ad rows; while it is 0 or less, no ads are inserted.
     */
    private int mBannerRandomNumber;
    /**
     * Ad insertion is considered only when this equals "1".
     */
    private String enableflag;

    public DiscussBestNewFragment() {

    }

    /**
     * The no-argument constructor leaves callback null, so scroll deltas are then not forwarded.
     */
    public DiscussBestNewFragment(ScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_discuss_list_layout, null);
        // Fills the @ViewInject fields from the inflated layout; it must run before initAllView
        // touches srl, fl_discuss_list or srv_discuss_list.
        ViewUtils.inject(this, view);
        // Created before initData because getListDate sends its request through the presenter.
        presenter = new ArticleDiscussPresenter(this);
        initAllView();
        initNineGridViewImageLoad();
        // Must follow initAllView, which creates the adapter this method attaches the click
        // listener to.
        initListener();
        initData();
        // Runs after the first request has been sent, so the ad spacing is read later than that
        // request goes out.
        loadNativeAds();

        return view;
    }

    private void initAllView() {
        //设置SmartRefreshLayout下啦刷新
        srl.setOnRefreshListener(this);
        srl.setEnableOverScrollBounce(false);
        srl.setEnableOverScrollDrag(false);

        //设置错误无数据展示view
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionType = "0";
                pageTime = "";
                initData();
            }
        });
        // The loading state stays up until a success or error callback hides it or replaces it.
        emptyView.showLoading();
        fl_discuss_list.addView(emptyView.getView());

        //设置RecyclerView列表
        srv_discuss_list.setLayoutManager(new LinearLayoutManager(getTopActivity()));
        // The adapter reads data directly, so every change to data needs a matching notify call.
        adapter = new BaseRecyclerAdapter(getTopActivity(), data);
        adapter.setHasStableIds(true);

        // Each delegate claims the row types it renders: the footer, hot articles, discussion
        // posts and ads.
        FooterDelegate footerDelegate = new FooterDelegate(getTopActivity(),getLifecycle());
        adapter.addItemViewDelegate(footerDelegate);
        TopicHotArticleDelegate delegate = new TopicHotArticleDelegate(getTopActivity(), "", this);
        adapter.addItemViewDelegate(delegate);
        topicUserOpinionArticleDelagate = new TopicDiscussDelegate2(getTopActivity(), "", this,true, true);
        adapter.addItemViewDelegate(topicUserOpinionArticleDelagate);
        mFacebookDelagate = new ArticleLookItemFacebookDelagate(getTopActivity(), getLifecycle(), this,"find_list");
        adapter.addItemViewDelegate(mFacebookDelagate);
        srv_discuss_list.setAdapter(adapter);
        //设置增加或删除条目的动画
        srv_discuss_list.useDefaultLoadMore(); // 使用默认的加载更多的View
        srv_discuss_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_discuss_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Callers set actionType and pageTime first; this only resets the page number and requests a
     * fresh page.
     */
    private void initData() {
        pageIndex = 1;
        getListDate(false);
    }

    private void initListener() {
        srv_discuss_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (callback != null) {
                    callback.ScrollBack(dy);
                }
            }
        });

        srv_discuss_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs only once there are rows to page past; otherwise it just ends the
                // load-more state.
                if (data != null && data.size() > 0) {
                    actionType = "2";
                    pageTime = lastpageTime;
                    getListDate(true);
                } else {
                    srv_discuss_list.loadMoreFinish(true, true);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Adapter positions include header views, so the header count is subtracted before
                // indexing data; the size check guards out-of-range positions.
                int newPosition = position - srv_discuss_list.getHeaderCount();
                if (data.size() > newPosition && data.get(newPosition) instanceof TopicHotDiscussListResponse) {
                    TopicHotDiscussListResponse response = ((TopicHotDiscussListResponse) data.get(newPosition));
                    // Only type "30" posts open the chat screen, using the post's topic id and
                    // article id.
                    if (!TextUtils.isEmpty(response.getType()) && response.getType().equals("30")) {
                        startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), response.getTopid(), response.getArticleId(), false));
                    }
                } else if (data.size() > newPosition && data.get(newPosition) instanceof ArticleNewPageListResponse) {
                    // Tapping the "foot" marker row jumps to the top and starts a refresh.
                    if ("foot".equals(((ArticleNewPageListResponse) data.get(newPosition)).getTypeBanner())) {
                        srv_discuss_list.scrollToPosition(0);
                        if (srl != null) {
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        actionType = "0";
        // Refresh reuses the first page's time as its cursor instead of an empty one.
        pageTime = firstPageTime;
        initData();
    }

    /**
     * For load-more the request asks for the page after pageIndex. For example, pageIndex 3 sends
     * "4", and the success callback then raises pageIndex to 4. A fresh load sends pageIndex,
     * which initData has just set to 1.
     */
    private void getListDate(boolean isReLoad) {
        if (isReLoad) {
            presenter.loadDiscussList(new LateestPostOfArticleTopIcRequest(pageSize, (pageIndex + 1) + "", actionType, pageTime), isReLoad);
        } else {
            presenter.loadDiscussList(new LateestPostOfArticleTopIcRequest(pageSize, pageIndex + "", actionType, pageTime), isReLoad);
        }
    }

    private void initNineGridViewImageLoad() {
        // The loader is registered through a static NineGridView call, not on a single grid
        // instance.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                if (imageView != null) {
                    // A reused ImageView first shows the empty icon, so it never briefly displays
                    // a previous row's image.
                    imageView.setImageResource(R.drawable.empty_icon);
                    if (context != null && url != null) {
                        RequestBuilder builder = Glide.with(context).load(url);
                        builder.placeholder(R.drawable.empty_icon);//开始进行加载显示
                        builder.error(R.drawable.empty_icon);//地址为空或者错误的时候执行
                        builder.diskCacheStrategy(DiskCacheStrategy.ALL);//缓存的策略
                        builder.into(imageView);
                    }
                }
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // Always returns null, leaving all image loading to Glide.
                return null;
            }
        });
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getTopActivity(), msg);
    }

    @Override
    public void showLoading(String title) {
        ProgressDialogHelper.show2(getTopActivity(), title);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        // Also stops the pull-to-refresh animation, so a refresh ends whether its request
        // succeeded or not.
        srl.finishRefresh();
    }

    @Override
    public void getDiscussListError() {
        // When rows already exist, they stay visible and load-more is told there is no more. With
        // nothing loaded, the error view takes over, and its click retries.
        if (data.size() > 0) {
            emptyView.hide();
            srv_discuss_list.loadMoreFinish(false, false);
        } else {
            emptyView.showError();
            srv_discuss_list.loadMoreFinish(false, true);
        }
    }

    /**
     * A non-empty fresh page replaces data and records both cursors. A non-empty load-more page
     * appends. A null or empty result keeps existing rows and, only on load-more, marks the end;
     * with no rows at all the no-data view is shown.
     */
    @Override
    public void getDiscussListSuccess(List<TopicHotDiscussListResponse> datas, boolean isReLoad) {
        if (datas != null) {
            emptyView.hide();
            if (datas != null && datas.size() > 0) {

                if (!isReLoad) {
                    firstPageTime = datas.get(0).getPageTime();
                    lastpageTime = datas.get(datas.size() - 1).getPageTime();
                    pageIndex = 1;
                    data.clear();
                    data.addAll(setTypeArticlePageList(datas));
                    adapter.notifyDataSetChanged();
                } else {
                    pageIndex++;
                    lastpageTime = datas.get(datas.size() - 1).getPageTime();
                    int curSize = data.size();
                    data.addAll(setTypeArticlePageList(datas));
                    // Only the new tail is notified. For example, with 11 rows present and 10
                    // posts arriving at spacing 5, two ads are added, giving 12 new rows and
                    // notifyItemRangeInserted(11, 12).
                    adapter.notifyItemRangeInserted(curSize, data.size() - curSize);
                    adapter.notifyItemRangeChanged(curSize, data.size() - curSize);
                }
                // Signals that the list is not empty and that more may follow, after either kind
                // of non-empty page.
                srv_discuss_list.loadMoreFinish(false, true);
            } else {
                if (data.size() > 0) {
                    if (isReLoad) {
                        srv_discuss_list.loadMoreFinish(false, false);
                    } else {
                        srv_discuss_list.loadMoreFinish(false, true);
                    }
                } else {
                    emptyView.showNoData();
                    srv_discuss_list.loadMoreFinish(false, true);
                }
            }
        } else {
            emptyView.hide();
            if (data.size() > 0) {
                if (isReLoad) {
                    srv_discuss_list.loadMoreFinish(false, false);
                } else {
                    srv_discuss_list.loadMoreFinish(false, true);
                }
            } else {
                emptyView.showNoData();
                srv_discuss_list.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void onInItemViewClickListener(View v, int position) {
        int newPosition;
        switch (v.getId()) {
            case R.id.rl_comment:
                // Repeat taps on the comment area within 500 ms of each other are ignored.
                if (ClickThrottle.isRepeatWithin(v.getId(), 500)) {
                    return;
                }
                newPosition = position - srv_discuss_list.getHeaderCount();
                if (data.size() > newPosition && data.get(newPosition) instanceof TopicHotDiscussListResponse) {
                    TopicHotDiscussListResponse topicHotDiscussListResponse = ((TopicHotDiscussListResponse) data.get(newPosition));
                    if (!TextUtils.isEmpty(topicHotDiscussListResponse.getType()) && topicHotDiscussListResponse.getType().equals("30")) {
                        startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), topicHotDiscussListResponse.getTopid(), topicHotDiscussListResponse.getArticleId(), false));
                    }
                }
                break;
            case R.id.iv_topic_praise:
            case R.id.tv_topic_praise_count:
                newPosition = position - srv_discuss_list.getHeaderCount();
                // Praising needs a logged-in user (non-empty open id) and a network connection;
                // otherwise it opens login or shows a toast instead.
                if (UserPrefs.getOpenId().isEmpty()) {//未登录情况
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());//登录
                } else {
                    //网络可用
                    if (NetworkUtil.isNetworkAvailable(getTopActivity())) {
                        if (data.size() > newPosition && data.get(newPosition) instanceof TopicHotDiscussListResponse) {
                            if (!TextUtils.isEmpty(((TopicHotDiscussListResponse) data.get(newPosition)).getIsZan())) {
                                // A tap on an already praised post within 3000 ms of its previous
                                // tap only refreshes the timestamp, so quick double taps do not
                                // immediately undo a praise.
                                if (((TopicHotDiscussListResponse) data.get(newPosition)).getIsZan().equals("1")
                                        && System.currentTimeMillis() - ((TopicHotDiscussListResponse) data.get(newPosition)).getLastClickTime() < 3000) {
                                    ((TopicHotDiscussListResponse) data.get(newPosition)).setLastClickTime(System.currentTimeMillis());
                                } else {
                                    ((TopicHotDiscussListResponse) data.get(newPosition)).setLastClickTime(System.currentTimeMillis());
                                    // Sends "2" to remove a praise when isZan is "1", otherwise
                                    // "1" to add one. The row is then updated optimistically,
                                    // without waiting for the response.
                                    presenter.zanArticle(new UpdateArticleZanRequest(((TopicHotDiscussListResponse) data.get(newPosition)).getArticleId(),
                                            ((TopicHotDiscussListResponse) data.get(newPosition)).getIsZan().equals("1") ? "2" : "1"));
                                    updateArticleZanLocal(((TopicHotDiscussListResponse) data.get(newPosition)).getIsZan().equals("1") ? "2" : "1", newPosition);
                                }
                            }
                        }
                    } else {
                        ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
                    }
                }
                break;
        }
    }

    /**
     * Callers pass a data index whose row they have already checked is a
     * TopicHotDiscussListResponse. Action "1" marks the post praised and adds one to the count;
     * any other action unmarks it and subtracts one. The count never goes below "0": "1" becomes
     * "0", and "0" also stays "0". A count that cannot be parsed is left as it is, but the flag
     * still changes and the row is redrawn. For example, isZan "0" with zanNum "7" and action "1"
     * gives isZan "1" and zanNum "8".
     */
    private void updateArticleZanLocal(String action, int position) {
        if (action != null && data.size() > position && data.get(position) != null) {
            if (action.equals("1")) {
                ((TopicHotDiscussListResponse) data.get(position)).setIsZan("1");
                if (((TopicHotDiscussListResponse) data.get(position)).getZanNum() != null) {
                    try {
                        int zan = Integer.valueOf(((TopicHotDiscussListResponse) data.get(position)).getZanNum());
                        zan++;
                        if (zan > 0) {
                            ((TopicHotDiscussListResponse) data.get(position)).setZanNum(zan + "");
                        } else {
                            ((TopicHotDiscussListResponse) data.get(position)).setZanNum("0");
                        }
                    } catch (Exception e) {

                    }
                }
                adapter.notifyItemChanged(position);
            } else {
                ((TopicHotDiscussListResponse) data.get(position)).setIsZan("0");
                if (((TopicHotDiscussListResponse) data.get(position)).getZanNum() != null) {
                    try {
                        int zan = Integer.valueOf(((TopicHotDiscussListResponse) data.get(position)).getZanNum());
                        zan--;
                        if (zan > 0) {
                            ((TopicHotDiscussListResponse) data.get(position)).setZanNum(zan + "");
                        } else {
                            ((TopicHotDiscussListResponse) data.get(position)).setZanNum("0");
                        }
                    } catch (Exception e) {

                    }

                }
                adapter.notifyItemChanged(position);
            }
        }

    }

    @Override
    public void onItemNativeAdCloseListener(View v, int position, Object object) {
        // Given the ad object, the row is found by equality in data. Otherwise only a "wenzhang"
        // row at the header-adjusted position is removed.
        if (object != null) {//依照对象执行删除和刷新
            if (data.contains(object)) {
                int index = data.indexOf(object);
                if (adapter != null) {
                    data.remove(index);
                    adapter.notifyItemRemoved(index);
                    // Later rows move up one place, so they are rebound to keep their positions
                    // current.
                    adapter.notifyItemRangeChanged(index, data.size());
                }
            }
        } else {
            int newPosition = position - srv_discuss_list.getHeaderCount();
            if (newPosition < data.size() && data.get(newPosition) instanceof ArticleNewPageListResponse && !TextUtils.isEmpty(((ArticleNewPageListResponse) data.get(newPosition)).getTypeBanner()) && ((ArticleNewPageListResponse) data.get(newPosition)).getTypeBanner().equals("wenzhang")) {
                data.remove(newPosition);
                adapter.notifyItemRemoved(newPosition);
                adapter.notifyItemRangeChanged(newPosition, data.size());
            }
        }
    }

    private void loadNativeAds() {
        // Reads the "find_list" position config: the enable flag and the bounds used to pick the
        // ad spacing.
        AdListPositionResponse list = AdPositionHelper.getAdPosition("find_list");
        if (list != null) {
            try {
                String nummin = list.getNummin();
                String nummax = list.getNummax();
                enableflag = list.getEnableflag();
                if (nummax != null && nummin != null && !TextUtils.equals("", nummax) && !TextUtils.equals("", nummin)) {
                    // Runs only when both bounds are present and non-empty. A parse failure is
                    // swallowed and leaves the spacing at its previous value, 0 at first.
                    mBannerRandomNumber = RandomUtil.randomInclusive(Integer.valueOf(nummin), Integer.valueOf(nummax));//等位置随机数值

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the page unchanged unless ads are enabled, shouldShowAd allows them, at least one ad
     * is collected and the spacing is positive. Otherwise it returns a copy with a "wenzhang"
     * marker after every N posts. For example, N = 3 with 7 posts gives p1 p2 p3 AD p4 p5 p6 AD
     * p7, which is 9 rows. The counter starts again for each page.
     */
    private List setTypeArticlePageList(List articlePageList) {
        if (!TextUtils.isEmpty(enableflag) && enableflag.equals("1")) {
            if (!AdPositionHelper.shouldShowAd("find_list")) {
                return articlePageList;
            }

            if (getTopActivity() != null && getTopActivity().getApplicationContext() != null) {
                // The ad pool is rebuilt for each page; without an activity the previous pool is
                // kept.
                mFacebookNativeAds.clear();
                mFacebookNativeAds.addAll(AdManager.getInstance().collectAds(getTopActivity().getApplicationContext(), "articlelist_inner"));
            }
            //如果广告不存在以及广告出现随机数为0，都返回不加广告
            if (mFacebookNativeAds != null && mFacebookNativeAds.size() > 0) {
                if (mBannerRandomNumber <= 0) {
                    return articlePageList;
                }
                if (mFacebookDelagate != null) {
                    // The ad delegate gets the current pool so it can fill the marker rows when
                    // they are drawn.
                    mFacebookDelagate.setAdList(mFacebookNativeAds);
                }

                List innerList = new ArrayList();
                int index = 0;
                for (int i = 0; i < articlePageList.size(); i++) {
                    index++;
                    innerList.add(articlePageList.get(i));
                    if (index == mBannerRandomNumber) {
                        innerList.add(new ArticleNewPageListResponse("wenzhang")); //广告的响应
                        index = 0;
                    }
                }
                return innerList;

            }
        }
        return articlePageList;
    }
}
