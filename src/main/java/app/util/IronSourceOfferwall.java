/*
 * Opens the IronSource offerwall for the current user and forwards its failure and close events to
 * an IOfferWallCallBack. openOfferwall tags the offerwall with an ad position and the user's open
 * id, sets consent and the dynamic user id, and installs a listener. It then either shows the
 * offerwall at once, when it is available and requested, or initialises the SDK for the offerwall
 * unit. Once initialisation reports availability and openWhenReady was set, the listener dismisses
 * the progress dialog and shows it. showOfferwall takes the direct path when available and
 * otherwise falls back to openOfferwall(true).
 */
package app.util;

import app.user.model.UserPrefs;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.sky.sea.callback.IOfferWallCallBack;

import java.util.HashMap;
import java.util.Map;

import app.ui.dialog.ProgressDialogHelper;

public class IronSourceOfferwall {

 public Activity activity;
 public String appKey = "YOUR_IRONSOURCE_APP_KEY";
 public IOfferWallCallBack callback;

 public IronSourceOfferwall(Activity activity, String appKey, IOfferWallCallBack callback) {
  this.activity = activity;
  if (!TextUtils.isEmpty(appKey)) {
   // the given key is ignored; the built-in key is always used
  }
  this.callback = callback;
 }

 public void openOfferwall(boolean openWhenReady) {
  // For a null or destroyed activity nothing is done: no listener is set and init is not called.
  if (activity != null && !activity.isDestroyed()) {
   Map<String, String> extraData = new HashMap<>();
   extraData.put( "adPosition" , "ironsource_offerwall");
   extraData.put( "cashzineId" , UserPrefs.getOpenId());
   SupersonicConfig.getConfigObj().setOfferwallCustomParams(extraData);

   IronSource.setConsent(true);

   // The dynamic user id is set only when an open id exists, while the custom params above carry
   // the open id even when it is empty.
   if (!UserPrefs.getOpenId().isEmpty()) {
    IronSource.setDynamicUserId(UserPrefs.getOpenId());
   }
   //==========设置IronSource Offerwall监听
   IronSource.setOfferwallListener(new OfferwallListener() {
    @Override
    public void onOfferwallAvailable(boolean isAvailable) {
     // Availability reports are ignored unless this call asked to open when ready, so a plain
     // initialise never shows the offerwall.
     if (openWhenReady) {
      ProgressDialogHelper.dismiss();

      if (IronSource.isOfferwallAvailable()) {
       Map<String, String> extraData = new HashMap<>();
       extraData.put( "adPosition" , "ironsource_offerwall");
       extraData.put( "cashzineId" , UserPrefs.getOpenId());
       SupersonicConfig.getConfigObj().setOfferwallCustomParams(extraData);
       // The activity is checked again because it may have finished between init and this
       // callback.
       if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
        IronSource.showOfferwall();
       }
      }
     }
    }

    @Override
    public void onOfferwallOpened() {
     Map<String, String> extraData = new HashMap<>();
     extraData.put( "adPosition" , "ironsource_offerwall");
     extraData.put( "cashzineId" , UserPrefs.getOpenId());
     SupersonicConfig.getConfigObj().setOfferwallCustomParams(extraData);
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
     return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
     if (callback != null) {
      // State 0 signals failure, here and when showing fails; state 1 below signals that the
      // offerwall was closed.
      callback.onStateChange(0);
     }
    }

    @Override
    public void onOfferwallClosed() {
     if (callback != null) {
      callback.onStateChange(1);
     }
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
     if (callback != null) {
      callback.onStateChange(0);
     }
    }
   });
   //==========初始化AIronSource Offerwall
   if (IronSource.isOfferwallAvailable() && openWhenReady) {
    IronSource.showOfferwall();
    ProgressDialogHelper.dismiss();
   } else {
    IronSource.init(activity, appKey, IronSource.AD_UNIT.OFFERWALL);
   }
  }
 }

 public void showOfferwall() {
  if (IronSource.isOfferwallAvailable()) {
   Map<String, String> extraData = new HashMap<>();
   extraData.put( "adPosition" , "ironsource_offerwall");
   extraData.put( "cashzineId" , UserPrefs.getOpenId());
   SupersonicConfig.getConfigObj().setOfferwallCustomParams(extraData);
   IronSource.showOfferwall();
  } else {
   openOfferwall(true);
  }
 }
}
