// Stand-in for firebase-auth's internal token response (com.google.android.gms.internal.firebase_auth_api.zzwv),
// which no registry serves: only what this app calls. An access token, its lifetime in seconds and when it was issued.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

public class zzwv implements Parcelable {
    private final String accessToken;
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public zzwv(String accessToken, long expiresInSeconds, long issuedAtMillis) {
        this.accessToken = accessToken;
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    /** The access token. */
    public String zze() {
        return accessToken;
    }

    /** Lifetime of the token in seconds; 0 when unknown. */
    public long zzf() {
        return expiresInSeconds;
    }

    /** When the token was issued, in milliseconds. */
    public long zzh() {
        return issuedAtMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeLong(expiresInSeconds);
        dest.writeLong(issuedAtMillis);
    }

    public static final Parcelable.Creator<zzwv> CREATOR = new Parcelable.Creator<zzwv>() {
        @Override
        public zzwv createFromParcel(Parcel in) {
            return new zzwv(in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public zzwv[] newArray(int size) {
            return new zzwv[size];
        }
    };
}
