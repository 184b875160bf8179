/*
 * Drives the account page: it loads the user's profile, a grid of menu entries, notice titles, a
 * version check and banner and interstitial ads, and draws them into views injected from one
 * layout. Network callbacks store what they get in fields (mUserInfo, menuList,
 * mCheckVersionResponse, noticeStringList) and post INIT, SHOWMENU or REFRESH_UI to mHandler,
 * whose switch redraws the account header and the menu panel. initView must run first: it injects
 * the views, builds the title bar, badges and adapter, preloads the interstitials and then posts
 * INIT, which starts the remaining requests. Wallet, cash-out, profile and invite taps either show
 * a preloaded interstitial, whose closing lands in dismiss() keyed by SessionState.token, or open
 * the target page at once when no ad was prepared. A QR scan checks a signature inside the scanned
 * URL before the media-platform login page opens.
 */
package com.sky.sea.home.main;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserModel;
import app.user.model.UserPrefs;
import app.util.AdPositionHelper;
import app.util.AppLauncher;
import app.util.BannerAdLoader;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.InterstitialAdManager;
import app.util.PageMenuUtil;
import app.util.ShareManager;
import app.util.Md5Util;
import app.util.ClientCallbacks;
import app.util.ToastUtils;
import app.common.core.util.dialog.LoginLauncher;
import app.common.core.util.dialog.NotificationPermissionHelper;
import app.common.core.util.dialog.NotificationPromptHelper;
import app.common.core.util.dialog.ShareDialogController;
import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import app.ui.dialog.LoadingViewHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.messages.MessageCode;
import core.app.common.config.SessionState;
import app.jump.JumpAction;

