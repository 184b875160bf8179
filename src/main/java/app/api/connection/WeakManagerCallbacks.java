/*
 * zad subclass that holds its zaak manager only through a weak reference. When IIi丨丨I receives a
 * zak, it posts a SignInDeliveryOp through the manager if the manager still exists, and otherwise
 * drops the value.
 */
package app.api.connection;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.api.internal.zaak;
import com.google.android.gms.signin.internal.zad;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class WeakManagerCallbacks extends zad {
    public final WeakReference<zaak> managerRef;

    public WeakManagerCallbacks(zaak zaak) {
        this.managerRef = new WeakReference<>(zaak);
    }

    @Override
    @BinderThread
    public final void IIi丨丨I(zak zak) {
        // get is called once and kept in a local, so the null check and the later use refer to the
        // same object.
        zaak zaak = this.managerRef.get();
        if (zaak != null) {
            zaak.I11L(zaak).丨il(new SignInDeliveryOp(this, zaak, zaak, zak));
        }
    }
}
