/*
 * Main-thread step that tries to resolve a failed connection for a zak object. It starts the
 * result's own resolution activity when there is one. Otherwise it calls the iI丨LLL1 helper's
 * lI丨II for codes that helper's lIi丨I accepts, and builds a dialog with a DialogDismissTask for
 * code 18. Any other error goes back to zak.ILil with the client id.
 */
package app.api.connection;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zak;

public final class ResolutionRunnable implements Runnable {
    public final zak lifecycle;
    public final ConnectionResultHolder resultSource;

    public ResolutionRunnable(zak lifecycle, ConnectionResultHolder connectResult) {
        this.lifecycle = lifecycle;
        this.resultSource = connectResult;
    }

    @Override
    @MainThread
    public final void run() {
        // Nothing is attempted while lifecycle.I丨L is false.
        if (!lifecycle.I丨L) {
            return;
        }

        ConnectionResult errorResolution = resultSource.getConnectionResult();

        if (errorResolution.hasResolution()) {
            zak manager = lifecycle;
            // Request code 1 is used for the resolution activity, distinct from the code 2 passed
            // on the helper path below.
            manager.mLifecycleFragment.startActivityForResult(
                    GoogleApiActivity.ILil(
                            manager.getActivity(),
                            errorResolution.getResolution(),
                            resultSource.getClientId(),
                            false
                    ),
                    1
            );
            return;
        }

        if (lifecycle.iI丨LLL1.lIi丨I(errorResolution.getErrorCode())) {
            zak callback = lifecycle;
            callback.iI丨LLL1.lI丨II(callback.getActivity(), lifecycle.mLifecycleFragment, errorResolution.getErrorCode(), 2, lifecycle);
        } else if (errorResolution.getErrorCode() == 18) {
            Dialog dialog = GoogleApiAvailability.丨lL(lifecycle.getActivity(), lifecycle);
            zak lifeManager = lifecycle;
            // The dialog is handed to a DialogDismissTask with this runnable and registered
            // through llliI on the application context.
            lifeManager.iI丨LLL1.llliI(lifeManager.getActivity().getApplicationContext(), new DialogDismissTask(this, dialog));
        } else {
            lifecycle.ILil(errorResolution, resultSource.getClientId());
        }
    }
}
