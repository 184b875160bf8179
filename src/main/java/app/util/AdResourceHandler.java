package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;

import com.sky.sea.net.response.GetAdResourceResponse;

/**
 * Handles a tap on one of the app's own ads: the click is reported to the server, then the
 * promoted page opens in the browser.
 */
public class AdResourceHandler {

    public static void handleAdResource(Context context, GetAdResourceResponse.AdResource adResource) {
        if (context == null || adResource == null) {
            return;
        }
        AdReporter.reportAdClick(adResource.getPlanId(), adResource.getAdId(), adResource.getAdMaterialId());
        if (TextUtils.isEmpty(adResource.getPromotionUrl())) {
            return;
        }
        try {
            context.startActivity(IntentRouter.buildViewIntent(adResource.getPromotionUrl()));
        } catch (ActivityNotFoundException e) {
            // No app on the device can open the link; the click is still reported.
        }
    }
}
