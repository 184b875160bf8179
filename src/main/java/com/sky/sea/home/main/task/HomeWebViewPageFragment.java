/*
 * Hosts a tabbed page with an invite tab and, unless the "AppSo" preference is 1, a second task
 * tab, plus a title bar with a friend-invite badge and a countdown that unlocks a rewarded video.
 * initView injects the views, registers with EventBus and builds the presenter, then sets up
 * title, views, listeners, tabs and the event observer in that order. Each time onVisible runs for
 * a logged-in user, it reloads task state. The response sets the tab red dot and starts a
 * countdown; once that ends, a tap plays a video whose reward reaches the handler, which shows a
 * dialog. Bus events switch tabs, drop the task tab or toggle the friend badge.
 */
package com.sky.sea.home.main.task;

import app.messages.navigator.WebPageTitleAdapter;
import app.feed.view.AppTaskStateView;
import app.feed.view.AppTaskLoader;
import app.presenter.AppTaskStatePresenter;
import app.user.model.UserPrefs;
import app.jump.JumpAction;
import app.util.PageMenuUtil;
import app.util.RewardedVideoManager;
import app.util.OneShotTimer;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.util.AdPositionHelper;
import app.common.core.util.dialog.LoginLauncher;
import app.event.TodoEvents;
import app.ui.dialog.ProgressDialogHelper;
import app.util.prefs.PrefsHelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luckchoudog.badgeview.Badge;
import com.luckchoudog.badgeview.QBadgeView;
import com.lxj.xpopup.XPopup;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseFragmentAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.WebViewPageBean;
import com.sky.sea.net.request.GetAppTaskStateRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetAppTaskStateResponse;
import com.sky.sea.net.response.GetMyApprenticeNumResponse;
import com.sky.sea.util.dialog.AdViewRewardSuccessDialog;
import com.sky.sea.util.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AppTaskStateView so the presenter can hand back task state and ask for loading
 * dialogs and toasts.
 */
public class HomeWebViewPageFragment extends BaseFragment implements AppTaskStateView {
    @ViewInject(R.id.vp_article)
    public ViewPager vp_article;
    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @ViewInject(R.id.fl_content)
    public FrameLayout fl_content;
    private EmptyView emptyView;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Assigned in initView each time a view is built, so it refers to the most recently inflated
     * fragment.
     */
    public static HomeWebViewPageFragment instance;
    /**
     * Message code shared by the reward listener, which sends it, and mHandler, which reacts to
     * it.
     */
    private final int showRewardDialog = 5;
    /**
     * Tab titles, kept index-aligned with fragments: entry i names page i, so both lists are
     * always changed together.
     */
    private List<WebViewPageBean> data=new ArrayList<>();
    /**
     * The same list object is handed to fragmentAdapter, so adding or removing here followed by
     * notifyDataSetChanged changes the pager pages.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @ViewInject(R.id.title_tv_title)
    private TextView title_tv_title;

    @ViewInject(R.id.title_iv_left_image)
    private ImageView title_iv_left_image;
    @ViewInject(R.id.title_iv_right_image)
    private ImageView title_iv_right_image;
    @ViewInject(R.id.title_iv_title)
    private ImageView title_iv_title;

    private WebPageTitleAdapter navigatorAdapter;


    //定时器控件
    @ViewInject(R.id.title_tv_right_text_count_down)
    private TextView title_tv_right_text_count_down;
    //定时器控件
    @ViewInject(R.id.title_ll_right_countdown)
    private RelativeLayout title_ll_right_countdown;

    /**
     * True once the countdown has finished or no wait is required; decides whether a countdown tap
     * plays a video or only shows the reward dialog.
     */
    private boolean isCanClick;

    /**
     * Last non-null task-state response; its gold amount is read later by the handler and the
     * countdown click.
     */
    private GetAppTaskStateResponse taskStateResponse;
    private AppTaskLoader presenter;     //任务状态求情数据
    private OneShotTimer timeCount;       //计时器
    private RewardedVideoManager mRewardAdUtil;   // 视频对象

    /**
     * Badge on the friend icon; setBadgeNumber(-1) shows a plain dot and 0 hides it, as with
     * mTsakBadge.
     */
    private Badge mCountbadgeview = null;
    private Badge mTsakBadge = null;

