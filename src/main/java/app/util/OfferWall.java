package app.util;

import app.user.model.UserPrefs;

import android.app.Activity;
import android.text.TextUtils;

import com.sky.sea.callback.IOfferWallCallBack;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

/**
 * Shows the Tapjoy offerwall and reports through callback: state 0 when it cannot be connected,
 * loaded or shown, state 1 when the wall closes.
 */
public class OfferWall {

    public static OfferWall instance;
    public static String sdkKey = "YOUR_TAPJOY_SDK_KEY";

    public Activity activity;
    public String placementName = "offerwall";
    public IOfferWallCallBack callback;
    public TJPlacement placement;
    /**
     * Set by connect(true) or show(); the wall opens as soon as its content is ready.
     */
    public boolean showWhenReady;

    /**
     * One shared instance. Each call replaces activity and callback, and a non-empty placement
     * name replaces the current one, so results reach the latest caller.
     */
    public static OfferWall getInstance(Activity activity, String placementName, IOfferWallCallBack callback) {
        if (instance == null) {
            synchronized (OfferWall.class) {
                if (instance == null) {
                    instance = new OfferWall();
                }
            }
        }
        instance.activity = activity;
        if (!TextUtils.isEmpty(placementName)) {
            instance.placementName = placementName;
        }
        instance.callback = callback;
        return instance;
    }

    /**
     * Connects when needed and requests the wall's content. With showWhenReady the wall opens once
     * the content is ready; without, it is only preloaded.
     */
    public void connect(boolean showWhenReady) {
        if (showWhenReady) {
            this.showWhenReady = true;
        }
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Tapjoy.setUserID(UserPrefs.getOpenId());
        if (Tapjoy.isConnected()) {
            requestContent();
            return;
        }
        Tapjoy.connect(activity.getApplicationContext(), sdkKey, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                requestContent();
            }

            @Override
            public void onConnectFailure() {
                OfferWall.this.showWhenReady = false;
                report(0);
            }
        });
    }

    /**
     * Opens the preloaded wall, or loads it first and opens it when ready.
     */
    public void show() {
        if (placement != null && placement.isContentReady()) {
            showWhenReady = false;
            placement.showContent();
        } else {
            connect(true);
        }
    }

    public void requestContent() {
        placement = Tapjoy.getPlacement(placementName, new TJPlacementListener() {
            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError error) {
                showWhenReady = false;
                report(0);
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                if (showWhenReady && activity != null && !activity.isFinishing()) {
                    showWhenReady = false;
                    tjPlacement.showContent();
                }
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                report(1);
                // Preload the next wall so the following show opens at once.
                requestContent();
            }
        });
        placement.requestContent();
    }

    public void report(int state) {
        if (callback != null) {
            callback.onStateChange(state);
        }
    }
}
