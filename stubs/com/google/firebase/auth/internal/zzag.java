// Stand-in for firebase-auth's internal multi-factor session (com.google.firebase.auth.internal.zzag), which no registry serves: only what this app calls.
// Parcel fields 1 to 3 as app.auth.internal.SuspendedCallbackTask reads them.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.List;

import app.auth.internal.SuspendedCallbackTask;

public class zzag extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzag> CREATOR = new SuspendedCallbackTask();

    public final String sessionId;
    public final String token;
    public final List<PhoneMultiFactorInfo> phoneFactors;

    public zzag(String sessionId, String token, List<PhoneMultiFactorInfo> phoneFactors) {
        this.sessionId = sessionId;
        this.token = token;
        this.phoneFactors = phoneFactors;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, sessionId, false);
        SafeParcelWriter.writeString(dest, 2, token, false);
        SafeParcelWriter.writeTypedList(dest, 3, phoneFactors, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
