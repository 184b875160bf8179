/*
 * Shows an in-app web page inside a pull-to-refresh WebView. The page's base link comes from the
 * saved page-menu entry "app_h5_activity_center", or from a page-menu request when that entry has
 * no link. Loading runs through mHandler: message 1 calls initUrl, which checks the network and
 * resolves classLinkUrl; getTokenName then adds login parameters, and loadUrl adds locale and
 * device parameters before loading. Page scripts call back through the TaskCentreInterface bridge
 * registered as "taskCentre". A login-update event sets isReload, so the next onVisible rebuilds
 * the URL and reloads 500 ms later. Failures show the EmptyView error layer, and clicking it
 * retries through message 1.
 */
package com.sky.sea.home.main.task;

import app.ui.dialog.LoadingViewHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.AdPositionHelper;
import app.util.PageMenuUtil;
import app.util.AppLauncher;
import app.util.SignInResultRunnable;
import app.util.ToastUtils;
import app.util.BannerAdLoader;
import app.locale.LocaleUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luckchoudog.utils.StringUtils;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseBackHandledFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.MyWebViewDownLoadListener;
import com.sky.sea.net.TaskContreJavascriptInterfaceSuperclass;
import com.sky.sea.net.request.GetWapPageMenuRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetMyPageMenuResponse;
import com.sky.sea.util.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import sdk.base.common.util.helper.SystemInfo;
import java.util.List;

/**
 * 我的奖励
 */
