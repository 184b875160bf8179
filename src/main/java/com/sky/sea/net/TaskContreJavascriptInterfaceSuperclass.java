/*
 * Connects a WebView page to native app features: methods the page's script can call open screens,
 * share content, handle login and logout, load and show interstitial and rewarded ads, drive three
 * offer walls, save images or a cropped snapshot of the page, copy text and log analytics events.
 * Results go back to the page by loading "javascript:" URLs on the WebView. Bridge calls arrive on
 * a background thread, so those URL loads are posted to the view. Ad and offer-wall helpers are
 * kept in fields, so an init call must come before the matching show or ready call. showRewardAd
 * stores isCallBack and javascriptStr, which the reward listener reads later. Subclasses supply
 * the title-bar and refresh hooks, and the host is expected to forward onActivityResult and call
 * destroy.
 */
package com.sky.sea.net;

import app.ui.titlebar.TitleBarHolder;
import app.messages.MessageCode;
import app.user.model.UserPrefs;
import app.util.ClientCallbacks;
import app.util.DateUtils;
import app.util.FeedbackPlayer;
import app.util.ImageLoader;
import app.util.ImageSaver;
import app.util.IntentRouter;
import app.util.IronSourceOfferwall;
import app.util.OfferWallManager;
import app.util.OfferWall;
import app.util.PageMenuUtil;
import app.util.RewardedVideoManager;
import app.util.ShareHelper;
import app.util.ShareManager;
import app.util.AdPositionHelper;
import app.util.InterstitialAdManager;
import app.util.ToastUtils;
import app.common.core.util.dialog.LoginLauncher;
import app.common.core.util.dialog.ShareDialogController;
import app.util.prefs.PrefsHelper;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.luckchoudog.badgeview.DisplayUtil;
import com.luckchoudog.utils.StringUtils;
import com.sky.sea.MainApplication;
import com.sky.sea.callback.IOfferWallCallBack;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.main.HomeArticleTypeFragment;
import com.sky.sea.home.main.HomeFragment;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.user.UserInfoFragment;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.GetShareInfoResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for a page bridge. Java does not carry method annotations over to overrides, so
 * each subclass implementation of an abstract bridge method must carry its own JavascriptInterface
 * annotation to be callable from the page.
 */
public abstract class TaskContreJavascriptInterfaceSuperclass {
    /**
     * Context for every screen launch, dialog, toast, permission check and ad helper created here;
     * most methods assume it is non-null.
     */
    public FragmentActivity activity;
    private RewardedVideoManager mRewardAdUtil;
    public InterstitialAdManager videoAdForWebUtil;
    /**
     * The bridged WebView; every answer to the page is sent through loadUrl on this view.
     */
    public WebView view_login_fragment_phone;
    /**
     * Callback switch set by showRewardAd: only "1" makes the reward listener run javascriptStr;
     * any other value, including this initial "0", suppresses it.
     */
    private String isCallBack = "0";
    /**
     * Script URL the reward listener loads after a displayed reward when isCallBack is "1";
     * replaced on each showRewardAd call.
     */
    private String javascriptStr = "";
    /**
     * Each offer-wall helper is created once, by either its init or its open method, and then
     * reused.
     */
    private IronSourceOfferwall ironSourceOfferWallUtil;
    private OfferWall tapjoyOfferWallUtil;
    private OfferWallManager fyberOfferWallUtil;

    /**
     * Only stores the references; no ad or offer-wall helper exists until the page calls an init
     * or open method.
     */
    public TaskContreJavascriptInterfaceSuperclass(FragmentActivity activity,WebView webView){
        this.activity  = activity;
        this.view_login_fragment_phone=webView;

    }

    /**
     * Native-to-page call that runs the page's clickLeftBtn function. It has no bridge annotation,
     * so only app code calls it, and it calls loadUrl without posting, so it should be called from
     * the UI thread.
     */
    public void clickLeftBtn() {
        if (view_login_fragment_phone != null) {
            view_login_fragment_phone.loadUrl("javascript:clickLeftBtn()");
        }
    }

