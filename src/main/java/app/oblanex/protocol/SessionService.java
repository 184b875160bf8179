/*
 * Binder interface for starting a session from a parameter bundle and cancelling it, each taking a
 * SliceParser.
 */
package app.oblanex.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface SessionService extends IInterface {
    void startSession(Bundle sliceParam, SliceParser parser) throws RemoteException;
    void cancelSession(SliceParser parser) throws RemoteException;
}
