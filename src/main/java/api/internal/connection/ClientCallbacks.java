/*
 * Converts a finished Result into the value a pending result is mapped to; every Result here
 * converts to null.
 */
package api.internal.connection;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ClientCallbacks implements PendingResultUtil.ResultConverter {
    @Override  // com.google.android.gms.common.internal.PendingResultUtil$ResultConverter
    public final Object convert(Result result) {
        return null;
    }
}
