/*
 * Hosts a tabbed video section in which each tab is a VideoListFragment for one video catalog
 * fetched through a presenter. On view creation it injects the views, wires a ViewPager of child
 * fragments to a MagicIndicator tab bar and requests the catalogs. Results come back through the
 * VideoCatalogView callbacks. The tab adapter and the pager adapter hold the same `data` and
 * `fragments` lists that `getTypeDataSuccess` later fills, so they are refreshed with
 * `notifyDataSetChanged` and not rebuilt. Native ads are collected into the static
 * `mFacebookNativeAds` list at start-up, and again whenever the event bus posts the matching
 * MessageCode.
 */
package com.sky.sea.home.video;

import app.ui.dialog.ProgressDialogHelper;
import app.topic.adapter.VideoItem;
import app.messages.navigator.ArticleCatalogTabAdapter;
import app.feed.view.VideoCatalogLoader;
import app.feed.view.VideoCatalogView;
import app.presenter.VideoCatalogPresenter;
import app.messages.MessageCode;
import app.util.AdManager;
import app.util.ToastUtils;
import app.util.AdPositionHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sky.sea.adapter.BaseFragmentAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.GetVideoCatalogRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetVideoCatalogResponse;
import com.sky.sea.util.view.EmptyView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener, VideoCatalogView {

    public static VideoFragment instance;
    private String enableflag;
    public static VideoFragment getInstance() {
        return instance;
    }
    private VideoCatalogLoader presenter;


    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @ViewInject(R.id.vp_article)
    public ViewPager vp_article;
    @ViewInject(R.id.fl_content)
    public FrameLayout fl_content;
    private EmptyView emptyView;
    /**
     * Shared by reference with navigatorAdapter. Entry i is the tab title source for the page held
     * at fragments index i, because both lists are appended in the same loop order.
     */
    private List<GetVideoCatalogResponse> data = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ArticleCatalogTabAdapter navigatorAdapter ;
    private BaseFragmentAdapter fragmentAdapter ;

    /**
     * Bundle keys under which each catalog's id and name are handed to its VideoListFragment.
     */
    private final String CATALOGID = "catalogid";
    private final String CATALOGNAME = "catalogname";

    @Override
    public View initView(LayoutInflater inflater) {

        // Views must be injected before any init step, because every step below touches an
        // injected field.
        view = inflater.inflate(R.layout.frg_layout_home_video, null);
        ViewUtils.inject(this, view);
        // Matched by the unregister(this) call on the same object in onDestroy; add or remove
        // the two together.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Created before initData runs, since initData calls into the presenter straight away.
        presenter = new VideoCatalogPresenter(this);
        initTitle();
        // Builds the adapters before initData. This means a fast catalog callback always finds
        // fragmentAdapter and navigatorAdapter ready to notify.
        initAllView();
        initListener();
        initData();
        loadNativeAds();
        return view;
    }

    private void initTitle() {

    }

    private void initAllView() {
        emptyView = new EmptyView(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry path: asks for the catalogs again with a fresh request.
                initData();
            }
        });
        emptyView.initView();
        fl_content.addView(emptyView.getView());
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        fragmentAdapter = new BaseFragmentAdapter(fragments,getChildFragmentManager());
        vp_article.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.8f);
        navigatorAdapter = new ArticleCatalogTabAdapter(getContext(), data, vp_article);
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magic_indicator,vp_article);
    }

    private void initData() {
        GetVideoCatalogRequest request = new GetVideoCatalogRequest();
        presenter.loadVideoCatalog(request,getContext());
    }

    private void initListener() {
        vp_article.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                // Page events are forwarded by hand so the tab indicator tracks swipes on the
                // pager.
                magic_indicator.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magic_indicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magic_indicator.onPageSelected(i);
                // VideoItem.player is a static player shared across pages. Pausing it on every
                // page change stops a video on the old tab from playing on after the user switches
                // away.
                if (VideoItem.player != null){
                    VideoItem.player.pause();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void getTypeDataSuccess(List<GetVideoCatalogResponse> mData) {
        // A null list and an empty list both count as failure and show the error view.
        if (mData != null && mData.size() > 0) {
            emptyView.hide();
            // One VideoListFragment is made per catalog, in response order, so the tab at index i
            // opens the list for mData.get(i).
            for (GetVideoCatalogResponse response : mData) {
                Fragment fragment = new VideoListFragment();
                Bundle bundle = new Bundle();
                bundle.putString(CATALOGID,response.getCatalogId());
                bundle.putString(CATALOGNAME,response.getCatalogName());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            data.addAll(mData);
            // Both adapters must be told about the change: the pager for its pages and the
            // navigator for its tab titles.
            fragmentAdapter.notifyDataSetChanged();
            navigatorAdapter.notifyDataSetChanged();
        } else {
            emptyView.showError();
        }
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }
    
    public void loadNativeAds() {
        // Ads are collected only when the "videolist_inner" position exists, its enable flag is
        // "1" and its resource id is "2". In any other case the list is left as it is.
        AdListPositionResponse videoAdPositionResponse = AdPositionHelper.getAdPosition("videolist_inner");
        if (videoAdPositionResponse != null) {
            try {
                enableflag = videoAdPositionResponse.getEnableflag();
                if (enableflag != null && !TextUtils.equals("", enableflag)) {
                    if(enableflag.equals("1") && videoAdPositionResponse.getAdresourceid().equals("2"))
                    {
                        // Clearing before adding makes each call replace the list instead of
                        // growing it. Any exception thrown inside the try is caught and ignored,
                        // which can leave the list cleared or unchanged.
                        mFacebookNativeAds.clear();
                        mFacebookNativeAds.addAll(AdManager.getInstance().collectAds(getTopActivity().getApplicationContext(), "articlelist_inner"));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the main thread. With priority 1 it is delivered ahead of subscribers with a lower
     * priority on the same thread mode.
     */
    @Subscribe(priority=1, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode messageCode) {
        if (MessageCode.MESSAGEVideoLiatNativeAd == messageCode) {
            loadNativeAds();
        }
    }
    
    /**
     * Static, so it is shared by every instance and read without any instance reference.
     */
    public static List mFacebookNativeAds = new ArrayList();
}
