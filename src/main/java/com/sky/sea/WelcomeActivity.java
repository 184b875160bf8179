/*
 * Runs the startup screen: it shows a full-screen layout, clears stale login data, fires five
 * independent server requests and fetches the advertising ID, then moves on to the next screen.
 * The requests start back to back without waiting for one another, so their callbacks may arrive
 * in any order, and some may arrive after the screen has finished. Results mostly go into
 * PrefsHelper preferences, MainApplication fields, ApiConfig and AdManager, where later screens
 * read them. Only fetchConfig leads to navigation, and it does so on every branch. postNavigate
 * picks the next screen, forwards the launch extras and finishes this activity.
 */
package com.sky.sea;

import app.messages.MessageCode;
import core.app.common.config.ApiConfig;
import app.jump.JumpAction;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.AdManager;
import app.util.PageMenuUtil;
import app.util.AdManager;
import app.util.ToastUtils;
import app.locale.LocaleContextWrapper;
import app.locale.LocaleUtils;
import app.event.TodoEvents;
import app.ui.dialog.ProgressDialogHelper;
import org.greenrobot.eventbus.EventBus;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ironsource.mediationsdk.IronSource;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.setting.InterestLabelActivity;
import com.sky.sea.net.request.AdListPositionRequest;
import com.sky.sea.net.request.ArticleTypeListRequest;
import com.sky.sea.net.request.CheckVesionAppsoRequest;
import com.sky.sea.net.request.GetConfignformationRequest;
import com.sky.sea.net.request.GetWapPageMenuRequest;
import com.sky.sea.net.response.ArticleTypeListResponse;
import com.sky.sea.net.response.CheckVesionAppsoResponse;
import com.sky.sea.net.response.GetConfignformationResponse;
import com.sky.sea.net.response.GetMyPageMenuResponse;

import java.io.IOException;
import java.util.List;

/**
 * Splash activity that stays open only until the configuration request is settled; its network
 * callbacks reach back into it through the static helpers below.
 */
public class WelcomeActivity extends Activity {


    /**
     * 启动时传入的extras.
     */
    public Bundle extras;

    /**
     * Order matters here: the layout must be set before ViewUtils.inject can bind views from it,
     * and syncLoginState runs before runStartupTasks so the requests that send
     * UserPrefs.getOpenId() read user data after any reset.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with MainApplication; onDestroy removes it again, so the two
        // calls must stay paired.
        MainApplication.addActivity(this);
        // 加载视图文件.
        setContentView(R.layout.welcome_layout);
        ViewUtils.inject(this);

        // 获取传递过来的extras.
        extras = getIntent().getExtras();

        //获取登录状态
        syncLoginState();
        hideSystemUi();

        runStartupTasks();
        fetchAdvertisingId();
    }

    /**
     * Hides the navigation bar on every API level; from KitKat onward it also requests fullscreen
     * and immersive mode, which later API levels support. On older devices only the two navigation
     * flags are applied.
     */
    public void hideSystemUi() {
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // Replaces the flag set rather than adding to it, so the KitKat branch repeats the two
        // navigation flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * Undoes the registration made in onCreate so MainApplication stops holding this finished
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApplication.removeActivity(this);
    }

    /**
     * Static accessor used by the anonymous callbacks; it returns null when the launching intent
     * had no extras.
     */
    public static Bundle getExtras2(WelcomeActivity bean) {
        return bean.extras;
    }

    /**
     * Wrapper so the ad-position callbacks can start the inner-list ad preload on this instance.
     */
    public static void runInitArticleListCache(WelcomeActivity bean) {
        bean.initArticleListCache();
    }

    /**
     * Preloads ads for the "articlelist_inner" slot with the application context, so the loader
     * does not hold this short-lived activity.
     */
    public final void initArticleListCache() {
        AdManager.getInstance().loadAds(getApplicationContext(), "articlelist_inner");
    }

