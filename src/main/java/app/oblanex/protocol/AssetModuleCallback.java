/*
 * Declares the calls the asset-module service makes back into this process, one method per binder
 * transaction. Each method can throw RemoteException, as any cross-process call can. Payloads are
 * single ints, one or two Bundles, a list of Bundles or nothing; reading them is left to the
 * implementer.
 */
package app.oblanex.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback the asset-module service calls back through; AssetModuleCallbackStub maps each binder
 * transaction to one of these.
 */
public interface AssetModuleCallback extends IInterface {

    void onResult(int code, Bundle result) throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    void onBundleList(List<Bundle> bundles) throws RemoteException;

    void onDetails(Bundle details) throws RemoteException;

    void onInfo(Bundle info) throws RemoteException;

    void onUpdate(Bundle update) throws RemoteException;

    void onProgress(Bundle progress) throws RemoteException;

    void onResponse(Bundle first, Bundle second) throws RemoteException;

    void onCompleted(Bundle first, Bundle second) throws RemoteException;

    void onConfirmed(Bundle first, Bundle second) throws RemoteException;

    void onNotified() throws RemoteException;

    void onFinished() throws RemoteException;
}
