/*
 * Decodes incoming binder transactions for an asset-module service callback and hands each known
 * transaction code to an abstract callback method. Each case reads its arguments from the parcel
 * in the order the sender wrote them, including bundles that are read and then dropped. The
 * interface descriptor string goes to the superclass constructor.
 */
package app.oblanex.protocol;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetModuleCallbackStub extends BinderStub implements AssetModuleCallback {

  public AssetModuleCallbackStub() {
    super("com.google.android.play.core.oblanex.protocol.IAssetModuleServiceCallback");
  }

  /**
   * Returns true once a known code has been decoded and dispatched; codes 1 and 9, and any other
   * unlisted code, reach the default branch and return false.
   */
  @Override
  public final boolean handleTransaction(int transactionCode, Parcel data) throws RemoteException {
    switch (transactionCode) {
      case 2:
        // Java evaluates arguments left to right, so the int is read before the bundle, which
        // matches the parcel layout.
        onResult(data.readInt(), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 3:
        int status3 = data.readInt();
        // The bundle is read from the parcel but not passed on.
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onStatus(status3);
        return true;
      case 4:
        int status4 = data.readInt();
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onFailure(status4);
        return true;
      case 5:
        onBundleList(data.createTypedArrayList(Bundle.CREATOR));
        return true;
      case 6:
        Bundle details = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        // A second bundle follows in the parcel; it is consumed and dropped, so only the first
        // reaches onDetails.
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onDetails(details);
        return true;
      case 7:
        onInfo(ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 8:
        Bundle update = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onUpdate(update);
        return true;
      case 10:
        Bundle progress = ParcelUtils.readParcelable(data, Bundle.CREATOR);
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onProgress(progress);
        return true;
      case 11:
        // The two reads run left to right, so the first bundle in the parcel becomes the first
        // argument.
        onResponse(ParcelUtils.readParcelable(data, Bundle.CREATOR), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 12:
        onCompleted(ParcelUtils.readParcelable(data, Bundle.CREATOR), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 13:
        onConfirmed(ParcelUtils.readParcelable(data, Bundle.CREATOR), ParcelUtils.readParcelable(data, Bundle.CREATOR));
        return true;
      case 14:
        // Both bundles are consumed, but neither is passed to onNotified.
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onNotified();
        return true;
      case 15:
        ParcelUtils.readParcelable(data, Bundle.CREATOR);
        onFinished();
        return true;
      default:
        return false;
    }
  }
}
