package com.sky.sea.home.main;

import app.guide.GuideHelper;
import app.guide.controller.GuideBuilder;
import app.guide.controller.GuideController;
import app.guide.listener.GuideListener;
import app.guide.listener.LayoutListener;
import app.guide.step.GuideStep;
import app.guide.step.shape.HighlightShape;
import app.guide.step.view.HighlightOptionsBuilder;
import app.event.EventHub;
import app.event.TodoEvents;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.jump.JumpAction;
import app.messages.MessageCode;
import app.messages.navigator.ArticleTypeAdapter;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.feed.view.TaskView;
import app.feed.view.HomePageLoader;
import app.presenter.HomeTaskPresenter;
import com.lxj.xpopup.XPopup;
import app.ui.dialog.ProgressDialogHelper;
import app.user.model.UserPrefs;
import app.util.AdManager;
import app.util.AdPositionHelper;
import app.util.BannerAdLoader;
import app.util.ClickThrottle;
import app.util.DataCache;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.common.core.util.dialog.AppPopupDialog;
import app.common.core.util.dialog.CheckInDialog;
import app.common.core.util.dialog.LoginLauncher;
import app.common.core.util.dialog.SwitchFlags;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.badgeview.Badge;
import com.luckchoudog.badgeview.QBadgeView;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.ninegrid.NineGridView;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseFragmentAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.hotarticle.HotChatAndArticleActivity;
import com.sky.sea.home.work.HomeMyColumnWorkActivity;
import com.sky.sea.net.HomeMyColumnBean;
import com.sky.sea.net.request.ArticleTypeListRequest;
import com.sky.sea.net.request.GetHomePageFloatInfoRequest;
import com.sky.sea.net.request.GetUserFirstTaskInfoRequest;
import com.sky.sea.net.request.GetUserIsRewardWaitReceiveRequest;
import com.sky.sea.net.request.SignInListRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleTypeListResponse;
import com.sky.sea.net.response.GetAppTaskStateResponse;
import com.sky.sea.net.response.GetHomePageFloatInfoResponse;
import com.sky.sea.net.response.GetUserFirstTaskInfoResponse;
import com.sky.sea.net.response.GetUserIsRewardWaitReceiveResponse;
import com.sky.sea.net.response.SignInListResponse;
import com.sky.sea.util.dialog.TaskInfoListDialog;
import com.sky.sea.util.view.EmptyView;
import com.sky.sea.util.view.GuideTaskView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-类别
 */
public class HomeArticleTypeFragment extends BaseFragment implements View.OnClickListener, TaskView {

    /**
     * Tab strip over the pager. It follows the pager only through the scroll callbacks that
     * initListener forwards to it.
     */
    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    /**
     * Holds one child fragment per category. Page i corresponds to data.get(i) and
     * fragments.get(i).
     */
    @ViewInject(R.id.vp_article)
    public ViewPager vp_article;
    /**
     * Container that initAllView fills with the empty/loading view.
     */
    @ViewInject(R.id.fl_content)
    public FrameLayout fl_content;

    /**
     * Argument keys for HomeArticleListFragment. The child reads its arguments under these same
     * strings, so renaming them here breaks the handoff.
     */
    private final String CATALOGID = "catalogid";
    private final String CATALOGNAME = "catalogname";
    private final String RECOMMEND = "recommend";
    private final String IS_LOAD_HOT_COMMENT = "isLoadHotComment";

    /**
     * Argument key for the URL given to TypeListOfArticleFragment when a category carries a show
     * URL.
     */
    private     final String SHOWURL = "showUrl";

    /**
     * Both adapters wrap the shared data and fragments lists. After either list changes, both
     * adapters must be notified, as initData and getTypeDataSuccess do.
     */
    private BaseFragmentAdapter fragmentAdapter;
    private ArticleTypeAdapter navigatorAdapter;
    /**
     * Category beans in tab order. onPageSelected and the refresh paths index into it with the
     * pager position or selectTypeIndex.
     */
    private List<ArticleTypeListResponse> data = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private HomePageLoader presenter;
    /**
     * Badge on the right title image. initTitle sets it to -1, and it is set to 0 when the entry
     * is tapped or when AppSo is 1.
     */
    private Badge mCountbadgeview = null;
    /**
     * Static, so the value is shared by every instance and read through isIsShowfloat. It becomes
     * true only when non-null float info arrives, and false when the guide is closed or the
     * response is null.
     */
    private static boolean isShowfloat;
    //获取标题所有控件
    @ViewInject(R.id.gtv_guide)
    private GuideTaskView gtv_guide;
    @ViewInject(com.lzy.ninegrid.R.id.title_iv_left_image)
    private ImageView title_iv_left_image;
    @ViewInject(R.id.title_iv_right_image)
    private ImageView title_iv_right_image;
    @ViewInject(R.id.iv_gold_box)
    private ImageView iv_gold_box;

