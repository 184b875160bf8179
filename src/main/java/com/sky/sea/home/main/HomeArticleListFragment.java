/*
 * Shows the paged article list for one catalog. The catalog is chosen by the fragment arguments.
 * initView first builds the adapter and delegates over the shared `data` list, shows any cached
 * first page from DataCache, and then asks the ArticleLoader presenter for fresh pages. Results
 * come back through the RecommendArticleView callbacks, which merge rows into `data` and notify
 * the adapter. In "recommend" mode a refresh prepends new rows above a "foot" marker. In
 * hot-comment mode a refresh first loads recommend news and only then the article list, and a
 * "hot" marker row sits at index 1. Native ad placeholder rows are spaced through each page, and
 * EventBus events can trigger a refresh or remove rows.
 */
package com.sky.sea.home.main;

import com.google.gson.Gson;
import app.topic.adapter.ArticleBigImageAdapter;
import app.topic.adapter.TopicDiscussDelegate;
import app.topic.adapter.TopicPkItem;
import app.topic.adapter.ArticleTopicImageDelegate;
import app.topic.adapter.HotListDelegate;
import app.topic.adapter.OneImageArticleDelegate;
import app.topic.adapter.FooterDelegate;
import app.topic.adapter.TopicVoteItem;
import app.topic.adapter.ArticleThreeImageItem;
import app.feed.view.ArticleLoader;
import app.feed.view.RecommendArticleView;
import app.user.model.UserPrefs;
import app.jump.JumpAction;
import app.util.AdManager;
import app.util.DataCache;
import app.common.core.util.dialog.LoginLauncher;
import app.util.ArticleJumpUtils;
import app.util.ViewSlideAnimator;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.util.AdPositionHelper;
import app.util.RandomUtil;
import app.presenter.ArticlePresenter;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import app.ui.dialog.ProgressDialogHelper;
import app.event.TodoEvents;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.ArticleLookListAdapter;
import com.sky.sea.adapter.Delagate.ArticleLookItemFacebookDelagate;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.INativeAdCloseOnClick;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.topic.TopicUserOpinionChatActivity;
import com.sky.sea.net.ArticleRemoveBean;
import com.sky.sea.net.request.ArticleListRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.RecommendNewsListRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.ArticleTypeListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.net.response.RecommendNewsListResponse;
import com.sky.sea.net.response.TopicHotDiscussListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view, refresh listener and item-click callback target, so every list
 * change arrives through the callbacks below on the same `data` list.
 */
public class HomeArticleListFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, RecommendArticleView,INativeAdCloseOnClick,ITopicItemOnClick {
    /**
     * Argument keys read in initView; the catalog id also forms the cache key and filters EventBus
     * events.
     */
    private final String CATALOGID="catalogid";
    private final String CATALOGNAME="catalogname";

    //用于区分当前加载列表栏目是否是“推荐”栏目
    private final String RECOMMEND="recommend";
    //用于区分当前加载列表栏目是否是需要展示热评列表
    private final String IS_LOAD_HOT_COMMENT="isLoadHotComment";

    /**
     * Lifetime passed to every DataCache put; it is replaced by the "app_article_list_cache_time"
     * preference and falls back to 120 when that value does not parse.
     */
    private int cachTime = 120;

    /**
     * "1" makes a refresh prepend new rows instead of replacing the list; it is overwritten from
     * the arguments and compared with equals throughout.
     */
    private String mRecommend="0";
    /**
     * "1" routes refreshes through the recommend-news request first and enables the "hot" row; a
     * missing argument becomes "0".
     */
    private String mIsLoadHotComment="0";

    /**
     * Holds the first page of articles under cachStr and the hot list JSON under hotDataCacheStr.
     */
    private DataCache mCache;

    /**
     * Filled by ViewUtils.inject in initView, so these views are null before that call.
     */
    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout srl_article_list;
    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;
    @ViewInject(R.id.tv_tip)
    public TextView tv_tip;

    @ViewInject(R.id.fl_article_list)
    public FrameLayout fl_article_list;

    /**
     * Each of these three delegates gets complainUrl through its own setter whenever a cached or
     * fresh response arrives.
     */
    private ArticleBigImageAdapter bigImageDelagate;
    private OneImageArticleDelegate oneImageDelagate;
    private ArticleThreeImageItem threeImageDelagate;