    /**
     * Wrapper the configuration callbacks use to start navigation.
     */
    public static void runNavigateNext(WelcomeActivity bean) {
        bean.postNavigate();
    }

    /**
     * 获取广告ID
     */
    public final void fetchAdvertisingId() {
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not run on the main thread, so
        // it gets its own thread. The thread holds a reference to the activity until the lookup
        // returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(WelcomeActivity.this);
                    String adId = adInfo.getId();
                    boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                    // The two preferences are written only when the lookup succeeds; on any caught
                    // exception the previously stored values are left unchanged.
                    PrefsHelper.putString("googleadid", adId);
                    PrefsHelper.putBoolean("adtrackingenabled", isLAT);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }
        })

                .start();
    }

    /**
     * Chooses the next screen after a 100 ms delay. The Handler is bound to the looper of the
     * calling thread, so this must be called from a thread that has one, such as the main thread.
     */
    public final void postNavigate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A visitor (empty openId) who has never set interest labels goes to
                // InterestLabelActivity with argument 0. Anyone with an openId, or whose
                // "first_interst_Label" flag is true, goes to MainActivity.
                if ((UserPrefs.getOpenId().isEmpty()) && !PrefsHelper.getBoolean("first_interst_Label", false)
                        ) {
                    Intent intent = InterestLabelActivity.getIntent(WelcomeActivity.this, 0);
                    // Launch extras are copied onto the next intent only when present, so data
                    // passed to the splash screen reaches the screen that handles it.
                    if (getExtras2(WelcomeActivity.this) != null)
                        intent.putExtras(getExtras2(WelcomeActivity.this));
                    startActivity(intent);
                } else {
                    Intent it = MainActivity.getIntent(WelcomeActivity.this);
                    if (getExtras2(WelcomeActivity.this) != null)
                        it.putExtras(getExtras2(WelcomeActivity.this));
                    startActivity(it);
                }
                // Finishing removes the splash screen from the back stack, so Back from the next
                // screen does not return here.
                finish();

            }
        }, 100);
    }

    //获取配置信息
    public final void fetchConfig(String configkey, final Activity activity) {
        // Without a network the configuration fetch is skipped but navigation still happens, so
        // the app never stays on the splash screen.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showToast(this, R.string.net_no_networks_found);
            postNavigate();
            return;
        }

        // Sends the configuration request for the given key and applies each returned key/value
        // pair. Every outcome (parse failure, success or HTTP failure) ends in runNavigateNext,
        // making this request the one that controls when the splash screen leaves.
        RequestHelper.sendEncryptedRequest(new GetConfignformationRequest(configkey), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                // A response that does not parse still lets the user continue, just without new
                // configuration.
                ApiResponse sfr = ApiResponse.parse(responseInfo.result);
                if (sfr == null) {
                    runNavigateNext(WelcomeActivity.this);
                    return;
                }
                if (sfr.getMessage() != null) {
                    // 格式: 是否提示|提示内容
                    final String aa = sfr.getMessage();
                    // The message uses the form flag|text. For example "1|Update available" splits
                    // into ["1", "Update available"] and shows the text. "0|Update available"
                    // shows nothing, and a message with no pipe yields one element and is ignored.
                    String[] aas = aa.split("\\|");
                    if (aas.length > 1) {
                        if ("1".equals(aas[0])) {
                            ToastUtils.showMessage(WelcomeActivity.this, "" + aas[1]);
                        }
                    }
                }
                // Only code 1000 applies configuration; any other code skips straight to
                // navigation.
                if (sfr.getCode() == 1000) {
                    List<GetConfignformationResponse> responses = GetConfignformationResponse.getclazz(sfr.getData());
                    // Each entry is matched against every key with separate if statements. Keys
                    // not listed here are ignored, and a key that does not appear keeps its
                    // previously stored value.
                    for (GetConfignformationResponse response : responses) {

                        // Switches the API host that ApiConfig exposes; a null or empty value
                        // keeps the current host.
                        if (response.configkey.equals("app_request_api_domain_url")) {
                            String chost = response.configvalue;
                            if (chost != null && !chost.isEmpty())
                                ApiConfig.baseHost = chost;
                        }

                        //是否显示签到窗口提醒
                        if (response.configkey.equals("show_sign_in_window_state")) {
                            PrefsHelper.putString("show_sign_in_window_state", response.configvalue);
                        }

                        //中继成功奖励金币
                        if (response.configkey.equals("relay_success_reward_gold")) {
                            PrefsHelper.putString("relay_success_reward_gold", response.configvalue);
                            // This key stores two values: the config value and the entry's
                            // clickgoldStr field, under a key with the "_str" suffix.
                            PrefsHelper.putString("relay_success_reward_gold_str", response.clickgoldStr);
                        }

                        //创建游客金币
                        if (response.configkey.equals("create_visitor_gold")) {
                            PrefsHelper.putString("create_visitor_gold", response.configvalue);
                        }
                        //权限设置提醒间隔
                        if (response.configkey.equals("app_config_permission_notify_interval")) {
                            PrefsHelper.putString("app_config_permission_notify_interval", response.configvalue);
                        }
                        //文章内容最大长度
                        if (response.configkey.equals("article_content_length")) {
                            PrefsHelper.putString("article_content_length", response.configvalue);
                        }

                        //文章标题最大长度
                        if (response.configkey.equals("article_title_length")) {
                            PrefsHelper.putString("article_title_length", response.configvalue);
                        }

                        //登录页联系方式显示状态
                        if (response.configkey.equals("app_login_page_contact_control")) {
                            PrefsHelper.putString("app_login_page_contact_control", response.configvalue);
                        }

                        //文章缓存时长
                        if (response.configkey.equals("app_article_list_cache_time")) {
                            PrefsHelper.putString("app_article_list_cache_time", response.configvalue);
                        }

                        //系统通知栏权限提醒间隔时间
                        if (response.configkey.equals("system_push_tip_interval")) {
                            PrefsHelper.putString("system_push_tip_interval", response.configvalue);
                        }
                        //评论最少字数
                        if (response.configkey.equals("commend_send_chat_min_word_limit")) {
                            // Integer settings use Integer.valueOf; a non-numeric value such as
                            // "abc" throws, the exception is swallowed and the earlier stored
                            // number remains.
                            try {
                                PrefsHelper.putInt("commend_send_chat_min_word_limit", Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        //协议弹窗内容
                        if (response.configkey.equals("pop-up_protocol_content")) {
                            // This entry reads the title and content fields rather than
                            // configvalue.
                            PrefsHelper.putString("pop-up_protocol_content_title", response.title);
                            PrefsHelper.putString("pop-up_protocol_content", response.content);
                        }

                        if (response.configkey.equals("app_config_native_ad_timeout")) {
                            try {
                                // The following keys pass their parsed integer straight to
                                // AdManager instead of storing it; a value that fails to parse
                                // leaves AdManager unchanged.
                                AdManager.getInstance().pauseAds(Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("app_config_pubnative_native_ad_timeout")) {
                            try {
                                AdManager.getInstance().releaseNativeAds(Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("app_config_flow_ad_load_num")) {
                            try {
                                AdManager.getInstance().destroyAds(Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("app_config_native_banner_ad_timeout")) {
                            try {
                                AdManager.getInstance().setAdCacheMinutes(Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("article_recomment_list_recomment_topic_count")) {
                            try {
                                AdManager.getInstance().refreshFeedAds(Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("app_config_adproper_native_banner_ad_timeout")) {
                            try {
                                AdManager.getInstance().setFlowCacheMinutes(Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("app_config_adproper_is_exposure_data")) {

                            // Stored as a boolean: "1" becomes true and any other non-empty text
                            // becomes false. A null or empty value writes nothing, so the previous
                            // flag stands.
                            if (!TextUtils.isEmpty(response.configvalue)) {
                                if ("1".equals(response.configvalue)) {
                                    PrefsHelper.putBoolean("app_config_adproper_is_exposure_data", true);

                                } else {
                                    PrefsHelper.putBoolean("app_config_adproper_is_exposure_data", false);
                                }

                            }

                        }

                        if (response.configkey.equals("app_config_view_point_behavior_switch")) {
                            try {
                                PrefsHelper.putInt("app_config_view_point_behavior_switch", Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("mopub_facebook_request_span")) {
                            try {
                                PrefsHelper.putInt("mopub_facebook_request_span", Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("read_incentive_video_gold")) {
                            try {
                                PrefsHelper.putInt("read_incentive_video_gold", Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }

                        if (response.configkey.equals("read_incentive_video_span_num")) {
                            try {
                                PrefsHelper.putInt("read_incentive_video_span_num", Integer.valueOf(response.configvalue));
                            } catch (Exception e) {
                            }
                        }


                    }
                }
                // Reached after a parsed response whatever its code, so navigation happens even
                // when the server rejected the request.
                runNavigateNext(WelcomeActivity.this);
            }


            @Override
            public void onFailure(HttpException error, String msg) {
                // Navigation is started before the toast; because the new screen appears only
                // after the 100 ms delay, the failure toast is still posted while this activity is
                // alive.
                runNavigateNext(WelcomeActivity.this);
                ProgressDialogHelper.dismiss();
                ToastUtils.showToast(WelcomeActivity.this, R.string.net_request_failure);
            }
        });
    }

    /**
     * Fetches the page-menu codes for the current user, with "2" as the second request argument.
     * It has no part in navigation; without a network it only shows a toast and dismisses any
     * progress dialog.
     */
    public final void fetchWapPageMenu() {

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }


        RequestHelper.sendEncryptedRequest(new GetWapPageMenuRequest(UserPrefs.getOpenId(), "2"), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String aa = response.getMessage();
                    String[] aas = aa.split("\\|");
                    if (aas.length > 1) {
                        if ("1".equals(aas[0])) {
                            ToastUtils.showMessage(WelcomeActivity.this, "" + aas[1]);
                        }
                    }
                }
                if (response.getCode() == 1000) {

                    // The parsed list serves only as a validity check: when it is null nothing is
                    // saved.
                    List<GetMyPageMenuResponse> rspon = GetMyPageMenuResponse.getclazz2(response.getData());
                    if (null == rspon) {
                        return;
                    }

                    // The raw data string is saved, not the parsed list, so PageMenuUtil receives
                    // the server payload unchanged.
                    PageMenuUtil.savePageMenuCode(response.getData());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
            }
        });
    }

    /**
     * The five requests are sent in this order but run concurrently. checkAppSo resets its
     * preference right away, before any response comes back.
     */
    public final void runStartupTasks() {
        checkAppSo();
        fetchArticleTypeList();
        fetchConfig("app_config", this);
        fetchWapPageMenu();
        fetchAdListPosition();
    }

    /**
     * Fetches ad list positions for the current user and then starts the inner-list ad preload.
     * Offline it returns early with a toast, and the preload does not start at all.
     */
    public void fetchAdListPosition() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showMessage(this, getResources().getString(R.string.net_no_networks_found));
            return;
        }
        RequestHelper.sendEncryptedRequest(new AdListPositionRequest(UserPrefs.getOpenId()), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String aa = response.getMessage();
                    String[] aas = aa.split("\\|");
                    if (aas.length > 1) {
                        if ("1".equals(aas[0])) {
                            ToastUtils.showMessage(WelcomeActivity.this, "" + aas[1]);
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    // The raw data string is stored under "adlistposition"; other codes keep the
                    // previously stored positions.
                    PrefsHelper.putString("adlistposition", response.getData());
                }
                // The preload runs whatever the response code, and also on HTTP failure; only an
                // unparseable response skips it.
                runInitArticleListCache(WelcomeActivity.this);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                runInitArticleListCache(WelcomeActivity.this);
            }
        });
    }

    /**
     * Loads the article category list into MainApplication.articleTypeListResponsesList for later
     * screens.
     */
    public final void fetchArticleTypeList() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }

        RequestHelper.sendEncryptedRequest(new ArticleTypeListRequest(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String aa = response.getMessage();
                    String[] aas = aa.split("\\|");
                    if (aas.length > 1) {
                        if ("1".equals(aas[0])) {
                            ToastUtils.showMessage(WelcomeActivity.this, "" + aas[1]);
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    List<ArticleTypeListResponse> rspon = ArticleTypeListResponse.getclazz2(response.getData());
                    // Only a non-empty list replaces the shared one. For example an empty list or
                    // a null result leaves the categories from an earlier load in place.
                    if (rspon != null && rspon.size() > 0) {
                        MainApplication.articleTypeListResponsesList = rspon;
                    }

                    // The progress dialog is dismissed here only for code 1000 and in onFailure;
                    // other codes and unparseable responses leave it as it was.
                    ProgressDialogHelper.dismiss();


                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
            }
        });
    }

    /**
     * A stored openId with no app token counts as a dropped session. For example openId "u1" with
     * an empty token triggers the reset, while an empty openId does nothing.
     */
    public final void syncLoginState() {
        //如果app_token是空的掉线了
        if (!TextUtils.isEmpty(UserPrefs.getOpenId()) && TextUtils.isEmpty(UserPrefs.getAppToken())) {


            //清空所有用户数据.
            UserPrefs.resetUserData(MainApplication.getInstance());
            // Posts MESSAGELOGINUPDATE on the default EventBus so registered subscribers can
            // refresh their login-dependent state after the reset.
            EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);

        }
    }

    /**
     * Fetches the server's AppSo value and publishes it. The preference is set to 0 first, so
     * being offline, an HTTP failure, a non-1000 code or a bad value all leave 0 for this launch.
     */
    public final void checkAppSo() {
        //默认值为0
        PrefsHelper.putInt("AppSo", 0);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showMessage(this, getResources().getString(R.string.net_no_networks_found));
            return;
        }

        RequestHelper.sendEncryptedRequest(new CheckVesionAppsoRequest(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                if (response.getMessage() != null) {
                    String aa = response.getMessage();
                    String[] aas = aa.split("\\|");
                    if (aas.length > 1) {
                        if ("1".equals(aas[0])) {
                            ToastUtils.showMessage(WelcomeActivity.this, "" + aas[1]);
                        }
                    }
                }
                if (response.getCode() == 1000) {
                    CheckVesionAppsoResponse acir = CheckVesionAppsoResponse.getclazz(response.getData());
                    if (acir != null) {
                        try {

                            // For example appso "2" is stored as 2 and posted; "x" throws
                            // NumberFormatException, which is caught, and the stored 0 remains
                            // with nothing posted.
                            int appso = Integer.parseInt(acir.getAppso());
                            PrefsHelper.putInt("AppSo", appso);

                            TodoEvents.getInstance().with(JumpAction.AppSo).postValue(appso);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A failure needs no handling because the preference already holds the default 0.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Back and Home both finish the splash screen and consume the key. Finishing leaves any
     * pending delayed navigation in place, so postNavigate can still start the next screen
     * afterwards. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            case KeyEvent.KEYCODE_HOME:
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * IronSource is told about pause and resume so it follows this activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        IronSource.onResume(this);
    }

    /**
     * Wraps the base context with the locale from LocaleUtils before the activity uses it, so
     * layouts and the getString calls above resolve in the app's chosen language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Context context = LocaleContextWrapper.wrapContext(newBase, LocaleUtils.getLocale(newBase));
        super.attachBaseContext(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
