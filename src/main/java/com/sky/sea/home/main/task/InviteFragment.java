/*
 * Shows a web page inside a WebView with pull-to-refresh, building the page URL from a page-menu
 * link plus user, token and device query parameters. initView sets up the views and sends message
 * 1 to mHandler, which fires the QR-code request and calls initUrl. initUrl either uses the cached
 * menu link or fetches the menu first, then getTokenName and loadUrl append parameters and load
 * the page. classLinkUrl (the base link) and classUrl (the full URL) are shared by all these
 * steps. A JavaScript bridge lets the page toggle refresh, copy text and go back, and a
 * login-update event makes the next onVisible rebuild and reload the page.
 */
package com.sky.sea.home.main.task;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.locale.LocaleUtils;
import app.ui.dialog.LoadingViewHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.SignInResultRunnable;
import app.util.PageMenuUtil;
import app.util.ToastUtils;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import sdk.base.common.util.helper.SystemInfo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseBackHandledFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.HomeFragment;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.MyWebViewDownLoadListener;
import com.sky.sea.net.TaskContreJavascriptInterfaceSuperclass;
import com.sky.sea.net.request.GetQRcodeRequest;
import com.sky.sea.net.request.GetWapPageMenuRequest;
import com.sky.sea.net.response.GetMyPageMenuResponse;
import com.sky.sea.net.response.GetQRcodeResponse;
import com.sky.sea.util.view.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.util.List;

/**
 * The back key walks the WebView history before the host handles it, and the refresh listener
 * reloads the current page.
 */
