package renbezo.core.sdk.ads.video;

import android.content.Context;

/** Base of the per-format ad managers: keeps the application context they load ads with. */
public class BaseAdManager {

    public final Context context;

    public BaseAdManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
