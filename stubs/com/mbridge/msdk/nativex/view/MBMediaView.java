// Stand-in for the MBridge SDK's native media view (com.mbridge.msdk), which no registry serves: only what this app calls.
// The SDK reaches its state from its listener classes (MBMediaView$2 ... in the app tree) through these static accessors.
package com.mbridge.msdk.nativex.view;

import ad.reward.bridge.RedirectionListener;
import app.ads.core.common.model.CampaignInfo;
import com.ads.sdk.base.model.AdItem;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Shows an ad's video inline or full screen and reports click redirects to the app's listener. */
public class MBMediaView extends FrameLayout {

    private final MediaViewPlayerView player;
    private final ProgressBar loadingView;
    private View fullScreenView;
    private Context activityContext;
    private RedirectionListener redirectionListener;
    private boolean fullScreen;
    private boolean visibleOnScreen;
    private boolean allowFullScreen = true;
    private CampaignInfo campaign;
    private String unitId;
    private WindVaneWebViewForNV endCardView;
    private boolean endCardReady;

    public MBMediaView(Context context) {
        super(context);
        player = new MediaViewPlayerView(context);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(player);
        addView(loadingView);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    private void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    private void enterFullScreen(Context context) {
        if (!allowFullScreen || fullScreen) {
            return;
        }
        fullScreen = true;
        fullScreenView = new FrameLayout(context);
        removeView(player);
        ((FrameLayout) fullScreenView).addView(player);
        addView(fullScreenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        ((FrameLayout) fullScreenView).removeView(player);
        removeView(fullScreenView);
        fullScreenView = null;
        addView(player, 0);
    }

    // Redirect steps (MBMediaView$2)

    /** Hides the loading view once a redirect ended. */
    public static void LII(MBMediaView v) {
        v.showLoading(false);
    }

    /** Gives the player back its clicks after a redirect. */
    public static void lI1I1(MBMediaView v) {
        v.player.丨i1丨1i(true);
    }

    public static void ILL丨Ii(MBMediaView v, AdItem item, String url) {
        if (v.redirectionListener != null) {
            v.redirectionListener.onFinishRedirection(item, url);
        }
    }

    public static void l丨liiI1(MBMediaView v, AdItem item, String message) {
        if (v.redirectionListener != null) {
            v.redirectionListener.onRedirectionFailed(item, message);
        }
    }

    /** Shows the loading view while a redirect runs. */
    public static void i丨ILiiLl(MBMediaView v) {
        v.showLoading(true);
    }

    /** Takes the player's clicks while a redirect runs. */
    public static void l丨(MBMediaView v) {
        v.player.丨i1丨1i(false);
    }

    public static void I丨Ii(MBMediaView v, AdItem item, String url) {
        if (v.redirectionListener != null) {
            v.redirectionListener.onStartRedirection(item, url);
        }
    }

    // Full screen (MBMediaView$3/$4/$5/$9/$IL1Iii/$ILL)

    /** Back key or close: leaves full screen. */
    public static void I11II丨i(MBMediaView v) {
        v.exitFullScreen();
    }

    public static void 丨丨丨丨(MBMediaView v, boolean visible) {
        v.visibleOnScreen = visible;
    }

    public static boolean iIilII1(MBMediaView v) {
        return v.fullScreen;
    }

    /** Brings the full-screen view to the front once the view is visible again. */
    public static void LL丨(MBMediaView v) {
        if (v.fullScreenView != null) {
            v.fullScreenView.bringToFront();
        }
    }

    /** Shows the full-screen controls. */
    public static void iIl1il丨(MBMediaView v) {
        if (v.fullScreenView != null) {
            v.fullScreenView.setVisibility(VISIBLE);
        }
    }

    /** Inline click: the player is made clickable and visible. */
    public static void iI(MBMediaView v) {
        v.player.setVisibility(VISIBLE);
    }

    public static MediaViewPlayerView I丨(MBMediaView v) {
        return v.player;
    }

    public static boolean 丨i1丨1i(MBMediaView v) {
        return v.allowFullScreen;
    }

    public static View L1iI1(MBMediaView v) {
        return v.fullScreenView;
    }

    /** Starts playing inline. */
    public static void ill1LI1l(MBMediaView v) {
        v.player.setPlaying(true);
    }

    public static Context LI11(MBMediaView v) {
        return v.activityContext;
    }

    public static void 丨iI丨丨LLl(MBMediaView v, Context context) {
        v.enterFullScreen(context);
    }

    // The ad and its end card (MBMediaView$8)

    /** The click url with the end-card mark the notice report expects. */
    public String getAddNVT2ToNoticeURL() {
        String url = campaign == null ? null : campaign.getClickUrl();
        if (url == null) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "nv_t2=1";
    }

    public static CampaignInfo li(MBMediaView v) {
        return v.campaign;
    }

    public static String 丨i(MBMediaView v) {
        return v.unitId;
    }

    public static WindVaneWebViewForNV iil1丨(MBMediaView v) {
        return v.endCardView;
    }

    public static WindVaneWebViewForNV L1li1(MBMediaView v) {
        return v.endCardView;
    }

    public static View 丨ili丨(MBMediaView v) {
        return v.endCardView;
    }

    /** The full-screen view the end card is shown in. */
    public static View lLIL1(MBMediaView v) {
        return v.fullScreenView;
    }

    /** True once the end card has been loaded. */
    public static boolean iLiLI丨(MBMediaView v) {
        return v.endCardReady;
    }

    public static Context Li1l(MBMediaView v) {
        return v.activityContext;
    }
}
