// Stand-in for firebase-auth's internal token response (com.google.android.gms.internal.firebase_auth_api.zzwv),
// which no registry serves: only what this app calls. A refresh token, an access token, its lifetime in seconds and when
// it was issued.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.util.DefaultClock;

public class zzwv implements Parcelable {
    private final String refreshToken;
    private final String accessToken;
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public zzwv(String refreshToken, String accessToken, long expiresInSeconds, long issuedAtMillis) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    /** Whether the access token is still valid; one of unknown lifetime is not. */
    public boolean zzb() {
        return expiresInSeconds > 0 && DefaultClock.getInstance().currentTimeMillis() < issuedAtMillis + expiresInSeconds * 1000;
    }

    /** The refresh token. */
    public String zzd() {
        return refreshToken;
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
        dest.writeString(refreshToken);
        dest.writeString(accessToken);
        dest.writeLong(expiresInSeconds);
        dest.writeLong(issuedAtMillis);
    }

    public static final Parcelable.Creator<zzwv> CREATOR = new Parcelable.Creator<zzwv>() {
        @Override
        public zzwv createFromParcel(Parcel in) {
            return new zzwv(in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public zzwv[] newArray(int size) {
            return new zzwv[size];
        }
    };
}