public class RewardFragment extends BaseBackHandledFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Container that receives the EmptyView's view in initView; the injected fields below stay
     * null until ViewUtils.inject runs there.
     */
    @ViewInject(R.id.fl_content)
    private FrameLayout fl_content;

    @ViewInject(R.id.view_login_fragment_phone)
    public WebView view_login_fragment_phone;
    @ViewInject(com.mopub.mobileads.mintegral.R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;
    @ViewInject(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;
    @ViewInject(R.id.ll_ad_view)
    private LinearLayout ll_ad_view;

    /**
     * Created in initWebview, which is why onActivityResult, onBackPressed and onDestroy check it
     * for null.
     */
    private TaskCentreInterface taskContreJavascriptInterface;
    public EmptyView ev;
    /**
     * Set to "Image Chooser" only by onChooserStart in this class.
     */
    public  String isBackground = "";
    /**
     * Copy of the app token that getTokenName puts into the URL.
     */
    public String restrict_token;
    /**
     * Base link from the page menu; it is also passed to AppLauncher.openOtherSite for every
     * navigation the WebView intercepts.
     */
    private String classLinkUrl;
    /**
     * Full page URL, reassigned from classLinkUrl before each loadUrl call and compared against
     * the current URL in onPageFinished.
     */
    private String classUrl;

    public SignInResultRunnable myWebChromeClient;
    /**
     * Set by a login-update event and consumed once by onVisible.
     */
    private boolean isReload;
    /**
     * Bridge whose overrides either do nothing (showCloseBtn, changeTitle, showLeftBtn,
     * jumpRightBtn), delegate to the superclass, or act on this fragment's views.
     */
    public class TaskCentreInterface extends TaskContreJavascriptInterfaceSuperclass {

        public TaskCentreInterface(
                FragmentActivity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        @JavascriptInterface
        public void showCloseBtn(String parameters) {
        }

        @Override
        @JavascriptInterface
        public void changeTitle(String title) {
        }

        @Override
        @JavascriptInterface
        public void closeRootVC() {
            // Bridge methods are called off the UI thread, so WebView access is posted; without
            // back history nothing happens, otherwise the page goes back and MainActivity switches
            // to TAB3.
            view_login_fragment_phone.post(new Runnable() {
                @Override
                public void run() {
                    if (view_login_fragment_phone.canGoBack()) {
                        view_login_fragment_phone.goBack();
                        MainActivity.getInstance().tabControler(MainActivity.TAB3);
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void showLeftBtn(String parameters) {
        }

        @Override
        @JavascriptInterface
        public void jumpRightBtn(String functionName, String title, String action) {
        }


        @Override
        @JavascriptInterface
        public void copyCode(String url) {
            // Puts the given string on the clipboard as plain text with a null label, then toasts
            // success.
            ClipboardManager cmb = (ClipboardManager) getTopActivity().getSystemService(getTopActivity().CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, url));
            ToastUtils.showLongToast(getTopActivity(), R.string.copy_success);
        }

        @Override
        @JavascriptInterface
        public void jumpView(String jumpinfo) {
            super.jumpView(jumpinfo);
        }
        @Override
        @JavascriptInterface
        public void changSwipeRefreshLayoutState(final String state){
            // Posted to the UI thread; state "1" disables pull-to-refresh, any other non-null
            // value enables it, and null leaves it unchanged.
            swipe_refresh_layout.post(new Runnable() {
                @Override
                public void run() {
                    if (state!=null){
                        swipe_refresh_layout.setEnabled(!state.equals("1"));
                    }
                }
            });

        }

        @Override
        @JavascriptInterface
        public void jumpWay(String jumpinfo, String jumpfromname) {
            super.jumpWay(jumpinfo, jumpfromname);

        }

        @Override
        @JavascriptInterface
        public void shareChannel(String url, String copystr, String icon, String channel) {
            super.shareChannel(url, copystr, icon, channel);
        }

        @Override
        @JavascriptInterface
        public void loginApp() {
            super.loginApp();
        }
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflate and inject must come first, because every later step uses the injected views.
        view = inflater.inflate(R.layout.frg_web_page_layout, null);
        ViewUtils.inject(this, view);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Retry layer: clicking hides it and runs initUrl again through message 1.
        ev = new EmptyView(getTopActivity(), new View.OnClickListener() {// 加载初始，或访问时，失败加载层。
            @Override
            public void onClick(View v) {
                ev.hide();
                mHandler.sendEmptyMessage(1);
            }
        });
        // The layer is added hidden and only appears when showError is called.
        ev.showSaveHint();
        fl_content.addView(ev.getView());
        ev.setVisible(false);
        initProgressBar();
        initWebview();
        initAd("offer_list_top");
        swipe_refresh_layout.setColorSchemeResources(R.color.invite_code,R.color.price_b,R.color.exchange_text,R.color.red_f3);
        swipe_refresh_layout.setOnRefreshListener(this);
        // The first load goes through the handler, so initUrl runs after initView has returned the
        // view.
        mHandler.sendEmptyMessage(1);
        return view;
    }

    /**
     * Returns with no banner when the position is disabled; any exception is swallowed so the page
     * still builds without an ad.
     */
    private void initAd(final String position){
        try {
            if (!AdPositionHelper.shouldShowAd(position)) {
                return;
            }

            AdListPositionResponse adPosition = AdPositionHelper.getAdPosition(position);

            bannerADUtil = new BannerAdLoader(getTopActivity(), ll_ad_view);
            bannerADUtil.showBanner(position, adPosition );
        } catch (Exception e){

        }
    }
    private BannerAdLoader bannerADUtil;

    private void initProgressBar() {
        // Range 0–100 matches the progress values passed to onProgressChanged; the bar stays
        // hidden until a page starts.
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getTopActivity().getResources().getDrawable(R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.GONE);
    }

    private void initWebview() {
        WebSettings ws = view_login_fragment_phone.getSettings();
        // JavaScript must be on for the page to reach the "taskCentre" bridge and for the
        // javascript: call in onVisible.
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setAllowContentAccess(true);
        ws.setTextZoom(100);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        ws.setDomStorageEnabled(true);

        String dir = getTopActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache, stored in the app's cache directory.
        ws.setAppCacheMaxSize(8 * 1024 * 1024);
        ws.setAppCachePath(dir);
        ws.setAllowFileAccess(true);

        ws.setAppCacheEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(false);
        ws.setLoadsImagesAutomatically(true);
        taskContreJavascriptInterface = new TaskCentreInterface(getTopActivity(), view_login_fragment_phone);
        // Page scripts reach the bridge under the global name "taskCentre".
        view_login_fragment_phone.addJavascriptInterface(taskContreJavascriptInterface, "taskCentre");

        view_login_fragment_phone.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends both loading indicators: the progress bar and the swipe spinner that
                // onRefresh turns on.
                mPageLoadingProgressBar.setVisibility(View.GONE);
                if (swipe_refresh_layout.isRefreshing()){
                    swipe_refresh_layout.setRefreshing(false);
                }

                if (view_login_fragment_phone.canGoBack()) {
                    if (!view_login_fragment_phone.getUrl().equals(classUrl)) {

                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPageLoadingProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only main-frame failures show the error layer, so a failed image or script does
                // not cover the page.
                if (Build.VERSION.SDK_INT >= 21 && request.isForMainFrame()){
                    ev.showError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslError,
                                           SslError error) {
                super.onReceivedSslError(view, sslError, error);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result means AppLauncher handled the URL elsewhere, and the WebView does
                // not load it.
                if (AppLauncher.openOtherSite(url, classLinkUrl, getTopActivity())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the request-based overload above reports errors and its super call
                // reaches this method too, so returning here keeps the error from being shown
                // twice.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                ev.showError();
            }
        });

        // Chrome client that receives activity results for its chooser (see onActivityResult);
        // progress updates feed the loading bar.
        myWebChromeClient = new SignInResultRunnable(getTopActivity(), new SignInResultRunnable.WebChromeListener() {
            @Override
            public void onTitleChanged(WebView view, String title) {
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
//------------------------监听下载功能------------------------------------


        view_login_fragment_phone.setDownloadListener(new MyWebViewDownLoadListener(getTopActivity()));
    }

    public void loadUrl() {
        // Overwrites classUrl with the extra parameters appended, so callers rebuild classUrl
        // before each call; for example "…&token=t&infversionApp=2.1" becomes
        // "…&infversionApp=2.1&lang=…&country=…&appName=…&packageName=…&googleadid=…&adtrackingenabled=false".
        // Missing prefs add empty values.
        classUrl = classUrl + "&lang=" + LocaleUtils.getLanguage() + "&country=" + PrefsHelper.getString("country", "") + "&appName=" + getResources().getString(com.jph.takephoto.R.string.app_name) + "&packageName=" + SystemInfo.getPackageName(getContext())+"&googleadid="+PrefsHelper.getString("googleadid","")+"&adtrackingenabled="+ PrefsHelper.getBoolean("adtrackingenabled",false);
        view_login_fragment_phone.loadUrl(classUrl);

    }

    @Override
    public void sendScreenEvent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results go to both the chrome client and the bridge; either may have started the
        // activity.
        if (myWebChromeClient != null) {
            myWebChromeClient.onActivityResult(requestCode, resultCode, intent);
        }

        if (taskContreJavascriptInterface != null) {

            taskContreJavascriptInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (taskContreJavascriptInterface != null) {

            // clickLeftBtn is always called first, whether or not the WebView then goes back.
            taskContreJavascriptInterface.clickLeftBtn();
        }

        // Returns true to consume Back when the WebView has history; false leaves Back to the
        // host.
        if (view_login_fragment_phone.canGoBack()) {
            view_login_fragment_phone.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the bridge and banner, then unregisters from EventBus and drops pending handler
        // messages, so a delayed message 2 never reaches a destroyed view.
        if (taskContreJavascriptInterface != null) {
            taskContreJavascriptInterface.destroy();
        }
        if (bannerADUtil != null) {
            bannerADUtil.destroy();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode message) {
        // Only login updates matter: the URL is rebuilt at once, and isReload makes onVisible
        // rebuild it again and reload.
        if (MessageCode.MESSAGELOGINUPDATE == message){
            isReload=true;
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared again in onPageFinished.
        swipe_refresh_layout.setRefreshing(true);
        view_login_fragment_phone.reload();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Message 1 rebuilds and loads the URL; message 2 reloads the current page if the WebView
     * exists. Other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initUrl();
                    break;
                case 2:
                    if (view_login_fragment_phone != null) {
                        view_login_fragment_phone.reload();
                    }
                    break;
            }
        }
    };

    /**
     *      * 判断网络,加载url     *     *
     */
    private void initUrl() {

        // Offline: toast and error layer, and no URL is built.
        if (!NetworkUtil.isNetworkConnected(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            ev.showError();
            return;
        }
        // The menu item's link is read directly; an empty or null link triggers a fresh page-menu
        // request.
        classLinkUrl = PageMenuUtil.getPageMenuItem("app_h5_activity_center").getLinkurl();
        // No separator is inserted between classLinkUrl and the first parameter, so the link's own
        // ending decides how they join.
        if (classLinkUrl == null || classLinkUrl.isEmpty()) {
            GetWapPageMenuRequest(UserPrefs.getOpenId());
        } else {
            // A user with no open id gets a version-only URL marked judge=1, with no userid or
            // token.
            if (UserPrefs.getOpenId().isEmpty()) {
                classUrl = classLinkUrl + "infversionApp=" + AppLauncher.getVersionName(getTopActivity()) + "&judge=1";
                loadUrl();
            } else {
                getTokenName();
            }
        }
    }

    private void getTokenName() {
        // Without a token the URL carries userid and version; with one it also carries token. An
        // empty base link shows the error layer.
        if (UserPrefs.getAppToken() == null || TextUtils.isEmpty(UserPrefs.getAppToken())) {
            if (classLinkUrl == null || classLinkUrl.isEmpty()) {
                ev.showError();
            } else {
                classUrl = classLinkUrl + "userid=" + UserPrefs.getOpenId()  + "&infversionApp=" + AppLauncher.getVersionName(MainApplication.getInstance());
                loadUrl();
            }
        } else {
            restrict_token = UserPrefs.getAppToken();
            if (classLinkUrl == null || classLinkUrl.isEmpty()) {
                ev.showError();
            } else {
                classUrl = classLinkUrl + "userid=" + UserPrefs.getOpenId() + "&token=" + restrict_token+ "&infversionApp=" + AppLauncher.getVersionName(MainApplication.getInstance());
                loadUrl();
            }
        }
    }
    @Override
    public void onVisible() {
        super.onVisible();
        // For a signed-in user, asks the page to run its toActivityCenter function through a
        // javascript: URL.
        if (!StringUtils.isEmpty(UserPrefs.getOpenId())){
            view_login_fragment_phone.loadUrl( "javascript:toActivityCenter()");
        }
        // Rebuilds the URL now and reloads 500 ms later; clearing the flag limits this to once per
        // login event.
        if (isReload){
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2,500);
            isReload = false;
        }
    }

    /*========================================
    *                  接口返回数据处理
    * ========================================*/
    /**
     * 请求网页数据信息
     */

    private void GetWapPageMenuRequest(String openId) {
        // Offline: dismisses any progress dialog and loading view, then shows the error layer.
        if (!NetworkUtil.isNetworkConnected(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            new LoadingViewHolder(view).hide();
            ev.showError();
            return;
        }
        // The "appso" pref, default "1", is sent with the open id.
        String order_so = PrefsHelper.getString("appso", "1");
        GetWapPageMenuRequest request = new GetWapPageMenuRequest(openId + "", order_so);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ev.showError();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                // An unparsable response returns silently and shows no error layer.
                if (response == null) {
                    return;
                }

                if (response.getMessage() != null) {
                    // A message such as "1|Saved" toasts "Saved"; "0|Saved" or a message without
                    // "|" shows nothing.
                    final String[] arg = response.getMessage().split("\\|");
                    if (arg.length > 1 && "1".equals(arg[0])) {
                        ToastUtils.showLongToastText(getTopActivity(), arg[1] + "");
                    }
                }
                // Code 1000 is success; any other code shows the error layer.
                if (response.getCode() == 1000) {

                    List<GetMyPageMenuResponse> pageMenuResponse = GetMyPageMenuResponse.getclazz2(response.getData());
                    // A null menu list returns before anything is saved or loaded.
                    if (pageMenuResponse == null) {
                        return;
                    }
                    // Saves the menu, then rereads the link and takes the same open-id branch as
                    // initUrl.
                    PageMenuUtil.savePageMenuCode(response.getData());
                    classLinkUrl = PageMenuUtil.getPageMenuItem("app_h5_activity_center").getLinkurl();
                    if (UserPrefs.getOpenId().isEmpty()) {
                        classUrl = classLinkUrl + "infversionApp=" + AppLauncher.getVersionName(getTopActivity()) + "&judge=1";
                        loadUrl();
                    } else {
                        getTokenName();
                    }

                } else {
                    ev.showError();
                }
            }
        });
    }
}
