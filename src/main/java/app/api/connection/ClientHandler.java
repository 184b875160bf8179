/*
 * Handler subclass that turns message ids into calls on its zaaw owner: id 1 runs zaaw.丨iI丨丨LLl
 * and id 2 runs zaaw.LL1IL, each with the owner as argument. Any other id only produces a warning.
 */
package app.api.connection;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.internal.base.zar;

/**
 * Handler that forwards messages 1 and 2 to its {@link zaaw}; other message ids are logged.
 */
public final class ClientHandler extends zar {
    public final zaaw owner;

    public ClientHandler(zaaw owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                zaaw.丨iI丨丨LLl(owner);
                break;

            case 2:
                zaaw.LL1IL(owner);
                break;

            default:
                int what = message.what;
                // The StringBuilder capacity of 31 is only a size hint; the builder grows if the
                // id needs more digits.
                Log.w("GoogleApiClientImpl", new StringBuilder(31).append("Unknown message id: ").append(what).toString());
        }
    }
}