       private ArticleLoader presenter;
    /**
     * A refresh always requests page "0". A load-more increments pageIndex before sending it, so
     * after a non-recommend refresh (pageIndex 1) the first load-more asks for page 2.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    private String mCatalogid;
    private String mCatalogname;
    private String complainUrl;
    /**
     * The last inserted top articles, kept so the next insert can remove exactly these rows before
     * adding the new ones.
     */
    private List<ArticleNewPageListResponse> topArticleList;
    private ArticleLookListAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so every add or remove here must be
     * followed by a notify call.
     */
    private List<ArticleNewPageListResponse> data = new ArrayList<>();
    /**
     * The same list instance is given to the three article delegates, so entries added later from
     * prefs or the network reach them without re-binding.
     */
    private List<GetShareInfoResponse> shareInfoResponseList = new ArrayList<>();
    /**
     * hash, recommended and timestamp are echoed in every ArticleListRequest and refreshed from
     * responses in getArticleListSuccess.
     */
    private String hash;
    private long timestamp;
    private int recommended;
    private EmptyView emptyView;
    /**
     * Only "1" lets setTypeArticlePageList insert ad placeholders; a parse failure in
     * loadNativeAds resets it to empty.
     */
    private String enableflag="";
    //定位应该在何处插入banner广告
    private int mBannerRandomNumber;

    /**
     * The same marker instances are reused on every insert, so the contains and remove calls find
     * the row inserted earlier.
     */
    private ArticleNewPageListResponse mFootViewResponse = new ArticleNewPageListResponse("foot");
    private ArticleNewPageListResponse mHotResponse = new ArticleNewPageListResponse("hot");

