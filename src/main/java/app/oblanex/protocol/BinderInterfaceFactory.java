/*
 * Turns a raw IBinder into a typed interface object of type T.
 */
package app.oblanex.protocol;

import android.os.IBinder;

public interface BinderInterfaceFactory<T> {

    public T create(IBinder binder);

}
