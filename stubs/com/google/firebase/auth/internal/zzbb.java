// Stand-in for firebase-auth's internal list of a user's second factors (com.google.firebase.auth.internal.zzbb), which no registry serves: only what this app calls.
// Parcel field 1 as app.auth.internal.MultiFactorCreator reads it.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

import app.auth.internal.MultiFactorCreator;

public class zzbb extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbb> CREATOR = new MultiFactorCreator();

    public final List<PhoneMultiFactorInfo> phoneFactors;

    public zzbb(List<PhoneMultiFactorInfo> phoneFactors) {
        this.phoneFactors = phoneFactors != null ? phoneFactors : new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, phoneFactors, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
