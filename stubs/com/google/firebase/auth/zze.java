// Stand-in for firebase-auth's default OAuth credential (com.google.firebase.auth.zze), which no registry serves: only what this app calls.
// A provider's id token and access token (parcel fields 1 to 3).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class zze extends AuthCredential implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel parcel) {
            String providerId = null;
            String idToken = null;
            String accessToken = null;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        providerId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        accessToken = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zze(providerId, idToken, accessToken);
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };

    public final String providerId;
    @Nullable
    public final String idToken;
    @Nullable
    public final String accessToken;

    public zze(String providerId, @Nullable String idToken, @Nullable String accessToken) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    /** The sign-in request for this credential. */
    public static zzxv L11丨(zze credential, @Nullable String value) {
        return new zzxv(credential.providerId, credential.idToken, credential.accessToken, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, providerId, false);
        SafeParcelWriter.writeString(dest, 2, idToken, false);
        SafeParcelWriter.writeString(dest, 3, accessToken, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
