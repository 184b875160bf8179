/*
 * Holds an Intent, an Activity and a request code, and its zaa override starts that Intent from
 * the Activity for a result under that code.
 */
package api.internal.connection;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

public final class ActivityRedirect extends zag {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityRedirect(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        Intent localIntent = this.intent;
        // A null intent makes zaa do nothing, so nothing is launched and no result comes back for
        // requestCode.
        if (localIntent != null) {
            this.activity.startActivityForResult(localIntent, this.requestCode);
        }
    }
}
