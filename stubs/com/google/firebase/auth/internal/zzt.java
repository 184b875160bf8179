// Stand-in for firebase-auth's internal provider entry of a user (com.google.firebase.auth.internal.zzt), which no registry serves: only what this app calls.
// Parcel fields 1 to 8 as app.auth.internal.UserInfoCreator reads them; 3 is the display name, 5 the email.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.internal.UserInfoCreator;

public class zzt extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzt> CREATOR = new UserInfoCreator();

    public final String userId;
    public final String providerId;
    public final String email;
    public final String photoUrl;
    public final String displayName;
    public final String phoneNumber;
    public final boolean isNewUser;
    public final String rawInfo;

    public zzt(String userId, String providerId, String email, String photoUrl, String displayName, String phoneNumber,
               boolean isNewUser, String rawInfo) {
        this.userId = userId;
        this.providerId = providerId;
        this.email = email;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.isNewUser = isNewUser;
        this.rawInfo = rawInfo;
    }

    public String getUid() {
        return userId;
    }

    public String getProviderId() {
        return providerId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, userId, false);
        SafeParcelWriter.writeString(dest, 2, providerId, false);
        SafeParcelWriter.writeString(dest, 3, displayName, false);
        SafeParcelWriter.writeString(dest, 4, photoUrl, false);
        SafeParcelWriter.writeString(dest, 5, email, false);
        SafeParcelWriter.writeString(dest, 6, phoneNumber, false);
        SafeParcelWriter.writeBoolean(dest, 7, isNewUser);
        SafeParcelWriter.writeString(dest, 8, rawInfo, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
