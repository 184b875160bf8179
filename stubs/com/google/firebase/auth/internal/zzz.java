// Stand-in for firebase-auth's internal user metadata (com.google.firebase.auth.internal.zzz), which no registry serves: only what this app calls.
// Parcel fields 1 and 2 as app.auth.internal.TokenDataCreator reads them.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.internal.TokenDataCreator;

public class zzz extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzz> CREATOR = new TokenDataCreator();

    public final long expirationTimeSeconds;
    public final long duration;

    public zzz(long expirationTimeSeconds, long duration) {
        this.expirationTimeSeconds = expirationTimeSeconds;
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, expirationTimeSeconds);
        SafeParcelWriter.writeLong(dest, 2, duration);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
