// Stand-in for firebase-auth's internal provider info of a sign-in (com.google.firebase.auth.internal.zzp), which no registry serves: only what this app calls.
// Parcel fields 1 to 3 as app.auth.internal.ProviderInfoCreator reads them.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.internal.ProviderInfoCreator;

public class zzp extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzp> CREATOR = new ProviderInfoCreator();

    public final String providerId;
    public final String displayName;
    public final boolean isEmailVerified;

    public zzp(String providerId, String displayName, boolean isEmailVerified) {
        this.providerId = providerId;
        this.displayName = displayName;
        this.isEmailVerified = isEmailVerified;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, providerId, false);
        SafeParcelWriter.writeString(dest, 2, displayName, false);
        SafeParcelWriter.writeBoolean(dest, 3, isEmailVerified);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
