/*
 * Binds a zar handler to the given Looper and the zabe state manager, so work sent to it runs on
 * that looper's thread instead of the sender's.
 */
package app.api.connection;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.base.zar;

public final class LoadingDialogHelper extends zar {
    public final zabe stateManager;

    public LoadingDialogHelper(zabe stateManager, Looper looper) {
        super(looper);
        this.stateManager = stateManager;
    }

    // Message 1 runs a queued task against the state manager, message 2 rethrows a runtime exception on this thread.
    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                // Senders of message 2 must put a RuntimeException in obj; anything else makes
                // this cast throw ClassCastException.
                throw (RuntimeException)message.obj;
            } else {
                // Any other id is only logged under the GACStateManager tag and then dropped, so
                // an unknown message never throws.
                StringBuilder builder = new StringBuilder(31);
                builder.append("Unknown message id: ").append(what);
                Log.w("GACStateManager", builder.toString());
            }
        } else {
            ((ClientTask)message.obj).execute(this.stateManager);
        }
    }
}