    @Override
    public void onInItemViewClickListener(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_topic_praise_count:
            case R.id.iv_topic_praise:
                // Adapter positions include header views, so the header count is subtracted to
                // index `data`.
                int relPos = position - srv_article_list.getHeaderCount();
                // An empty open id means no logged-in user, so the login screen opens instead of
                // toggling.
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                } else {
                    if (!NetworkUtil.isConnected(getTopActivity())) {
                        ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
                    } else {
                        if (data.size() > relPos && data.get(relPos) instanceof ArticleNewPageListResponse && data.get(relPos).getViewPointObject() != null && (!TextUtils.isEmpty(data.get(relPos).getViewPointObject().getIsZan()))) {
                            boolean condition = data.get(relPos).getViewPointObject().getIsZan().equals("1");
                            // While the state is "1", a tap within 3000 ms of the last one is
                            // ignored but still resets the timer. Taps at 0, 2000 and 4000 ms all
                            // count as repeats, so turning it off needs a 3000 ms pause; from any
                            // other state the toggle happens at once.
                            if (condition && System.currentTimeMillis() - data.get(relPos).getViewPointObject().getLastClickTime() < 3000){
                                data.get(relPos).getViewPointObject().setLastClickTime(System.currentTimeMillis());
                                return;
                            }
                            data.get(relPos).getViewPointObject().setLastClickTime(System.currentTimeMillis());
                            // Sends "2" when the current value is "1" and "1" otherwise, and
                            // applies the same value locally right away without waiting for the
                            // server response.
                            presenter.updateArticleZan(new UpdateArticleZanRequest(data.get(relPos).getViewPointObject().getArticleId(), data.get(relPos).getViewPointObject().getIsZan().equals("1") ? "2" : "1"));
                            updateArticleZanLocal(data.get(relPos).getViewPointObject().getIsZan().equals("1") ? "2" : "1", relPos);

                        }

                    }
                }
                break;
            case R.id.rl_comment:
                // Taps on the same view id within 500 ms are dropped.
                if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
                    return;
                }
                relPos = position - srv_article_list.getHeaderCount();
                if (data.size() > relPos && data.get(relPos) instanceof ArticleNewPageListResponse) {
                    TopicHotDiscussListResponse topicHotDiscussListResponse = data.get(relPos).getViewPointObject();
                    // Only a view point of type "30" opens the chat screen; other types do nothing
                    // here.
                    if (topicHotDiscussListResponse != null && !TextUtils.isEmpty(topicHotDiscussListResponse.getType()) && topicHotDiscussListResponse.getType().equals("30")) {
                        startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), topicHotDiscussListResponse.getTopid(), topicHotDiscussListResponse.getArticleId(), false));
                    }
                }
                break;
        }
    }

    /**
     * Mirrors a toggle locally. "1" sets isZan to "1" and adds one to the count; any other value
     * sets "0" and subtracts one. The caller has already checked that the view point object is not
     * null.
     */
    private void updateArticleZanLocal(String isZan, int relPos) {
        if (isZan != null && data.size() > relPos && data.get(relPos) != null) {
            if (isZan.equals("1")) {
                data.get(relPos).getViewPointObject().setIsZan("1");
                //点赞数需要做数值加
                if (data.get(relPos).getViewPointObject().getZanNum() != null) {
                    try {
                        int num = Integer.valueOf(data.get(relPos).getViewPointObject().getZanNum()) + 1;
                        // Counts are clamped at zero: "0" minus one gives -1, which is stored as
                        // "0", while "5" plus one becomes "6".
                        if (num > 0){
                            data.get(relPos).getViewPointObject().setZanNum("" + num);
                        }else {
                            data.get(relPos).getViewPointObject().setZanNum("0");
                        }

                    } catch (Exception e) {

                    }
                }
                adapter.notifyItemChanged(relPos);
            } else {
                data.get(relPos).getViewPointObject().setIsZan("0");
                if (data.get(relPos).getViewPointObject().getZanNum() != null) {
                    try {
                        int num = Integer.valueOf(data.get(relPos).getViewPointObject().getZanNum()) - 1;
                        if (num > 0){
                            data.get(relPos).getViewPointObject().setZanNum("" + num);
                        }else {
                            data.get(relPos).getViewPointObject().setZanNum("0");
                        }

                    } catch (Exception e) {

                    }
                }
                adapter.notifyItemChanged(relPos);
            }
        }
    }

    /**
     * Removes a closed native ad row, either by the item itself or, when the item is null, by
     * position.
     */
    @Override
    public void onItemNativeAdCloseListener(View view, int position, Object item) {
        //表明是一个NativeApp广告系列
        if (item != null) {
            if (data.contains(item)) {
                int removePosition = data.indexOf(item);
                if (adapter != null) {
                    data.remove(removePosition);
                    adapter.notifyItemRemoved(removePosition);
                    // The range change makes rows after the removed one rebind with their new
                    // positions.
                    adapter.notifyItemRangeChanged(removePosition,data.size());
                }
            }

        } else {
            int realPosition = position - srv_article_list.getHeaderCount();
            if (realPosition < data.size() && data.get(realPosition) instanceof ArticleNewPageListResponse) {
                // In the position fallback, only an ad placeholder row ("wenzhang") is removed;
                // article rows at that position stay.
                if (!TextUtils.isEmpty(data.get(realPosition).getTypeBanner()) && data.get(realPosition).getTypeBanner().equals("wenzhang")) {
                    data.remove(realPosition);
                    adapter.notifyItemRemoved(realPosition);
                    adapter.notifyItemRangeChanged(realPosition,data.size());
                }
            }
        }
    }


    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_layout_article_list_page, null);
        ViewUtils.inject(HomeArticleListFragment.this, view);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mCatalogid = getArguments().getString(CATALOGID);
        mCatalogname = getArguments().getString(CATALOGNAME);
        mRecommend = getArguments().getString(RECOMMEND);

        mIsLoadHotComment = (getArguments().getString(IS_LOAD_HOT_COMMENT) == null ? "0":getArguments().getString(IS_LOAD_HOT_COMMENT));


        // Each catalog gets its own cache entry; catalog "12" is stored under "12article".
        cachStr = mCatalogid+"article";
        presenter = new ArticlePresenter(this);
        try {
            cachTime = Integer.valueOf(PrefsHelper.getString("app_article_list_cache_time", "120"));
        } catch (Exception e) {
            cachTime = 120;
        }
        mCache = DataCache.get(getTopActivity());
        initShareInfo();
        initTitle();
        initAllView();
        initListener();
        loadNativeAds();
        // The cached object is the raw response stored on a refresh, so its rows carry no ad
        // placeholders.
        ArticleListResponse articleListResponse = (ArticleListResponse) mCache.getAsObject(cachStr);
        Log.d("userIdTag",UserPrefs.getOpenId());
        if (articleListResponse != null) {
            complainUrl = articleListResponse.getComplainUrl();
            oneImageDelagate.setShareUrl(complainUrl);
            threeImageDelagate.setShareType(complainUrl);
            bigImageDelagate.setShareChannel(complainUrl);
            emptyView.hide();
            if (articleListResponse.getArticleList() != null && articleListResponse.getArticleList().size() > 0) {
                data.addAll(articleListResponse.getArticleList());

            }
            if (articleListResponse.getTopArticleList() != null && articleListResponse.getTopArticleList().size() > 0) {

                Log.d("topTag","缓存中加载置顶文章 "+articleListResponse.getTopArticleList().size());
                // insertTopArticleList does nothing unless mRecommend is "1".
                insertTopArticleList(articleListResponse.getTopArticleList());
            }

            // In hot-comment mode the adapter is notified by insertHotListData, and only when the
            // cached JSON parses to a non-empty list.
            if ("1".equals(mIsLoadHotComment)) {
                String hotDataCache = mCache.getAsString(hotDataCacheStr);
                // 获取数据
                if (hotDataCache != null) {
                    List<RecommendNewsListResponse> mRecommendHotList = RecommendNewsListResponse.getclazz2(hotDataCache);
                    if (mRecommendHotList != null && mRecommendHotList.size() > 0) {
                        insertHotListData(mRecommendHotList);
                    }

                } else {
                    adapter.notifyDataSetChanged();
                }
            }else {
                adapter.notifyDataSetChanged();
            }

            // Tells the list it has data and more pages so load-more stays active.
            srv_article_list.loadMoreFinish(false, true);
            //缓存数据不足一页时从网络刷新
            if (data.size() < pageSize) {
                // A short cache triggers a network refresh: 4 cached rows refresh with no
                // placeholder, while 0 rows show the placeholder first.
                initData(data.size() == 0);
            }
        } else {
            initData(true);
        }

        return view;
    }

    /**
     * The result arrives in GetAticleShareInfoSuccess, which fills the shared list and stores it
     * in prefs.
     */
    private void GetAticleShareInfo(){
        presenter.getArticleShareInfo(new GetArticleShareInfoRequest(UserPrefs.getOpenId(), "1"));
    }

    private void initAllView() {
        // The retry click on the empty view repeats a full refresh with the placeholder shown.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(true);
            }
        });
        emptyView.showPlaceholder();
        fl_article_list.addView(emptyView.getView());
        srl_article_list.setOnRefreshListener(this);
        srl_article_list.setEnableOverScrollBounce(false);
        srl_article_list.setEnableOverScrollDrag(false);
        srv_article_list.setLayoutManager(new LinearLayoutManager(getContext()));

    /*
     * 关闭条目变更动画。
     */
        ((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ArticleLookListAdapter(getContext(), data);
        // Stable ids stay enabled along with the disabled change animations below.
        adapter.setHasStableIds(true);

        // complainUrl is still unset here; the delegates get the real value through their setters
        // once a response arrives.
        oneImageDelagate = new OneImageArticleDelegate(getTopActivity(), shareInfoResponseList, true, complainUrl, mCatalogid,true);
        threeImageDelagate = new ArticleThreeImageItem(getTopActivity(), shareInfoResponseList, true, complainUrl, mCatalogid,true);
        bigImageDelagate = new ArticleBigImageAdapter(getTopActivity(), shareInfoResponseList, true, complainUrl, mCatalogid,true);
        adapter.addItemViewDelegate(oneImageDelagate);
        adapter.addItemViewDelegate(threeImageDelagate);
        adapter.addItemViewDelegate(bigImageDelagate);

        adapter.addItemViewDelegate(new TopicPkItem(getTopActivity()));
        adapter.addItemViewDelegate(new TopicVoteItem(getTopActivity()));
        adapter.addItemViewDelegate(new ArticleTopicImageDelegate(getTopActivity()));
        adapter.addItemViewDelegate(new FooterDelegate(getTopActivity(),getLifecycle()));
        adapter.addItemViewDelegate(new TopicDiscussDelegate(getTopActivity(),this,false,true));

        // Kept in a field so setTypeArticlePageList can hand it the collected ads;
        // "articlelist_inner" is the ad position key used throughout.
        mFacebookDelagate = new ArticleLookItemFacebookDelagate(getContext(), getLifecycle(), this,"articlelist_inner");
        adapter.addItemViewDelegate(mFacebookDelagate);


        srv_article_list.setAdapter(adapter);
        // Adds the library's load-more footer, whose state is driven by the loadMoreFinish calls.
        srv_article_list.useDefaultLoadMore();
        srv_article_list.setItemAnimator(new DefaultItemAnimator());


    }

    private void initTitle() {

    }

    /**
     * 关于文章的热评
     */
    private String hotDataCacheStr = "hotDataCacheStr";


    /**
     * Reads the configured min and max for the "articlelist_inner" position and picks the ad
     * interval between them with RandomUtil.randomInclusive. For example, "3" and "5" give 3, 4 or
     * 5. A missing or empty bound leaves the interval at 0, and a parse failure clears enableflag,
     * so in either case no placeholder is inserted.
     */
    private void loadNativeAds(){
        AdListPositionResponse arr = AdPositionHelper.getAdPosition("articlelist_inner");
        if (arr != null) {
            try {
                String numbermin = arr.getNummin();
                String numbermax = arr.getNummax();
                enableflag = arr.getEnableflag();
                if (numbermax != null && numbermin != null && !TextUtils.equals("", numbermax) && !TextUtils.equals("", numbermin)) {
                    int minNum = Integer.valueOf(numbermin);
                    int maxNum = Integer.valueOf(numbermax);
                    mBannerRandomNumber = RandomUtil.randomInclusive(minNum, maxNum);
                }

            }catch (Exception e){
                enableflag = "";
            }
        }
    }

    /**
     * The presenter answers through recommendNewsListSuccess or recommendNewsListError, and both
     * then request the article list. This is how a hot-mode refresh runs both calls in order.
     */
    private void initHotDataOfHotList() {
        if ("1".equals(mIsLoadHotComment)) {
            presenter.loadRecommendNews(new RecommendNewsListRequest());
        }
    }

    /**
     * 用于进行热点文章的显示
     * @param hotData
     */
    private void insertHotListData(List<RecommendNewsListResponse> hotData){
        // A HotListDelegate built with this hotData is registered with the adapter on every call
        // that gets this far.
        if (mIsLoadHotComment.equals("1") && hotData != null && hotData.size() > 0) {
            adapter.addItemViewDelegate(new HotListDelegate(mIsLoadHotComment.equals("1"),getActivity(), this, hotData));
            if (!data.contains(mHotResponse)) {
                // The marker becomes the second row only when more than one row exists. With 10
                // rows it lands at index 1; with a single row it is not inserted.
                if (data.size() > 1){
                    data.add(1, mHotResponse);
                }
            }else {
                // Removing and re-adding the marker puts it back at index 1 after new rows were
                // prepended above it.
                data.remove(mHotResponse);
                if (data.size() > 1){
                    data.add(1, mHotResponse);
                }
            }

            adapter.notifyDataSetChanged();
            TodoEvents.get().with(JumpAction.HomeHotList).postValue(hotData);
        } else {
            dealEmptyHotData();
            //刷新列表，虽然没有实际插入数据
            adapter.notifyDataSetChanged();
        }

    }


    private ArticleLookItemFacebookDelagate mFacebookDelagate;

    /**
     * The flag only controls the placeholder; the request is always a refresh.
     */
    private void initData(boolean isShowProgress) {
                if (emptyView != null && isShowProgress){
                    emptyView.showPlaceholder();
                }

        getData(false);

    }

    /**
     * Uses the share info saved in prefs. An empty value, or one that parses to nothing, triggers
     * the network request instead.
     */
    private void initShareInfo(){
        String mShareInfo = PrefsHelper.getString("GetArticleShareInfo","");
        if (!mShareInfo.isEmpty()){
            List<GetShareInfoResponse> TemShareInfoList = GetShareInfoResponse.getclazz2(mShareInfo);
            if (TemShareInfoList != null && TemShareInfoList.size() > 0){
                shareInfoResponseList.addAll(TemShareInfoList);
            }else GetAticleShareInfo();
        }else GetAticleShareInfo();
    }

    /**
     * Outside hot-comment mode both refresh and load-more go straight to the article list. In hot
     * mode a load-more does the same, but a refresh first fetches recommend news, whose callbacks
     * then call getNewsListData(false).
     */
    private void getData(boolean isLoadMore){
        if (!"1".equals(mIsLoadHotComment)){
            getNewsListData(isLoadMore);
        }else if (isLoadMore){
            getNewsListData(true);
        }else {
            initHotDataOfHotList();
        }
    }

    private void getNewsListData(boolean isLoadMore){
        if(isLoadMore){
            pageIndex++;
            // Every request repeats the paging tokens from the last refresh so the server can
            // continue the same sequence.
            presenter.loadArticleList(new ArticleListRequest(mCatalogid, pageSize+"", pageIndex+"","android",hash, recommended, timestamp),isLoadMore);

        }else {
            // Only non-recommend catalogs reset the page counter on refresh. Recommend catalogs
            // keep counting up across refreshes.
            if (mRecommend.equals("0")) {
                pageIndex = 1;
            }

            presenter.loadArticleList(new ArticleListRequest(mCatalogid, pageSize + "", "0","android",hash, recommended, timestamp),isLoadMore);

        }
    }

    /**
     * Removes the "hot" marker when no hot list is available. notifyItemRemoved(1) relies on
     * insertHotListData having placed it at index 1.
     */
    private void dealEmptyHotData(){
        Log.d("initHotDataOfHotList","空数据，自己处理");
        //从之前插入的列表中先删除之前插入的「热点数据列表」对应的子项
        if (data.contains(mHotResponse)) {
            data.remove(mHotResponse);
            adapter.notifyItemRemoved(1);
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {//上拉加载。
                // With no rows yet there is nothing to page after, so load-more finishes as empty
                // without a request.
                if (data.size() > 0) {
                    getData(true);
                } else {
                    srv_article_list.loadMoreFinish(true, true);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                try {
                    int relPos = position - srv_article_list.getHeaderCount();
                    // Taps past the end of `data`, such as on the load-more footer, are ignored.
                    if (relPos>=data.size()){
                        return;
                    }
                    ArticleNewPageListResponse temResponse = data.get(relPos);
                    if (temResponse == null){
                        return;
                    }
                    // The "foot" marker separates new rows from old ones; tapping it scrolls to
                    // the top and starts a refresh with no delay.
                    if (temResponse.getTypeBanner() != null && temResponse.getTypeBanner().equals("foot")) {
                        srv_article_list.scrollToPosition(0);
                        if (srl_article_list != null) {
                            srl_article_list.autoRefresh(0);
                        }

                    }
                    else if (temResponse.getTypeBanner() == null && temResponse.getArticleid() != null){
                        ArticleJumpUtils.openArticleWithDetails(getTopActivity(), data.get(relPos));
                    }else {
                        if (temResponse.getViewPointObject() != null) {
                            TopicHotDiscussListResponse topicHotDiscussListResponse = temResponse.getViewPointObject();
                            if (!TextUtils.isEmpty(topicHotDiscussListResponse.getType()) && topicHotDiscussListResponse.getType().equals("30")) {
                                startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), topicHotDiscussListResponse.getTopid(), topicHotDiscussListResponse.getArticleId(), false));
                            }
                        }
                    }
                }catch (Exception e){
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showLoading(String message) {
        ProgressDialogHelper.show2(getContext(), message);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        if (srl_article_list != null) {
            srl_article_list.finishRefresh();
        }
    }

    @Override
    public void msg(String barCode) {
        ToastUtils.showLongToastText(getContext(), barCode);
    }

    @Override
    public void getArticleListError() {
        if (data.size() > 0) {
            emptyView.hide();
            srv_article_list.loadMoreFinish(false, true);
        } else {
            emptyView.showNoData();
            srv_article_list.loadMoreFinish(false, true);
        }
    }

    @Override
    public void getArticleListSuccess(ArticleListResponse returnObj, boolean isLoadMore) {
        if (returnObj != null && returnObj.getArticleList() != null && returnObj.getArticleList().size() > 0) {


            complainUrl = returnObj.getComplainUrl();
            oneImageDelagate.setShareUrl(complainUrl);
            threeImageDelagate.setShareType(complainUrl);
            bigImageDelagate.setShareChannel(complainUrl);

            if (mCache != null && !isLoadMore) {
                // Only refresh responses overwrite the cache, so it always holds a first page.
                mCache.putObject(cachStr, returnObj, cachTime);
            }
            // pageIndex is 1 during a load-more in two cases: the first load-more of a recommend
            // catalog, or a non-recommend catalog that paged straight from the cache without a
            // refresh. In both cases the tokens are also taken.
            if (pageIndex == 1 || isLoadMore == false) {
                hash = returnObj.getHash();
                recommended = returnObj.getRecommended();
                timestamp = returnObj.getTimestamp();
            }
            emptyView.hide();
            if (isLoadMore) {
                // When a non-recommend list shown from the cache is paged before any refresh,
                // pageIndex goes from 0 to 1 and the cached rows are replaced by page 1 instead of
                // extended.
                if (mRecommend.equals("0") && pageIndex == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                int start = data.size();
                data.addAll(setTypeArticlePageList(returnObj.getArticleList()));

                int end = data.size();
                // Only the appended range is announced, so rows already on screen do not rebind.
                adapter.notifyItemRangeInserted(start, end - start);
                adapter.notifyItemRangeChanged(start, end - start);
                srv_article_list.loadMoreFinish(false, true);

            } else {
                // Builds a recommend refresh in order. With 10 old rows and 8 new ones, the result
                // is the 8 new rows, then "foot", then the 10 old rows, with the new top articles
                // prepended last. On the first load there are no old rows, so no marker is added.
                if (mRecommend.equals("1")) {
                    if (data.contains(mFootViewResponse)) {
                        data.remove(mFootViewResponse);
                    }
                    if (data.size() > 0){
                        data.add(0,mFootViewResponse);
                    }

                    data.addAll(0, setTypeArticlePageList(returnObj.getArticleList()));
                    insertTopArticleList(returnObj.getTopArticleList());

                    // In hot-comment mode the notify is left to insertHotListData at the end of
                    // this method.
                    if (!"1".equals(mIsLoadHotComment)){
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Non-recommend refreshes replace the whole list with the new page.
                    if (data != null && data.size() > 0) {
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                    data.addAll(setTypeArticlePageList(returnObj.getArticleList()));
                    adapter.notifyDataSetChanged();
                }

                srv_article_list.loadMoreFinish(false, true);
                if (tv_tip != null) {
                    try {
                        if (mRecommend.equals("1")) {
                            // The literal "appname" in the string resource is replaced with the
                            // app name; recommend catalogs also show how many rows arrived.
                            String newsUpdata2 = getString(R.string.new_articles_just_updated_now, returnObj.getArticleList().size() + "");
                            newsUpdata2 = newsUpdata2.replace("appname", getString(com.jph.takephoto.R.string.app_name));
                            tv_tip.setText(newsUpdata2);
                        } else {
                            String newsUpdata = getString(R.string.share_money_updated);
                            newsUpdata = newsUpdata.replace("appname", getResources().getString(com.jph.takephoto.R.string.app_name));
                            tv_tip.setText(newsUpdata + getString(R.string.information_for_you));
                        }

                        ViewSlideAnimator.animateSlide(tv_tip, srv_article_list);
                    } catch (Exception e) {
                    }
                }

            }
        } else if (data.size() > 0) {
            emptyView.hide();
            // An empty page keeps load-more open after a refresh or page 1. On later pages it
            // reports no more data and paging stops.
            if (!isLoadMore || pageIndex == 1) {
                srv_article_list.loadMoreFinish(false, true);
            } else {
                srv_article_list.loadMoreFinish(false, false);
            }

        } else {
            // Nothing received and nothing shown: the no-data view appears and load-more is
            // closed.
            emptyView.showNoData();
            srv_article_list.loadMoreFinish(true, false);
        }


        if (!isLoadMore){
            if ("1".equals(mIsLoadHotComment)){
                // hotData holds the last non-empty list from recommendNewsListSuccess. If it is
                // empty, insertHotListData removes the marker instead.
                insertHotListData(hotData);
            }

        }

    }

    /**
     * 下拉刷新·
     *
     * @param layout
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Pull-to-refresh follows the same route as initData but without the placeholder.
        getData(false);
    }

    /**
     * 按间隔插入原生广告占位项
     *
     * @param data
     */
    private List<ArticleNewPageListResponse> setTypeArticlePageList(List<ArticleNewPageListResponse> data) {

        if (!AdPositionHelper.shouldShowAd("articlelist_inner")){
            return data;
        }
        if (enableflag != null && enableflag.equals("1")){
            // The ad list lives on the HomeArticleTypeFragment instance and is cleared and
            // refilled on each page, so all catalogs see the latest collection.
            HomeArticleTypeFragment.getInstance().mFacebookNativeAds.clear();
            HomeArticleTypeFragment.getInstance().mFacebookNativeAds.addAll(AdManager.getInstance().collectAds(getTopActivity(),"articlelist_inner"));
        }else {
            return data;
        }

        if (HomeArticleTypeFragment.getInstance().mFacebookNativeAds != null && HomeArticleTypeFragment.getInstance().mFacebookNativeAds.size() > 0){
            if (mBannerRandomNumber <= 0){
                return data;
            }
            if (mFacebookDelagate != null){
                // The delegate gets the same list instance that was just refilled.
                mFacebookDelagate.setAdList(HomeArticleTypeFragment.getInstance().mFacebookNativeAds);
            }
        }else {
            return data;
        }

        List<ArticleNewPageListResponse> result = new ArrayList<>();
        int breakFlag = 0;
        for (int i = 0; i < data.size(); i++) {
            breakFlag++;
            result.add(data.get(i));

            // The counter restarts after each placeholder. When the page length is a multiple of
            // the interval, the last row is a placeholder.
            if (breakFlag == mBannerRandomNumber) {
                result.add(new ArticleNewPageListResponse("wenzhang"));
                breakFlag = 0;
            }
        }

        return result;

    }

    /**
     * 插入置顶信息
     * @param topArticleList
     */
    private void insertTopArticleList(List<ArticleNewPageListResponse> topArticleList){
        //判断是否为推荐列表，非推荐列表则不允许
        if(!mRecommend.equals("1")){
            return;
        }
        // Any old top articles still in the list are removed.
        if (this.topArticleList != null){
            data.removeAll(this.topArticleList);

        }
        this.topArticleList = topArticleList;
        if (this.topArticleList != null) {
            data.addAll(0, this.topArticleList );
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in initView so this fragment stops receiving events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set to the catalog id plus "article" in initView.
     */
    private String cachStr = "";
    private List<RecommendNewsListResponse> hotData = new ArrayList<>();

    @Override
    public void GetAticleShareInfoSuccess(List<GetShareInfoResponse> getShareInfoResponseList, String result) {
        if (getShareInfoResponseList != null && getShareInfoResponseList.size() > 0){
            shareInfoResponseList.addAll(getShareInfoResponseList);
            PrefsHelper.putString("GetArticleShareInfo",result);
        }
    }

    @Override
    public void recommendNewsListSuccess(List<RecommendNewsListResponse> subNewsList) {
        if (subNewsList!=null&&subNewsList.size()>0) {
            hotData.clear();
            hotData.addAll(subNewsList);
            String subNewsChangeCahe = "";
            try {
                subNewsChangeCahe= (new Gson()).toJson(subNewsList);
            }catch(Exception e){

            }
            mCache.putString(hotDataCacheStr, subNewsChangeCahe, cachTime);
            getNewsListData(false);
        }else{
            dealEmptyHotData();
            getNewsListData(false);
        }
    }

    @Override
    public void recommendNewsListError() {
        // Without a hot list the marker is dropped, but the article refresh still runs.
        dealEmptyHotData();
        getNewsListData(false);
    }

    @Override
    public void onClick(View v) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ArticleTypeListResponse event) {
        if (event != null && event.getCatalogid().equals(mCatalogid)) {
            if (srl_article_list != null) {
                if (srv_article_list != null) {
                    srv_article_list.scrollToPosition(0);
                }
                srl_article_list.autoRefresh();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ArticleRemoveBean event) {
        if (event != null) {
            switch (event.getType()) {
                case NOT_INTERESTED:
                    if (mCatalogid.equals(event.getmCatalogid()) && event.getItem() != null) {
                        if (data.contains(event.getItem())) {
                            int removePosition = data.indexOf(event.getItem());
                            if (adapter != null) {
                                data.remove(removePosition);
                                adapter.notifyItemRemoved(removePosition);
                                adapter.notifyItemRangeChanged(removePosition,data.size());
                            }
                        }

                        mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("home_list_more_dislike"));
                        ArticleListResponse articleListResponse = (ArticleListResponse) mCache.getAsObject(cachStr);
                        if (articleListResponse != null && articleListResponse.getArticleList() != null && articleListResponse.getArticleList().size() > 0) {
                            ArticleNewPageListResponse removeResponse = null;
                            for (ArticleNewPageListResponse response : articleListResponse.getArticleList()) {
                                // The cached copy is matched by article id, not by object
                                // identity, and the first match is removed.
                                if (response.getArticleid() != null && response.getArticleid().equals(event.getItem().getArticleid())) {
                                    removeResponse = response;
                                    break;
                                }
                            }
                            if (removeResponse != null) {
                                articleListResponse.getArticleList().remove(removeResponse);
                            }
                          if (mCache != null) {
                                // Rewriting the cache restarts its lifetime at cachTime.
                                mCache.putObject(cachStr, articleListResponse, cachTime);
                            }
                        }
                    }
                    break;
                case COMPLAINT:
                    if (mCatalogid.equals(event.getmCatalogid()) && event.getItem() != null) {
                        mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("home_list_more_report"));
                    }
                    break;
                case COPY_LINK:
                    if (mCatalogid.equals(event.getmCatalogid()) && event.getItem() != null) {
                        mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("home_list_more_copylink"));
                    }
                    break;

            }
        }
    }
}