    /**
     * 1.显示h5关闭按钮
     */
    @JavascriptInterface
    public abstract void showCloseBtn(String showType);

    /**
     * 1.关闭当前root页面
     */
    @JavascriptInterface
    public void closeRootVC() {
        // Guards against finishing an activity that is already going away, e.g. when the page
        // calls this twice in a row.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Implemented by the subclass; the showType value is passed through unchanged.
     */
    @JavascriptInterface
    public abstract void showLeftBtn(String showType);

    /**
     * 1.改变title的文字
     */
    @JavascriptInterface
    public abstract void changeTitle(String title);


    /**
     * 1.刷新当前页面
     */
    @JavascriptInterface
    public void refreshWindow() {
        // Posted because bridge methods run off the UI thread and reload must run on the WebView's
        // thread.
        view_login_fragment_phone.post(new Runnable() {
            @Override
            public void run() {
                view_login_fragment_phone.reload();
            }
        });
    }

    @JavascriptInterface
    public void callService() {
    }

    /**
     * 1.进入分享弹窗页面
     */
    @JavascriptInterface
    public void shareChannel(String shareType, String title, String desc, String thumb) {
        // For "all", the share dialog is built from share info cached in preferences as a string.
        // Nothing is shown if that preference is empty or parses to no entries. Any other
        // shareType goes straight to ShareManager with the thumb value.
        if (shareType.equals("all")) {
            String shareInfoStr = PrefsHelper.getString("GetArticleShareInfo", "");
            if (!shareInfoStr.isEmpty()) {
                List<GetShareInfoResponse> shareInfo =
                        GetShareInfoResponse.getclazz2(shareInfoStr);
                if (shareInfo != null && shareInfo.size() > 0) {
                    new ShareDialogController().showShareDialog(activity, shareInfo, thumb,
                            PrefsHelper.getString(
                                    "relay_success_reward_gold_str", ""));
                }
            }
        } else {
            ShareManager.shareWithLogin(thumb, shareType, activity, false);
        }
    }

    @JavascriptInterface
    public void watchVideo() {
    }

    /**
     * 1.提供页面分享
     */
    @JavascriptInterface
    public void shareContent(String title, String content) {
        // Both title and content must be non-null; otherwise the call does nothing.
        if (title != null && content != null) {
            ShareHelper.shareTo(activity, title, content);
        }
    }

    @JavascriptInterface
    public void jumpView(String path) {

        // Maps a numeric string from the page to a screen; values outside "1" to "9" do nothing.
        // Cases "2", "8" and "9" send a user with an empty openId to login instead of the target.
        switch (path) {
            case "1"://路径1-列表
                activity.startActivity(MainActivity.getIntent(activity, HomeArticleTypeFragment.class.getName()));
                break;
            case "2"://路径2-收入明细
                if (StringUtils.isEmpty(UserPrefs.getOpenId())) {
                    new LoginLauncher().launchLoginFromActivity(activity);
                } else {
                    // The target URL comes from the page-menu config; if that item is missing,
                    // nothing opens.
                    if (PageMenuUtil.getPageMenuItem("app_h5_shourumingxi") != null) {
                        activity.startActivity(TaskContreActivity.getIntent(activity, PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl(), "app_h5_shourumingxi"));
                    }
                }
                break;
            case "3"://路径3-钻石
                activity.startActivity(MainActivity.getIntent(activity, HomeFragment.class.getName()));
                break;
            case "4"://路径4-准备提现
                activity.startActivity(MainActivity.getIntent(activity, MainActivity.TAB2, "0"));
                break;
            case "5"://服务协议
                activity.startActivity(TaskContreActivity.getIntent(activity, "https://www.portal.example/policy/serviceNews.html?"));
                break;
            case "6"://隐私协议
                activity.startActivity(TaskContreActivity.getIntent(activity, "https://www.portal.example/policy/privacyNews.html?"));
                break;
            case "7"://路径7-转盘抽奖
                if (PageMenuUtil.getPageMenuItem("app_h5_lucky_wheel") != null) {
                    activity.startActivity(TaskContreActivity.getIntent(activity, PageMenuUtil.getPageMenuItem("app_h5_lucky_wheel").getLinkurl()));
                }
                break;
            case "8"://路径8-全部明细
                if (StringUtils.isEmpty(UserPrefs.getOpenId())) {
                    new LoginLauncher().launchLoginFromActivity(activity);
                } else {
                    if (PageMenuUtil.getPageMenuItem("app_h5_shourumingxi") != null) {
                        // Same page as case "2" but with "chooseType=1&" appended, so a link such
                        // as ".../detail?" becomes ".../detail?chooseType=1&".
                        activity.startActivity(TaskContreActivity.getIntent(activity, PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl() + "chooseType=1&", "app_h5_shourumingxi"));
                    }
                }
                break;
            case "9"://路径9-个人中心
                if (StringUtils.isEmpty(UserPrefs.getOpenId())) {
                    new LoginLauncher().launchLoginFromActivity(activity);
                } else {
                    activity.startActivity(HomeMoreActivity.getIntent(activity, UserInfoFragment.class.getName()));
                }
                break;
        }
    }

    /**
     * 1.登录超时调用登录接口
     */
    @JavascriptInterface
    public void loginApp() {
        new LoginLauncher().launchLoginFromActivity(activity);
    }

    /**
     * 1.登出
     */
    @JavascriptInterface
    public void loginOut() {
        // Order matters: the exit flag is set and user data cleared before the event is posted, so
        // listeners that refresh on the event already see the logged-out state. Only then is the
        // main screen opened.
        MainActivity.isOriginalExit = true;
        UserPrefs.resetUserData(activity);
        EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
        activity.startActivity(MainActivity.getIntent(activity, HomeArticleTypeFragment.class.getName()));
    }

    /**
     * 1.登录超时调用登录接口
     */
    @JavascriptInterface
    public void loginAgain() {
        // Unlike loginApp, this also closes the current activity after starting login.
        new LoginLauncher().launchLoginFromActivity(activity);
        activity.finish();
    }

    /**
     * 1.播放金币掉落音效
     */
    @JavascriptInterface
    public void goldVoice() {
        // Creates a new player for the sound on every call.
        FeedbackPlayer.create(activity, R.raw.transferdropgold).play();
    }

    /**
     * 1.h5进入视频广告
     */
    @JavascriptInterface
    public void initVideoAD(String placementID) {
        // Placements that AdPositionHelper rejects are skipped, so showVideoAD and isVideoAdReady
        // for them see either no manager or the previous one.
        if (!AdPositionHelper.shouldShowAd(placementID)) {
            return;
        }
        AdListPositionResponse mPositionResponse = AdPositionHelper.getAdPosition(placementID);
        // A previous manager is released before being replaced, so repeated init calls do not
        // leave old ads loaded.
        if (videoAdForWebUtil != null) {
            videoAdForWebUtil.release();
        }
        videoAdForWebUtil = new InterstitialAdManager(activity, mPositionResponse, true, null);
        // Starts loading only; the page learns about readiness through isVideoAdReady.
        videoAdForWebUtil.loadAd2();
    }

    /**
     * 1.h5展示视频广告
     */
    @JavascriptInterface
    public void showVideoAD(String placementID) {
        if (!AdPositionHelper.shouldShowAd(placementID)) {
            return;
        }
        // Does nothing if initVideoAD was never called or was skipped for its placement.
        if (videoAdForWebUtil != null) {
            videoAdForWebUtil.showAd(placementID);
        }
    }

    /**
     * 1.h5展示视频广告的奖励
     */
    private RewardedVideoManager.RewardListener rewardInterface;

    @JavascriptInterface
    public void initRewardAd(String placementID) {
        if (!AdPositionHelper.shouldShowAd(placementID)) {
            return;
        }
        // A new listener is built on every init. It ignores reward events that were not displayed
        // and events after the activity is finishing.
        rewardInterface = new RewardedVideoManager.RewardListener() {
            @Override
            public void onReward(boolean isDisplay, String placementId, String partnerSdkPlacementId, String showPlatform,
                                 String adFormat, String clickPlatform) {
                if (!isDisplay) return;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // isCallBack and javascriptStr are read when the reward fires, so they hold
                // whatever the most recent showRewardAd stored.
                if (isCallBack.equals("1")) {
                    if (javascriptStr != null && !TextUtils.isEmpty(javascriptStr)) {
                        if (view_login_fragment_phone != null) {
                            view_login_fragment_phone.post(new Runnable() {
                                @Override
                                public void run() {
                                    view_login_fragment_phone.loadUrl(javascriptStr);
                                }
                            });
                        }
                    }
                }
            }
        };
        AdListPositionResponse mPositionResponse = AdPositionHelper.getAdPosition(placementID);
        // The same listener is given to the constructor and to the setter, and showRewardAd passes
        // it again.
        mRewardAdUtil = new RewardedVideoManager(activity, mPositionResponse, true,
                rewardInterface);
        mRewardAdUtil.setRewardListener(rewardInterface);
    }

    /**
     * @param placementID
     * @param playID      展示成功或者奖励广告成功之后是否回调
     * @param javascript  回调的js
     */
    @JavascriptInterface
    public void showRewardAd(String placementID, String playID, String javascript) {
        if (!AdPositionHelper.shouldShowAd(placementID)) {
            return;
        }
        // Stored before showing, so the listener can see them when the reward comes back.
        isCallBack = playID;//1 成功回调  2只是展示成功后不回调
        javascriptStr = javascript;
        // Without a prior initRewardAd this does nothing, and the page gets no reply.
        if (mRewardAdUtil != null) {
            mRewardAdUtil.showAd(rewardInterface);
        }
    }

    /**
     * 1.h5展示视频广告是否准备好了
     */
    @JavascriptInterface
    public void isVideoAdReady(String placementID) {
        // Answers the page through isVideoAdReadyForWeb with 1 or 0; with no manager it replies 0
        // at once. The reply is posted because the check's callback thread is not guaranteed to be
        // the UI thread.
        if (videoAdForWebUtil != null) {
            videoAdForWebUtil.checkReady(new InterstitialAdManager.ResultCallback2() {
                @Override
                public void onResult(boolean isShow) {
                    if (view_login_fragment_phone != null) {
                        view_login_fragment_phone.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isShow) {
                                    view_login_fragment_phone.loadUrl("javascript:isVideoAdReadyForWeb(1)");
                                } else {
                                    view_login_fragment_phone.loadUrl("javascript:isVideoAdReadyForWeb(0)");
                                }
                            }
                        });
                    }
                }
            });
        } else {
            if (view_login_fragment_phone != null) {
                view_login_fragment_phone.post(new Runnable() {
                    @Override
                    public void run() {
                        view_login_fragment_phone.loadUrl("javascript:isVideoAdReadyForWeb(0)");
                    }
                });
            }
        }
    }

    /**
     * 1.h5奖励广告是否准备好了
     */
    @JavascriptInterface
    public void isRewardAdReady(String placementID) {
        // Same reply pattern as isVideoAdReady, through isRewardAdReadyForWeb: 1 if ready, 0 if
        // not or if initRewardAd was never called.
        if (mRewardAdUtil != null) {
            mRewardAdUtil.checkReady(new RewardedVideoManager.ShowCheckCallback() {
                @Override
                public void onResult(boolean isShow) {
                    if (view_login_fragment_phone != null) {
                        view_login_fragment_phone.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isShow) {
                                    view_login_fragment_phone.loadUrl("javascript:isRewardAdReadyForWeb(1)");
                                } else {
                                    view_login_fragment_phone.loadUrl("javascript:isRewardAdReadyForWeb(0)");
                                }
                            }
                        });
                    }
                }
            });

        } else {
            if (view_login_fragment_phone != null) {
                view_login_fragment_phone.post(new Runnable() {
                    @Override
                    public void run() {
                        view_login_fragment_phone.loadUrl("javascript:isRewardAdReadyForWeb(0)");
                    }
                });

            }
        }
    }

    /**
     * Without write-storage permission this only requests it, with request code 3, and saves
     * nothing; the page must call again after it is granted. A non-empty url downloads and saves
     * that image as JPEG. A null or empty url saves a cropped snapshot of the WebView as PNG.
     */
    @JavascriptInterface
    public void saveImageUrl(String url) {
        // 用于可写可读
        int writeStoragePermissions = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeStoragePermissions != PackageManager.PERMISSION_GRANTED) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionList.size() > 0) {
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                ActivityCompat.requestPermissions(activity, permissions, 3);
            }
        } else {
            if (url != null && !TextUtils.isEmpty(url)) {
                // Throwaway view used only as the loader's target; it is never added to a layout.
                ImageView imageView = new ImageView(activity);
                ImageLoader.displayImageWithCallback(activity, url, imageView,
                        new com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View>() {
                            @Override
                            public void onLoadCompleted(View view, String url, Bitmap bitmap,
                                                        BitmapDisplayConfig config,
                                                        BitmapLoadFrom from) {
                                // The file name is the bitmap's toString text followed by a
                                // timestamp.
                                ImageSaver.saveImage(bitmap,
                                        bitmap.toString() + DateUtils.getTimestamp() + ".JPEG", activity);
                            }

                            @Override
                            public void onLoadFailed(View view, String url, Drawable drawable) {
                                ToastUtils.show(activity, R.string.saved_fail);
                            }
                        });
            } else {
                // The snapshot is posted because measuring and drawing the WebView must happen on
                // its thread.
                view_login_fragment_phone.post(new Runnable() {
                    @Override
                    public void run() {
                // 获取截取屏幕的宽高
                int width = view_login_fragment_phone.getWidth();
                // The bitmap is the WebView's current on-screen size in pixels.
                int height = view_login_fragment_phone.getHeight();
                // 1.创建位图
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // 2.创建画布，关联位图
                Canvas canvas = new Canvas(bitmap);
                // 3.将WebView绘制到画布上
                view_login_fragment_phone.layout(0, 0, width, height);
                // Laying the view out at its own size before drawing makes it render its visible
                // area into the bitmap.
                view_login_fragment_phone.draw(canvas);

                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // densityDpi / 160 gives the density factor, e.g. 480 dpi gives 3.0. del is then
                // the view width in dp, e.g. 1080 px / 3.0 = 360 dp.
                float density = metrics.densityDpi / 160f;
                float del = width / density;
                float sub;
                // Scale relative to a 750 dp width, capped at 1: at 360 dp, sub = 360 / 750 =
                // 0.48; at 750 dp or more, sub = 1.
                if (del >= 750) {
                    sub = 1;
                } else {
                    sub = del / 750.0f;
                }
                // Crop size keeps a fixed 5.83:8.39 ratio. With sub = 0.48, sub * 100 = 48, giving
                // 279.84 by 402.72 dp before dp2px converts to pixels. With sub = 1 it is 583 by
                // 839 dp.
                int right = DisplayUtil.dp2px(activity, 5.83f * (sub * 100.0f));
                int bottom = DisplayUtil.dp2px(activity, (sub * 100.0f) * 8.39f);

                // Origin that centres the crop in the bitmap: half of the leftover width and
                // height.
                float start_w = (bitmap.getWidth() - right) / 2;
                float start_h = (bitmap.getHeight() - bottom) / 2;
                // 取得想要缩放的matrix参数
                Matrix matrix = new Matrix();
                // The 0.5 scale makes the saved image half the crop size in each dimension.
                matrix.postScale(0.5f, 0.5f);
                Bitmap activityBitmap = Bitmap.createBitmap(bitmap, (int) start_w, (int) start_h,
                        right, bottom, matrix, true);
                if (activityBitmap != null) {
                    // Saved as PNG, named with the bitmap's toString text plus a timestamp; a null
                    // crop shows the failure toast instead.
                    ImageSaver.saveImage(activityBitmap,
                            activityBitmap.toString() + DateUtils.getTimestamp() + ".png", activity);
                } else {
                    ToastUtils.show(activity, R.string.saved_fail);
                }
                    }
                });
            }
        }

    }

    @JavascriptInterface
    public void initIronSourceOfferwall(String placementID) {
        // Only the first init creates the helper. Its callback forwards every state change to the
        // page's onOfferWallStateChange. Init passes false to openOfferwall, while
        // openIronSourceOfferwall passes true when it has to create the helper.
        if (ironSourceOfferWallUtil != null) return;
        ironSourceOfferWallUtil = new IronSourceOfferwall(activity, placementID, new IOfferWallCallBack() {
            @Override
            public void onStateChange(int state) {
                // State changes after the activity is destroyed are dropped rather than posted to
                // the WebView.
                if (activity == null || activity.isDestroyed()) return;
                view_login_fragment_phone.post(new Runnable() {
                    @Override
                    public void run() {
                        view_login_fragment_phone.loadUrl("javascript:onOfferWallStateChange(" + state + ")");
                    }
                });

            }
        });
        ironSourceOfferWallUtil.openOfferwall(false);
    }

    @JavascriptInterface
    public void openIronSourceOfferwall(String placementID) {
        // Shows the existing wall; otherwise it creates the helper with the same state callback
        // and calls openOfferwall(true) instead of showing.
        if (ironSourceOfferWallUtil != null) {
            ironSourceOfferWallUtil.showOfferwall();
        } else {
            ironSourceOfferWallUtil = new IronSourceOfferwall(activity, placementID, new IOfferWallCallBack() {
                @Override
                public void onStateChange(int state) {
                    if (activity == null || activity.isDestroyed()) return;
                    view_login_fragment_phone.post(new Runnable() {
                        @Override
                        public void run() {
                            view_login_fragment_phone.loadUrl("javascript:onOfferWallStateChange(" + state + ")");
                        }
                    });
                }
            });
            ironSourceOfferWallUtil.openOfferwall(true);
        }
    }

    @JavascriptInterface
    public void initTapjoyOfferwall(String placementID) {
        // Same pattern as initIronSourceOfferwall: create once through getInstance, forward states
        // to the page, and call connect(false).
        if (tapjoyOfferWallUtil != null) return;
        tapjoyOfferWallUtil = OfferWall.getInstance(activity, placementID, new IOfferWallCallBack() {
            @Override
            public void onStateChange(int state) {
                if (activity == null || activity.isDestroyed()) return;
                view_login_fragment_phone.post(new Runnable() {
                    @Override
                    public void run() {
                        view_login_fragment_phone.loadUrl("javascript:onOfferWallStateChange(" + state + ")");
                    }
                });
            }
        });
        tapjoyOfferWallUtil.connect(false);
    }

    @JavascriptInterface
    public void openTapjoyOfferwall(String placementID) {
        // Shows the existing wall; otherwise it creates the helper and calls connect(true).
        if (tapjoyOfferWallUtil != null) {
            tapjoyOfferWallUtil.show();
        } else {
            tapjoyOfferWallUtil = OfferWall.getInstance(activity, placementID, new IOfferWallCallBack() {
                @Override
                public void onStateChange(int state) {
                    if (activity == null || activity.isDestroyed()) return;
                    view_login_fragment_phone.post(new Runnable() {
                        @Override
                        public void run() {
                            view_login_fragment_phone.loadUrl("javascript:onOfferWallStateChange(" + state + ")");
                        }
                    });
                }
            });
            tapjoyOfferWallUtil.connect(true);
        }
    }

    /**
     * 1.h5初始化fyber
     */
    @JavascriptInterface
    public void initFyberOfferwall(String placementID) {
        // Create-once guard; loadOfferWall(false) here versus loadOfferWall(true) when
        // openFyberOfferwall creates the helper.
        if (fyberOfferWallUtil != null) {
            return;
        }
        fyberOfferWallUtil = OfferWallManager.getInstance(activity, placementID, new IOfferWallCallBack() {
            @Override
            public void onStateChange(final int state) {
                if (activity == null || activity.isDestroyed()) return;
                view_login_fragment_phone.post(new Runnable() {
                    @Override
                    public void run() {
                        view_login_fragment_phone.loadUrl("javascript:onOfferWallStateChange(" + state + ")");
                    }
                });
            }
        });
        fyberOfferWallUtil.loadOfferWall(false);
    }

    @JavascriptInterface
    public void openFyberOfferwall(String placementID) {
        if (fyberOfferWallUtil != null) {
            // When the helper exists, open only launches; it is not reloaded.
            fyberOfferWallUtil.launch();
        } else {
            fyberOfferWallUtil = OfferWallManager.getInstance(activity, placementID, new IOfferWallCallBack() {
                @Override
                public void onStateChange(final int state) {
                    if (activity == null || activity.isDestroyed()) return;
                    view_login_fragment_phone.post(new Runnable() {
                        @Override
                        public void run() {
                            view_login_fragment_phone.loadUrl("javascript:onOfferWallStateChange(" + state + ")");
                        }
                    });
                }
            });
            fyberOfferWallUtil.loadOfferWall(true);
        }
    }

    // 远程方式：启动路由
    @JavascriptInterface
    public void jumpWay(String type, String content) {
        // The type and content strings are passed unchanged to IntentRouter, which picks the
        // destination.
        IntentRouter.handleJump(activity, type, content);
    }

    @JavascriptInterface
    public void getAnalyticsWeb(String eventName, String contentId) {//firebase 统计用
        // Both values must be non-empty; otherwise no event is logged.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(contentId))
            return;
        // contentId is wrapped into a bundle by MainApplication.getAnalyticsBundle before logging
        // under eventName.
        MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent(eventName, MainApplication.getAnalyticsBundle(contentId));
    }

    /**
     * Implemented by the subclass, which must annotate its override to expose it to the page.
     */
    @JavascriptInterface
    public abstract void changSwipeRefreshLayoutState(String type);

    /**
     * Implemented by the subclass; goJumpRightBtn below is the shared helper it can delegate to.
     */
    @JavascriptInterface
    public abstract void jumpRightBtn(String type, String title, String url);

    /**
     * Shows the title-bar right text with the given title, then picks a click target by type "1"
     * to "5". Any other type leaves the text visible with no listener set here. Each click sends a
     * user with an empty openId to login first. It touches views, so it must run on the UI thread.
     */
    public void goJumpRightBtn(final String type, String title, final String url, TitleBarHolder holder, final FirebaseAnalytics mFirebaseAnalytics) {
        holder.rightText.setVisibility(View.VISIBLE);
        holder.rightText.setTextColor(ContextCompat.getColor(activity, R.color.invite_code));
        holder.rightText.setText(title);
        if (type.equals("1")) {
            holder.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.getOpenId().isEmpty()) {
                        new LoginLauncher().launchLoginFromActivity(activity);
                    } else {
                        activity.startActivity(MainActivity.getIntent(activity, HomeArticleTypeFragment.class.getName()));
                    }
                }
            });
        } else if (type.equals("2")) {
            holder.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.getOpenId().isEmpty()) {
                        new LoginLauncher().launchLoginFromActivity(activity);
                    } else {
                        activity.startActivity(MainActivity.getIntent(activity, MainActivity.TAB2, "0"));
                    }
                }
            });
        } else if (type.equals("3")) {
            holder.rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Logged before the login check, so the event is recorded even when the click
                    // leads to login.
                    mFirebaseAnalytics.logEvent("Action",
                            MainApplication.getAnalyticsBundle("records_rewards"));
                    if (UserPrefs.getOpenId().isEmpty()) {
                        new LoginLauncher().launchLoginFromActivity(activity);
                    } else {
                        // The exchange link is read from the page-menu config at click time, not
                        // when the listener is set.
                        activity.startActivity(TaskContreActivity.getIntent(activity,
                                PageMenuUtil.getPageMenuItem("app_h5_woyaoduihuan")
                                        .getLinkurl(), "app_h5_woyaoduihuan"));
                    }
                }
            });
        } else if (type.equals("4")) {
            holder.rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UserPrefs.getOpenId().isEmpty()) {
                        new LoginLauncher().launchLoginFromActivity(activity);
                    } else {
                        activity.startActivity(
                                MainActivity.getIntent(activity, HomeFragment.class.getName()));
                    }
                }
            });
        } else if (type.equals("5")) {
            // When the AppSo preference is 1 and the url contains "ranking", the button is hidden,
            // but its listener is still set.
            if (PrefsHelper.getInt("AppSo", 0) == 1) {
                if (url != null && url.contains("ranking")) {
                    holder.rightText.setVisibility(View.GONE);
                }
            }
            holder.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.getOpenId().isEmpty()) {
                        new LoginLauncher().launchLoginFromActivity(activity);
                    } else {
                        activity.startActivity(TaskContreActivity.getIntent(activity, url));
                        // The checks run in order and the first match wins, e.g. a url containing
                        // both "inviteFriend" and "ranking" logs only the invite events.
                        if (url.contains("inviteFriend")) {
                            mFirebaseAnalytics
                                    .logEvent("Action",
                                            MainApplication.getAnalyticsBundle("invite_myfriends"));
                            // Besides logging, the invite case posts an event bus message for
                            // other screens to react to.
                            EventBus.getDefault()
                                    .post(MessageCode.MESSAGEEMPETAPPRENTICENUM);
                        } else if (url.contains("domainList")) {
                            mFirebaseAnalytics.logEvent("Action",
                                    MainApplication.getAnalyticsBundle("channel_recording"));
                        } else if (url.contains("ranking")) {
                            // The ranking case logs to two analytics destinations: ClientCallbacks
                            // and Firebase.
                            ClientCallbacks.logFacebookEvent(activity,
                                    "cashout_top_right_rank");
                            mFirebaseAnalytics.logEvent("Action",
                                    MainApplication.getAnalyticsBundle("rewards_ranking"));
                        }
                    }
                }
            });
        }
    }

    /**
     * Only results whose request code matches the helper's are forwarded; other results, and all
     * results before the helper exists, are ignored.
     */
    public void onActivityResult(int LOAD_ID, int resultCode, Intent data) {
        if (fyberOfferWallUtil != null && LOAD_ID == fyberOfferWallUtil.getRequestCode()) {
            fyberOfferWallUtil.handleActivityResult(LOAD_ID, resultCode, data);
        }
    }

    /**
     * Releases only the interstitial manager; the rewarded and offer-wall helpers are left as they
     * are.
     */
    public void destroy() {
        if (videoAdForWebUtil != null) {
            videoAdForWebUtil.release();
        }
    }

    @JavascriptInterface
    public void copyCode(String code) {
        // Places the code on the clipboard as plain text with a null label, then confirms with a
        // toast.
        ClipboardManager cm=(ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null,code));
        ToastUtils.show(activity,R.string.copy_success);
    }
}
