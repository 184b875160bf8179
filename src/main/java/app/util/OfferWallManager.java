/*
 * Keeps one shared manager that obtains an offer-wall intent through Sdk and OfferWallRequestImpl
 * and starts it for a result. loadOfferWall passes the user's id and tagged request parameters,
 * then either launches the returned intent at once or caches it in pendingIntent, and launch
 * reuses that cache when present. handleActivityResult reports completion to the callback, drops
 * the used intent and prefetches the next one. Failures clear the cache and report state 0 to the
 * callback.
 */
package app.util;

import app.user.model.UserPrefs;
import app.ui.dialog.ProgressDialogHelper;
import app.util.prefs.PrefsHelper;

import app.offerwall.Sdk;
import app.offerwall.request.ErrorCode;
import app.offerwall.request.OfferWallListener;
import app.offerwall.request.OfferWallRequest;
import app.offerwall.request.OfferWallRequestImpl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sky.sea.callback.IOfferWallCallBack;

import java.util.HashMap;
import java.util.Map;

public class OfferWallManager {
    public Activity activity;
    public int requestCode = 1227;
    public IOfferWallCallBack callback;
    public boolean pendingLaunch;
    public static String appId = "YOUR_APP_ID";
    public Intent pendingIntent;

    public static OfferWallManager instance;
    /**
     * Creation happens once under the lock, but every call still rebinds activity and callback,
     * and a non-empty appId replaces the static value shared by all instances.
     */
    public static OfferWallManager getInstance(Activity activity, String appId, IOfferWallCallBack mCallback) {
        if (instance == null) {
            synchronized (OfferWallManager.class) {
                if (instance == null) {
                    instance = new OfferWallManager(activity, appId, mCallback);
                }
            }
        }
        instance.activity = activity;
        if (!TextUtils.isEmpty(appId)){
            OfferWallManager.appId = appId;
        }
        instance.callback = mCallback;
        return instance;
    }

    public OfferWallManager(Activity activity,String appId, IOfferWallCallBack mCallback){
        this.activity = activity;
        if (!TextUtils.isEmpty(appId)){
            this.appId = appId;
        }
        this.callback = mCallback;
    }

    /**
     * Uses a prefetched intent right away; otherwise it requests one and asks for it to be
     * launched on arrival.
     */
    public void launch() {
        if (pendingIntent != null) {
            activity.startActivityForResult(pendingIntent,requestCode);
        } else {
            loadOfferWall(true);
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void loadOfferWall(boolean launchNow) {
        if (launchNow) {
            // Only ever sets the flag, so a false argument leaves an earlier pending launch in
            // place and a background prefetch can still honor it.
            pendingLaunch = launchNow;
        }
        final Sdk sdk = Sdk.getInstance(appId, activity);
        sdk.setUserId(UserPrefs.getOpenId());
        sdk.start();

        final Map<String, String> params = new HashMap<>();
        params.put("pub0","examplecp");
        params.put("pub1",UserPrefs.getAppToken());
        params.put("pub2",PrefsHelper.getString("country",""));
        params.put("pub3","android");
        params.put("pub4","fyber");
        params.put("pub5","offerWall");
        final OfferWallRequest offerWallRequest = OfferWallRequestImpl.getInstance(new OfferWallListener() {
            @Override
            public void onFail(ErrorCode errorCode) {
                pendingIntent = null;
                ProgressDialogHelper.dismiss();
                pendingLaunch = false;
                if (callback != null)
                    callback.onStateChange(0);
            }

            @Override
            public void onLaunch(Intent intent) {
                ProgressDialogHelper.dismiss();
                pendingIntent = intent;
                // Launches when this call asked to or an earlier call left pendingLaunch set;
                // otherwise the intent waits for launch().
                if (launchNow || pendingLaunch) {

                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                        activity.startActivityForResult(intent, getRequestCode());
                    pendingLaunch = false;
                }
            }
        });

        offerWallRequest.setParams(params);
        ((OfferWallRequestImpl)offerWallRequest).show(activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for this manager's request code are handled; other results are ignored.
        if (requestCode == this.requestCode) {
            if (callback != null)
                callback.onStateChange(1);
            // Request a fresh offer wall intent for the next launch
            pendingIntent = null;
            loadOfferWall(false);
        }
    }
}
