/*
 * Hosts a web page in a WebView and lets that page have the user pick a photo, which is then
 * uploaded and handed back to the page. onCreate injects the views and posts message 1 to the
 * handler, which runs initTitle and then getTokenName. getTokenName adds the stored token to the
 * start URL and calls initDate, which adds locale and app details, loads the page and registers
 * the JsBridge as "network". A gallery pick from openPhoto comes back through onActivityResult
 * with code 2, is checked for a jpg or png extension and goes to UpLoadPhoto. On code 1000 the
 * returned image URL goes to the page's setImg function via NativeByValue.
 */
package com.sky.sea.home;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.common.lib.util.AssetPackManager;
import app.util.SignInResultRunnable;
import app.util.ToastUtils;
import app.locale.LocaleUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;
import app.util.prefs.files.AppConfig;
import app.util.prefs.files.FileUtils;
import sdk.base.common.util.helper.NetworkUtil;
import sdk.base.common.util.helper.SystemInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luckchoudog.utils.StringUtils;
import com.mopub.mobileads.mintegral.R;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.net.request.SavePicRequest;
import com.sky.sea.net.response.SavePicResponse;

import org.json.JSONObject;

import java.io.File;

/**
 * 信息填写
 */
public class StateInspectActivity extends BaseActivity {

    /**
     * Filled from the "state_url" extra; getTokenName and initDate then append query parameters to
     * it in place.
     */
    private String classUrl; //默认首页地址
    /**
     * Read from the "restrict_state" extra; JsBridge.goBack compares it with "0" and "-1".
     */
    public String restrictState; //判断是否在审核
    private TitleBarHolder title;
    /**
     * Time of the back press that last showed the exit toast; onKeyDown compares it with a
     * one-second window.
     */
    private long mExitTime = 0; //退出软件计算时间
    /**
     * Static, so it stays true for the rest of the process after a double back press sets it.
     */
    public static boolean isOriginalExit;

