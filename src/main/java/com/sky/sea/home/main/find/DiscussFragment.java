/*
 * Shows a pageable list of topic discussions in two modes, hot (type 1) and latest (type 2), fed
 * by ArticleDiscussPresenter, which calls back into getDiscussListSuccess or getDiscussListError.
 * The fields pageIndex, pageTime, firstPageTime, lastpageTime and actionType carry paging state
 * between requests: pull-to-refresh, load-more and the empty-view retry each set them, then call
 * getListDate. The shared data list mixes discussion rows, a reusable "foot" marker row and
 * "wenzhang" ad placeholder rows, and the adapter picks a delegate per row type. Like taps are
 * applied to the list at once and sent to the server, and ad placeholders are spliced into each
 * page at a random interval.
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
import app.util.ViewSlideAnimator;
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
import android.widget.TextView;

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
import com.sky.sea.net.request.HotPostOfArticleTopIcRequest;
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

public class DiscussFragment extends BaseFragment implements OnRefreshListener, DiscussListView, ITopicItemOnClick, INativeAdCloseOnClick {

    private ArticleDiscussPresenter presenter;
    private BaseRecyclerAdapter adapter;

    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call; it holds TopicHotDiscussListResponse rows plus ArticleNewPageListResponse
     * marker and ad rows.
     */
    private List data = new ArrayList();
    /**
     * Sent as a string in every request; load-more asks for page pageIndex + 1 and only advances
     * pageIndex once that page arrives.
     */
    private String pageSize = "10";
    private int pageIndex = 1;
    /**
     * Set to "0" for the first load or a retry, "1" for pull-to-refresh and "2" for load-more, and
     * passed with pageTime only in latest-mode requests.
     */
    private String actionType = "0";

    @ViewInject(R.id.fl_discuss_list)
    public FrameLayout fl_discuss_list;

    private EmptyView emptyView;

    @ViewInject(R.id.tv_tip)
    public TextView tv_tip;


    /**
     * Time cursor sent with latest-mode requests: empty on first load or retry, firstPageTime on
     * refresh, lastpageTime on load-more.
     */
    private String pageTime = "";
    private String firstPageTime = "";
    private String lastpageTime = "";

    @ViewInject(R.id.srl)
    public SmartRefreshLayout srl;

    @ViewInject(R.id.srv_discuss_list)
    public SwipeRecyclerView srv_discuss_list;

    /**
     * One shared instance, so contains and remove in getDiscussListSuccess find the same object
     * each time it is moved.
     */
    private ArticleNewPageListResponse mFootViewResponse = new ArticleNewPageListResponse("foot");

    /**
     * FB广告
     */
    private ArticleLookItemFacebookDelagate mFacebookDelagate;
    private List mFacebookNativeAds = new ArrayList<ArticleNewPageListResponse>();
    /**
     * Number of discussion rows between ad placeholders; it stays 0 when the ad config is absent
     * or unparsable, and 0 turns insertion off.
     */
    private int mBannerRandomNumber;
    private String enableflag;
    private TopicDiscussDelegate2 topicUserOpinionArticleDelagate;

    private ScrollCallback callback;

    /**
     * Defaults to hot mode when the fragment is built with the no-argument constructor.
     */
    private int type = 1;

    /**
     * @param type 1热门 2最新
     */
    public DiscussFragment(int type, ScrollCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public DiscussFragment() {
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getTopActivity(),msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        // Also ends the pull-to-refresh animation, so the header does not stay spinning after any
        // request.
        srl.finishRefresh();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getTopActivity(),msg);
    }

    @Override
    public void getDiscussListError() {
        // With rows already shown, the list is kept and load-more is closed with false as its
        // second flag; with no rows, the error view replaces the list.
        if(data.size() > 0){
            emptyView.hide();
            srv_discuss_list.loadMoreFinish(false, false);
        }else{
            emptyView.showError();
            srv_discuss_list.loadMoreFinish(false, true);
        }
    }

    @Override
    public void getDiscussListSuccess(List<TopicHotDiscussListResponse> info, boolean isMore) {
        if(info != null){
            emptyView.hide();
            if(info != null && info.size() > 0){
                if(!isMore){//刷新
                    firstPageTime = info.get(0).getPageTime();
                    // lastpageTime is taken from the first refresh only; later refreshes leave it
                    // alone, so load-more keeps paging from the bottom of the list.
                    if(TextUtils.isEmpty(lastpageTime)){
                        lastpageTime = info.get(info.size() - 1).getPageTime();
                    }
                    pageIndex = 1;
                    // Hot mode replaces the list on refresh; latest mode keeps older rows and
                    // prepends the new page.
                    if (type == 1) {
                        data.clear();
                    }
                    // In latest mode the foot row is moved so it sits just under the newly
                    // prepended page, marking where earlier rows begin; it is added only if older
                    // rows remain, so it never appears alone.
                    if (data.contains(mFootViewResponse)) {
                        data.remove(mFootViewResponse);
                    }
                    if (data.size() > 0) {
                        data.add(0, mFootViewResponse);
                    }
                    data.addAll(0,setTypeArticlePageList(info));
                    adapter.notifyDataSetChanged();

                    if (null != tv_tip) {
                        try {
                            // The count of fetched rows fills the string resource, whose "appname"
                            // token is replaced with the app name; any failure here is ignored so
                            // the list update stands.
                            tv_tip.setText(getString(R.string.new_articles_just_updated_now,"" + info.size()).replace("appname", getString(com.jph.takephoto.R.string.app_name)));
                            ViewSlideAnimator.animateSlide(tv_tip, srv_discuss_list);
                        } catch (Exception e) {
                        }
                    }
                }else{//加载更多
                    // Each successful load-more advances pageIndex and the bottom cursor to the
                    // last row received.
                    pageIndex ++;
                    lastpageTime = info.get(info.size() - 1).getPageTime();
                    int position = data.size();
                    data.addAll(setTypeArticlePageList(info));
                    // Only the appended range is notified, which may include ad placeholders; for
                    // example, 10 rows appended to 10 give position 10 and count 10 or more.
                    adapter.notifyItemRangeInserted(position, data.size() - position);
                    adapter.notifyItemRangeChanged(position, data.size() - position);
                }
                srv_discuss_list.loadMoreFinish(false, true);
            }else{
                // An empty load-more result turns load-more off; an empty refresh over existing
                // rows leaves it on.
                if(data.size() > 0){
                    if(isMore){
                        srv_discuss_list.loadMoreFinish(false, false);
                    }else{
                        srv_discuss_list.loadMoreFinish(false, true);
                    }
                }else{
                    emptyView.showNoData();
                    srv_discuss_list.loadMoreFinish(false, true);
                }
            }
        }else{
            emptyView.hide();
            if(data.size() > 0){
                if(isMore){
                    srv_discuss_list.loadMoreFinish(false, false);
                }else{
                    srv_discuss_list.loadMoreFinish(false, true);
                }
            }else{
                emptyView.showNoData();
                srv_discuss_list.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_discuss_list_layout, null);
        ViewUtils.inject(this, view);

        presenter = new ArticleDiscussPresenter(this);

        initAllView();
        initNineGridViewImageLoad();
        initListener();
        initData();
        loadNativeAds();
        return view;
    }

    /**
     * Hot mode sends page and size only; latest mode also sends actionType and pageTime. Any type
     * other than 1 or 2 sends no request.
     */
    private void getListDate(boolean loadMore){
        if(loadMore){
            switch (type){
                case 1://热门
                    presenter.loadDiscussList(new HotPostOfArticleTopIcRequest(pageSize, "" + (pageIndex + 1)), loadMore);
                    break;
                case 2:
                    //最新
                    presenter.loadDiscussList(new LateestPostOfArticleTopIcRequest( pageSize, "" + (pageIndex + 1), actionType, pageTime), loadMore);
                    break;
            }
        }else{
            switch (type){
                case 1://热门
                    presenter.loadDiscussList(new HotPostOfArticleTopIcRequest(pageSize, "" + pageIndex), loadMore);
                    break;
                case 2:
                    //最新
                    presenter.loadDiscussList(new LateestPostOfArticleTopIcRequest( pageSize, "" + pageIndex, actionType, pageTime), loadMore);
                    break;
            }
        }
    }

    private void initAllView() {

        srl.setOnRefreshListener(this);
        srl.setEnableOverScrollBounce(false);
        srl.setEnableOverScrollDrag(false);

        // Retry resets the cursor so the next request starts fresh from page 1.
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionType = "0";
                pageTime = "";
                initData();
            }
        });
        emptyView.showSaveHint();
        fl_discuss_list.addView(emptyView.getView());

        srv_discuss_list.setLayoutManager(new LinearLayoutManager(getTopActivity()));
        adapter = new BaseRecyclerAdapter<>(getTopActivity(), data);
        // Stable ids are turned on; rows are identified per item by the adapter.
        adapter.setHasStableIds(true);
        adapter.addItemViewDelegate(new FooterDelegate(getTopActivity(), getLifecycle()));
        TopicHotArticleDelegate topicHotArticleDelagate = new TopicHotArticleDelegate(getTopActivity(), "",this );
        adapter.addItemViewDelegate(topicHotArticleDelagate);

        topicUserOpinionArticleDelagate = new TopicDiscussDelegate2(getTopActivity(),"" ,this,type == 2, true);
        adapter.addItemViewDelegate(topicUserOpinionArticleDelagate);

        mFacebookDelagate = new ArticleLookItemFacebookDelagate(getTopActivity(), getLifecycle(), this, "find_list");
        adapter.addItemViewDelegate(mFacebookDelagate);
        srv_discuss_list.setAdapter(adapter);

        srv_discuss_list.useDefaultLoadMore();

        // Change animations are turned off, so notifyItemChanged after a like updates the row in
        // place.
        srv_discuss_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_discuss_list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Every non-load-more request goes through here and resets paging to page 1.
     */
    private void initData() {
        pageIndex = 1;
        getListDate(false);
    }

    private void initListener() {
        // Each vertical scroll delta is forwarded to the host callback, if one was given.
        srv_discuss_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (null!=callback){
                    callback.ScrollBack(dy);
                }
            }
        });

        srv_discuss_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Load-more runs only once some rows exist; otherwise it closes at once with true
                // as its first flag.
                if(data != null && data.size() > 0){
                    actionType = "2";
                    pageTime = lastpageTime;
                    getListDate(true);
                }else{
                    srv_discuss_list.loadMoreFinish(true, true);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Adapter positions include SwipeRecyclerView headers, so the header count is
                // subtracted and negative results are clamped to 0.
                int pos = position - srv_discuss_list.getHeaderCount();
                pos = pos < 0 ? 0 : pos;

                if(data.size() > pos && data.get(pos) instanceof TopicHotDiscussListResponse){
                    TopicHotDiscussListResponse response = (TopicHotDiscussListResponse) data.get(pos);
                    // Only discussion rows of type "30" open the opinion chat; rows with an empty
                    // type do nothing.
                    if(TextUtils.isEmpty(response.getType())){

                    }else if(response.getType().equals("30")){
                        //观点
                        startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), response.getTopid(), response.getArticleId(), false));
                    }
                }else if(data.size() > pos && data.get(pos) instanceof ArticleNewPageListResponse){
                    ArticleNewPageListResponse articleNewPageListResponse = (ArticleNewPageListResponse)data.get(pos);
                    // Tapping the foot row scrolls to the top and starts a refresh, which loads
                    // rows newer than firstPageTime.
                    if ("foot".equals(articleNewPageListResponse.getTypeBanner())) {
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

    private void initNineGridViewImageLoad() {
        // Installs one image loader for all NineGridView instances; each call of initView sets it
        // again.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                if(imageView != null){
                    // The placeholder is set first, so a recycled ImageView does not keep its old
                    // picture while Glide loads the new one.
                    imageView.setImageResource(R.drawable.empty_icon);
                    if(context != null && url != null){
                        //九宫格加载图片
                        RequestBuilder imageRequestBuilder = Glide.with(context).load(url);
                        imageRequestBuilder.placeholder(R.drawable.empty_icon);
                        imageRequestBuilder.error(R.drawable.empty_icon);
                        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                        imageRequestBuilder.into(imageView);
                    }
                }
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // No in-memory lookup is offered; images come only through Glide.
                return null;
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh asks for rows newer than the top of the list and resets pageIndex through
        // initData.
        actionType = "1";
        pageTime = firstPageTime;
        initData();
    }

    @Override
    public void onInItemViewClickListener(View v, int position) {
        switch (v.getId()){
            case R.id.iv_topic_praise:
            case R.id.tv_topic_praise_count://赞
                int pos = position - srv_discuss_list.getHeaderCount();
                // A user without an open id is sent to login and no like is recorded.
                if(UserPrefs.getOpenId().isEmpty()){
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                }else{
                    //判断有无网络
                    if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
                        ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
                        break;
                    }

                    // The row must be a discussion row with a non-empty like flag; other rows are
                    // ignored.
                    if(data.size() > pos && data.get(pos) instanceof TopicHotDiscussListResponse && !TextUtils.isEmpty(((TopicHotDiscussListResponse) data.get(pos)).getIsZan())){
                        String praiseType = ((TopicHotDiscussListResponse) data.get(pos)).getIsZan();
                        // Only unliking is held back: if the row is liked and the last tap was
                        // under 3000 ms ago, only the timestamp is refreshed, so rapid taps keep
                        // extending the wait.
                        if(praiseType.equals("1") && System.currentTimeMillis() - ((TopicHotDiscussListResponse) data.get(pos)).getLastClickTime() < 3000){
                            //防止点赞狂点 3秒不能在 点
                            ((TopicHotDiscussListResponse) data.get(pos)).setLastClickTime(System.currentTimeMillis());
                        }else{
                            ((TopicHotDiscussListResponse) data.get(pos)).setLastClickTime(System.currentTimeMillis());
                            // The request and the local update both use the toggled state, "2" to
                            // unlike or "1" to like, so the screen changes before the server
                            // replies.
                            presenter.zanArticle(new UpdateArticleZanRequest(((TopicHotDiscussListResponse) data.get(pos)).getArticleId(),  ((TopicHotDiscussListResponse) data.get(pos)).getIsZan().equals("1") ? "2" : "1"));
                            updateArticleZanLocal(((TopicHotDiscussListResponse) data.get(pos)).getIsZan().equals("1") ? "2" : "1", pos);
                        }
                    }
                }
                break;
            case R.id.rl_comment://查看话题讨论
                // A second tap within 500 ms on the same view id is dropped.
                if(ClickThrottle.isRepeatWithin(v.getId(), 500)){
                    return;
                }

                pos = position - srv_discuss_list.getHeaderCount();
                if(data.size() > pos && data.get(pos) instanceof TopicHotDiscussListResponse){
                    TopicHotDiscussListResponse response = (TopicHotDiscussListResponse) data.get(pos);
                    if(TextUtils.isEmpty(response.getType())){

                    }else if(response.getType().equals("30")){
                        //观点
                        startActivity(TopicUserOpinionChatActivity.getIntent(getTopActivity(), response.getTopid(), response.getArticleId(), false));
                    }
                }
            break;
        }
    }

    @Override
    public void onItemNativeAdCloseListener(View v, int pos, Object object) {
        if (object != null) {
            // When the ad row object is given, it is removed by lookup, and the rows after it are
            // rebound so their positions stay correct.
            if (data.contains(object)) {
                int index = data.indexOf(object);
                if (null != adapter) {
                    data.remove(index);
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemRangeChanged(index, data.size());
                }
            }
        } else {
            // Without an object, the header-adjusted position is used, and only a "wenzhang" ad
            // placeholder there is removed.
            pos = pos - srv_discuss_list.getHeaderCount();
            if (pos < data.size() && data.get(pos) instanceof ArticleNewPageListResponse) {
                if (!TextUtils.isEmpty(((ArticleNewPageListResponse) data.get(pos)).getTypeBanner()) && ((ArticleNewPageListResponse) data.get(pos)).getTypeBanner().equals("wenzhang")) {
                    data.remove(pos);
                    adapter.notifyItemRemoved(pos);
                    adapter.notifyItemRangeChanged(pos, data.size());
                }
            }
        }
    }

    /**
     * A zanState of "1" sets the row liked and adds one; any other value sets it unliked and
     * subtracts one, down to no less than 0; for example, "5" liked becomes "6", and "0" unliked
     * stays "0".
     */
    private void updateArticleZanLocal(String zanState, int pos){
        if(zanState != null && data.size() > pos && data.get(pos) != null){
            if(zanState.equals("1")){
                //点赞
                ((TopicHotDiscussListResponse)data.get(pos)).setIsZan("1");
                if(((TopicHotDiscussListResponse) data.get(pos)).getZanNum() != null){
                    try {
                        // If the count is not a number, the like flag still changes but the count
                        // is left as it was.
                        int zanNum = Integer.valueOf(((TopicHotDiscussListResponse) data.get(pos)).getZanNum());
                        zanNum = zanNum + 1;
                        if(zanNum > 0){
                            ((TopicHotDiscussListResponse) data.get(pos)).setZanNum(zanNum + "");
                        }else{
                            ((TopicHotDiscussListResponse) data.get(pos)).setZanNum("0");
                        }
                    }catch (Exception e){}
                }
            }else{
                //取消点赞
                ((TopicHotDiscussListResponse)data.get(pos)).setIsZan("0");
                if(((TopicHotDiscussListResponse) data.get(pos)).getZanNum() != null){
                    try {
                        int zanNum = Integer.valueOf(((TopicHotDiscussListResponse) data.get(pos)).getZanNum());
                        zanNum = zanNum - 1;
                        if(zanNum > 0){
                            ((TopicHotDiscussListResponse) data.get(pos)).setZanNum((zanNum) + "");
                        }else{
                            ((TopicHotDiscussListResponse) data.get(pos)).setZanNum("0");
                        }
                    }catch (Exception e){}
                }
            }

            // The row is redrawn even when the count could not be parsed.
            adapter.notifyItemChanged(pos);
        }
    }

    private void loadNativeAds() {
        // Ad settings for "find_list" set enableflag and the ad interval; for example, nummin "3"
        // and nummax "5" give an interval of 3, 4 or 5.
        AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition("find_list");
        if(null != adListPositionResponse){
            try {
                String nummin = adListPositionResponse.getNummin();
                String nummax = adListPositionResponse.getNummax();
                enableflag = adListPositionResponse.getEnableflag();

                if(nummax != null && nummin != null && !TextUtils.equals("", nummax) && !TextUtils.equals("", nummin)){
                    // A bad number in either bound throws, the error is ignored, and the interval
                    // keeps its earlier value.
                    mBannerRandomNumber = RandomUtil.randomInclusive(Integer.valueOf(nummin), Integer.valueOf(nummax));
                }
            } catch (Exception e) {
            }
        }
    }

    private List setTypeArticlePageList(List infoList) {
        // The page is returned unchanged unless ads are enabled with "1", the position is allowed,
        // ads were collected and the interval is positive.
        if (TextUtils.isEmpty(enableflag) || !enableflag.equals("1")) {
            return infoList;
        }

        if (!AdPositionHelper.shouldShowAd("find_list")) {
            return infoList;
        }

        if(null != getTopActivity() && null != getTopActivity().getApplicationContext()){
            mFacebookNativeAds.clear();
            mFacebookNativeAds.addAll(AdManager.getInstance().collectAds(getTopActivity().getApplicationContext(), "articlelist_inner"));
        }
        if (mFacebookNativeAds != null && mFacebookNativeAds.size() > 0) {

        } else {
            return infoList;
        }

        // An interval of 0 or less means no placeholders are inserted.
        if (mBannerRandomNumber <= 0) {
            return infoList;
        }

        List temp = new ArrayList();
        int pagerIndex = 0;

        // The delegate is given the freshly collected ads so it can fill the placeholder rows.
        if(null != mFacebookDelagate){
            mFacebookDelagate.setAdList(mFacebookNativeAds);
        }

        // A placeholder follows every Nth row, and the count restarts with each page; with N = 3
        // and 10 rows, placeholders follow rows 3, 6 and 9, giving 13 entries.
        for (int index = 0; index < infoList.size(); index++) {
            pagerIndex++;
            temp.add(infoList.get(index));
            if (pagerIndex == mBannerRandomNumber) {
                ArticleNewPageListResponse response = new ArticleNewPageListResponse("wenzhang");
                temp.add(response);
                pagerIndex = 0;
            }
        }
        return temp;
    }
}
