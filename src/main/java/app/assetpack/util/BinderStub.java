package app.assetpack.util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.oblanex.protocol.AssetModuleCallback;
import app.oblanex.protocol.IBrowserService;
import app.oblanex.protocol.ParcelUtils;
import app.oblanex.protocol.RemoteProxy;

import java.util.List;

/** Turns the asset module service's binder into an IBrowserService whose calls are one-way transactions. */
public final class BinderStub {
    public static final String DESCRIPTOR = "com.google.android.play.core.oblanex.protocol.IAssetModuleService";

    private BinderStub() {
    }

    public static IBrowserService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IBrowserService) {
            return (IBrowserService) local;
        }
        return new Proxy(binder);
    }

    static final class Proxy extends RemoteProxy implements IBrowserService {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        private void call(int code, String name, Bundle args, Bundle extras, AssetModuleCallback callback)
                throws RemoteException {
            Parcel data = newParcel();
            data.writeString(name);
            if (args != null) {
                ParcelUtils.writeParcelable(data, args);
            }
            if (extras != null) {
                ParcelUtils.writeParcelable(data, extras);
            }
            ParcelUtils.writeBinder(data, callback);
            transactAndRecycle(code, data);
        }

        @Override
        public void addSubscription(String name, List<Bundle> bundles, Bundle extras, AssetModuleCallback callback)
                throws RemoteException {
            Parcel data = newParcel();
            data.writeString(name);
            data.writeTypedList(bundles);
            ParcelUtils.writeParcelable(data, extras);
            ParcelUtils.writeBinder(data, callback);
            transactAndRecycle(2, data);
        }

        @Override
        public void connect(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException {
            call(3, name, args, extras, callback);
        }

        @Override
        public void getItem(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException {
            call(4, name, args, extras, callback);
        }

        @Override
        public void getRoot(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException {
            call(5, name, args, extras, callback);
        }

        @Override
        public void search(String name, Bundle args, Bundle extras, AssetModuleCallback callback) throws RemoteException {
            call(6, name, args, extras, callback);
        }

        @Override
        public void subscribe(String name, Bundle args, AssetModuleCallback callback) throws RemoteException {
            call(7, name, args, null, callback);
        }

        @Override
        public void unsubscribe(String name, Bundle args, AssetModuleCallback callback) throws RemoteException {
            call(8, name, args, null, callback);
        }

        @Override
        public void notifySessionFailed(String name, Bundle args, Bundle extras, AssetModuleCallback callback)
                throws RemoteException {
            call(9, name, args, extras, callback);
        }
    }
}
