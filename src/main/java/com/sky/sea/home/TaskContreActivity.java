/*
 * Shows a web page in a WebView, builds its address from intent extras and stored user data, and
 * exposes a JavaScript bridge named "taskCentre" through which the page can retitle the screen,
 * show a close button, toggle pull-to-refresh, copy text, play a sound or close the activity.
 * onCreate reads the extras, configures the WebView and posts message 1 to mHandler, which builds
 * the title bar and then loads the page. Bridge calls arrive off the UI thread and reach views
 * through mHandler, runOnUiThread or View.post. In the "app_h5_activity_center" mode each onResume
 * fetches a task state that drives a title-bar countdown; when it ends, tapping it plays a
 * rewarded video whose completion shows a reward dialog and restarts the countdown. Back handling
 * is shared by the title bar's left image and onKeyDown, which use isTag, isBackground and
 * isDontAddParam to choose between calling the page's popupWindow(), going back in WebView
 * history, or finishing.
 */
package com.sky.sea.home;

import app.ui.titlebar.TitleBarHolder;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.AdPositionHelper;
import app.util.AppLauncher;
import app.util.BannerAdLoader;
import app.util.ClientCallbacks;
import app.util.FeedbackPlayer;
import app.util.SignInResultRunnable;
import app.common.core.util.dialog.LoginLauncher;
import app.util.OneShotTimer;
import app.util.RewardedVideoManager;
import app.util.ToastUtils;
import app.locale.LocaleUtils;
import com.lxj.xpopup.XPopup;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luckchoudog.utils.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.MyWebViewDownLoadListener;
import com.sky.sea.net.TaskContreJavascriptInterfaceSuperclass;
import com.sky.sea.net.request.GetAppTaskStateRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetAppTaskStateResponse;
import com.sky.sea.usermanager.UserInfo;
import com.sky.sea.util.dialog.AdViewRewardSuccessDialog;
import com.sky.sea.util.view.EmptyView;

import sdk.base.common.util.helper.NetworkUtil;
import sdk.base.common.util.helper.SystemInfo;
import app.util.prefs.files.FileUtils;
import app.util.prefs.PrefsHelper;

/***
 * 互动中心
 */
