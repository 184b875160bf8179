/*
 * Holds an Intent, a LifecycleFragment and a request code, and its zaa override starts that Intent
 * through the LifecycleFragment for a result, keyed by requestCode.
 */
package api.internal.connection;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.zag;

public final class LifecycleRedirect extends zag {
    public final Intent intent;
    public final LifecycleFragment fragment;
    public final int requestCode;

    public LifecycleRedirect(Intent intent, LifecycleFragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        Intent localIntent = this.intent;
        // A null intent skips the launch entirely, so the fragment is never called and gets no
        // result for this request.
        if (localIntent != null) {
            this.fragment.startActivityForResult(localIntent, this.requestCode);
        }
    }
}
