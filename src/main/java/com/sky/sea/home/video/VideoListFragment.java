/*
 * Shows a paged, pull-to-refresh list of videos for one catalog, loaded through a presenter that
 * reports back through the VideoListView callbacks. initView wires the views, the adapter and its
 * listeners, reads the ad settings, and then requests the first page. Scrolling to the end
 * advances pageIndex and requests the next page, while a refresh resets to page 1 and clears the
 * list. Each page that arrives is appended to the shared data list that the adapter renders, with
 * ad placeholder rows optionally inserted every N videos. The empty view covers the loading,
 * no-data and retry states.
 */
package com.sky.sea.home.video;

import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.VideoItem;
import app.topic.adapter.FacebookAdDelegate;
import app.feed.view.VideoListView;
import app.feed.view.VideoListHandler;
import app.presenter.VideoListPresenter;
import app.util.AdManager;
import app.util.ToastUtils;
import app.util.AdPositionHelper;
import app.util.RandomUtil;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sky.sea.adapter.VideoListAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetVideoListRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetVideoListResponse;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, VideoListView {

    @ViewInject(R.id.srl_video_list)
    public SwipeRefreshLayout srl_video_list;

    @ViewInject(R.id.fl_video_list)
    public FrameLayout fl_video_list;

    @ViewInject(R.id.srv_video_list)
    public SwipeRecyclerView srv_video_list;

    private VideoListHandler presenter;
    private final String CATALOGID = "catalogid";
    private final String CATALOGNAME = "catalogname";
    private String mCatalogid;
    private String mCatalogname;

    private EmptyView emptyView;

    private VideoListAdapter adapter;
    private int pageSize = 10;
    private int pageIndex = 1;

    private List<GetVideoListResponse> data = new ArrayList<>();
    private boolean canLoadMore = true;

    private String enableflag = "";

    private FacebookAdDelegate mFacebookDelagate;

    /**
     * shouldShowLoading also marks a load-more call: only then is pageIndex advanced, and the call
     * is skipped when canLoadMore is false. Otherwise the current pageIndex is sent unchanged, so
     * the first load and a refresh both request page 1, and later load-more calls request pages 2,
     * 3 and so on.
     */
    private void getVideoList(boolean shouldShowLoading) {
        if (shouldShowLoading) {
            if (!canLoadMore) {
                return;
            }
            pageIndex++;
        }
        // The presenter receives shouldShowLoading and hands the same flag back in
        // getVideoListSuccess.
        presenter.loadVideoList(new GetVideoListRequest(mCatalogid, "" + pageSize, "" + pageIndex), shouldShowLoading, getContext());
    }

    private void initAllView() {

        // A tap on the empty view shows the hint again and re-requests the current page without
        // advancing it.
        emptyView = new EmptyView(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.showSaveHint();
                initData();
            }
        });
        // The hint stays visible until the first non-empty response hides it.
        emptyView.showSaveHint();
        fl_video_list.addView(emptyView.getView());

        srl_video_list.setColorSchemeResources(R.color.invite_code, R.color.price_b, R.color.exchange_text, R.color.red_f3);
        srl_video_list.setOnRefreshListener(this);

        srv_video_list.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new VideoListAdapter(getContext(), data);
        // The VideoItem delegate renders normal video rows and is given the presenter, so the
        // presenter must exist before this method runs.
        adapter.addItemViewDelegate(new VideoItem(getContext(), getLifecycle(), presenter));
        // The Facebook delegate is added only when the videolist_inner position exists with ad
        // resource id "2". Otherwise mFacebookDelagate stays null, and setTypeArticlePageList does
        // not hand it any ads.
        if (AdPositionHelper.getAdPosition("videolist_inner") != null && AdPositionHelper.getAdPosition("videolist_inner").getAdresourceid().equals("2")) {
            mFacebookDelagate = new FacebookAdDelegate(getContext(), getLifecycle());
            adapter.addItemViewDelegate(mFacebookDelagate);
        }


        srv_video_list.setAdapter(adapter);
        srv_video_list.useDefaultLoadMore();


    }

    private void initData() {
        getVideoList(false);
    }

    private void initListener() {

        srv_video_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While no rows are loaded, load-more finishes as empty instead of requesting the
                // next page.
                if (data.size() > 0) {
                    getVideoList(true);
                } else {
                    srv_video_list.loadMoreFinish(true, true);
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes data directly, which also holds the inserted ad rows. A row
                // without a video id opens nothing.
                if (data.get(position).getVideoId() == null) {
                    return;
                }
                startActivity(VideoInfoActivity.getIntent(getContext(), data.get(position).getVideoId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * An ad row is inserted after every this-many video rows. It stays 0 when no range is
     * configured, and 0 disables insertion.
     */
    private int mBannerRandomNumber;

    /**
     * Reads the videolist_inner position, keeps its enable flag, and picks the ad interval with
     * RandomUtil.randomInclusive between nummin and nummax, for example "3" and "5". If either
     * value fails to parse, the exception clears enableflag, which turns ad insertion off.
     */
    private void loadNativeAds() {
        AdListPositionResponse responseStart = AdPositionHelper.getAdPosition("videolist_inner");
        if (responseStart != null) {
            try {
                String start = responseStart.getNummin();
                String end = responseStart.getNummax();
                enableflag = responseStart.getEnableflag();

                if (end != null && start != null && !TextUtils.equals("", end) && !TextUtils.equals("", start)) {
                    mBannerRandomNumber = RandomUtil.randomInclusive(Integer.valueOf(start), Integer.valueOf(end));
                }
            } catch (Exception e) {
                enableflag = "";

            }
        }
    }

    /**
     * Returns the page unchanged unless the position should show ads, enableflag is "1", at least
     * one ad was collected and the interval is above 0. The counter is local, so each page is
     * spaced on its own. With interval 3 and seven videos the result is v1 v2 v3 ad v4 v5 v6 ad
     * v7, and ad rows are plain responses marked with mType 2.
     */
    private List<GetVideoListResponse> setTypeArticlePageList(List<GetVideoListResponse> dataList) {//重新排序显示广告和数据的顺序
        if (!AdPositionHelper.shouldShowAd("videolist_inner")) {
            return dataList;
        }
        if (enableflag != null && enableflag.equals("1")) {
            // The list shared on the VideoFragment instance is cleared and refilled from the
            // articlelist_inner ads for every page before it is handed to the delegate.
            VideoFragment.getInstance().mFacebookNativeAds.clear();
            VideoFragment.getInstance().mFacebookNativeAds.addAll(AdManager.getInstance().collectAds(getTopActivity().getApplicationContext(), "articlelist_inner"));
            if (VideoFragment.getInstance().mFacebookNativeAds != null && VideoFragment.getInstance().mFacebookNativeAds.size() > 0) {
                if (mBannerRandomNumber > 0) {
                    if (mFacebookDelagate != null) {
                        mFacebookDelagate.setNativeAds(VideoFragment.getInstance().mFacebookNativeAds);
                    }
                    int positionCount = 0;
                    List<GetVideoListResponse> typeArticleListResponses = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        positionCount++;
                        typeArticleListResponses.add(dataList.get(i));
                        if (positionCount == mBannerRandomNumber) {
                            GetVideoListResponse responseNativeAd = new GetVideoListResponse();
                            responseNativeAd.setmType(2);
                            typeArticleListResponses.add(responseNativeAd);
                            positionCount = 0;
                        }
                    }
                    return typeArticleListResponses;
                } else {
                    return dataList;
                }
            } else {
                return dataList;
            }
        } else {
            return dataList;
        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    /**
     * This also stops the pull-to-refresh spinner, so a refresh ends however the request finished.
     * The null check guards the injected view field.
     */
    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        if (srl_video_list != null) {
            srl_video_list.setRefreshing(false);
        }
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }

    /**
     * The pageSize comparison uses the raw response before ads are inserted, so ad rows never
     * count. With a pageSize of 10, a full page of 10 keeps load-more open, while 7 rows marks the
     * end of the list.
     */
    @Override
    public void getVideoListSuccess(List<GetVideoListResponse> response, boolean shouldShowLoading) {
        if (response != null && response.size() > 0) {
            emptyView.hide();
            data.addAll(setTypeArticlePageList(response));
            adapter.notifyDataSetChanged();
            if (response.size() < pageSize) {
                srv_video_list.loadMoreFinish(false, false);
            } else {
                srv_video_list.loadMoreFinish(false, true);
            }
        } else {
            // An empty response keeps the rows already shown and shows the no-data view only when
            // nothing has loaded yet.
            if (data.size() > 0) {
                emptyView.hide();
                srv_video_list.loadMoreFinish(true, false);
            } else {
                emptyView.showNoData();
                srv_video_list.loadMoreFinish(true, false);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The order matters here. The presenter is created before initAllView because VideoItem takes
     * it, and the adapter must exist before initListener attaches to it. loadNativeAds runs before
     * initData so the interval and flag are set when the first page arrives. The fragment
     * arguments must be present.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_layout_video_list_page, null);
        ViewUtils.inject(this, view);
        mCatalogid = getArguments().getString(CATALOGID);
        mCatalogname = getArguments().getString(CATALOGNAME);
        presenter = new VideoListPresenter(this);

        initTitle();
        initAllView();
        initListener();
        loadNativeAds();
        initData();
        return view;
    }

    private void initTitle() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and clears the old rows first, so the refreshed first page is not
        // appended after them.
        pageIndex = 1;
        if (data != null && data.size() > 0) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
        getVideoList(false);
    }

}
