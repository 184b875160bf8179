/*
 * Shows a web page inside a fragment with pull-to-refresh, loading an address built from the
 * "showUrl" argument plus user, device and locale query parameters. initView injects the views,
 * registers on the EventBus, sets up the error view, progress bar and WebView, then posts message
 * 1 to mHandler. Message 1 runs initUrl, which calls loadUrl, and message 2 reloads the current
 * page. A login-update event sets isReload and posts message 1, and the next onVisible posts
 * message 1 again and then a reload 500 ms later. A JavaScript bridge exposed as "taskCentre" lets
 * the page copy text, toggle pull-to-refresh, step back in history and pass other actions to its
 * superclass.
 */
package com.sky.sea.home.main;

import app.messages.MessageCode;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.SignInResultRunnable;
import app.util.ToastUtils;
import app.locale.LocaleUtils;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.DeviceId;
import sdk.base.common.util.helper.NetworkUtil;
import sdk.base.common.util.helper.SystemInfo;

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
import android.webkit.CookieManager;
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseBackHandledFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.MyWebViewDownLoadListener;
import com.sky.sea.net.TaskContreJavascriptInterfaceSuperclass;
import com.sky.sea.util.view.EmptyView;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class TypeListOfArticleFragment extends BaseBackHandledFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.fl_content)
    private FrameLayout fl_content;

    @ViewInject(R.id.view_login_fragment_phone)
    public WebView view_login_fragment_phone;

    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;

    /**
     * Full page address: initUrl sets it fresh, then loadUrl appends more parameters to it, so
     * each load must go through initUrl or the parameters would be appended twice.
     */
    private String classUrl;
    public EmptyView ev;

    @ViewInject(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;

    public SignInResultRunnable myWebChromeClient;
    private TaskCentreJsInterface taskContreJavascriptInterface;
    /**
     * Set by a login-update event and cleared by onVisible, which uses it to rebuild and reload
     * the page once.
     */
    private boolean isReload;
    /**
     * Base address from the "showUrl" argument; it is also passed to openOtherSite when the page
     * navigates.
     */
    private String classLinkUrl;
    private final String SHOWURL="showUrl";

    /**
     * Becomes "Image Chooser" when the chrome client reports that the page's file chooser has
     * started.
     */
    public String isBackground = "";

    /**
     * The maximum is 100 to match the 0 to 100 values that onProgressChanged reports; the bar
     * stays hidden until onPageStarted.
     */
    private void initProgressBar() {
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getTopActivity().getResources().getDrawable(R.drawable.color_progressbar));
        mPageLoadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_web_page_layout, null);
        ViewUtils.inject(this, view);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // getArguments() must be non-null here; if the "showUrl" key is absent the value is null
        // and initUrl shows the error view.
        classLinkUrl=getArguments().getString(SHOWURL);
        // Tapping the error view hides it and posts message 1, which rebuilds the address and
        // loads it again.
        ev = new EmptyView(getTopActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ev.hide();
                mHandler.sendEmptyMessage(1);
            }
        });
        ev.showLoading();
        fl_content.addView(ev.getView());
        ev.setVisible(false);
        initProgressBar();
        // The WebView must be set up before message 1 is handled, because loadUrl relies on the
        // clients and the JavaScript bridge added here.
        initWebview();

        swipe_refresh_layout.setColorSchemeResources(R.color.invite_code, R.color.price_b, R.color.exchange_text, R.color.red_f3);
        swipe_refresh_layout.setOnRefreshListener(this);
        // The first load is posted instead of called directly, so it runs on a later pass of the
        // message queue, after initView has returned.
        mHandler.sendEmptyMessage(1);
        return view;
    }

    // 1：拼接并加载地址  2：刷新页面
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
                case 1:
                    initUrl();
                    break;
                case 2:
                    // Message 2 can arrive up to 500 ms after it is sent, so the WebView is
                    // checked before reloading.
                    if (null != view_login_fragment_phone){
                        view_login_fragment_phone.reload();
                    }
                    break;
            }
        }
    };

    private void initUrl() {
        // With no network the user gets a toast and the error view, and nothing is loaded.
        if (!NetworkUtil.isNetworkAvailable(this.getTopActivity())) {
            ToastUtils.showLongToast(this.getTopActivity(),R.string.net_no_networks_found);
            ev.showError();
            return;
        }
        if (!TextUtils.isEmpty(classLinkUrl)){
            //judge=1游客模式
            if(TextUtils.isEmpty(UserPrefs.getOpenId())){
                // Parameters are joined directly onto the base, so it must already end in "?" or
                // "&". For a guest the result is the base plus "infversionApp=<version>&judge=1".
                classUrl = classLinkUrl+ "infversionApp=" + AppLauncher.getAppVersion(MainApplication.getInstance())+"&judge=1";
            }else {
                // A signed-in user gets userid and token instead of the guest flag; the version
                // parameter is still added.
                classUrl = classLinkUrl+ "userid=" + UserPrefs.getOpenId()+"&token="+UserPrefs.getAppToken()+"&infversionApp=" + AppLauncher.getAppVersion(MainApplication.getInstance());
            }
            loadUrl();
            return;
        }
        // An empty or null base address cannot be loaded, so only the error view is shown.
        ev.showError();
    }

    private void initWebview() {
        WebSettings settings = view_login_fragment_phone.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        // A fixed text zoom of 100 keeps the system font scale from resizing the page text.
        settings.setTextZoom(100);//设置web视图的文本刻度
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, http resources inside an https page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 开启本地DOM存储，应用缓存大小8M
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = getTopActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);//缓存开启
        //不允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Cookies, third-party cookies included, are accepted for this WebView so the page
            // keeps its session.
            android.webkit.CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(view_login_fragment_phone, true);
        }
        taskContreJavascriptInterface = new TaskCentreJsInterface(getTopActivity(), this.view_login_fragment_phone);
        // The page reaches this object as window.taskCentre and can call only its methods marked
        // @JavascriptInterface.
        view_login_fragment_phone.addJavascriptInterface(taskContreJavascriptInterface, "taskCentre");


        view_login_fragment_phone.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Hides the progress bar and stops the pull-to-refresh spinner that onRefresh
                // started.
                mPageLoadingProgressBar.setVisibility(View.GONE);
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                if (view_login_fragment_phone.canGoBack()) {
                    view_login_fragment_phone.getUrl().equals(classUrl);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mPageLoadingProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (request.isForMainFrame()) {
                        ev.showError();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                super.onReceivedSslError(webView, handler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // When openOtherSite returns true, the address is handled outside this WebView and
                // is not loaded here.
                if (AppLauncher.openOtherSite(s, classLinkUrl, getTopActivity())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                } else {
                    ev.showError();
                }
            }
        });

        // The chrome client handles the page's file chooser; its results come back through
        // onActivityResult. The override below sends load progress to the bar.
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
     * It is an inner class, so it can reach the fragment's views and getTopActivity().
     */
    public class TaskCentreJsInterface extends TaskContreJavascriptInterfaceSuperclass {

        public TaskCentreJsInterface(FragmentActivity baseActivity, WebView webView) {
            super(baseActivity, webView);
        }

        @Override
        @android.webkit.JavascriptInterface
        public void shareChannel(String title, String info, String imgUrl, String shareUrl) {
            super.shareChannel(title, info, imgUrl, shareUrl);
        }

        @Override
        @android.webkit.JavascriptInterface
        public void jumpView(String viewName) {
            super.jumpView(viewName);
        }

        @Override
        @android.webkit.JavascriptInterface
        public void loginApp() {
            super.loginApp();
        }

        @android.webkit.JavascriptInterface
        @Override
        public void copyCode(String info) {
            // Puts the page's text on the clipboard as plain text with a null label, then confirms
            // with a toast.
            ClipboardManager cm = (ClipboardManager) TypeListOfArticleFragment.this.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null,info);
            cm.setPrimaryClip(clipData);
            ToastUtils.showLongToast(TypeListOfArticleFragment.this.getTopActivity(), R.string.copy_success);
        }

        @Override
        public void changSwipeRefreshLayoutState(final String state) {
            // The change is posted to the view, so the layout is changed on the main thread. "1"
            // turns pull-to-refresh off, any other non-null value turns it on, and null leaves it
            // unchanged.
            swipe_refresh_layout.post(new Runnable() {
                @Override
                public void run() {
                    if (state != null) {
                        swipe_refresh_layout.setEnabled(!"1".equals(state));
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        @Override
        public void closeRootVC() {
            // Runs on the main thread through post. Only when the WebView has history does it go
            // back one step and switch the main activity to TAB3; otherwise it does nothing.
            view_login_fragment_phone.post(new Runnable() {
                @Override
                public void run() {
                    if (view_login_fragment_phone.canGoBack()){
                        view_login_fragment_phone.goBack();
                        MainActivity.getInstance().tabControler(MainActivity.TAB3);
                    }
                }
            });

        }

        /**
         * The page's title and button requests have no effect in this fragment.
         */
        @Override
        @android.webkit.JavascriptInterface
        public void changeTitle(String title) {
        }

        @Override
        @android.webkit.JavascriptInterface
        public void jumpRightBtn(String str, String str2, String str3) {
        }

        @Override
        @android.webkit.JavascriptInterface
        public void showLeftBtn(String str) {
        }

        @Override
        @android.webkit.JavascriptInterface
        public void showCloseBtn(String str) {
        }

        @Override
        @android.webkit.JavascriptInterface
        public void jumpWay(String viewName, String packName) {
            super.jumpWay(viewName, packName);
        }
    }

    public void loadUrl() {
        // Adds language, country, app and device identifiers. isShowfloat is inverted: true gives
        // 0 and false gives 1. adtrackingenabled is written as "true" or "false".
        classUrl = classUrl+"&lang=" + LocaleUtils.getLanguage()+"&country="+PrefsHelper.getString("country", "")+"&appName="+getResources().getString(R.string.app_name)
                +"&packageName="+SystemInfo.getPackageName(getContext())+"&googleadid="+PrefsHelper.getString("googleadid","")+"&adtrackingenabled="+ PrefsHelper.getBoolean("adtrackingenabled",false)
                +"&deviceCode="+ DeviceId.generateDeviceId(MainApplication.getInstance())+"&appv="+ AppLauncher.getAppVersion(MainApplication.getInstance())+"&aliCode="+ MainApplication.getUtdid()
                +"&isShowfloat="+ (HomeArticleTypeFragment.getInstance().isIsShowfloat()?0:1);
        view_login_fragment_phone.loadUrl(classUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != myWebChromeClient) {
            myWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
        if (taskContreJavascriptInterface != null) {
            taskContreJavascriptInterface.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (taskContreJavascriptInterface != null) {
            // The page is told about the back press first, whatever happens next. Returning false
            // when there is no history lets the host handle back.
            taskContreJavascriptInterface.clickLeftBtn();
        }
        if (view_login_fragment_phone.canGoBack()) {
            view_login_fragment_phone.goBack();
            return true;
        }
        return false;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bridge, leaves the EventBus, and removes pending messages so no load or
        // reload runs after destroy.
        if (taskContreJavascriptInterface != null) {
            taskContreJavascriptInterface.destroy();
        }
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode messageCode) {
        // After a login change the address is rebuilt at once, so it carries the new open id and
        // token or the guest flag.
        if(MessageCode.MESSAGELOGINUPDATE==messageCode){
            isReload=true;
            mHandler.sendEmptyMessage(1);
        }
    }



    @Override
    public void onRefresh() {
        // Reloads the current page as it is, without rebuilding the address; the spinner is
        // cleared in onPageFinished.
        swipe_refresh_layout.setRefreshing(true);
        view_login_fragment_phone.reload();
    }

    @Override
    public void onResume() {
        // No extra work on resume; a reload after login happens in onVisible.
        super.onResume();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The page is rebuilt and loaded now, then reloaded 500 ms later. Clearing the flag makes
        // this happen only once per login event.
        if (isReload){
            mHandler.sendEmptyMessage(1);
            mHandler.sendEmptyMessageDelayed(2, 500);
            isReload=false;
        }
    }
}