public class TaskContreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static boolean isredrainover;

    @ViewInject(R.id.ll_ad_view)
    private LinearLayout ll_ad_view;

    /**
     * Parent of the EmptyView's loading and error view, which onCreate adds here.
     */
    @ViewInject(R.id.fl_content)
    private FrameLayout fl_content;

    /**
     * Loading and error placeholder. The WebViewClient calls showError when a main-frame load
     * fails, and a click on it hides it and posts message 1 to build the title and load the page
     * again.
     */
    public EmptyView ev;

    /**
     * Address built by initUrl and then extended by loadUrl(false). loadUrl appends with +=, so it
     * relies on initUrl having reset this value just before.
     */
    private String classUrl;

    /**
     * Raw link from the "linkUrlTaskCentre" extra. It is loaded unchanged in Dont_Add_Param mode,
     * used as the prefix of classUrl otherwise, and passed to AppLauncher.openOtherSite on each
     * navigation. initUrl appends "userid=" or "infversionApp=" with no separator, so the link
     * must already end where a query parameter can start.
     */
    private String classLinkUrl;

    /**
     * WebView that shows the page. onDestroy destroys it and sets it to null, which the null
     * checks in refreshWindow and clearWebViewCache rely on.
     */
    @ViewInject(R.id.view_login_fragment_phone)
    public WebView view_login_fragment_phone;

    /**
     * Shown in onPageStarted, hidden in onPageFinished, and filled from onProgressChanged on a 0
     * to 100 scale.
     */
    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;

    /**
     * Tappable countdown area in the title bar. getAppTaskState shows it only when the task
     * state's adcolonyFlag is "1" and hides it in every other outcome of a reply.
     */
    @ViewInject(R.id.title_ll_right_countdown)
    private RelativeLayout title_ll_right_countdown;
    /**
     * Shows the remaining time while counting down, and "+" followed by the reward amount once
     * finished.
     */
    @ViewInject(R.id.title_tv_right_text_count_down)
    private TextView title_tv_right_text_count_down;
    /**
     * onRefresh reloads the page and onPageFinished stops the spinner. The page can turn pulling
     * off and on through changSwipeRefreshLayoutState.
     */
    @ViewInject(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Created in initTitle when message 1 is handled. Handler cases 3 and 4, onPageFinished and
     * the title callback dereference it, so they depend on message 1 having run first.
     */
    private TitleBarHolder title;
    /**
     * Taken from the "fromType" extra and set to "" when that extra is missing, so it is never
     * null after onCreate. It picks the banner position, the Dont_Add_Param mode and what onResume
     * does.
     */
    private String fromType;
    /**
     * Written by changeTitle on the bridge thread and read by handler case 2 on the main thread.
     */
    private String titleName;
    /**
     * Created only when initBannerAd finds an ad position; onDestroy destroys it.
     */
    private BannerAdLoader bannerADUtil;
    /**
     * Optional "UserInfo" extra. Only its nickname is used, appended to the URL in percent-encoded
     * form.
     */
    private UserInfo mUserInfo;
    /**
     * App token copied in initUrl when the user is signed in and sent as the token parameter.
     */
    public String restrict_token;
    /**
     * Rebuilt on each onResume in activity-center mode, after releasing the previous instance. It
     * stays null when no reward position is available, and tapping the countdown then does
     * nothing.
     */
    private RewardedVideoManager mRewardAdUtil;
    /**
     * Last parsed task state. The countdown's finish callback, handler case 5 and the countdown
     * click all read its reward amount.
     */
    private GetAppTaskStateResponse taskStateResponse;
    /**
     * False while the countdown ticks or when the countdown flag is off, and true once it finishes
     * or when isViewTime is not "1". It decides whether a tap plays an ad or only shows the
     * dialog.
     */
    private boolean isCanClick;
    /**
     * Defaults to "" and is sent as the articlegold parameter only in the signed-in URL.
     */
    private String articlegold = "";
    /**
     * Ticks once a second. getAppTaskState cancels the old timer before replacing it, and
     * onDestroy cancels it.
     */
    private OneShotTimer timeCount;
    /**
     * Given both to the manager's constructor and to each showAd call.
     */
    private RewardedVideoManager.RewardListener rewardInterface;
    /**
     * Chrome client that handles the page title, load progress and file choosing; onActivityResult
     * forwards results to it.
     */
    public SignInResultRunnable myWebChromeClient;
    /**
     * Bridge instance registered under the name "taskCentre"; onDestroy destroys it.
     */
    private TaskCentreJsInterface taskContreJavascriptInterface;
    /**
     * Set true in onStop and cleared in onRestart, in both cases only while isBackground is empty.
     */
    private boolean flag = false;
    private boolean isWex = false;
    /**
     * When non-empty, both back paths call VersionJavaScript and do nothing else.
     */
    public String isTag = "";
    /**
     * Holds "Image Chooser" while the chrome client has a chooser open. Both back paths reset it
     * to "", and onStop and onRestart act only when it is empty.
     */
    public String isBackground = "";

    /**
     * Carries only the link, so fromType becomes "" in onCreate and no banner is loaded.
     */
    public static Intent getIntent(Context mContext, String linkUrl) {
        Intent intent = new Intent(mContext, TaskContreActivity.class);
        intent.putExtra("linkUrlTaskCentre", linkUrl);
        return intent;
    }

    /**
     * Same extra with FLAG_ACTIVITY_NEW_TASK added, so the activity can be started from a context
     * that is not an activity.
     */
    public static Intent getIntent(String linkUrl, Context mContext) {
        Intent intent = new Intent(mContext, TaskContreActivity.class);
        intent.putExtra("linkUrlTaskCentre", linkUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Adds fromType, which selects the banner position and the onResume behaviour.
     */
    public static Intent getIntent(Context mContext, String linkUrl, String fromType) {
        Intent intent = new Intent(mContext, TaskContreActivity.class);
        intent.putExtra("linkUrlTaskCentre", linkUrl);
        intent.putExtra("fromType", fromType);
        return intent;
    }

    /**
     * Adds a serializable UserInfo, which onCreate reads back with getSerializableExtra.
     */
    public static Intent getIntent(Context mContext, String linkUrl, String fromType, UserInfo userInfo) {
        Intent intent = new Intent(mContext, TaskContreActivity.class);
        intent.putExtra("linkUrlTaskCentre", linkUrl);
        intent.putExtra("fromType", fromType);
        intent.putExtra("UserInfo", userInfo);
        return intent;
    }

    /**
     * Adds the articlegold value that initUrl places in the signed-in URL.
     */
    public static Intent getIntent(Context mContext, String linkUrl, String fromType, String mArticlegold) {
        Intent intent = new Intent(mContext, TaskContreActivity.class);
        intent.putExtra("linkUrlTaskCentre", linkUrl);
        intent.putExtra("fromType", fromType);
        intent.putExtra("articlegold", mArticlegold);
        return intent;
    }

    /**
     * Runs the page's global popupWindow() function. From KitKat on it uses evaluateJavascript and
     * ignores the returned value; earlier versions get a "javascript:" URL, which runs the script
     * in the current page.
     */
    private void VersionJavaScript() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view_login_fragment_phone.evaluateJavascript("javascript:popupWindow()", new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String value) {

                }
            });

        } else {
            view_login_fragment_phone.loadUrl("javascript:popupWindow()");
        }

    }

    /***
     * 激励广告
     */
    private final int showRewardDialog = 5;
    /**
     * Moves work onto the main thread, where view changes must happen. Message 1 builds the title
     * and loads the page, 2 applies titleName, 3 shows a Close text that finishes the activity, 4
     * hides that text, and 5 shows the reward dialog and restarts the countdown. onDestroy removes
     * any pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent from onCreate and from the EmptyView retry. Each run creates a new
                // TitleBarHolder and, outside Dont_Add_Param mode, rebuilds classUrl from scratch.
                case 1:
                    initTitle();
                    if (isDontAddParam) {
                        loadUrl(isDontAddParam);
                    } else {
                        initUrl();
                    }
                    break;
                case 2:
                    if (title != null) {
                        title.centerText.setText(titleName);
                    }
                    break;
                // The return leaves handleMessage, so no dialog appears when no task state has
                // arrived yet or the activity is closing. This dialog gets false as its last
                // argument, while the countdown click passes true.
                case 5:
                    if (null == taskStateResponse || isFinishing()) {
                        return;
                    }
                    XPopup.Builder builder = new XPopup.Builder(TaskContreActivity.this);
                    BasePopupView popupView;
                    popupView = new AdViewRewardSuccessDialog(TaskContreActivity.this, taskStateResponse.getAdcolonyGold(), false);
                    builder.asCustom(popupView);
                    popupView.show();
                    // Restarts the countdown made by the latest getAppTaskState call, if one
                    // exists.
                    if (timeCount != null) {
                        timeCount.start();
                    }
                    break;
                case 3:
                    title.leftText.setVisibility(View.VISIBLE);
                    title.leftText.setText(R.string.close);
                    title.leftText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    break;
                case 4:
                    title.leftText.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * True only when fromType is "Dont_Add_Param". The link then loads without added parameters,
     * and back from the title bar finishes instead of going back in history.
     */
    private boolean isDontAddParam = false;

    /***
     * 互动中心交互
     */
    public class TaskCentreJsInterface extends TaskContreJavascriptInterfaceSuperclass {

        public TaskCentreJsInterface(FragmentActivity outerActivity, WebView webView) {
            super(outerActivity, webView);
        }

        /**
         * //目的：修改标题，及JS代码主导替换title显示内容
         */
        @Override
        @JavascriptInterface
        public void changeTitle(String toptitle) {
            // An empty title is ignored, so the current title stays.
            if (!"".equals(toptitle)) {
                titleName = toptitle;
                mHandler.sendEmptyMessage(2);
            }
        }

        /**
         * Empty body, so a page call to callService has no effect here.
         */
        @Override
        @JavascriptInterface
        public void callService() {
        }

        @Override
        @JavascriptInterface
        public void refreshWindow() {
            // reload runs on the UI thread, and the null check skips it once onDestroy has cleared
            // the WebView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view_login_fragment_phone != null) {
                        view_login_fragment_phone.reload();
                    }
                }
            });
        }


        @Override
        @JavascriptInterface
        public void shareChannel(String supportText, String copySupportText1, String shareurl, String type) {
            super.shareChannel(supportText, copySupportText1, shareurl, type);
        }

        @Override
        @JavascriptInterface
        public void jumpWay(String superiorcode, String taskcode) {
            super.jumpWay(superiorcode, taskcode);
        }

        @Override
        @JavascriptInterface
        public void jumpView(String view) {
            super.jumpView(view);
        }

        @Override
        @JavascriptInterface
        public void watchVideo() {
            super.watchVideo();
        }

        @Override
        @JavascriptInterface
        public void copyCode(String piontid) {
            // Copies the given text as plain text with a null label, then confirms with a long
            // toast.
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, piontid);
            cmb.setPrimaryClip(mClipData);
            ToastUtils.showLongToast(TaskContreActivity.this, R.string.copy_success);
        }

        @Override
        @JavascriptInterface
        public void goldVoice() {
            // Plays a bundled sound resource each time the page calls goldVoice.
            FeedbackPlayer.create(TaskContreActivity.this, R.raw.transferdropgold).play();
        }

        @Override
        @JavascriptInterface
        public void loginOut() {
            super.loginOut();
        }

        @Override
        @JavascriptInterface
        public void loginApp() {
            super.loginApp();
        }

        /**
         * 修改app的标题栏
         */
        @Override
        @JavascriptInterface
        public void jumpRightBtn(final String msg, final String titlename, final String isshow) {
            // Hands the page's msg, titlename and isshow, together with the title bar, to
            // goJumpRightBtn on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goJumpRightBtn(msg, titlename, isshow, getOuterActivity().title, mAnalytics);
                    return;
                }
            });
        }

        @Override
        @JavascriptInterface
        public void changSwipeRefreshLayoutState(final String state) {
            // Posting runs the change on the layout's thread. "1" turns pull-to-refresh off, any
            // other non-null value turns it on, and null leaves it unchanged.
            swipe_refresh_layout.post(new Runnable() {
                @Override
                public void run() {
                    if (state != null) {
                        swipe_refresh_layout.setEnabled(!"1".equals(state));
                    }
                }
            });
        }

        /**
         * 调用APP关闭方法
         */
        @Override
        @JavascriptInterface
        public void closeRootVC() {
            // Closes the activity at the page's request.
            finish();
        }

        /**
         * 显示左边按钮
         */
        @Override
        @JavascriptInterface
        public void showLeftBtn(String isleft) {

        }

        /**
         * 目的：显示关闭按钮
         */
        @Override
        @JavascriptInterface
        public void showCloseBtn(String isshow) {
            // "yes" posts message 3, which shows the Close text, and "no" posts message 4, which
            // hides it. Other values change nothing.
            if (isshow.equals("yes")) {
                mHandler.sendEmptyMessage(3);
            } else if (isshow.equals("no")) {
                mHandler.sendEmptyMessage(4);
            }
        }

        /**
         * Lets jumpRightBtn reach the activity's private title field.
         */
        final TaskContreActivity getOuterActivity() {
            return TaskContreActivity.this;
        }

    }

    /**
     * 目的：获取任务状态并设置右上角倒计时
     */
    private void getAppTaskState() {
        // With no network it shows a toast and sends no request, so the countdown keeps its last
        // state.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showLongToast(this, R.string.net_no_networks_found);
            return;
        }

        // Identifies the user by openId, which is empty when signed out.
        GetAppTaskStateRequest getAppTaskStateRequest = new GetAppTaskStateRequest(UserPrefs.getOpenId());
        RequestHelper.sendEncryptedRequest(getAppTaskStateRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtils.showLongToast(TaskContreActivity.this, R.string.net_request_failure);
                return;
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ApiResponse response = ApiResponse.parse(arg0.result);
                if (response == null) {
                    return;
                }
                // The message is split on "|". When the first part is "1" the second part is shown
                // as a toast; for example, "1|Done" shows "Done".
                String mess[] = response.getMessage().split("\\|");
                if ("1".equals(mess[0])) {
                    ToastUtils.showLongToastText(TaskContreActivity.this, "" + mess[1]);
                }
                // Only code 1000 is read as success; any other code hides the countdown.
                if (response.getCode() == 1000) {

                    taskStateResponse = GetAppTaskStateResponse.getclazz2(response.getData());

                    if (taskStateResponse != null) {
                        if (taskStateResponse.getAdcolonyFlag().equals("1")) {
                            title_ll_right_countdown.setVisibility(View.VISIBLE);
                            if (null != timeCount) {
                                timeCount.cancel();
                            }
                            // ttl is in seconds and becomes milliseconds, with one tick per
                            // second; for example, ttl "90" gives 90000 ms.
                            timeCount = new OneShotTimer(Long.parseLong(taskStateResponse.getTtl()) * 1000, 1000, new OneShotTimer.OneShotListener() {
                                @Override
                                public void onTicked(long timeMillis) {
                                    String result = "";
                                    // Under a minute gives "00:ss" padded to two digits, so 7000
                                    // ms shows "00:07". From one minute up to one hour gives
                                    // "m:ss" with unpadded minutes, so 125000 ms gives mm=2 and
                                    // ss=5, which shows "2:05". An hour or more leaves result as
                                    // "", so the text goes blank.
                                    if (timeMillis < 60 * 1000) {
                                        long ss = (timeMillis % (60 * 1000) / 1000);
                                        if (ss < 10) {
                                            result = "00:" + 0 + ss;
                                        } else {
                                            result = "00:" + ss;
                                        }

                                    } else if (timeMillis >= 60 * 1000 && timeMillis < 60 * 60 * 1000) {
                                        long ss = (timeMillis % (60 * 1000) / 1000);
                                        long mm = (timeMillis % (60 * 60 * 1000) / (60 * 1000));
                                        if (ss < 10) {
                                            result = mm + ":" + 0 + ss;
                                        } else {
                                            result = mm + ":" + ss;
                                        }


                                    }

                                    title_tv_right_text_count_down.setText(result);
                                    // Each tick keeps taps on the countdown from playing an ad.
                                    isCanClick = false;

                                }

                                @Override
                                public void onFinished() {
                                    // Once time runs out, the text shows the reward amount and a
                                    // tap can play the ad.
                                    title_tv_right_text_count_down.setText("+" + taskStateResponse.getAdcolonyGold());
                                    isCanClick = true;

                                }
                            });
                            // isViewTime "1" means a wait is still running. Any other value skips
                            // it by calling the timer's onFinish and setting the "+" reward text
                            // directly.
                            if (taskStateResponse.getIsViewTime().equals("1")) {
                                isCanClick = false;
                                timeCount.start();
                            } else {
                                isCanClick = true;
                                if (null != timeCount) {
                                    timeCount.onFinish();
                                }
                                title_tv_right_text_count_down.setText("+" + taskStateResponse.getAdcolonyGold());

                            }
                        } else {
                            isCanClick = false;
                            title_ll_right_countdown.setVisibility(View.GONE);
                        }
                    } else {
                        title_ll_right_countdown.setVisibility(View.GONE);
                    }

                } else {
                    title_ll_right_countdown.setVisibility(View.GONE);

                }
            }

        });
    }

    /**
     * Loads a banner only when AdPositionHelper reports the position as shown. Any exception while
     * building it is discarded, so onCreate goes on with ll_ad_view empty.
     */
    private void initBannerAd(String adPosition) {
        try {
            if (!AdPositionHelper.shouldShowAd(adPosition)) {
                // 未获取到广告位
                return;
            }
            AdListPositionResponse adPositionVo = AdPositionHelper.getAdPosition(adPosition);
            bannerADUtil = new BannerAdLoader(this, ll_ad_view);
            bannerADUtil.showBanner(adPosition, adPositionVo);
        } catch (Exception e) {

        }

    }

    private void initProgressBar() {
        // A maximum of 100 matches the 0 to 100 progress that onProgressChanged reports, and the
        // bar stays hidden until a page starts.
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.GONE);

    }

    /***
     * 初始化激励广告
     */
    private void initRewardAdUtil(String adPosition) {
        // Returns without touching the current manager when no position is available.
        if (!AdPositionHelper.shouldShowAd(adPosition)) {
            // 未获取到广告位
            return;
        }
        AdListPositionResponse adPositionVo = AdPositionHelper.getAdPosition(adPosition);

        // Only a completed view posts showRewardDialog (message 5), so the dialog opens on the
        // main thread. An incomplete view does nothing.
        rewardInterface = new RewardedVideoManager.RewardListener() {


            @Override
            public void onReward(boolean isCompleted, String s1, String s2, String s3, String s4, String s5) {
                if (isCompleted) {
                    mHandler.sendEmptyMessage(showRewardDialog);
                }

            }
        };

        // onResume calls this method each time, so the previous manager is released before it is
        // replaced.
        if (mRewardAdUtil != null) {
            mRewardAdUtil.release();
        }
        mRewardAdUtil = new RewardedVideoManager(this, adPositionVo, true, rewardInterface);
        mRewardAdUtil.setRewardListener(rewardInterface);
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.state_inspect_layout);
        // Fills every @ViewInject field, so all view access below must come after this call.
        ViewUtils.inject(this);
        initProgressBar();
        ev = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ev.hide();
                mHandler.sendEmptyMessage(1);

            }
        });
        // The placeholder is added with its loading state but starts hidden; the WebView client
        // calls showError on it later.
        ev.showLoading();
        fl_content.addView(ev.getView());
        ev.setVisible(false);
        initWebview();
        if (getIntent().hasExtra("articlegold")) {
            articlegold = getIntent().getStringExtra("articlegold");
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("UserInfo")) {
                mUserInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
            }
        }
        classLinkUrl = getIntent().getStringExtra("linkUrlTaskCentre");
        // Defaulting to "" matters because a switch on a null String throws NullPointerException.
        if (getIntent().getStringExtra("fromType") == null) {
            fromType = "";
        } else {
            fromType = getIntent().getStringExtra("fromType");
        }

        swipe_refresh_layout.setColorSchemeResources(R.color.invite_code, R.color.price_b,
                R.color.exchange_text, R.color.red_f3);
        swipe_refresh_layout.setOnRefreshListener(this);
        //收入明细
        //app_h5_shourumingxi
        switch (fromType) {
            // Three known values pick a banner position, and "Dont_Add_Param" switches to loading
            // the link unchanged. Any other value adds neither.
            case "app_h5_shourumingxi":
                initBannerAd("records_top");
                break;
            case "app_h5_woyaoduihuan":
                initBannerAd("cashout_top");
                break;
            case "Dont_Add_Param":
                isDontAddParam = true;
                break;
            case "app_h5_activity_center":
                initBannerAd("offer_list_top");
                break;
        }
        // The title and the page load are left to the handler, so they run after onCreate has read
        // every extra.
        mHandler.sendEmptyMessage(1);

    }

    private void initTitle() {
        title = new TitleBarHolder(this);
        // First tells the page through clickLeftBtn. A non-empty isTag then hands the back action
        // to the page's popupWindow(). Otherwise it clears any chooser marker, then finishes in
        // Dont_Add_Param mode, goes back when the WebView has history, or finishes.
        title.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (taskContreJavascriptInterface != null) {
                    taskContreJavascriptInterface.clickLeftBtn();
                }

                if (isTag != null && !"".equals(isTag) && !TextUtils.equals("", isTag)) {
                    VersionJavaScript();
                } else {
                    if (isBackground != null && !"".equals(isBackground) && !TextUtils.equals("", isBackground)) {
                        isBackground = "";
                    }

                    if (isDontAddParam) {
                        finish();
                    } else {
                        if (view_login_fragment_phone.canGoBack()) {
                            view_login_fragment_phone.goBack();
                        } else {
                            finish();
                        }
                    }

                }

            }
        });
        // Logs an event through ClientCallbacks, then sends a signed-out user to login. Once the
        // countdown has finished, a tap plays the rewarded video; while it runs, a tap shows the
        // reward dialog with true as its last argument.
        title_ll_right_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClientCallbacks.logFacebookEvent(TaskContreActivity.this, "H5_Top_right_countdown");
                // An empty openId means the user is signed out.
                if (UserPrefs.getOpenId().isEmpty()) {
                    // 未登录
                    LoginLauncher loginLauncher = new LoginLauncher();
                    loginLauncher.launchLoginFromActivity(TaskContreActivity.this);
                    return;
                }
                if (isCanClick) {
                    if (mRewardAdUtil != null) {

                        mRewardAdUtil.showAd(rewardInterface);
                    }

                } else {
                    if (null == taskStateResponse) {
                        return;
                    }
                    XPopup.Builder builder = new XPopup.Builder(TaskContreActivity.this);
                    BasePopupView popupView;
                    popupView = new AdViewRewardSuccessDialog(TaskContreActivity.this, taskStateResponse.getAdcolonyGold(), true);
                    builder.asCustom(popupView);
                    popupView.show();


                }

            }
        });
        // The title stays empty until the page or the chrome client supplies one.
        title.leftImage.setImageResource(R.drawable.back);
        title.leftImage.setVisibility(View.VISIBLE);
        title.centerText.setText("");
    }


    @SuppressWarnings("deprecation")
    private void initWebview() {
        WebSettings webSettings = view_login_fragment_phone.getSettings();
        // JavaScript must be on for the "taskCentre" bridge and the popupWindow() and
        // toActivityCenter() calls to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        // A fixed 100 percent text zoom keeps page text from following the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // LOAD_NO_CACHE:不使用缓存，只从网络获取数据.
        // LOAD_DEFAULT：（默认）根据cache-control决定是否从网络上取数据。
        // LOAD_CACHE_NORMAL：API level 17中已经废弃, 从API level 11开始作用同LOAD_DEFAULT模式
        // LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, an HTTPS page may not load HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // MIXED_CONTENT_ALWAYS_ALLOW：允许从任何来源加载内容，即使起源是不安全的；
            // MIXED_CONTENT_NEVER_ALLOW：(默认的)不允许Https加载Http的内容，即不允许从安全的起源去加载一个 不安全的资源；
            // MIXED_CONTENT_COMPATIBILITY_MODE：当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
        }
        webSettings.setDomStorageEnabled(true);
        // Caps the WebView app cache at 8 * 1024 * 1024 = 8388608 bytes inside the app cache
        // directory, which clearWebViewCache deletes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        taskContreJavascriptInterface = new TaskCentreJsInterface(this, view_login_fragment_phone);

        // The page reaches the bridge as the global object taskCentre, for example
        // taskCentre.changeTitle("x").
        view_login_fragment_phone.addJavascriptInterface(taskContreJavascriptInterface, "taskCentre");

        view_login_fragment_phone.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is first offered to AppLauncher.openOtherSite along with the
                // original link. When it returns true the WebView does not load the URL; otherwise
                // default handling loads it in place.
                if (AppLauncher.openOtherSite(url, classLinkUrl, TaskContreActivity.this)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPageLoadingProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stops the spinner started by onRefresh, then shows the document title.
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }

                title.centerText.setText(view.getTitle());
                mPageLoadingProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Passes to default handling, which cancels the load.
                super.onReceivedSslError(view, handler, error);
            }

            //断网或者网络连接超时

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only main-frame failures show the error view, so a failed image or script
                    // does not replace the whole page.
                    if (request.isForMainFrame()) {
                        ev.showError();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 6.0及以上由上面的回调处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                ev.showError();
            }

        });

        // Non-empty titles replace the title text. Starting a chooser sets the isBackground marker
        // that back, onStop and onRestart check, and progress drives the loading bar.
        myWebChromeClient = new SignInResultRunnable(this, new SignInResultRunnable.WebChromeListener() {
            @Override
            public void onTitleChanged(WebView webView, String title) {
                if (!StringUtils.isEmpty(title)) {
                    TaskContreActivity.this.title.centerText.setText(title);
                }
            }

            @Override
            public void onChooserStart() {
                isBackground = "Image Chooser";
            }
        }) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPageLoadingProgressBar.setProgress(newProgress);
            }

        };

        view_login_fragment_phone.setWebChromeClient(myWebChromeClient);

        // 监听WebView的下载功能
        view_login_fragment_phone.setDownloadListener(new MyWebViewDownLoadListener(this));
    }

    /**
     * 目的：清理webview的缓存
     */
    public void clearWebViewCache() {

        // Runs only while the WebView exists. CookieManager is shared by the whole process, so
        // every WebView cookie in the app is removed, not just this page's. The whole app cache
        // directory is deleted last, which includes the WebView app cache path.
        if (view_login_fragment_phone != null) {
            // createInstance must run before CookieSyncManager.getInstance(), which the sync call
            // below uses.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();

            // 这里可以分别选择只清除内存还是清除内存和磁盘
            // 清除cache，这个cache是指WebView缓存的页面资源，如js、css等
            // 第一个参数: includeDiskFiles,如果设置为false,那么,就只清理内存里的资源缓存,磁盘上的不清理
            view_login_fragment_phone.clearCache(true);

            // 清除历史记录
            view_login_fragment_phone.clearHistory();
            // 清除表单数据（包括用户密码、表格数据等）,如果想要保留表单数据可以不调用该api
            view_login_fragment_phone.clearFormData();

            // 删除WebView中可能存在的本地数据库
            try {
                // Deletes two database names; any exception is printed and the remaining cleanup
                // goes on.
                this.deleteDatabase("webview.db");
                this.deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 清除互动中心的缓存
            FileUtils.deleteDir(this.getApplicationContext().getCacheDir().getAbsolutePath());
        }

    }

    /**
     * true loads the raw link. false appends lang, country, app name, package name, an optional
     * nickname, googleadid and adtrackingenabled to classUrl, then loads it. Only the nickname is
     * percent-encoded. A missing preference appends its name with an empty value, and the boolean
     * appears as "true" or "false".
     */
    public void loadUrl(boolean isDontAddParam) {
        if (isDontAddParam) {
            view_login_fragment_phone.loadUrl(classLinkUrl);
        } else {
            classUrl += "&lang=" + LocaleUtils.getLanguage() + "&country=" + PrefsHelper.getString("country", "") + "&appName=" + getResources().getString(R.string.app_name) + "&packageName=" + SystemInfo.getPackageName(this);
            if (mUserInfo != null && mUserInfo.getNickname() != null && !TextUtils.isEmpty(mUserInfo.getNickname())) {
                classUrl += "&nickName=" + Uri.encode(mUserInfo.getNickname());
            }
            classUrl += "&googleadid=" + PrefsHelper.getString("googleadid", "");
            classUrl += "&adtrackingenabled=" + PrefsHelper.getBoolean("adtrackingenabled", false);
            view_login_fragment_phone.loadUrl(classUrl);
        }
    }

    private void initUrl() {
        // Signed out, or signed in without a token, gives the link plus version, judge=1 and
        // appso=0. Signed in with a token gives userid, token, version, judge=1 and articlegold;
        // for example, openId "42", token "t" and articlegold "" give
        // "userid=42&token=t&infversionApp=<version>&judge=1&articlegold=". Each branch resets
        // classUrl before loadUrl appends to it.
        if (UserPrefs.getOpenId().isEmpty()) {
            classUrl = classLinkUrl + "infversionApp=" + AppLauncher.getVersionName(this) + "&judge=1&appso=0";
            loadUrl(isDontAddParam);
        } else {
            if (UserPrefs.getAppToken() != null && !TextUtils.isEmpty(UserPrefs.getAppToken())) {
                restrict_token = UserPrefs.getAppToken();
                classUrl = classLinkUrl + "userid=" + UserPrefs.getOpenId() + "&token=" + restrict_token + "&infversionApp=" + AppLauncher.getVersionName(this) + "&judge=1&articlegold=" + articlegold;
                loadUrl(isDontAddParam);
            } else {
                classUrl = classLinkUrl + "infversionApp=" + AppLauncher.getVersionName(this) + "&judge=1&appso=0";
                loadUrl(isDontAddParam);
            }
        }
    }

    /**
     * webview 上传文件回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results go both to the chrome client, for file choosing, and to the bridge, each given
        // the same request code.
        super.onActivityResult(requestCode, resultCode, intent);
        if (null != myWebChromeClient) {
            myWebChromeClient.onActivityResult(requestCode, resultCode, intent);
        }
        if (null != taskContreJavascriptInterface) {
            taskContreJavascriptInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bridge, both ad loaders and the timer, then destroys the WebView and clears
        // the field. Removing every pending handler message keeps a queued title change, reward
        // dialog or reload from running against destroyed views.
        super.onDestroy();
        if (null != taskContreJavascriptInterface) {
            taskContreJavascriptInterface.destroy();
        }

        if (null != mRewardAdUtil) {
            mRewardAdUtil.release();
        }

        if (bannerADUtil != null) {
            bannerADUtil.destroy();
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (view_login_fragment_phone != null) {
            view_login_fragment_phone.destroy();
            view_login_fragment_phone = null;
        }

        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and reloads; onPageFinished turns the spinner off.
        swipe_refresh_layout.setRefreshing(true);
        view_login_fragment_phone.reload();//刷新
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Every key passes through here. A back press first tells the page through clickLeftBtn.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (taskContreJavascriptInterface != null) {
                taskContreJavascriptInterface.clickLeftBtn();
            }
        }

        // Any key clears the chooser marker.
        if (isBackground != null && !"".equals(isBackground) && !TextUtils.equals("", isBackground)) {
            isBackground = "";
        }

        // A non-empty isTag consumes the key and asks the page to handle it.
        if (isTag != null && !"".equals(isTag) && !TextUtils.equals("", isTag)) {
            VersionJavaScript();
            return true;
        }

        // Back with history goes back a page except in Dont_Add_Param mode. Otherwise default
        // handling runs, which finishes the activity on back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && view_login_fragment_phone.canGoBack()) {
            if (!isDontAddParam) {
                view_login_fragment_phone.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // "app_get_vip_share_channel" reloads the page on every resume. Activity-center mode
        // fetches the task state again, rebuilds the reward ad and, for a signed-in user, calls
        // the page's toActivityCenter().
        if (fromType != null && fromType.equals("app_get_vip_share_channel")) {
            view_login_fragment_phone.reload();
        } else {
            if (fromType != null && fromType.equals("app_h5_activity_center")) {
                //app刷新用户状态和任务状态
                getAppTaskState();
                initRewardAdUtil("reward_active_top");
                if (!StringUtils.isEmpty(UserPrefs.getOpenId())) {
                    view_login_fragment_phone.loadUrl("javascript:toActivityCenter()");
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is set only when no chooser is open.
        if (TextUtils.equals("", isBackground)) {

            flag = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // isWex is never set in this class, so only isBackground decides whether the flag is
        // cleared.
        if ((isWex == false) && TextUtils.equals("", isBackground)) {


            if (flag) {
                flag = false;

            }
        }

    }
}
