/*
 * Opens an ad's click URL in a viewing activity when event 106 arrives, then finishes the host
 * activity. The parent SuspendedCallbackTask sees every event first; this class only adds the 106
 * branch.
 */
package ad.video.bridge.handler;

import com.ads.sdk.base.model.AdItem;
import Zenrivan.iIlLiL.IL1Iii.redirect.ClickUtil;
import app.util.prefs.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ActivityLinkHandler extends SuspendedCallbackTask {

    public Activity activity;
    public AdItem adInfo;

    public ActivityLinkHandler(Activity activity, AdItem adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    @Override
    public void onEvent(int event, Object obj) {
        super.onEvent(event, obj);
        if (event == 106) {
            if (activity != null && adInfo != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Both macro arguments are the literal "-999"; an empty result skips the
                    // launch, but the activity is still finished.
                    String url = ClickUtil.replaceUrlMacros(adInfo.getClickUrl(), "-999", "-999");
                    if (!TextUtils.isEmpty(url)) {
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    }
                } catch (Throwable e) {
                    Logger2.e("NotifyListener", e.getMessage(), e);
                }
                // This call sits outside the try block, so the activity closes even when parsing
                // or startActivity throws.
                activity.finish();
            }
        }
    }
}