    @ViewInject(com.sky.sea.cashzineForVietnam.R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipe_refresh_layout;

    @ViewInject(com.sky.sea.cashzineForVietnam.R.id.view_login_fragment_phone)
    public WebView view_login_fragment_phone;

    @ViewInject(R.id.progressBar1)
    private ProgressBar mPageLoadingProgressBar;

    public SignInResultRunnable myWebChromeClient;

    private String photo_name;
    private String imgUrl = "";
    /**
     * Only the gallery branch of onActivityResult sets this, choosing the jpg or png form by
     * extension; otherwise it keeps its last value, starting empty.
     */
    private String imageDate = "";//提交照片前缀[data:image/jpg;base64,]
    public String is_show_state; //是否显示状态

    /**
     * Setup runs from this message rather than inline in onCreate; initTitle must run first,
     * because getTokenName appends to the classUrl that initTitle reads from the intent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initTitle();
                getTokenName();
            }
        }

    };

    /**
     * 上传图片
     */
    private void UpLoadPhoto() {
        //判断网络是否可用
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Dismissed here as well because both callers show the progress dialog before calling
            // this method.
            ToastUtils.show(this, com.sky.sea.cashzineForVietnam.R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }

        // The body is the data-URI prefix followed by the Base64 of the file at imgUrl, for
        // example "data:image/png;base64," plus the encoded bytes, sent with the token saved by
        // getTokenName.
        SavePicRequest request = new SavePicRequest(restrict_token, imageDate + AssetPackManager.toBase64(imgUrl));
        RequestHelper.sendUserRecord(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Logger2.log(arg0.getMessage());
                ProgressDialogHelper.dismiss();
                ToastUtils.show(StateInspectActivity.this, com.sky.sea.cashzineForVietnam.R.string.exception_has_occurred);
            }

            @Override
            public void onSuccess(ResponseInfo<String> data) {
                ProgressDialogHelper.dismiss();

                // Any parse result of null ends the upload silently; the dialog is already
                // dismissed above.
                ApiResponse deviceInfo = ApiResponse.parseWithoutHandling(data.result, false);
                if (deviceInfo == null)
                    return;

                // Only code 1000 updates the page; other codes end with just the dialog dismissed.
                if (deviceInfo.getCode() == 1000) {
                    SavePicResponse saveDataResponse = SavePicResponse.getclazz1(deviceInfo.getData());
                    NativeByValue(saveDataResponse.getImageurl());
                    return;
                }
            }
        });

    }

    /**
     * Only "state_url" and "restrict_state" are added, so initTitle reads null for "is_show_state"
     * unless the caller adds it.
     */
    public static Intent getIntent(Context context, String classUrl, String restrictState) {
        Intent intent = new Intent(context, StateInspectActivity.class);
        intent.putExtra("state_url", classUrl);
        intent.putExtra("restrict_state", restrictState);
        return intent;
    }

    public String restrict_token;

    private void getTokenName() {
        // initDate is called only from here, so with no stored token the WebView is never set up
        // and nothing loads.
        if (UserPrefs.getToken() != null && !TextUtils.isEmpty(UserPrefs.getToken())) {
            this.restrict_token = UserPrefs.getToken();
            this.classUrl = classUrl + "&token=" + restrict_token;
            initDate();
        }
    }

    private void initProgressBar() {
        // A range of 0 to 100 matches the progress values passed to onProgressChanged.
        mPageLoadingProgressBar.setMax(100);
        Drawable drawable = getResources().getDrawable(com.sky.sea.cashzineForVietnam.R.drawable.color_progressbar);
        mPageLoadingProgressBar.setProgressDrawable(drawable);
        mPageLoadingProgressBar.setVisibility(View.GONE);
    }


    private void initTitle() {
        title = new TitleBarHolder(this);
        classUrl = getIntent().getStringExtra("state_url");
        this.restrictState = getIntent().getStringExtra("restrict_state");
        this.is_show_state = getIntent().getStringExtra("is_show_state");
        title.leftImage.setVisibility(View.VISIBLE);
        title.titleText.setText("");
    }


    public void NativeByValue(String imageUrl) {

        // A null or empty URL is ignored, so the page's setImg is not called.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // 以 JS 字符串字面量传入，避免地址中的引号破坏脚本
            String script = "javascript:setImg(" + JSONObject.quote(imageUrl) + ")";
            // evaluateJavascript exists from API 19 (KITKAT); older devices run the same script by
            // loading it as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view_login_fragment_phone.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                    }
                });

            } else {
                view_login_fragment_phone.loadUrl(script);
            }

        }
    }


    public void initDate() {
        WebSettings settings = view_login_fragment_phone.getSettings();

        //webview从5.0开始默认不允许混合模式，https中不能加载http资源，需要设置开启。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http resources, which the platform
            // blocks by default from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // With no cache, every load fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Adds five more parameters; country becomes empty when no "country" preference is stored,
        // giving "&country=&appName=...".
        classUrl = classUrl + "&lang=" + LocaleUtils.getLanguage() + "&country=" + PrefsHelper.getString("country", "") + "&appName=" + getResources().getString(com.jph.takephoto.R.string.app_name) + "&infversionApp=" + AppLauncher.getVersionName(this) + "&packageName=" + SystemInfo.getPackageName(this);


        view_login_fragment_phone.loadUrl(classUrl);
        view_login_fragment_phone.addJavascriptInterface(new JsBridge(), "network");

        //处理WebView点击超链接，以webview方式打开链接
        view_login_fragment_phone.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Sets the title bar from the finished page; onTitleChanged below also sets it
                // while loading, but only for non-empty titles.
                title.titleText.setText(view.getTitle());
                mPageLoadingProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPageLoadingProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result is false, so link clicks load inside this WebView rather than
                // going to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        myWebChromeClient = new SignInResultRunnable(this,
                new SignInResultRunnable.WebChromeListener() {

                    @Override
                    public void onTitleChanged(WebView view, String title) {
                        if (!StringUtils.isEmpty(title)) {
                            StateInspectActivity.this.title.titleText.setText(title);
                        }
                    }

                    @Override
                    public void onChooserStart() {

                    }

                }) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Passes each progress value straight to the bar; onPageFinished hides the bar
                // when loading ends.
                mPageLoadingProgressBar.setProgress(newProgress);
            }

        };

        view_login_fragment_phone.setWebChromeClient(myWebChromeClient);
    }


    public class JsBridge {
        /**
         * Called from page scripts as network.goBack(); JavascriptInterface methods run on a
         * WebView background thread, not the UI thread.
         */
        @JavascriptInterface
        public void goBack() {
            if (restrictState.equals("0")) //审核失败
            {

            } else if (restrictState.equals("-1")) //auditing审核中
            {

            } else {

            }
        }

        @JavascriptInterface
        public void openPhoto() {

            // Request code 2 sends the picked image to the gallery branch of onActivityResult.
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
            openAlbumIntent.setType("image/*");
            startActivityForResult(openAlbumIntent, 2);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            //相机返回
            case 1: {
                // Camera branch: reads a file named photo_name in the photo directory, and ends
                // silently if that file is absent.
                File tempFile = new File(AppConfig.ROOT_PATH + AppConfig.PHOTO_DIR, photo_name);
                if (!tempFile.exists()) {
                    return;
                }
                try {
                    Uri uri = Uri.fromFile(new File(AppConfig.ROOT_PATH + AppConfig.PHOTO_DIR, photo_name));
                    imgUrl = uri.toString();
                    imgUrl = imgUrl.substring(7).toString();
                    // The extension test is an exact string match, so a name ending ".JPG" is
                    // rejected with the toast.
                    if (!".jpg".equals(FileUtils.getExtension(imgUrl)) && !".png".equals(FileUtils.getExtension(imgUrl))) {
                        ToastUtils.show(this, com.sky.sea.cashzineForVietnam.R.string.please_select_jpg);//请选择jpg或png格式
                        return;
                    }
                    ProgressDialogHelper.show(this, getResources().getString(com.sky.sea.cashzineForVietnam.R.string.loading), false);
                    UpLoadPhoto();
                } catch (Exception e) {
                    ToastUtils.show(this, com.sky.sea.cashzineForVietnam.R.string.exception_has_occurred);//出现异常，请重新上传....
                }
            }
            break;

            //相册返回
            case 2: {
                try {

                    // A cancelled pick can return null data, which ends here without a message.
                    if (data == null) {
                        return;
                    }
                    if (TextUtils.equals(data.getData().toString().substring(0, 4), "file")) {
                        imgUrl = data.getData().toString().substring(7).toString();
                    } else {
                        imgUrl = FileUtils.getPath(this, data.getData());
                    }

                    if (!".jpg".equals(FileUtils.getExtension(imgUrl)) && !".png".equals(FileUtils.getExtension(imgUrl))) {
                        ToastUtils.show(this, com.sky.sea.cashzineForVietnam.R.string.please_select_jpg);//请选择jpg或png格式
                        return;
                    }
                    ProgressDialogHelper.show(this, getResources().getString(com.sky.sea.cashzineForVietnam.R.string.loading), false);
                    // Picks the data-URI prefix that UpLoadPhoto puts before the Base64 data.
                    if (".jpg".equals(FileUtils.getExtension(imgUrl)))
                        imageDate = "data:image/jpg;base64,";
                    if (".png".equals(FileUtils.getExtension(imgUrl)))
                        imageDate = "data:image/png;base64,";
                    UpLoadPhoto();
                } catch (Exception e) {
                    ToastUtils.show(this, com.sky.sea.cashzineForVietnam.R.string.exception_has_occurred);//出现异常，请重新上传...
                }

            }
            break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sky.sea.cashzineForVietnam.R.layout.state_inspect_layout);
        ViewUtils.inject(this);
        initProgressBar();
        swipe_refresh_layout.setEnabled(false);
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first steps through the web page history; the exit logic runs only when there
            // is nothing left to go back to.
            if (view_login_fragment_phone.canGoBack()) {
                view_login_fragment_phone.goBack();
            } else {
                // For example, a press at 5000 ms shows the toast; a second press at 5800 ms (800
                // ms later) exits; a press at 6200 ms instead would show the toast again.
                if ((System.currentTimeMillis() - mExitTime) > 1000) {
                    ToastUtils.show(this, com.sky.sea.cashzineForVietnam.R.string.press_exit_again);//再按一次退出程序
                    mExitTime = System.currentTimeMillis();
                } else {
                    isOriginalExit = true;
                    finish();
                    // Besides finishing this screen, asks the application object to exit.
                    MainApplication.getInstance().exit();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public void onStop() {
        super.onStop();

    }
}
