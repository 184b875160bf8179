/*
 * Logs event errors as an "_err" event with the origin "auto", using the bundle it is given.
 */
package app.lib.analytics.measurement.internal.support;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzhn;

public final class ErrorEventListener implements EventErrorListener
{
    public final zzhn measurement;
    
    public ErrorEventListener(final zzhn measurement) {
        this.measurement = measurement;
    }
    
    @Override
    public final void onError(final String s, final Bundle bundle) {
        // Only a null or empty s reaches the "_err" logging. Otherwise zzfl.I11li1() is called and
        // the method ends by throwing, so nothing is logged.
        if (!TextUtils.isEmpty(s)) {
            zzfl.I11li1();
            throw null;
        }
        this.measurement.iIilII1("auto", "_err", bundle);
    }
}