    public HomeWebViewPageFragment() {
        mTsakBadge = null;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_layout_home_web_viewpage, null);
        // Fills every @ViewInject field from the inflated view; any use of those fields must come
        // after this.
        ViewUtils.inject(this, view);
        // Paired with unregister in onDestroy; needed for the two @Subscribe handlers below.
        EventBus.getDefault().register(this);
        instance = this;
        presenter=new AppTaskStatePresenter(this);
        initTitle();
        // Must run before initData, which calls notifyDataSetChanged on the adapters created here.
        initAllView();
        initListener();
        initData();
        initObserver();
        return view;
    }

    private void initObserver() {
        //添加任务事件观察通知
        TodoEvents.get().with(JumpAction.AppSo).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                onAppSoChanged(obj);
            }
        });

    }

    private void onAppSoChanged(@Nullable Object object){
        // Only an Integer equal to 1 has an effect; any other value or type is ignored.
        if (object instanceof Integer) {
            int appso = (int) object;
            if (appso == 1) {
                if (mTsakBadge != null) {
                    mTsakBadge.setBadgeNumber(0);
                }

                // Removes index 1 from both lists, turning [invite, task] into [invite]. The pager
                // is moved to page 0 first so it is not left on the page being removed.
                if (fragments.size() > 1) {
                    vp_article.setCurrentItem(0);
                    fragments.remove(1);
                    data.remove(1);
                    fragmentAdapter.notifyDataSetChanged();
                    navigatorAdapter.notifyDataSetChanged();
                }

                // With one tab left, the indicator and right icon are hidden and a plain title
                // shows instead.
                title_iv_right_image.setVisibility(View.GONE);
                magic_indicator.setVisibility(View.GONE);
                title_tv_title.setVisibility(View.VISIBLE);
                title_tv_title.setText(R.string.invita_tab);
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // An empty openId means no logged-in user, so the pager falls back to the invite tab;
        // otherwise task state is requested.
        if(UserPrefs.getOpenId().isEmpty()) {
            if(vp_article!=null){
                vp_article.setCurrentItem(0);
            }
        } else {
            getAppTaskState();
        }

        if(fragments!=null&&vp_article!=null){
            // Bounds check before fragments.get; logs a screen_view named after the current page
            // class, e.g. "InviteFragment_page".
            if(fragments.size()>vp_article.getCurrentItem()&&vp_article.getCurrentItem()>=0){
                if (MainApplication.getInstance() != null) {
                    MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view",
                            MainApplication.getScreenBundle(fragments.get(vp_article.getCurrentItem()).getClass().getSimpleName() + "_page", fragments.get(vp_article.getCurrentItem()).getClass().getSimpleName()));
                }
            }
        }

    }

    //获取任务标签状态
    private void getAppTaskState() {
        GetAppTaskStateRequest request = new GetAppTaskStateRequest(UserPrefs.getOpenId());
        // The result comes back through getAppTaskStateSuccess.
        presenter.loadAppTaskState(request);
    }

    //获取任务标签状态
    @Override
    public void getAppTaskStateSuccess(GetAppTaskStateResponse response) {
        if (response != null) {
            taskStateResponse= response;


            // Red-dot rules: state "0" hides it, else AppSo == 1 hides it, else a dot shows. Each
            // branch also posts the same value on the TaskState channel for other observers.
            if("0".equals(response.getTaskRedPointState())){
                TodoEvents.get().with(JumpAction.TaskState).postValue(0);    //不显示红点
                mTsakBadge.setBadgeNumber(0);
            }else if(PrefsHelper.getInt("AppSo",0) == 1){
                mTsakBadge.setBadgeNumber(0);
                TodoEvents.get().with(JumpAction.TaskState).postValue(0);    //不显示红点
            }else{
                mTsakBadge.setBadgeNumber(-1);
                TodoEvents.get().with(JumpAction.TaskState).postValue(-1);    //显示红点
            }


            // The countdown area appears only when the flag is "1" and the task tab is enabled;
            // the flag must be non-null for equals to be called.
            if (response.getAdcolonyFlag().equals("1") && PrefsHelper.getInt("AppSo",0) != 1) {
                title_ll_right_countdown.setVisibility(View.VISIBLE);

                if ( timeCount != null ) {
                    timeCount.onFinish();
                }

                // ttl is in seconds and ticks come every second; ttl "90" gives 90000 ms. A
                // non-numeric ttl makes parseLong throw.
                timeCount = new OneShotTimer(Long.parseLong(response.getTtl()) * 1000, 1000, new OneShotTimer.OneShotListener() {
                    @Override
                    public void onFinished() {
                        // Replaces the timer text with the gold amount, e.g. "+100", and unlocks
                        // the video tap.
                        title_tv_right_text_count_down.setText("+" + response.getAdcolonyGold());
                        isCanClick = true;
                    }

                    @Override
                    public void onTicked(long ms) {
                        String time = "";

                        // Below one minute shows "00:SS" (5000 ms gives "00:05"); up to an hour
                        // shows "M:SS" (90000 ms gives m=1, s=30, "1:30"). From 3600000 ms on, the
                        // text stays empty.
                        if(ms < 60000){
                            long s = ms % 60000 / 1000;
                            time = s < 10 ? "00:0" + s : "00:" + s;
                        }else if(ms >= 60000 && ms < 3600000){
                            long m = ms % 3600000 / 60000;
                            long s = ms % 60000 / 1000;
                            time = s < 10 ? m + ":0" + s : m + ":" + s;
                        }

                        title_tv_right_text_count_down.setText(time);
                        isCanClick = false;
                    }
                });

                // isViewTime "1" starts the wait; any other value makes the tap available at once
                // and shows the gold amount.
                if (response.getIsViewTime().equals("1")) {
                    isCanClick = false;
                    timeCount.start();
                } else {
                    isCanClick = true;

                    if ( timeCount != null ) {
                        timeCount.onFinish();
                    }

                    title_tv_right_text_count_down.setText("+" + response.getAdcolonyGold());
                }
            } else {
                // No countdown for this user, so taps on the hidden area stay locked.
                isCanClick = false;
                title_ll_right_countdown.setVisibility(View.GONE);
            }
        } else {
            title_ll_right_countdown.setVisibility(View.GONE);
        }
    }

    //奖励成功弹窗 Handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == showRewardDialog) {

                if ( taskStateResponse != null ) {
                    // 显示奖励弹窗
                    if(getTopActivity() != null && !getTopActivity().isFinishing()) {
                        XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                        // Passes false here, while the countdown click passes true for the same
                        // dialog.
                        AdViewRewardSuccessDialog reward = new AdViewRewardSuccessDialog(getTopActivity(), taskStateResponse.getAdcolonyGold(), false);
                        popupBuilder.asCustom(reward);
                        reward.show();
                    }
                }

            }
        }
    };
    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getContext(), msg);
    }

    @Override
    public void msg(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * Null until the first initView has run.
     */
    public static HomeWebViewPageFragment getInstance() {
        return instance;
    }

    private void initAllView(){
        // Dot badge on the tab indicator, offset so it sits beside the tab text.
        mTsakBadge=  new QBadgeView(getTopActivity()).bindTarget(magic_indicator).setGravityOffset(0,5, true);
        // The retry click calls initData again, which appends to data and fragments.
        emptyView=new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               initData();
            }
        });
        // Put into its loading state and added to the content area, then hidden straight away.
        emptyView.showLoading();
        fl_content.addView(emptyView.getView());
        emptyView.setVisible(false);
        // Child fragment manager because the pages are nested inside this fragment.
        fragmentAdapter = new BaseFragmentAdapter(fragments, getChildFragmentManager());
        vp_article.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator_top = new CommonNavigator(getContext());
        // Given the same data list and pager, so tab titles follow data and taps can drive the
        // pager.
        navigatorAdapter=new WebPageTitleAdapter(getContext(), data, vp_article);
        commonNavigator_top.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator_top);



    }
    private void initData(){
        // The invite tab is always page 0; the task tab becomes page 1 only when AppSo is not 1.
        WebViewPageBean page = new WebViewPageBean(getString(R.string.invita_tab));
        data.add(page);
        InviteFragment fragment = new InviteFragment();
        fragments.add(fragment);


        if(PrefsHelper.getInt("AppSo",0) != 1){
            //需要展示任务
            RewardFragment tragment = new RewardFragment();
            fragments.add(tragment);
            WebViewPageBean page1 = new WebViewPageBean(getString(R.string.task_tabbar));
            data.add(page1);
        }

        fragmentAdapter.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();

        //进行跳转
        if (MainActivity.selectPosition < fragments.size() && vp_article != null) {
            vp_article.setCurrentItem(MainActivity.selectPosition);
        }

    }

    private void initListener(){
        vp_article.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                magic_indicator.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magic_indicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magic_indicator.onPageSelected(i);

                //添加统计事件
                if(i==1){
                    mAnalytics.logEvent("Invite", MainApplication.getAnalyticsBundle("invite_top_tab_offer"));

                    if(UserPrefs.getOpenId().isEmpty()){
                        LoginLauncher launcher = new LoginLauncher();
                        launcher.launchLoginFromActivity(getTopActivity());
                        vp_article.setCurrentItem(0);
                    }
                }else{
                    mAnalytics.logEvent("Invite", MainApplication.getAnalyticsBundle("invite_top_tab_invite"));
                }

                // Stored statically so a later initData can reopen the same tab.
                MainActivity.selectPosition = i;

                // Same bounds check as onVisible before reading the fragment class name for the
                // screen event.
                if(fragments!=null&&fragments.size()>i&&i>=0){
                    if (MainApplication.getInstance() != null) {
                        MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view",
                                MainApplication.getScreenBundle(fragments.get(i).getClass().getSimpleName() + "_page", fragments.get(i).getClass().getSimpleName()));
                    }
                }


            }
        });

    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // mIsVisible comes from BaseFragment; the reward ad is only prepared while the page is
        // showing.
        if (mIsVisible) {
            initRewardAdUtil("reward_active_top");
        }
    }

    private RewardedVideoManager.RewardListener rewardInterface;
    private void initRewardAdUtil(String rewardPosition) {
        // With no ad for this position, mRewardAdUtil keeps its earlier value, and a tap in the
        // unlocked state does nothing while it is null.
        if (!AdPositionHelper.shouldShowAd(rewardPosition)) {
            return;
        }

        AdListPositionResponse mRewardPosition = AdPositionHelper.getAdPosition(rewardPosition);

        // Kept in a field so showAd in the countdown click uses the same listener that was
        // preloaded.
        rewardInterface = new RewardedVideoManager.RewardListener() {
            @Override
            public void onReward(boolean flag, String orderID, String r_id, String r_name, String r_type, String r_currency) {
                if (flag) {
                    // Only a successful reward (flag true) posts the dialog message; other
                    // arguments are ignored.
                    mHandler.sendEmptyMessage(showRewardDialog);
                }
            }
        };

        mRewardAdUtil = new RewardedVideoManager(getTopActivity(), mRewardPosition, true, rewardInterface);
        // Loads the video ahead of time so showAd can play it on tap.
        mRewardAdUtil.preload(rewardInterface);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so its callbacks no longer touch this fragment's views.
        if ( timeCount != null ) {
            timeCount.cancel();
        }
    }
    private void initTitle() {
        title_iv_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.logEvent("Invite", MainApplication.getAnalyticsBundle("invite_top_friend"));

                // The throttle is checked after logging, so repeated taps are still counted.
                if (ClickThrottle.isRepeat(R.id.title_iv_left_image)) return;

                if(UserPrefs.getOpenId().isEmpty()){
                    LoginLauncher launcher = new LoginLauncher();
                    launcher.launchLoginFromActivity(getTopActivity());
                } else {
                    // Opens the invite page from the page-menu link, then clears the badge and the
                    // count held in MainActivity.
                    startActivity(TaskContreActivity.getIntent(getTopActivity(), PageMenuUtil.getPageMenuItem("app_h5_invitefriend").getLinkurl()));
                    if(mCountbadgeview!=null){
                        mCountbadgeview.setBadgeNumber(0);
                        MainActivity.resetApprenticeNum();
                    }
                }

            }
        });
        title_iv_left_image.setImageResource(R.drawable.icon_friend);
        title_iv_left_image.setVisibility(View.VISIBLE);
        mCountbadgeview= new QBadgeView(getTopActivity()).bindTarget(title_iv_left_image).setGravityOffset(5,2, true);
        // The initial dot follows the apprentice count already known to MainActivity.
        if(MainActivity.apprenticeNum>0){
            mCountbadgeview.setBadgeNumber(-1);
        }else{
            mCountbadgeview.setBadgeNumber(0);
        }

        title_ll_right_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.logEvent("Invite", MainApplication.getAnalyticsBundle("invite_top_100"));

                if(UserPrefs.getOpenId().isEmpty()){
                    LoginLauncher launcher = new LoginLauncher();
                    launcher.launchLoginFromActivity(getTopActivity());
                } else {
                    // Unlocked: play the video if one was prepared. Locked: show the reward dialog
                    // with the current gold amount.
                    if ( isCanClick ) {
                        if ( mRewardAdUtil != null ) {
                            mRewardAdUtil.showAd(rewardInterface, true);
                        }
                    } else {
                        if ( taskStateResponse != null ) {
                            // 显示奖励弹窗
                            XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                            AdViewRewardSuccessDialog reward = new AdViewRewardSuccessDialog(getTopActivity(), taskStateResponse.getAdcolonyGold(), true);
                            popupBuilder.asCustom(reward);
                            reward.show();
                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetMyApprenticeNumResponse response) {

        // Before initTitle creates the badge, there is nothing to update.
        if (response == null || mCountbadgeview == null) {
            return;
        }

        try{
            // A null or non-numeric total throws and is swallowed, leaving the badge unchanged.
            int apprenticens =  Integer.valueOf(response.getTotalnum()).intValue();
            if(apprenticens>0){
                mCountbadgeview.setBadgeNumber(-1);
            }else{
                mCountbadgeview.setBadgeNumber(0);
            }
        }catch (Exception e){
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebViewPageBean webViewPageBean) {
        if (webViewPageBean != null) {
            // Name "1" selects the task tab if it exists; any other name, including null, selects
            // the invite tab.
            if (webViewPageBean.getName()!=null&& webViewPageBean.getName().equals("1")) {
                if(vp_article!=null&&fragments.size()>1){
                    vp_article.setCurrentItem(1);
                }
            } else {
                if(vp_article!=null&&fragments.size()>0){
                    vp_article.setCurrentItem(0);
                }
            }



        }

    }

    @Override
    public void sendScreenEvent() {
        // Screen events are sent from onVisible and onPageSelected.
    }
}