    @ViewInject(R.id.ll_ad_view)
    private LinearLayout ll_ad_view;

    /**
     * Created in initAd only when the banner position should show, so onDestroy checks it for null
     * before destroying it.
     */
    private BannerAdLoader bannerADUtil;

    private String enableflag;

    /**
     * Static native-ad list. loadNativeAds clears and refills it only when the inner-list
     * position's enableflag is "1".
     */
    public static List mFacebookNativeAds = new ArrayList();
    public CheckInDialog checkInDialog;
    /**
     * Reassigned on every initView, so getInstance returns the most recently created view owner.
     */
    public static HomeArticleTypeFragment instance;
    private DataCache mCache;
    /**
     * Disk-cache key for the raw category JSON. cachTime is passed to put() as the entry's
     * lifetime.
     */
    private String cachStr = "ArticleTypeList";
    private int cachTime;
    /**
     * Index of the current page. It is updated by onPageSelected and the HomeMyColumnBean event,
     * and used for refresh posts and the column-editing screen.
     */
    private int selectTypeIndex = 0;
    private EmptyView emptyView;

    @Override
    public View initView(LayoutInflater inflater) {
        //使用xUtils框架注解
        view = inflater.inflate(R.layout.frg_layout_home_article, null);
        // Binds the @ViewInject fields and @OnClick handler. It must run before the init calls
        // below, which all touch those views.
        ViewUtils.inject(this, view);
        // Registered on the first view creation and unregistered in onDestroy; the @Subscribe methods
        // below receive nothing without this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before the data and ads start loading, so getInstance can reach this fragment even
        // while its setup is still in progress.
        instance = this;

        // Must exist before initData, which calls the presenter when no preloaded list is
        // available.
        presenter = new HomeTaskPresenter(this);

        initTitle();
        // initAllView creates emptyView and both adapters, which initData and getTypeDataSuccess
        // depend on. Keep it ahead of initData.
        initAllView();
        initListener();
        initData();

        // Also refills the static native-ad list before deciding whether to show the top banner.
        initAd("articlelist_top");
        checkInDialog = new CheckInDialog(getActivity());
        initObserver();

        initAnmin(); //往左倾斜晃动属性动画

        //图片加载框架初始化
        initNineGridViewImageLoad();

        return view;
    }

    private void initObserver() {
        EventHub helper = TodoEvents.HUB;
        // Each observer is bound to this fragment's lifecycle. Lucky-draw jumps use a live
        // channel, and task state and AppSo use sticky channels. Each handler checks the payload's
        // type itself.
        helper.getBus().live(JumpAction.JumpToLuckyDraw).observe(this, o -> onLuckDrawJumpEvent(o));
        helper.getBus().sticky(JumpAction.TaskState).observe(this, o -> onTaskStateChanged(o));
        helper.getBus().sticky(JumpAction.AppSo).observe(this, o -> onAppSoChanged(o));
    }

    private ObjectAnimator objectAnimation;

    private void initAnmin() {

        // Rotation keyframes in degrees, played over 1500 ms. A repeat count of -1 is
        // ValueAnimator.INFINITE, so the animation loops until cancelled. It is only started in
        // getUserIsRewardWaitReceiveSuccess.
        objectAnimation = ObjectAnimator.ofFloat(iv_gold_box, "rotation", 0f, 8, -20, 6, -6, 0f, 1, 0);
        objectAnimation.setDuration(1500);
        objectAnimation.setRepeatCount(-1);

    }

