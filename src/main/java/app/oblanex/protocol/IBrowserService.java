/*
 * A binder interface over IInterface, with eight remote calls that each take a name string,
 * argument bundles and an AssetModuleCallback, and may throw RemoteException.
 */
package app.oblanex.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IBrowserService extends IInterface {
   /**
    * Only this call takes a list of bundles instead of a single argument bundle.
    */
   void addSubscription(String name, List<Bundle> bundles, Bundle extras, AssetModuleCallback callback) throws RemoteException;

   void connect(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException;

   void getItem(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException;

   void getRoot(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException;

   void search(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException;

   /**
    * Subscribe and unsubscribe take no extras bundle, unlike the other calls.
    */
   void subscribe(String name, Bundle args, AssetModuleCallback callback) throws RemoteException;

   void unsubscribe(String name, Bundle args, AssetModuleCallback callback) throws RemoteException;

   void notifySessionFailed(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException;
}
