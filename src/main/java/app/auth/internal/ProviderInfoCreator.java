/*
 * Decodes a zzp from a SafeParcel Parcel: ids 1 and 2 are strings and id 3 is a boolean. Unknown
 * ids are skipped until the end position from the header is reached. Missing strings reach zzp as
 * null, and a missing boolean reaches it as false.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzp;

public final class ProviderInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String providerId = null;
        String displayName = null;
        boolean isEmailVerified = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    isEmailVerified = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the reads ended exactly at the payload end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field ids 1, 2 and 3.
        return new zzp(providerId, displayName, isEmailVerified);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzp[size];
    }
}