    private void initAllView() {
        //添加空布局
        emptyView = new EmptyView(getTopActivity(), new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (emptyView != null) {
                    emptyView.showSaveHint();
                }
                //重新加载数据
                initData();
            }
        });
        // Shown as a loading hint until categories arrive. It is hidden by the success paths and
        // switched to the error state when the list comes back empty.
        emptyView.showSaveHint();
        fl_content.addView(emptyView.getView());
        fragmentAdapter = new BaseFragmentAdapter(fragments, getChildFragmentManager());
        vp_article.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Tapping the already-selected tab posts that category bean on EventBus so its page can
        // refresh. The size check covers an empty or shorter list. With 5 categories and
        // selectTypeIndex 2, tapping tab 2 posts data.get(2), while tapping tab 3 posts nothing
        // here.
        navigatorAdapter = new ArticleTypeAdapter(getContext(), data, vp_article, new OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                //如果点击了当前选中栏，那么在该栏目刷新数据
                if (selectTypeIndex == position && data.size() > selectTypeIndex) {
                    EventBus.getDefault().post(data.get(selectTypeIndex));
                }
            }
        });
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
    }

    /**
     * 初始化九宫格图片加载框架
     */
    private void initNineGridViewImageLoad() {
        // NineGridView's loader is set statically, so this Glide-based loader applies to every
        // NineGridView in the app, not only this screen.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                if (imageView != null) {
                    // The placeholder is set before loading so a reused ImageView never shows a
                    // previous image. A null context or url leaves just the placeholder.
                    imageView.setImageResource(R.drawable.empty_icon);
                    if (context != null && url != null) {
                        RequestBuilder request = Glide.with(context).load(url);
                        request.placeholder(R.drawable.empty_icon);
                        request.error(R.drawable.empty_icon);
                        request.diskCacheStrategy(DiskCacheStrategy.ALL);
                        request.into(imageView);
                    }
                }
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // Returning null means the grid is never handed a cached bitmap.
                return null;
            }
        });
    }

    private void initTitle() {

        title_iv_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The throttle is keyed by view id, so rapid repeat taps on this image are
                // dropped.
                if (ClickThrottle.isRepeat(com.lzy.ninegrid.R.id.title_iv_left_image)) {
                    return;
                }
                mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("Home_hot_ranking"));
                startActivity(HotChatAndArticleActivity.getIntent(getTopActivity()));
            }
        });
        title_iv_left_image.setImageResource(R.drawable.icon_hot_article);
        title_iv_left_image.setVisibility(View.VISIBLE);

        mCountbadgeview = new QBadgeView(getTopActivity()).bindTarget(title_iv_right_image);
        mCountbadgeview.setGravityOffset(2, 4, true);

        mCountbadgeview.setBadgeNumber(-1);

        title_iv_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("home_top_offer"));
                // An empty open id means no logged-in user, which leads to the login screen.
                // Otherwise MainActivity opens on TAB2 with "1". The badge is cleared in both
                // cases.
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                } else {
                    startActivity(MainActivity.getIntent(getTopActivity(), MainActivity.TAB2, "1"));
                }
                if (mCountbadgeview != null) {
                    mCountbadgeview.setBadgeNumber(0);
                }

            }
        });

        //金币抽奖
        title_iv_right_image.setImageResource(R.drawable.icon_gold_task);

        // AppSo equal to 1 hides the right entry and clears its badge. onAppSoChanged and
        // onTaskStateChanged apply the same rule later.
        if (PrefsHelper.getInt("AppSo", 0) == 1)
        {
            if (mCountbadgeview != null) {
                mCountbadgeview.setBadgeNumber(0);
            }
            title_iv_right_image.setVisibility(View.GONE);
        } else {
            title_iv_right_image.setVisibility(View.VISIBLE);
        }

    }


    private void initListener() {

        vp_article.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                selectTypeIndex = position;
                magic_indicator.onPageSelected(position);
                // Assumes data has an entry for every page position, and logs the event "home_"
                // plus that category's name.
                mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("home_" + data.get(position).getCatalogname()));

                // The banner row is shown for feed pages and hidden for URL-based pages. No change
                // is made if fragments is shorter than the position.
                if (fragments.size() > position) {
                    if (!(fragments.get(position) instanceof TypeListOfArticleFragment)) {
                        ll_ad_view.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏广告
                        ll_ad_view.setVisibility(View.GONE);
                    }
                }
            }
        });
        gtv_guide.setLeftListener(this::onGuideLeftClick);
        gtv_guide.setRootViewListener(this::onGuideRootClick);
    }

    //标题右侧提示栏门户指南

    private void onGuideRootClick(View view) {

        // Throttled by the clicked view's id.
        if (ClickThrottle.isRepeat(view.getId())) {
            return;
        }
        if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
            new LoginLauncher().launchLoginFromActivity(getTopActivity());
        } else {
            GetUserFirstTaskInfoRequest getUserFirstTaskInfoRequest = new GetUserFirstTaskInfoRequest();
            // Passes true here, whereas the automatic daily request in getHomePageFloatInfoSuccess
            // passes false. The result arrives in getUserFirstTaskInfoSuccess.
            presenter.getUserFirstTaskInfo(getUserFirstTaskInfoRequest, true);
        }
    }

    /**
     * 调转到各个抽奖界面引导
     *
     * @param object 抽奖类型
     */
    private void onLuckDrawJumpEvent(Object object) {
        // Only a non-empty String payload shows the guide. showLuckDrawGuide uses "3", "5" or "6"
        // to pick the hint text.
        if (object == null) {
            return;
        }
        if (object instanceof String) {
            String checkInStr = (String) object;
            if (!TextUtils.isEmpty(checkInStr)) {
                showLuckDrawGuide(checkInStr);
            }
        }
    }

    private void onGuideLeftClick(View view) {
        // Closing the guide clears the static flag. INVISIBLE rather than GONE keeps its layout
        // space.
        isShowfloat = false;
        gtv_guide.setVisibility(View.INVISIBLE);
    }

    private void initData() {


        try {
            // The pref holds the cache lifetime as text. A missing value yields the default "120",
            // and any parse failure also falls back to 120.
            cachTime = Integer.valueOf(PrefsHelper.getString("app_article_list_cache_time", "120"));
        } catch (Exception e) {
            cachTime = 120;
        }
        //请求栏目数据
        mCache = DataCache.get(getTopActivity());
        String ArticleTypeStr = mCache.getAsString(cachStr);
        // The local path is taken only when MainApplication holds a non-empty preloaded list.
        // Otherwise the presenter is asked, and its result arrives in getTypeDataSuccess.
        if (!TextUtils.isEmpty(cachStr) && MainApplication.articleTypeListResponsesList != null && MainApplication.articleTypeListResponsesList.size() > 0) {

            List<ArticleTypeListResponse> typeDataList = new ArrayList<>();
            if (MainApplication.articleTypeListResponsesList != null && MainApplication.articleTypeListResponsesList.size() > 0) {
                typeDataList = MainApplication.articleTypeListResponsesList;
            } else {
                typeDataList = ArticleTypeListResponse.getclazz2(ArticleTypeStr);
            }

            if (typeDataList != null && typeDataList.size() > 0) {
                emptyView.hide();
                data.clear();
                fragments.clear();
                data.addAll(typeDataList);
                // Cleared after copying, so the preloaded list is used once. Later calls to
                // initData request from the network.
                MainApplication.articleTypeListResponsesList = null;
                // A category with an empty show URL gets a feed fragment with four arguments. Any
                // other category gets a URL fragment carrying only that URL. One fragment is added
                // per bean, which keeps the index alignment with data.
                for (ArticleTypeListResponse bean : data) {
                    //是否有外链地址
                    if (TextUtils.isEmpty(bean.getShowUrl())) {
                        Fragment fragment = new HomeArticleListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(CATALOGID, bean.getCatalogid());
                        bundle.putString(CATALOGNAME, bean.getCatalogname());
                        bundle.putString(RECOMMEND, bean.getRecommend());
                        bundle.putString(IS_LOAD_HOT_COMMENT, bean.getIsLoadHotComment());//是否加载热评feed流
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    } else {
                        Fragment fragment = new TypeListOfArticleFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(SHOWURL, bean.getShowUrl());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
                fragmentAdapter.notifyDataSetChanged();
                navigatorAdapter.notifyDataSetChanged();
            } else {

                //请求栏目数据
                ArticleTypeListRequest articleTypeListRequest = new ArticleTypeListRequest();
                presenter.getArticleTypeList(articleTypeListRequest);
            }
        } else {
            //请求栏目数据
            ArticleTypeListRequest articleTypeListRequest = new ArticleTypeListRequest();
            presenter.getArticleTypeList(articleTypeListRequest);
        }

    }

    public static boolean isIsShowfloat() {
        return isShowfloat;
    }


    @Override
    public void getUserFirstTaskInfoSuccess(GetUserFirstTaskInfoResponse getUserFirstTaskInfoResponse) {

        // Needs a non-null response with at least one task entry.
        if (getUserFirstTaskInfoResponse != null && getUserFirstTaskInfoResponse.getTaskInfo() != null && getUserFirstTaskInfoResponse.getTaskInfo().size() > 0) {
            // Skipped while SwitchFlags.enabledFlagA is set or when no activity is available.
            // Today's date is saved before showing, and getHomePageFloatInfoSuccess compares
            // against it so the automatic popup appears at most once a day.
            if (!SwitchFlags.enabledFlagA && getTopActivity() != null) {
                PrefsHelper.putString("app_task_dialog_show_data", DateUtils.getTodayString());
                XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                BasePopupView popupView = new TaskInfoListDialog(getTopActivity(), getUserFirstTaskInfoResponse);
                popupBuilder.asCustom(popupView);
                popupView.show();
            }
        }
    }

    /**
     * The most recently built lucky-draw guide. The highlight's click handler dismisses it.
     */
    private GuideController controllerLuckDraw;

    /**
     * 显示提现弹出提示
     *
     * @param draw 引导类型页面
     */
    public void showLuckDrawGuide(final String draw){

        // A zero delay still defers the work to a later pass of the calling thread's message loop.
        // The getActivity check inside catches a fragment that detached in between.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    if (getActivity()==null){
                        return;
                    }
                    GuideBuilder builder = GuideHelper.create(getTopActivity());
                    builder.setTag("showLuckDrawGuide");// 可用于识别或处理多引导之间逻辑
                    builder.setCancelable(true);//是否允许点击引导元素外部,去掉引导消失
                    builder.setListener(new GuideListener() {
                        @Override
                        public void onShow(GuideController controller) {
                        }
                        @Override
                        public void onDismiss(GuideController controller) {
                        }
                    });

                    //根据抽奖类型来
                    GuideStep guideStep = GuideStep.create();
                    guideStep.setAutoDismiss(true);
                    guideStep.setLayoutRes(R.layout.guide_luck_draw_layout);//引导布局
                    HighlightOptionsBuilder optionsBuilder = new HighlightOptionsBuilder();
                    // A tap on the highlighted entry repeats the right-title-image flow (login or
                    // TAB2, clear the badge) and then dismisses the guide.
                    optionsBuilder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("home_top_offer"));
                            if (UserPrefs.getOpenId().isEmpty()) {
                                new LoginLauncher().launchLoginFromActivity(getTopActivity());
                            } else {
                                startActivity(MainActivity.getIntent(getTopActivity(), MainActivity.TAB2, "1"));
                            }
                            if (mCountbadgeview != null) {
                                mCountbadgeview.setBadgeNumber(0);
                            }

                            if (controllerLuckDraw != null) {
                                controllerLuckDraw.dismiss();
                            }
                        }
                    });
                    // Draws a circular highlight around the right title image and attaches the
                    // click options built above.
                    guideStep.addHighlight(title_iv_right_image, HighlightShape.CIRCLE,0,15, optionsBuilder.build());

                    // 监听
                    guideStep.setLayoutListener(new LayoutListener() {
                        @Override
                        public void onLayout(View view, GuideController controller) {
                            TextView mTextView = view.findViewById(R.id.tv_giude_text);
                            if(!TextUtils.isEmpty(draw)){
                                // "3", "5" and "6" each choose a hint string. Any other value
                                // leaves the layout's own text.
                                switch (draw){
                                    case "3":
                                        mTextView.setText(R.string.click_for_lucky_draw);
                                        break;
                                    case "5":
                                        mTextView.setText(R.string.click_to_wiz_quiz);
                                        break;
                                    case "6":
                                        mTextView.setText(R.string.click_ironsource_bonus);
                                        break;
                                }
                            }
                        }
                    });
                    builder.addStep(guideStep);

                    controllerLuckDraw = builder.build();
                    // The guide is built in every case but shown only while this fragment is
                    // visible. Any exception during building is ignored.
                    if (HomeArticleTypeFragment.this.isVisible()){
                        controllerLuckDraw.show();
                    }

                }catch (Exception ex){}
            }
        }, 0);
    }

    @Override
    public void showLoading(String content) {
        // The loading, cancel and message callbacks let the presenter drive the progress dialog
        // and toasts.
        ProgressDialogHelper.show2(getContext(), content);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void msg(String message) {
        ToastUtils.showLongToastText(getContext(), message);
    }

    /**
     * xUtils binds these two ids to this method during ViewUtils.inject.
     */
    @OnClick({R.id.iv_gold_box, R.id.iv_pin_dao})
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_gold_box:
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                } else {
                    startActivity(MainActivity.getIntent(mContext, MainActivity.TAB2, "1"));
                }
                break;
            case R.id.iv_pin_dao:
                mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("home_moreclass"));
                // Passes the current tab index as text. A selection made there comes back through
                // the HomeMyColumnBean event.
                startActivity(HomeMyColumnWorkActivity.getIntent(getTopActivity(), String.valueOf(selectTypeIndex)));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner, stops the infinite animation, and removes the EventBus registration
        // made in initView.
        if (bannerADUtil != null) {
            bannerADUtil.destroy();
        }
        if (objectAnimation != null) {
            objectAnimation.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // A logged-in user triggers the reward-state check, which decides the gold box. Logged
        // out, the animation is stopped and the box hidden.
        if (!UserPrefs.getOpenId().isEmpty()) {
            GetUserIsRewardWaitReceiveRequest getUserIsRewardWaitReceiveRequest = new GetUserIsRewardWaitReceiveRequest();
            presenter.getUserIsRewardWaitReceive(getUserIsRewardWaitReceiveRequest);
        } else {
            if (objectAnimation != null) {
                objectAnimation.cancel();
            }
            iv_gold_box.setVisibility(View.INVISIBLE);
        }

        // Runs on every visibility change, each time on a new thread.
        getGoogleAdId();

        doSignIn();

        // This flag stays true while the fragment is visible, and onInvisible sets it back to
        // false.
        SwitchFlags.enabledFlagC = true;
        //判断是否显示门户图标
        GetHomePageFloatInfoRequest getHomePageFloatInfoRequest = new GetHomePageFloatInfoRequest();
        // The answer arrives in getHomePageFloatInfoSuccess, which shows or hides the guide strip.
        presenter.getHomePageFloatInfo(getHomePageFloatInfoRequest);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        SwitchFlags.enabledFlagC = false;
    }

    //获取gms的广告id
    private void getGoogleAdId() {
        // AdvertisingIdClient.getAdvertisingIdInfo must not run on the main thread, hence the
        // separate thread.
        new Thread(() -> fetchGoogleAdId()).start();
    }

    private void fetchGoogleAdId() {
        try {
            // getContext is null once the fragment is detached, and the fetch is skipped in that
            // case.
            Context context = getContext();
            if (context == null) {
                return;
            }
            AdvertisingIdClient.Info googleAdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            String googleId = googleAdInfo.getId();
            boolean adTracking = googleAdInfo.isLimitAdTrackingEnabled();
            // Saves the advertising id and the limit-ad-tracking flag to preferences for later
            // use. Failures are only printed.
            PrefsHelper.putString("googleadid", googleId);
            PrefsHelper.putBoolean("adtrackingenabled", adTracking);
        } catch (IOException e) {
            e.printStackTrace();

        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();

        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHomePageFloatInfoSuccess(GetHomePageFloatInfoResponse response) {

        if (response != null) {
            // Non-null info shows the guide strip with the task title and the reward formatted
            // with a plus sign. For example, a reward of 50 shows as "+50".
            isShowfloat = true;
            gtv_guide.setVisibility(View.VISIBLE);
            gtv_guide.setTitle(response.getTaskTitle());
            gtv_guide.setGold("+" + response.getRewardGold());

            String todayStr = DateUtils.getTodayString();
            String showDate = PrefsHelper.getString("app_task_dialog_show_data", "");
            // If the date saved when the task dialog last appeared differs from today, the task
            // info is requested again with false. Only a successful show updates that date, so a
            // failed request is retried on the next visible pass.
            if (!todayStr.equals(showDate)) {
                //根据时间控制展示频率
                GetUserFirstTaskInfoRequest getUserFirstTaskInfoRequest = new GetUserFirstTaskInfoRequest();
                presenter.getUserFirstTaskInfo(getUserFirstTaskInfoRequest, false);
            }
        } else {
            isShowfloat = false;
            gtv_guide.setVisibility(View.INVISIBLE);
        }
    }

    //这个事件是刷新首页feed流数据使用的
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode message) {
        // Priority 1 places this handler ahead of default-priority MessageCode subscribers on the
        // main thread. It re-posts the current category bean, which is the same refresh that
        // tapping the selected tab triggers.
        if (MessageCode.MESSAGETABARTICLEREFERSH == message) {
            if (data.size() > selectTypeIndex) {
                EventBus.getDefault().post(data.get(selectTypeIndex));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeMyColumnBean support) {
        if (support != null) {
            try {
                // Selection returned from the column-editing screen. Any exception from changing
                // pages is ignored.
                selectTypeIndex = support.position;
                vp_article.setCurrentItem(selectTypeIndex);
            } catch (Exception e) {
            }
        }
    }


    private void doSignIn() {
        // The chain runs only while the fragment is shown and user-visible, so background tabs
        // raise no popups.
        if (isHidden()) {
            return;
        }

        if (!getUserVisibleHint()) {
            return;
        }
        // Unless the pref reads "1", the sign-in step is skipped and only the app popup is
        // considered.
        if (!"1".equals(PrefsHelper.getString("show_sign_in_window_state", "0"))) {
            getAppPopup();
            return;
        } else {
            long check_ins_time = PrefsHelper.getLong("CheckInTime", 0L);
            long temp = System.currentTimeMillis();
            // CheckInTime holds epoch milliseconds and defaults to 0. With the default, any
            // current time is greater, so the sign-in list is requested.
            if (temp > check_ins_time) {
                doSignPop();
            } else {
                getAppPopup();
            }
        }
    }

    /**
     * Blocks overlapping sign-in requests. Both callbacks reset it.
     */
    private boolean isSignInRequesting = false;

    public void getAppPopup() {
        // No popup while SwitchFlags.enabledFlagB is set, while AppSo is 1, or with no logged-in
        // user.
        if (SwitchFlags.enabledFlagB) {
            return;
        }
        if (PrefsHelper.getInt("AppSo", 0) == 1) {
            return;
        }

        if (UserPrefs.getOpenId().isEmpty()) {
            return;
        } else {
            new AppPopupDialog(getActivity()).requestPopups();
        }
    }

    private          void             doSignPop() {
        // Applies the same enabledFlagB and login gates before the network request.
        if (SwitchFlags.enabledFlagB) {
            return;
        }
        if (UserPrefs.getOpenId().isEmpty()) {
            return;
        } else {
            GetSignInList();
        }
    }

    private void GetSignInList() {

        // When offline, a toast is shown and the chain ends here, with no app popup either.
        if (!NetworkUtil.isConnected(getActivity())) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }

        if (isSignInRequesting) {
            return;
        }
        isSignInRequesting = true;
        SignInListRequest signInListRequest = new SignInListRequest(UserPrefs.getOpenId());
        RequestHelper.sendEncryptedRequest(signInListRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
                isSignInRequesting = false;
                LogUtils.e(error.getMessage());

                // A failed request falls back to the app popup.
                getAppPopup();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                isSignInRequesting = false;
                ProgressDialogHelper.dismiss();

                // The result is ignored unless MainActivity is currently on TAB1. The request flag
                // has already been reset.
                if (!MainActivity.nowShowView.equals(MainActivity.TAB1)) {
                    return;
                }

                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    // The message is read as "flag|text", and the text is shown only when the flag
                    // part is "1". For example, "1|Done" toasts "Done", while "0|Done" or "Done"
                    // shows nothing.
                    String[] messageInfo = response.getMessage().split("\\|");
                    if (messageInfo.length > 1 && "1".equals(messageInfo[0])) {
                        ToastUtils.showLongToastText(getActivity(), messageInfo[1] + "");
                    }
                }
                // Code 1000 with signInToday equal to "0" shows the check-in dialog and stops.
                // Every other outcome falls through to the app popup, so one pass shows at most
                // one of the two.
                if (response.getCode() == 1000) {
                    SignInListResponse signInListResponse = SignInListResponse.getclazz(response.getData());

                    if (signInListResponse != null && signInListResponse.getSignInToday().equals("0")) {
                        checkInDialog.showCheckIn(getActivity(), signInListResponse);

                        return;
                    }
                }
                getAppPopup();


            }
        });
    }

    /**
     * The raw string is cached for cachTime only when it is non-empty. Both lists are cleared,
     * fragments are built from the new beans, and then data is filled in the same order, keeping
     * the indexes aligned. A null or empty list switches the empty view to its error state.
     */
    @Override
    public void getTypeDataSuccess(List<ArticleTypeListResponse> typeDataList, String ArticleTypeStr) {
        //请求补全
        if (typeDataList != null && typeDataList.size() > 0) {
            if (!TextUtils.isEmpty(ArticleTypeStr)) {

                mCache.put(cachStr, ArticleTypeStr, cachTime);
            }
            emptyView.hide();
            data.clear();
            fragments.clear();
            for (ArticleTypeListResponse bean : typeDataList) {
                //是否有外链地址
                if (TextUtils.isEmpty(bean.getShowUrl())) {
                    Fragment fragment = new HomeArticleListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(CATALOGID, bean.getCatalogid());
                    bundle.putString(CATALOGNAME, bean.getCatalogname());
                    bundle.putString(RECOMMEND, bean.getRecommend());
                    bundle.putString(IS_LOAD_HOT_COMMENT, bean.getIsLoadHotComment());//是否加载热评feed流
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                } else {
                    Fragment fragment = new TypeListOfArticleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(SHOWURL, bean.getShowUrl());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
            }
            data.addAll(typeDataList);
            fragmentAdapter.notifyDataSetChanged();
            navigatorAdapter.notifyDataSetChanged();
        } else {
            emptyView.showError();
        }
    }

    public static HomeArticleTypeFragment getInstance() {
        return instance;
    }

    /**
     * Callback that ArticleTypeAdapter calls with the index of the tapped tab.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    @Override
    public void getUserIsRewardWaitReceiveSuccess(GetUserIsRewardWaitReceiveResponse getUserIsRewardWaitReceiveResponse) {

        // Cancelling first means a repeat response restarts the loop instead of stacking on a
        // running one.
        if (objectAnimation != null) {
            objectAnimation.cancel();
        }
        if (getUserIsRewardWaitReceiveResponse != null) {
            // The box is shown and animated only when isShowImg is "1". Any other value, or a null
            // response, hides it.
            if ("1".equals(getUserIsRewardWaitReceiveResponse.getIsShowImg())) {
                iv_gold_box.setVisibility(View.VISIBLE);
                if (objectAnimation != null) {
                    // The pivot is at bottom-centre, so the box rocks about its base. Before
                    // layout the width and height are 0, which puts the pivot at the top-left
                    // corner.
                    iv_gold_box.setPivotX(iv_gold_box.getWidth() / 2);
                    iv_gold_box.setPivotY(iv_gold_box.getHeight());
                    objectAnimation.start();
                }
            } else {
                iv_gold_box.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_gold_box.setVisibility(View.INVISIBLE);
        }

    }

    public void getAppTaskStateSuccess(GetAppTaskStateResponse getAppTaskStateResponse) {

    }


    /**
     * 处理任务状态
     *
     * @param data 更新数据
     */
    private void onTaskStateChanged(Object data) {
        // An Integer payload becomes the badge count, forced to 0 while AppSo is 1. For example, 3
        // with AppSo 0 shows 3.
        if (data == null) {
            return;
        }

        if (data instanceof Integer) {
            if (PrefsHelper.getInt("AppSo", 0) == 1)
            {
                if (mCountbadgeview != null) {
                    mCountbadgeview.setBadgeNumber(0);
                }
            } else {
                if (mCountbadgeview != null) {
                    mCountbadgeview.setBadgeNumber((int) data);
                }
            }
        }

    }

    /**
     * 处理AppSo状态，为1时隐藏右侧入口
     */
    private void onAppSoChanged(Object object) {
        // Only state 1 acts. Other values do not make the entry visible again.
        if (object instanceof Integer) {
            int state = (int) object;
            if (state == 1) {
                if (mCountbadgeview != null) {
                    mCountbadgeview.setBadgeNumber(0);
                }
                title_iv_right_image.setVisibility(View.GONE);
            }
        }
    }

    public void loadNativeAds() {
        // Reads the "articlelist_inner" position. Only enableflag "1" replaces the static list's
        // contents, so other values leave the earlier ads in place. Exceptions are ignored.
        AdListPositionResponse ads = AdPositionHelper.getAdPosition("articlelist_inner");
        if(ads != null) {
            try {
                enableflag = ads.getEnableflag();
                if (enableflag != null && !TextUtils.equals("", enableflag)) {
                    if (enableflag.equals("1")) {
                         mFacebookNativeAds.clear();
                         mFacebookNativeAds.addAll(AdManager.getInstance().collectAds(getTopActivity().getApplicationContext(),"articlelist_inner"));
                    }

                }
            }catch (Exception ex){}
        }
    }


    //初始化广告条(首页)
    private void initAd(String type) {

        // Native ads load whether or not this banner type should show. The banner is created only
        // when AdPositionHelper allows the position, and any exception is ignored.
        try {

            loadNativeAds();

            if (!AdPositionHelper.shouldShowAd(type)) {
                return;
            }
            AdListPositionResponse ads = AdPositionHelper.getAdPosition(type);

            bannerADUtil = new BannerAdLoader(this.getTopActivity(), ll_ad_view);
            bannerADUtil.showBanner(type, ads);
        }catch (Exception ex){}

    }




}