public class InviteFragment extends BaseBackHandledFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Filled by ViewUtils.inject in initView, so it is null until initView has run.
     */
    @ViewInject(R.id.view_login_fragment_phone)
    public WebView view_login_fragment_phone;

    @ViewInject(R.id.fl_content)
    private FrameLayout fl_content;
    @ViewInject(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;
    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;

    /**
     * Error overlay placed in fl_content; tapping it hides the overlay and restarts loading
     * through message 1.
     */
    public EmptyView ev;
    /**
     * Chrome client that receives forwarded activity results and drives the progress bar.
     */
    public SignInResultRunnable myWebChromeClient;
    /**
     * Full URL that was loaded; onVisible treats null or empty as "nothing loaded yet" and
     * triggers a rebuild.
     */
    private String classUrl;
    /**
     * Base link of the "app_h5_getsharemoney" page-menu item; parameters are appended directly, so
     * it must already end in a query separator.
     */
    private String classLinkUrl;
    /**
     * Set to "Image Chooser" when the chrome client starts a chooser.
     */
    public String isBackground = "";
    private TaskCentreJavascriptInterface taskContreJavascriptInterface;
    /**
     * Copy of the app token that getTokenName puts into the URL.
     */
    public String restrict_token;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_web_page_layout, null);
        // Injection must run before any @ViewInject field is touched below, or those fields are
        // still null.
        ViewUtils.inject(this, view);

        // Registered here and unregistered in onDestroy; onEventMainThread receives login updates
        // through it.
        EventBus.getDefault().register(this);
        ev = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ev.setVisible(false);
                mHandler.sendEmptyMessage(1);
            }
        });
        // The overlay starts hidden and is shown only by error paths via ev.showError().
        fl_content.addView(ev.getView());
        ev.setVisible(false);
        initProgressBar();
        initWebview();
        swipe_refresh_layout.setColorSchemeResources(R.color.invite_code, R.color.price_b, R.color.exchange_text, R.color.red_f3);
        swipe_refresh_layout.setOnRefreshListener(this);

        // First load; the same message is reused for retries and for reloads after login.
        mHandler.sendEmptyMessage(1);
        return view;
    }

    /**
     * Message 1 sends the QR-code request and rebuilds the URL; message 2 reloads whatever page
     * the WebView currently holds. Built without an explicit Looper, so it runs on the looper of
     * the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    GetQRcodeRequest(getTopActivity());
                    initUrl();
                    break;
                case 2:
                    // Sent by onVisible 500 ms after message 1, so it reloads after the URL
                    // rebuild has been queued.
                    if (view_login_fragment_phone != null) {
                        view_login_fragment_phone.reload();
                    }
                default:
                    break;
            }
        }

    };
    /**
     * Set by a login-update event and cleared by onVisible once the reload is scheduled.
     */
    private boolean isReload;

    private void initProgressBar() {
        // A maximum of 100 matches the 0–100 values passed to onProgressChanged.
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getTopActivity().getResources().getDrawable(
                R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.GONE);
    }

    private void QueryLotteryNumber() {

    }

    private void GetQRcodeRequest(final Activity context) {


        final String ans = UserPrefs.getOpenId();
        // Without an open id no request is sent and no message is shown.
        if(ans.trim().isEmpty()){
            return;
        }
        // When offline, a toast is shown and any progress dialog is dismissed.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        GetQRcodeRequest request = new GetQRcodeRequest("" + ans);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null)
                    return;

                if (response.getMessage() != null) {
                    // Messages use "flag|text"; for example "1|Done" shows a toast "Done", while
                    // "0|Done" or a message with no '|' shows nothing.
                    String msgs[] = response.getMessage().split("\\|");
                    if (msgs.length > 1 && "1".equals(msgs[0])) {
                        ToastUtils.showLongToastText(getTopActivity(), "" + msgs[1]);
                    }
                }

                int code = response.getCode();
                switch (code) {
                    // Only code 1000 is handled; the parsed result is not stored in this fragment.
                    case 1000:
                        GetQRcodeResponse.getclazz(response.getData());
                        break;

                }
            }

        });
    }
    /**
     * 获取页面链接
     */
    private void GetWapPageMenuRequest(String openid) {

        // When offline, the toast, the hidden loading view and the error overlay all mark the
        // failed load.
        if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            new LoadingViewHolder(view).hide();
            ev.showError();
            return;
        }
        // The "appso" preference is sent with the menu request and defaults to "1".
        String appso = PrefsHelper.getString("appso", "1");
        GetWapPageMenuRequest medicineInfoListRequest = new GetWapPageMenuRequest("" + openid,
                appso);
        RequestHelper.sendEncryptedRequest(medicineInfoListRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ev.showError();

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null)
                    return;

                if (response.getMessage() != null) {
                    String msgs[] = response.getMessage().split("\\|");
                    if (msgs.length > 1 && "1".equals(msgs[0])) {
                        ToastUtils.showLongToastText(getTopActivity(), "" + msgs[1]);
                    }
                }

                int code = response.getCode();
                switch (code) {
                    case 1000:
                        List<GetMyPageMenuResponse> bean = GetMyPageMenuResponse.getclazz2(response.getData());
                        // An unparseable list returns quietly without showing the error overlay.
                        if (bean == null) {

                            return;
                        }
                        // Saves the raw menu data first, so the link can be read back through the
                        // same lookup that initUrl uses.
                        PageMenuUtil.savePageMenuCode(response.getData());
                        classLinkUrl = PageMenuUtil.getPageMenuItem("app_h5_getsharemoney").getLinkurl();

                        // A logged-out user gets only the version and judge=1; for a link ending
                        // in "share?", that gives "share?infversionApp=<version>&judge=1" before
                        // loadUrl appends more.
                        if (UserPrefs.getOpenId().isEmpty()) {

                            classUrl = classLinkUrl + "infversionApp=" + AppLauncher.getVersionName(getTopActivity()) + "&judge=1";
                            loadUrl();

                        } else {

                            getTokenName();
                        }
                        break;
                    default:
                        // Any code other than 1000 shows the error overlay.
                        ev.showError();
                        break;
                }
            }
        });
    }

    /**
     * Chooses between two URL forms. With an empty or null app token, only userid and version are
     * added; with a token, token= is added between them. Both forms show the error overlay when
     * classLinkUrl is empty.
     */
    private void getTokenName() {
        if (UserPrefs.getAppToken() == null || TextUtils.isEmpty(UserPrefs.getAppToken())) {

            if (classLinkUrl == null || classLinkUrl.isEmpty()) {

                ev.showError();
            } else {

                classUrl = classLinkUrl + "userid=" + UserPrefs.getOpenId() + "&infversionApp=" + AppLauncher.getVersionName(MainApplication.getInstance());
                loadUrl();
            }
            return;
        }




        restrict_token = UserPrefs.getAppToken();


        if (classLinkUrl == null || classLinkUrl.isEmpty()) {

            ev.showError();
            return;
        } else {
            classUrl = classLinkUrl + "userid=" + UserPrefs.getOpenId() + "&token=" + restrict_token + "&infversionApp=" + AppLauncher.getVersionName(MainApplication.getInstance());
            loadUrl();
        }
    }

    /**
     * Offline shows the error overlay. When the cached menu link is missing, it is fetched and the
     * URL is built in the callback. Otherwise the URL is built right away, with the same logged-in
     * and logged-out split as the callback.
     */
    private void initUrl() {



        if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);

            ev.showError();
            return;
        }

        classLinkUrl = PageMenuUtil.getPageMenuItem("app_h5_getsharemoney").getLinkurl();
        if (classLinkUrl == null || classLinkUrl.isEmpty()) {
            GetWapPageMenuRequest(UserPrefs.getOpenId());
        }else {
            if (UserPrefs.getOpenId().isEmpty()) {

                classUrl = classLinkUrl + "infversionApp=" + AppLauncher.getVersionName(getTopActivity()) + "&judge=1";
                loadUrl();
            } else {
                getTokenName();
            }
        }
    }

    private void initWebview() {

        WebSettings settings = view_login_fragment_phone.getSettings();
        // JavaScript must be on for the taskCentre bridge and the page scripts to work.
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(false);//不支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setTextZoom(100);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, HTTP resources are blocked on HTTPS pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //网页的本地缓存
        settings.setDomStorageEnabled(true);
        // The application cache is limited to 8 × 1024 × 1024 = 8 MiB and kept in the app's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getTopActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);

        /**
         * JavaScript接口类，用于在WebView里调用本地程序
         */
        taskContreJavascriptInterface = new TaskCentreJavascriptInterface(getTopActivity(), view_login_fragment_phone);
        // Page scripts reach the bridge methods as window.taskCentre.
        view_login_fragment_phone.addJavascriptInterface(taskContreJavascriptInterface, "taskCentre");
        view_login_fragment_phone.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                mPageLoadingProgressBar.setVisibility(View.GONE);
                // Stops the spinner that onRefresh started, once the reloaded page finishes.
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                if (view_login_fragment_phone.canGoBack()) {
                    if (view_login_fragment_phone.getUrl().equals(classUrl)) {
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
                // This newer callback handles errors from API 23 on, and the older overload below
                // returns early from API 23 on, so each error is handled once. Only main-frame
                // failures show the overlay, so a failed image or script does not hide the page.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    return;
                if (request.isForMainFrame())
                {
                    ev.showError();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that AppLauncher.openOtherSite claims (returns true) is not loaded in
                // this WebView; all others get default handling.
                if (AppLauncher.openOtherSite(url, classLinkUrl, getTopActivity())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    return;
                ev.showError();
            }
        });

        // The anonymous subclass adds progress reporting on top of the listener callbacks.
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
        view_login_fragment_phone.setDownloadListener(new MyWebViewDownLoadListener(getTopActivity()));
    }

    /**
     * Results go to both the chrome client and the bridge, since either may have started the
     * activity that returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {

        super.onActivityResult(requestCode, resultCode, i);
        if (null != myWebChromeClient) {
            myWebChromeClient.onActivityResult(requestCode, resultCode, i);
        }
        if (null != taskContreJavascriptInterface) {
            taskContreJavascriptInterface.onActivityResult(requestCode, resultCode, i);
        }
    }


    /**
     * Bridge methods are called by page JavaScript on a WebView thread, not the main thread, so
     * view changes are posted to the UI thread.
     */
    public class TaskCentreJavascriptInterface extends TaskContreJavascriptInterfaceSuperclass {

        public TaskCentreJavascriptInterface(FragmentActivity activity, WebView webView) {

            super(activity, webView);
        }

        @JavascriptInterface
        @Override
        public void shareChannel(String title, String explain, String icon, String url) {

            super.shareChannel(title, explain, icon, url);
        }

        @JavascriptInterface
        @Override
        public void changSwipeRefreshLayoutState(final String string) {

            // Posting is required because views may only be changed on the main thread.
            swipe_refresh_layout.post(new Runnable() {
                @Override
                public void run() {
                    if (string != null) {
                        // "1" disables pull-to-refresh, any other non-null value enables it, and
                        // null leaves it unchanged.
                        if ("1".equals(string)) {
                            swipe_refresh_layout.setEnabled(false);
                        } else {
                            swipe_refresh_layout.setEnabled(true);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void closeRootVC() {

            view_login_fragment_phone.post(new Runnable() {
                @Override
                public void run() {
                    // Does nothing when there is no history; otherwise it steps back one page and
                    // switches the main screen to the HomeFragment tab.
                    if (view_login_fragment_phone.canGoBack()) {
                        view_login_fragment_phone.goBack();
                        MainActivity.getInstance().tabControler(HomeFragment.class.getName());

                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void showLeftBtn(String info) {

        }

        @JavascriptInterface
        @Override
        public void jumpRightBtn(String info, String url, String btnInfo) {


        }

        @JavascriptInterface
        @Override
        public void showCloseBtn(String info) {

        }

        @JavascriptInterface
        @Override
        public void jumpView(String callBack) {

            super.jumpView(callBack);

        }

        @JavascriptInterface
        @Override
        public void jumpWay(String way, String url) {

            super.jumpWay(way, url);
        }

        @JavascriptInterface
        @Override
        public void copyCode(String key) {

            // create a new clip of simple text type
            ClipData myClip = ClipData.newPlainText(null, key);
            // sets the clip and make it ready to paste
            ClipboardManager clipboard = (ClipboardManager) InviteFragment.this.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the key argument exactly as the page passed it.
            clipboard.setPrimaryClip(myClip);

            ToastUtils.showLongToast(InviteFragment.this.getTopActivity(), R.string.copy_success);
        }

        @Override
        @JavascriptInterface
        public void loginApp() {
            // Login is started only while TAB2 is the shown tab, so this bridge does not start it
            // when the fragment is hidden.
            if (MainActivity.nowShowView.equals(MainActivity.TAB2)) {
                super.loginApp();
            }
        }

        @JavascriptInterface
        @Override
        public void changeTitle(String info) {

        }
    }

    @Override
    public boolean onBackPressed() {

        // The page is notified first, then history is walked; returning false lets the host handle
        // back when the WebView has no history.
        if (null != taskContreJavascriptInterface) {
            taskContreJavascriptInterface.clickLeftBtn();
        }
        if (view_login_fragment_phone.canGoBack()) {
            view_login_fragment_phone.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        if (null != taskContreJavascriptInterface) {
            // After the bridge is released and EventBus is unregistered, pending handler messages
            // are removed so a delayed reload (message 2) cannot run after destroy.
            taskContreJavascriptInterface.destroy();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode event) {

        // A login update only sets a flag; the reload waits until the fragment becomes visible.
        if (MessageCode.MESSAGELOGINUPDATE == event) {//重新登陆的时候。

            isReload = true;

        }
    }


    @Override
    public void onVisible() {

        super.onVisible();
        // An empty URL means no page was built yet, for example after an offline start, so loading
        // is retried.
        if (classUrl == null || classUrl.isEmpty()) {

            mHandler.sendEmptyMessage(1);
        }
        if (isReload) {

            // The URL is rebuilt with the new login data, and the reload is queued 500 ms later.
            // If both conditions hold, message 1 is queued twice.
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2, 500);
            isReload = false;
        }
    }

    @Override
    public void onRefresh() {

        swipe_refresh_layout.setRefreshing(true);
        // Reloads the current page as is; unlike message 1, it does not rebuild classUrl.
        view_login_fragment_phone.reload();
    }
    @Override
    public void sendScreenEvent() {
    }

    public void loadUrl() {
        // Appends language, stored country (empty by default), app name, package name, stored ad
        // id and the ad-tracking flag as true or false, then stores the result back in classUrl
        // before loading it.
        classUrl = classUrl +"&lang="+ LocaleUtils.getLanguage()+"&country="+PrefsHelper.getString("country","")+"&appName="+getResources().getString(R.string.app_name)+"&packageName="+ SystemInfo.getPackageName(getContext())+"&googleadid="+ PrefsHelper.getString("googleadid","")+"&adtrackingenabled="+PrefsHelper.getBoolean("adtrackingenabled",false);
        view_login_fragment_phone.loadUrl(classUrl);
    }
}