import app.event.TodoEvents;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.badgeview.Badge;
import com.luckchoudog.badgeview.QBadgeView;
import com.luckchoudog.supertextview.CircleImageView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.HomemenuListAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.message.MessageAndNoticeActivity;
import com.sky.sea.home.setting.SettingActivity;
import com.sky.sea.home.user.UserInfoFragment;
import com.sky.sea.home.wemedia.WeMediaLoginFragment;
import com.sky.sea.net.request.CheckVersionRequest;
import com.sky.sea.net.request.GetMyInfoRequest;
import com.sky.sea.net.request.GetMyPageMenuRequest;
import com.sky.sea.net.request.GetWapPageMenuRequest;
import com.sky.sea.net.request.NoticePageListRequest;
import com.sky.sea.net.request.WeMediapPlatformLoginRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.CheckVersionResponse;
import com.sky.sea.net.response.GetMyPageMenuItemBean;
import com.sky.sea.net.response.GetMyPageMenuResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.net.response.NoticePageListResponse;
import com.sky.sea.usermanager.UserInfo;
import com.sky.sea.util.view.EmptyView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener
        , EasyPermissions.PermissionCallbacks  , InterstitialAdManager.DismissListener {

    @ViewInject(R.id.rcv_home)
    public RecyclerView rcv_home;
    /**
     * Cycling notice titles filled by getSpecialArticleList; scrolling starts after a load and on
     * resume, and stops on pause.
     */
    @ViewInject(R.id.vt_notice_text)
    public VerticalTextview vt_notice_text;
    /**
     * Visible only when the AppSo pref is not 1 and the user info carries a non-empty amount;
     * REFRESH_UI hides it in every other case.
     */
    @ViewInject(R.id.tv_user_amount)
    public TextView tv_user_amount;

    /**
     * Pull-to-refresh host; getUserInfo finishes it on every outcome, and onRefresh finishes it
     * directly when no one is logged in.
     */
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;


    @ViewInject(R.id.civ_userphoto)
    public CircleImageView civ_userphoto;

    /**
     * Shows the user's ggc when logged in, and the login string after REFRESH_UI runs with no
     * user.
     */
    @ViewInject(R.id.invite_code)
    public TextView invite_code;

    /**
     * Holds the HTML invite text; initView fills it from the relay_success_reward_gold pref and
     * InviteGold events replace the amount later.
     */
    @ViewInject(R.id.invite_title)
    public TextView invite_title;


    /**
     * Balance text written by REFRESH_UI; it also anchors the wallet badge and is one of the
     * wallet click targets.
     */
    @ViewInject(R.id.tiv_my_balance)
    public TickerView tiv_my_balance;

    @ViewInject(R.id.tv_income_today)
    public TextView tv_income_today;
    @ViewInject(R.id.tv_cumulative_income)
    public TextView tv_cumulative_income;
    @ViewInject(R.id.tv_usernickname)
    public TextView tv_usernickname;
    /**
     * Container that receives the EmptyView's view in initView.
     */
    @ViewInject(R.id.fl_content)
    public FrameLayout fl_content;
    /**
     * Loading and error placeholder; SHOWMENU hides it or switches it to its error state, and
     * tapping it re-posts INIT and reloads the user info.
     */
    public EmptyView ev;
    /**
     * Menu grid adapter; it receives the menu list, the user info and the version response, and
     * hands item taps back to playInterstitialAd.
     */
    private HomemenuListAdapter mhomeadapter;


    /**
     * Hidden in initView and made visible only by SHOWMENU when menuList has items.
     */
    @ViewInject(R.id.ll_menu)
    public LinearLayout ll_menu;
    /**
     * REFRESH_UI shows ll_my_login when there is no user, and ll_my_username plus ll_coins when
     * there is one.
     */
    @ViewInject(R.id.ll_my_username)
    public LinearLayout ll_my_username;
    @ViewInject(R.id.ll_my_login)
    public LinearLayout ll_my_login;
    @ViewInject(R.id.ll_coins)
    public LinearLayout ll_coins;
    /**
     * Container the banner loader draws into.
     */
    @ViewInject(R.id.ll_ad_view)
    public LinearLayout ll_ad_view;
    /**
     * Made visible once any notice title loads; nothing here hides it again.
     */
    @ViewInject(R.id.ll_notice)
    public LinearLayout ll_notice;

    /**
     * Created and shown on the first onVisible, rechecked on later ones; REFRESH_UI asks whether
     * its dialog is showing before raising the push prompt.
     */
    private NotificationPermissionHelper notificationOpenDialog;
    /**
     * Message codes that the network callbacks and initView post to mHandler.
     */
    public final int INIT = 1;
    public final int SHOWMENU = 2;
    public final int REFRESH_UI = 3;
    /**
     * Request code for the QR scanner activity, matched in onActivityResult.
     */
    public final int REQUEST_CODE = 9999;
    private final String JUMP_MESSAGE = "0";
    /**
     * Passed to MessageAndNoticeActivity from a notice tap; the title bar's message icon passes
     * the literal "0", the same value as JUMP_MESSAGE.
     */
    private final String JUMP_NOTICE = "1";
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Set in initView to the fragment whose view was last built; getInstance returns null before
     * that.
     */
    public static HomeFragment instance;
    public TitleBarHolder title;
    /**
     * Badge on the settings icon; CheckVersion marks it when the server reports a higher version.
     */
    private Badge mVersionbadgeview;
    /**
     * Badge on the message icon; REFRESH_UI marks or clears it from isreddot.
     */
    private Badge mCountbadgeview;
    /**
     * Menu items from getMyMenu; it is replaced by each successful parse and may then be null,
     * which every reader checks.
     */
    public List<GetMyPageMenuItemBean> menuList = new ArrayList<>();
    private CheckVersionResponse mCheckVersionResponse;
    /**
     * The same list object is given to vt_notice_text and cleared and refilled in place, so the
     * scroller and onResume read the latest titles.
     */
    private ArrayList<String> noticeStringList = new ArrayList<>();
    /**
     * Each ad field below stays null unless AdPositionHelper allows its position when initView
     * runs; a null field makes the matching tap open its page directly instead of showing an ad.
     */
    private InterstitialAdManager videoAdForWebUtil;
    private InterstitialAdManager videoAdForWebUtilInviteEnter;
    private InterstitialAdManager videoAdForWebUtilForWallet;
    private InterstitialAdManager videoAdForWebUtilForCashout;
    private final long EXCHANGE = 10000000;
    private BannerAdLoader bannerADUtil;
    /**
     * Bound to the balance view; marked on first run until the wallet is opened, and again
     * whenever the balance differs from the one saved at the last wallet open.
     */
    private Badge mWalletbadgeview;

    /**
     * Null means logged out or restricted; REFRESH_UI chooses between the logged-in and logged-out
     * header on it.
     */
    private UserInfo mUserInfo;
    private UserModel mFacebookGooglePlusinfo;


    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment; network callbacks only post codes here and the redrawing happens in
     * handleMessage.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT:
                    // Posted once at the end of initView and again on each EmptyView retry, so
                    // every retry repeats the menu, notice, version and banner requests.
                    initData();
                    CheckVersion();
                    initAd("user_center");
                    break;

                case SHOWMENU:
                    // The placeholder is hidden first, then either the menu panel appears or, with
                    // no items, the panel is hidden and the error state shown.
                    ev.hide();

                    if (menuList != null && menuList.size() > 0) {
                        ll_menu.setVisibility(View.VISIBLE);
                    } else {
                        ll_menu.setVisibility(View.GONE);
                        ev.showError();
                    }
                    break;

                case REFRESH_UI:
                    //显示用户信息
                    if (mhomeadapter != null) {
                        // The adapter gets the user info before the header is drawn, including
                        // null after a logout or restriction.
                        mhomeadapter.setUserInfo(mUserInfo);
                    }


                    if (mUserInfo != null) {
                        ll_my_login.setVisibility(View.GONE);
                        ll_my_username.setVisibility(View.VISIBLE);
                        ll_coins.setVisibility(View.VISIBLE);
                        // An AppSo value of 1 hides the amount whatever the user info holds.
                        if (PrefsHelper.getInt("AppSo", 0) == 1) {
                            tv_user_amount.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(mUserInfo.getUserAmount())) {
                            tv_user_amount.setVisibility(View.VISIBLE);
                            tv_user_amount.setText(mUserInfo.getUserAmount());

                        } else {
                            tv_user_amount.setVisibility(View.GONE);
                        }
                        //用户名
                        tv_usernickname.setText(""+mUserInfo.getNickname());
                        invite_code.setText(""+mUserInfo.getGgc());
                        //余额
                        if (!TextUtils.isEmpty(mUserInfo.getBalancegold()) && Long.valueOf(mUserInfo.getBalancegold()).longValue() !=  PrefsHelper.getLong("WALLETCOUNT_Long",(long) 0)&&mWalletbadgeview!=null){
                            mWalletbadgeview.setBadgeNumber(-1);
                        }
                        // An isreddot of "0" clears the message badge, any other non-empty value
                        // marks it, and a null or empty value clears it.
                        if (mUserInfo.getIsreddot() != null&&!TextUtils.isEmpty(mUserInfo.getIsreddot())) {
                            if (mCountbadgeview!=null){
                                if (mUserInfo.getIsreddot().equals("0")){
                                    mCountbadgeview.setBadgeNumber(0);
                                }else {
                                    mCountbadgeview.setBadgeNumber(-1);
                                }

                            }
                        }else {
                            if (mCountbadgeview != null){
                                mCountbadgeview.setBadgeNumber(0);
                            }
                        }

                        // Long.valueOf throws on a non-numeric string; the empty catch swallows
                        // it, so fields written before the bad value keep their new text and the
                        // later ones keep their old text.
                        try {
                            //超过一千万时以kw为单位显示
                            DecimalFormat decimalFormat = new DecimalFormat("0.000");
                            if (mUserInfo.getBalancegold()!=null&&!mUserInfo.getBalancegold().isEmpty()){
                                // Values above 10,000,000 are divided by 10,000,000 and shown with
                                // three decimals plus "kw": 25,000,000 gives 2.5 and "2.500kw".
                                // Exactly 10,000,000 is not above the limit, so it takes the
                                // grouped branch and shows "10,000,000".
                                if (Long.valueOf(mUserInfo.getBalancegold())>10000000){
                                    float temp= (float)Long.valueOf(mUserInfo.getBalancegold())/10000000;
                                    tiv_my_balance.setText(decimalFormat.format(temp)+"kw");
                                }else {
                                    // The grouped pattern inserts thousands separators: 1234567
                                    // shows as "1,234,567".
                                    DecimalFormat df = new DecimalFormat("#,###");
                                    tiv_my_balance.setText(""+df.format(Long.valueOf(mUserInfo.getBalancegold())));
                                }
                            }
                            // Today's income always uses grouping, never the "kw" form.
                            if (mUserInfo.getTodaygold()!=null&&!mUserInfo.getTodaygold().isEmpty()){
                                DecimalFormat df = new DecimalFormat("#,###");
                                tv_income_today.setText(""+df.format(Long.valueOf(mUserInfo.getTodaygold())));
                            }
                            if (mUserInfo.getTotalgold()!=null&&!mUserInfo.getTotalgold().isEmpty()){
                                if (Long.valueOf(mUserInfo.getTotalgold())>10000000){
                                    float temp= (float)Long.valueOf(mUserInfo.getTotalgold())/10000000;
                                    tv_cumulative_income.setText(decimalFormat.format(temp)+"kw");
                                }else {
                                    DecimalFormat df = new DecimalFormat("#,###");
                                    tv_cumulative_income.setText(""+df.format(Long.valueOf(mUserInfo.getTotalgold())));
                                }

                            }
                        }catch (Exception e){

                        }
                        // The default image is set as the placeholder before loading, and an
                        // exception during loading falls back to the same drawable.
                        if (mUserInfo.getPhoto() != null && !TextUtils.isEmpty(mUserInfo.getPhoto())) {
                            try {
                                ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
                                ImageLoader.displayImage(getActivity(), mUserInfo.getPhoto(), civ_userphoto);
                            } catch (Exception ee) {
                                civ_userphoto.setImageResource(R.drawable.default_photo);
                            }
                        } else {
                            civ_userphoto.setImageResource(R.drawable.default_photo);
                        }

                        //缓存好用户信息
                        PrefsHelper.putString("whatsappcustomerservice", mUserInfo.getWhatsappkefu());
                        PrefsHelper.putString("messengercustomerservice", mUserInfo.getMessengerkefu());
                        PrefsHelper.putString("emailcustomerservice", mUserInfo.getEmailkefu());
                        PrefsHelper.putString("weixincustomerservice", mUserInfo.getWeixinkefu());
                        PrefsHelper.putString("weixinkefuimg", mUserInfo.getWeixinkefuimg());
                        PrefsHelper.putString("wechatBusiness", mUserInfo.getWechatBusiness());
                        PrefsHelper.putString("whatsAppBusiness", mUserInfo.getWhatsAppBusiness());
                        PrefsHelper.putString("facebookkefu", mUserInfo.getFacebookkefu());
                        // Phone number and country are stored only when non-empty, so a blank
                        // value keeps the one saved earlier.
                        if ((mUserInfo.getMobile() != null && mUserInfo.getMobile().length() > 0)) {
                            PrefsHelper.putString("phone_number", mUserInfo.getMobile());
                        }
                        if ((mUserInfo.getCountry() != null && !mUserInfo.getCountry().isEmpty())) {
                            PrefsHelper.putString("country", mUserInfo.getCountry());
                        }
                        // A push state of "0" raises the notification prompt, except while the
                        // permission helper's dialog is showing; when the helper or its dialog
                        // does not exist yet, the prompt is shown directly.
                        if (mUserInfo.getPushState().equals("0")){
                            if (notificationOpenDialog != null && notificationOpenDialog.getDialog() != null){
                                if (!notificationOpenDialog.getDialog().isShowing()){
                                    NotificationPromptHelper.getInstance(getActivity()).showPrompt();
                                }
                            }else {
                                NotificationPromptHelper.getInstance(getActivity()).showPrompt();
                            }
                        }
                    } else {
                        // Logged-out header: login row visible, name and coin rows hidden, default
                        // photo and the login text in place of the invite code.
                        ll_my_login.setVisibility(View.VISIBLE);
                        ll_my_username.setVisibility(View.GONE);
                        ll_coins.setVisibility(View.GONE);
                        civ_userphoto.setImageResource(R.drawable.default_photo);
                        invite_code.setText(R.string.login);

                    }

                    break;


            }

        }
    };

    /**
     * Sends the local version name and channel. On code 1000 the parsed response goes to the
     * adapter, and if the server's code is numerically greater than the local version name the
     * settings badge is marked: "1.3" against "1.2" marks it. A version that Float cannot parse
     * throws inside the try and leaves the badge unchanged.
     */
    private void CheckVersion() {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        RequestHelper.sendEncryptedRequest(
                new CheckVersionRequest(AppLauncher.getVersionName(getActivity()), "2",
                        AppLauncher.getChannel(getActivity())), new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ProgressDialogHelper.dismiss();
                        ToastUtils.showLongToast(getActivity(), R.string.net_request_failure);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ProgressDialogHelper.dismiss();
                        ApiResponse apiResp = ApiResponse.parse(responseInfo.result);
                        if (apiResp == null) {
                            return;
                        }
                        // A message of the form "1|text" asks for text to be toasted: the first
                        // field decides and the second is the text. The other requests here follow
                        // the same rule.
                        String[] split = apiResp.getMessage().split("\\|");
                        if ("1".equals(split[0])) {
                            ToastUtils.showLongToastText(mActivity, (split[1] + ""));
                        }
                        if (apiResp.getCode() == 1000) {
                            mCheckVersionResponse = CheckVersionResponse.getclazz(apiResp.getData());
                            if (mhomeadapter!=null&&mCheckVersionResponse!=null){
                                mhomeadapter.setCheckVersionResponse(mCheckVersionResponse);
                                try{
                                    //新版本的
                                    if (Float.valueOf(mCheckVersionResponse.code)>Float.valueOf(AppLauncher.getVersionName(getContext()))){
                                        if (mVersionbadgeview != null){
                                            mVersionbadgeview.setBadgeNumber(-1);
                                        }
                                    }
                                }catch (Exception e){

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the page menu, saves it through PageMenuUtil and then opens the first item whose
     * menu code equals menuCode. A null or empty menuCode only refreshes the saved menu, and a
     * code with no match opens nothing.
     */
    private void GetWapPageMenuRequest(final String menuCode) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showLongToastText(getActivity(), getActivity().getResources().getString(R.string.net_no_networks_found));
            ProgressDialogHelper.dismiss();
            return;
        }
        RequestHelper.sendEncryptedRequest(
                new GetWapPageMenuRequest(UserPrefs.getOpenId(), "2"), new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ProgressDialogHelper.dismiss();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ProgressDialogHelper.dismiss();
                        ApiResponse apiResp = ApiResponse.parse(responseInfo.result);
                        if (apiResp == null) {
                            return;
                        }
                        String[] split = apiResp.getMessage().split("\\|");
                        if ("1".equals(split[0])) {
                            ToastUtils.showLongToastText(getActivity(), (split[1] + ""));
                        }
                        if (apiResp.getCode() == 1000) {
                            if (GetMyPageMenuResponse.getclazz2(apiResp.getData()) == null) {
                                return;
                            }
                            List<GetMyPageMenuItemBean> MenuList = GetMyPageMenuItemBean.getclazz2(apiResp.getData());
                            // Saving the raw data lets later PageMenuUtil.getPageMenuItem lookups
                            // succeed without this request.
                            PageMenuUtil.savePageMenuCode(apiResp.getData());
                            //接口成功后
                            if (menuCode != null && !menuCode.isEmpty()) {
                                for (GetMyPageMenuItemBean taskItemBean : MenuList) {
                                    if (menuCode.equals(taskItemBean.getMenucode()) ) {
                                        startActivity(TaskContreActivity.getIntent(getActivity(), taskItemBean.getLinkurl(), menuCode));
                                        return;
                                    }
                                }
                            }
                        } else {
                            // A reply code other than 1000 toasts the second field of the message.
                            ToastUtils.showLongToastText(getActivity(), (split[1] + ""));
                        }

                    }
                });
    }

    /**
     * Returns the fragment set in initView, or null before any view was built.
     */
    public static HomeFragment getInstance() {
        return instance;
    }

    private void showInviteTitle(Object event) {
        // Only String events are used, and the call is ignored before the views are injected.
        if (event == null || !(event instanceof String)) {
            return;
        }
        if (invite_title == null) {
            return;
        }
        String content=(String) event;
        // The amount is wrapped in a font tag so Html.fromHtml renders it in its own colour inside
        // the invite sentence.
        invite_title.setText(Html.fromHtml(getString(R.string.invite_friends_tointroduce, "<font color='#FDDF94'>" + content + "</font>")));
    }
    /**
     * Each call builds a new banner loader into ll_ad_view and overwrites bannerADUtil, which
     * onDestroy destroys; any exception, including one from the position lookup, is swallowed.
     */
    private void initAd(String position){
        try{
            if (!AdPositionHelper.shouldShowAd(position)) {
                return;
            }
            AdListPositionResponse data = AdPositionHelper.getAdPosition(position);
            bannerADUtil = new BannerAdLoader(getActivity(), ll_ad_view);
            bannerADUtil.showBanner(position, data);
        }catch (Exception e){

        }

    }
    /**
     * Preloads the interstitial for the invite menu entry, with this fragment as the dismiss
     * listener so closing the ad reaches dismiss().
     */
    private void initInterstitialAd(String position){
        try{
            if (!AdPositionHelper.shouldShowAd(position)) {
                return;
            }
            AdListPositionResponse data = AdPositionHelper.getAdPosition(position);
            videoAdForWebUtilInviteEnter = new InterstitialAdManager(getActivity(), data,true, this);
            videoAdForWebUtilInviteEnter.loadAd2();
        }catch (Exception e){

        }

    }
    /**
     * The observer is bound to this fragment's lifecycle, so it delivers only while the fragment
     * is active and is removed when it is destroyed.
     */
    private void initObserver() {
        TodoEvents.getInstance().getEvent(JumpAction.InviteGold).observe(this, event -> showInviteTitle(event));
    }

    private void initTitle() {
        title = new TitleBarHolder(view);
        title.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps on the same view id within the throttle window are ignored.
                if (ClickThrottle.isRepeat(view.getId())) return;
                startActivity(SettingActivity.getIntent(getContext()));
                mAnalytics.logEvent("Me", MainApplication.getAnalyticsBundle("me_top_seting"));

            }
        });
        title.leftImage.setImageResource(R.drawable.icon_setting);
        title.leftImage.setVisibility(View.VISIBLE);
        // The version badge starts cleared; CheckVersion marks it later.
        mVersionbadgeview = new QBadgeView(getTopActivity()).bindTarget(title.leftImage)
                .setGravityOffset(5, 4, true)
                .setBadgeNumber(0);
        title.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Facebook event is logged before the throttle check, so even throttled taps
                // are logged.
                ClientCallbacks.logFacebookEvent(getTopActivity(), "home_Top_right");
                if (ClickThrottle.isRepeat(R.id.title_iv_right_image)) return;
                if (UserPrefs.getOpenId().isEmpty()) {
                    ToastUtils.showLongToast(getTopActivity(), R.string.please_login);
                } else {
                    startActivity(MessageAndNoticeActivity.getIntent(getTopActivity(), "0"));

                }
            }
        });
        title.rightImage.setImageResource(R.drawable.icon_notice);
        title.rightImage.setVisibility(View.VISIBLE);
        // The QR scan that logs in to the media platform (cameraTask) starts from the title's text.
        title.rightText.setText(R.string.scan_login);
        // Scanning requires a logged-in user; otherwise only a toast is shown.
        title.rightText.setOnClickListener(v -> {
            if (UserPrefs.getOpenId().isEmpty()) {
                ToastUtils.showLongToast(getTopActivity(), R.string.please_login);
            } else {
                cameraTask();
            }
        });
        // The message badge starts cleared until REFRESH_UI reads isreddot.
        mCountbadgeview = new QBadgeView(getTopActivity()).bindTarget(title.rightImage);
        mCountbadgeview.setGravityOffset(2, 4, true);
        mCountbadgeview.setBadgeNumber(0);
    }
    /**
     * These three loaders follow the same pattern as initInterstitialAd but without a try, each
     * filling the ad field its click handler checks.
     */
    private void initVideoAdUtil(String position){
        if (!AdPositionHelper.shouldShowAd(position)) {
            return;
        }
        AdListPositionResponse data = AdPositionHelper.getAdPosition(position);
        videoAdForWebUtil = new InterstitialAdManager(getActivity(), data,true, this);
        videoAdForWebUtil.loadAd2();
    }
    private void initVideoAdUtilForCashout(String position){
        if (!AdPositionHelper.shouldShowAd(position)) {
            return;
        }
        AdListPositionResponse data = AdPositionHelper.getAdPosition(position);
        videoAdForWebUtilForCashout = new InterstitialAdManager(getActivity(), data,true, this);
        videoAdForWebUtilForCashout.loadAd2();
    }
    private void initVideoAdUtilForWallet(String position){
        if (!AdPositionHelper.shouldShowAd(position)) {
            return;
        }
        AdListPositionResponse data = AdPositionHelper.getAdPosition(position);
        videoAdForWebUtilForWallet = new InterstitialAdManager(getActivity(), data,true, this);
        videoAdForWebUtilForWallet.loadAd2();
    }
    /**
     * Opens the platform login page with the scanned URL as its key. It only does this after the
     * request succeeds, and it passes the user's nickname and email along once the user info has
     * loaded. A failure is ignored silently.
     */
    private void sendWeMediapPlatformLogin(final String key) {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        // The scanned URL itself is the request target, so the server named by the QR code decides
        // success; only a successful reply opens the login page.
        RequestHelper.sendRequest(key,
                new WeMediapPlatformLoginRequest("", "touch"),
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        startActivity(HomeMoreActivity.getIntent(getActivity(), WeMediaLoginFragment.class.getName(), key, mUserInfo == null ? null : mUserInfo.getNickname(), mUserInfo == null ? null : mUserInfo.getEmail()));
                    }
                });
    }

    /**
     * EasyPermissions calls this method again once the camera permission with this request code is
     * granted, so the scanner opens right after the grant.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE);

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.need_to_request_camera_permission),
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }


    /**
     * Called by the interstitial managers when an ad closes. It reads SessionState.token, whose
     * cases match the position strings the click handlers pass to showAd, and opens the page the
     * tap would have opened without an ad; an unknown token does nothing.
     */
    @Override
    public void dismiss() {
        switch (SessionState.token){
            case "Invite_enter":
                if (UserPrefs.getOpenId().isEmpty()) {
                    ToastUtils.showLongToast(getContext(), R.string.please_login);
                } else {
                    if (menuList != null && menuList.size() > 0) {
                        for (GetMyPageMenuItemBean taskItemBean : menuList) {
                            // Only the first menu item with code app_h5_interinvitationcode opens;
                            // with no such item, or an empty menuList, nothing opens.
                            if (taskItemBean.getMenucode().equals("app_h5_interinvitationcode")) {
                                if (UserPrefs.getOpenId().isEmpty()) {
                                    ToastUtils.showLongToast(getContext(), R.string.please_login);
                                    return;
                                }
                                startActivity(TaskContreActivity.getIntent(getActivity(), taskItemBean.getLinkurl(),taskItemBean.getMenucode()));
                                break;
                            }
                        }
                    }
                }
                break;
            case "my_cashout":
                //跳转到兑现页面
                startActivity(TaskContreActivity.getIntent(getContext(), PageMenuUtil.getPageMenuItem("app_h5_woyaoduihuan").getLinkurl(),"app_h5_woyaoduihuan"));
                break;
            case "my_wallet": //收益明细
                // Opening the wallet clears the badge, sets OPENWALLET so initView stops marking
                // it on start, and saves the current balance so REFRESH_UI marks it only after a
                // change.
                if (mWalletbadgeview!=null){
                    mWalletbadgeview.setBadgeNumber(0);
                    PrefsHelper.putBoolean("OPENWALLET",true);
                    if (mUserInfo!=null && !TextUtils.isEmpty(mUserInfo.getBalancegold())){
                        PrefsHelper.putLong("WALLETCOUNT_Long",Long.valueOf(mUserInfo.getBalancegold()));
                    }
                }
                //收益明细
                if (PageMenuUtil.getPageMenuItem("app_h5_shourumingxi")!= null){
                    startActivity(TaskContreActivity.getIntent(getActivity(), PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl(),"app_h5_shourumingxi"));
                }else {
                    GetWapPageMenuRequest("app_h5_shourumingxi");
                }
                break;
            case "my_information_page":{
                if (mUserInfo!=null){
                    startActivity(HomeMoreActivity.getIntent(mActivity, UserInfoFragment.class.getName(), mUserInfo));
                    //跳转到用户信息
                }

                break;
            }
            default:
                break;
        }
    }
    /**
     * Loads the menu grid for the current open id. Success with items replaces menuList, fills the
     * adapter and posts SHOWMENU; failure or a reply code other than 1000 shows the error state.
     */
    public void getMyMenu() {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            // Without a network the loading view and error state are updated, but the refresh
            // indicator is not finished on this path.
            new LoadingViewHolder(view).hide();
            ev.showError();
            return;
        }
        RequestHelper.sendEncryptedRequest(
                new GetMyPageMenuRequest(UserPrefs.getOpenId() + "", "1"), new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        new LoadingViewHolder(view).hide();
                        ev.showError();
                        refreshLayout.finishRefresh();
                        ToastUtils.showLongToast(mActivity, R.string.net_request_failure);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The refresh indicator and loading view are closed before parsing, so
                        // they close even when the reply cannot be parsed.
                        refreshLayout.finishRefresh();
                        new LoadingViewHolder(view).hide();
                        ApiResponse apiResp = ApiResponse.parse(responseInfo.result);
                        if (apiResp == null) {
                            return;
                        }
                        String[] split = apiResp.getMessage().split("\\|");
                        if ("1".equals(split[0])) {
                            ToastUtils.showLongToastText(getActivity(), (split[1] + ""));
                        }

                        if (apiResp.getCode() == 1000) {
                            if (menuList != null) {
                                menuList.clear();
                            }
                            // menuList is replaced by the parsed list and may become null.
                            // SHOWMENU, onRefresh and the clear above check for null before using it.
                            menuList = GetMyPageMenuItemBean.getclazz2(apiResp.getData());
                            // A code-1000 reply with no items posts nothing, so the menu panel and
                            // placeholder keep their current state.
                            if (menuList != null && menuList.size()>0){
                                mhomeadapter.addDataCommentListResponse(menuList);

                                mHandler.sendEmptyMessage(SHOWMENU);
                            }

                        } else {
                            ev.showError();
                        }
                    }
                });
    }

    //获取置顶置顶文章
    public void getSpecialArticleList() {
        // Loads notice titles into the vertical scroller; the two fixed arguments are passed to
        // the request as they are.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        RequestHelper.sendEncryptedRequest(new NoticePageListRequest("10", "0", UserPrefs.getOpenId()),
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils.showLongToast(getActivity(), R.string.net_request_failure);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ApiResponse apiResp = ApiResponse.parse(responseInfo.result);
                        if (apiResp == null) {
                            return;
                        }
                        String[] split = apiResp.getMessage().split("\\|");
                        if ("1".equals(split[0])) {
                            ToastUtils.showLongToastText(getActivity(), (split[1] + ""));
                        }
                        if (apiResp.getCode() == 1000) {
                            List<NoticePageListResponse> infolist = NoticePageListResponse.getclazz2(apiResp.getData());
                            // Only non-empty titles are kept, and the list is cleared only when
                            // the reply has entries, so an empty reply keeps the earlier titles.
                            if (infolist != null && infolist.size()>0){
                                noticeStringList.clear();
                                for (NoticePageListResponse response : infolist) {
                                    if (response.getTitle()!=null&&!TextUtils.isEmpty(response.getTitle())){
                                        noticeStringList.add(response.getTitle());
                                    }
                                }
                                if (noticeStringList != null && noticeStringList.size()>0){
                                    ll_notice.setVisibility(View.VISIBLE);
                                }
                            }
                            // The same list object is set again on every code-1000 reply, and
                            // scrolling starts only when it holds titles.
                            vt_notice_text.setTextList(noticeStringList);
                            //设置循环滚动的任务检测列表
                            if (noticeStringList != null && noticeStringList.size()>0){
                                vt_notice_text.startAutoScroll();
                            }
                        }
                    }
                });
    }

    /**
     * 获取用户个人信息
     */
    public void getUserInfo(boolean showloding) {
        // showloding opens a progress dialog that every exit path below dismisses; onRefresh
        // passes false because the refresh indicator already shows progress.
        if (showloding){
            ProgressDialogHelper.showById(getTopActivity(), R.string.loading);
        }
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            refreshLayout.finishRefresh();
            return;
        }
        RequestHelper.sendEncryptedRequest(new GetMyInfoRequest(UserPrefs.getOpenId()),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ProgressDialogHelper.dismiss();
                        refreshLayout.finishRefresh();
                        ToastUtils.showLongToast(getActivity(), R.string.net_request_failure);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ProgressDialogHelper.dismiss();
                        refreshLayout.finishRefresh();
                        ApiResponse apiResp = ApiResponse.parse(responseInfo.result);
                        if (apiResp == null) {
                            return;
                        }
                        String[] split = apiResp.getMessage().split("\\|");
                        if ("1".equals(split[0])) {
                            ToastUtils.showLongToastText(getActivity(), (split[1] + ""));
                        }
                        if (apiResp.getCode() == 1000) {
                            // A reply that does not parse into a user leaves the previous
                            // mUserInfo in place.
                            UserInfo userInfo = UserInfo.getclazz(apiResp.getData());
                            if (userInfo == null) {
                                return;
                            }
                            mUserInfo = userInfo;
                            // A restrict state of "-1" or "0" combined with isshowrestrictpage "1"
                            // treats the account as restricted: stored user data is reset and the
                            // header drawn as logged out.
                            if ((mUserInfo.getRestrictstate().equals("-1") || mUserInfo.getRestrictstate().equals("0")) && mUserInfo.getIsshowrestrictpage().equals("1")) {
                                MainActivity.isOriginalExit = true;
                                //封号后清除数据
                                UserPrefs.resetUserData(mActivity);
                                mUserInfo=null;
                                mHandler.sendEmptyMessage(REFRESH_UI);
                                EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
                            } else {
                                mHandler.sendEmptyMessage(REFRESH_UI);
                            }
                        }

                    }
                });

    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The layout is inflated without a parent and kept in the inherited view field that the
        // title bar and loading holders read.
        view = inflater.inflate(R.layout.home_home_layout, null);
        // Injection must come before any use of the annotated view fields below.
        ViewUtils.inject(this, view);
        //EventBus
        EventBus.getDefault().register(this);
        initObserver();
        instance = this;
        ll_menu.setVisibility(View.GONE);
        initTitle();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        // Tapping the placeholder shows the progress dialog, re-posts INIT and, for a logged-in
        // user, reloads the user info.
        ev = new EmptyView(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialogHelper.showById(mActivity, R.string.loading);
                mHandler.sendEmptyMessage(INIT);
                if (!UserPrefs.getOpenId().isEmpty())
                getUserInfo(true);
            }
        });
        // The placeholder is put into its loading state and then hidden, so nothing shows until
        // SHOWMENU or an error changes it.
        ev.showLoading();
        fl_content.addView(ev.getView());
        ev.setVisible(false);
        // The grid is disabled and left out of nested scrolling, so drags go to the enclosing
        // refresh layout.
        rcv_home.setEnabled(false);
        rcv_home.setNestedScrollingEnabled(false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        rcv_home.setLayoutManager(mLayoutManager);
        // Menu item taps are routed through playInterstitialAd, which shows the invite
        // interstitial or opens the item.
        mhomeadapter = new HomemenuListAdapter(getActivity()
                , new HomemenuListAdapter.InterInvitationCodeListener() {
            @Override
            public void handleMenuItem(GetMyPageMenuItemBean taskItemBean) {
                playInterstitialAd(taskItemBean);
            }
        });
        rcv_home.setAdapter(mhomeadapter);
        mWalletbadgeview = new QBadgeView(getActivity()).bindTarget(tiv_my_balance);
        mWalletbadgeview.setGravityOffset(2, 2, false);
        // Until the wallet has been opened once, the wallet badge is marked on every start.
        if (!PrefsHelper.getBoolean("OPENWALLET",false)){
            mWalletbadgeview.setBadgeNumber(-1);
        }
        // The scroller is given the shared notice list, which later loads refill in place.
        vt_notice_text.setTextList(noticeStringList);
        vt_notice_text.setText(16, 0, 0xFFF36F25);

        //设置间隔时间
        vt_notice_text.setTextStillTime(3000);
        //设置动画时间
        vt_notice_text.setAnimTime(400);
        vt_notice_text.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_notice"));

                // Opening notices requires login; the notice tab is selected with JUMP_NOTICE.
                if (UserPrefs.getOpenId().isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), R.string.please_login);
                } else {
                    startActivity(MessageAndNoticeActivity.getIntent(getTopActivity(), JUMP_NOTICE));
                }
            }
        });
        // The invite text starts with the reward amount stored in prefs, "0" when none is stored,
        // until an InviteGold event replaces it.
        invite_title.setText(Html.fromHtml(getString(R.string.invite_friends_tointroduce, "<font color='#FDDF94'>" + PrefsHelper.getString("relay_success_reward_gold", "0") + "</font>")));

        // Interstitials are preloaded before INIT so the click handlers can show them; each stays
        // null when its position is not enabled.
        initVideoAdUtil("my_information_page");
        initInterstitialAd("Invite_enter");
        initVideoAdUtilForCashout("my_cashout");
        initVideoAdUtilForWallet("my_wallet");
        // INIT is posted last, so the handler runs only after every view, badge and adapter above
        // is set up.
        mHandler.sendEmptyMessage(INIT);

        return view;
    }
    /**
     * Starts the menu and notice requests, which fill the grid and the scroller through their
     * callbacks.
     */
    public void initData() {
        getMyMenu();
        getSpecialArticleList();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results are handled; a missing intent or extras bundle does nothing.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Result type 1 carries the scanned string and type 2 only shows the cancel toast;
                // any other type does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Uri uri = Uri.parse(result);
                    if (uri != null) {
                        // The scanned string is read as a URI whose uuid and sign query parameters
                        // must both be present and non-empty.
                        String uuid = uri.getQueryParameter("uuid");
                        String sign = uri.getQueryParameter("sign");
                        if (uuid != null && !uuid.isEmpty()) {
                            if (sign != null && !sign.isEmpty()) {
                                //校验二维码签名
                                String signCheck = Md5Util.md5(uuid);
                                if ((signCheck != null) && signCheck.equals(sign)) {
                                    // The whole scanned string, not just the uuid, becomes the
                                    // login request target and key.
                                    sendWeMediapPlatformLogin(result);
                                } else {
                                    ToastUtils.showLongToast(mActivity, R.string.qr_cancel);
                                }
                            } else {
                                ToastUtils.showLongToast(mActivity, R.string.qr_cancel);
                            }
                        } else {
                            ToastUtils.showLongToast(mActivity, R.string.qr_cancel);
                        }
                    } else {
                        ToastUtils.showLongToast(mActivity, R.string.qr_cancel);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showLongToast(mActivity, R.string.qr_cancel);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.tv_exchange, R.id.ll_invite_mine, R.id.invite_title, R.id.ll_to_userinfo
            , R.id.tv_income_today, R.id.tv_cumulative_income, R.id.tv_login_now, R.id.iv_copy_invite_link
            ,R.id.tv_income_today_top,R.id.tv_cumulative_income_top,R.id.copy_invite_code,R.id.tiv_my_balance,R.id.tv_monetaryunit
            ,R.id.tv_user_amount})
    public void onClick(View view) {
        // Every tap in this handler is throttled per view id before any branch runs.
        if (ClickThrottle.isRepeat(view.getId())) return;
        switch (view.getId()) {
            case R.id.ll_to_userinfo: {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_information"));
                ClientCallbacks.logFacebookEvent(getActivity(), "account_information");
                // With a loaded profile ad, the profile opens from dismiss() after the ad closes;
                // without one it opens here, and only when user info is loaded.
                if (videoAdForWebUtil != null){
                    videoAdForWebUtil.showAd("my_information_page");
                }else {
                    if (mUserInfo!=null){
                        startActivity(HomeMoreActivity.getIntent(mActivity, UserInfoFragment.class.getName(), mUserInfo));
                        //跳转到用户信息
                    }
                }
                break;
            }
            case R.id.invite_title: {
                if (UserPrefs.getOpenId().isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), R.string.please_login);
                } else {
                    // Opens the main activity on TAB2 with the argument "0".
                    startActivity(MainActivity.getIntent(mContext, MainActivity.TAB2, "0"));
                }
                break;
            }

            case R.id.iv_copy_invite_link: {
                if (UserPrefs.getOpenId().isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), R.string.please_login);
                } else {
                    // The share dialog needs share info saved in prefs under GetArticleShareInfo;
                    // empty or unparsable info silently does nothing.
                    String shareInfo_string = PrefsHelper.getString("GetArticleShareInfo", "");
                    if (!shareInfo_string.isEmpty()) {
                        List<GetShareInfoResponse> shareInfoResponse = GetShareInfoResponse.getclazz2(shareInfo_string);
                        if (shareInfoResponse != null && shareInfoResponse.size() > 0) {
                            ShareDialogController mControlleShareDialog = new ShareDialogController();
                            mControlleShareDialog.showShareDialog(mActivity, shareInfoResponse, "-1", PrefsHelper.getString("relay_success_reward_gold_str", ""));
                        }
                    }
                }
                break;
            }
            case R.id.ll_invite_mine: {
                if (UserPrefs.getOpenId().isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), R.string.please_login);
                } else {
                    //复制邀请码
                    if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getGgc())) {
                        return;
                    }


                    ClipboardManager cmb;
                    try {
                        cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mUserInfo.getGgc());
                        ToastUtils.showLongToastText(getActivity(), getString(R.string.copy_success));
                    } catch (SecurityException se) {
                        Logger2.e("ClipboardManager had crash.");
                    }
                }
                break;
            }
            // Every balance and income view opens the income detail page, through the wallet ad
            // when one is loaded.
            case R.id.tiv_my_balance:
            case R.id.tv_income_today_top:
            case R.id.tv_income_today: //收益明细
            case R.id.tv_cumulative_income:
            case R.id.tv_cumulative_income_top:
            case R.id.tv_monetaryunit:
            case R.id.tv_user_amount:{
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_records"));
                ClientCallbacks.logFacebookEvent(getActivity(), "me_income_record");
                if (videoAdForWebUtilForWallet != null){
                    videoAdForWebUtilForWallet.showAd("my_wallet");
                }else {
                    if (mWalletbadgeview!=null){
                        mWalletbadgeview.setBadgeNumber(0);
                        PrefsHelper.putBoolean("OPENWALLET",true);
                        if (mUserInfo!=null && !TextUtils.isEmpty(mUserInfo.getBalancegold())){
                            PrefsHelper.putLong("WALLETCOUNT_Long",Long.valueOf(mUserInfo.getBalancegold()));
                        }
                    }
                    //收益明细
                    if (PageMenuUtil.getPageMenuItem("app_h5_shourumingxi")!= null){
                        startActivity(TaskContreActivity.getIntent(getActivity(), PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl(),"app_h5_shourumingxi"));
                    }else {
                        GetWapPageMenuRequest("app_h5_shourumingxi");
                    }
                }
                break;
            }
            case R.id.tv_exchange:{
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_rewards"));
                ClientCallbacks.logFacebookEvent(getActivity(), "me_cashout_entrance");
                if (videoAdForWebUtilForCashout != null){
                    // With a loaded cash-out ad the page opens from dismiss(); otherwise the saved
                    // cash-out link opens here.
                    videoAdForWebUtilForCashout.showAd("my_cashout");
                }else {
                    //跳转到兑现页面
                    startActivity(TaskContreActivity.getIntent(getContext(), PageMenuUtil.getPageMenuItem("app_h5_woyaoduihuan").getLinkurl(),"app_h5_woyaoduihuan"));                }
                break;
            }
            case R.id.tv_login_now:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_login"));
                // The login screen opens only when no open id is stored.
                if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
                    new LoginLauncher().launchLoginFromActivity(getActivity());
                }
                break;
            case R.id.copy_invite_code: {
                if (UserPrefs.getOpenId().isEmpty()) {
                    ToastUtils.showLongToast(getActivity(), R.string.please_login);
                    return;
                }
                // Shares with the "Copy" target, and only for a logged-in user.
                ShareManager.shareWithLogin("-1", "Copy", mActivity, false);

                break;
            }
            default:
                break;

        }
    }

    /**
     * Shows the invite interstitial when one was preloaded; the login check then happens in
     * dismiss() after the ad closes. Without an ad the tapped item opens here for a logged-in
     * user.
     */
    private void playInterstitialAd(GetMyPageMenuItemBean taskItemBean){
        if (videoAdForWebUtilInviteEnter != null){
            videoAdForWebUtilInviteEnter.showAd("Invite_enter");
        }else {
            if (UserPrefs.getOpenId().isEmpty()) {
                ToastUtils.showLongToast(getContext(), R.string.please_login);
                return;
            }
            startActivity(TaskContreActivity.getIntent(getActivity(), taskItemBean.getLinkurl(),taskItemBean.getMenucode()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The banner is destroyed before the fragment's own teardown; afterwards the EventBus
     * registration ends and every queued handler message is removed, so no pending REFRESH_UI or
     * SHOWMENU touches views after destruction.
     */
    @Override
    public void onDestroy() {
        if (bannerADUtil != null) {
            bannerADUtil.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode code) {
        // A login change reloads the user info when an open id exists, and otherwise draws the
        // logged-out header.
        if (MessageCode.MESSAGELOGINUPDATE == code) {
            if (!UserPrefs.getOpenId().isEmpty()) {
                getUserInfo(true);
            }else {
                mUserInfo=null;
                mHandler.sendEmptyMessage(REFRESH_UI);
            }
        }
    }

    @Override
    public void onPause() {
        // Scrolling stops while paused; onResume restarts it when titles exist.
        super.onPause();
        vt_notice_text.stopAutoScroll();
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app-settings dialog; an ordinary denial does nothing,
        // and the user can tap scan again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.need_to_apply_for_camera_permission))
                    .setTitle(getString(R.string.access_request))
                    .setPositiveButton(getString(R.string.finsh_OK_Offer))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!UserPrefs.getOpenId().isEmpty()) {
            getUserInfo(false);
        }else {
            refreshLayout.finishRefresh();
        }
        if (menuList == null || menuList.size()<=0){
            getMyMenu();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 此方法中会处理授权结果相关的逻辑
        // 转发给EasyPermissions, 不要忽略这行代码
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling resumes only when titles were loaded before.
        if (noticeStringList!=null&&noticeStringList.size()>0){
            vt_notice_text.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onVisible() {
        // Each time the page becomes visible the notification check runs (shown on the first
        // visit, rechecked later), and a logged-in user's info reloads with a progress dialog.
        super.onVisible();
        //弹出通知栏是否打开的弹窗
        if (notificationOpenDialog==null){
            notificationOpenDialog = new NotificationPermissionHelper(getActivity());
            notificationOpenDialog.show();
        }else {
            notificationOpenDialog.recheckNotifications();
        }
        if (!UserPrefs.getOpenId().isEmpty()) {
            getUserInfo(true);
        }
    }

    /**
     * Any non-null String posted on EventBus runs the same token switch as dismiss(), opening the
     * page for the current SessionState.token; a token with no case does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
            if (message != null ) {
                switch (SessionState.token){
                    case "Invite_enter":
                        if (UserPrefs.getOpenId().isEmpty()) {
                            ToastUtils.showLongToast(getContext(), R.string.please_login);
                        } else {
                            if (menuList != null && menuList.size() > 0) {
                                for (GetMyPageMenuItemBean taskItemBean : menuList) {
                                    if (taskItemBean.getMenucode().equals("app_h5_interinvitationcode")) {
                                        if (UserPrefs.getOpenId().isEmpty()) {
                                            ToastUtils.showLongToast(getContext(), R.string.please_login);
                                            return;
                                        }
                                        startActivity(TaskContreActivity.getIntent(getActivity(), taskItemBean.getLinkurl(),taskItemBean.getMenucode()));
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case "my_cashout":
                        //跳转到兑现页面
                        startActivity(TaskContreActivity.getIntent(getContext(), PageMenuUtil.getPageMenuItem("app_h5_woyaoduihuan").getLinkurl(),"app_h5_woyaoduihuan"));
                        break;
                    case "my_wallet": //收益明细
                        if (mWalletbadgeview!=null){
                            mWalletbadgeview.setBadgeNumber(0);
                            PrefsHelper.putBoolean("OPENWALLET",true);
                            if (mUserInfo!=null && !TextUtils.isEmpty(mUserInfo.getBalancegold())){
                                PrefsHelper.putLong("WALLETCOUNT_Long",Long.valueOf(mUserInfo.getBalancegold()));
                            }
                        }
                        //收益明细
                        if (PageMenuUtil.getPageMenuItem("app_h5_shourumingxi")!= null){
                            startActivity(TaskContreActivity.getIntent(getActivity(), PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl(),"app_h5_shourumingxi"));
                        }else {
                            GetWapPageMenuRequest("app_h5_shourumingxi");
                        }
                        break;
                    case "my_information_page":{
                        if (mUserInfo!=null){
                            startActivity(HomeMoreActivity.getIntent(mActivity, UserInfoFragment.class.getName(), mUserInfo));
                            //跳转到用户信息
                        }

                        break;
                    }

                }
            }
        }

}
