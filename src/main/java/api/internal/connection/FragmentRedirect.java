/*
 * Holds an Intent, an androidx Fragment and a request code, and its zaa override starts that
 * Intent from the Fragment for a result, so the result is delivered to that Fragment.
 */
package api.internal.connection;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.internal.zag;

public final class FragmentRedirect extends zag {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public FragmentRedirect(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void zaa() {
        Intent localIntent = this.intent;
        // With a null intent zaa is a no-op, and the fragment gets no result for requestCode.
        if (localIntent != null) {
            this.fragment.startActivityForResult(localIntent, this.requestCode);
        }
    }
}
