/*
 * Turns an IBinder into a service interface through BinderStub.asInterface, as a
 * BinderInterfaceFactory; two shared instances exist, differing only in the variant field.
 */
package app.assetpack.internal;

import android.os.IBinder;

import app.oblanex.protocol.BinderInterfaceFactory;
import app.assetpack.util.BinderStub;

public final class BinderConverter implements BinderInterfaceFactory {

    public final int variant;

    public static final BinderInterfaceFactory NONE = new BinderConverter(null);

    public static final BinderInterfaceFactory DEFAULT = new BinderConverter();

    public BinderConverter() {
        this.variant = 0;
    }

    /**
     * The marker array is ignored; passing any value, null included, selects variant 1.
     */
    public BinderConverter(byte[] marker) {
        this.variant = 1;
    }

    @Override
    public final Object create(IBinder binder) {
        // Both variants convert the binder the same way
        switch (variant) {
            default:
                return BinderStub.asInterface(binder);
        }
    }

}
