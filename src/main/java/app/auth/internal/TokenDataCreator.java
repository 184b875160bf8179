/*
 * Rebuilds a zzz from a SafeParcel-encoded Parcel. Fields 1 and 2 are read as longs, and both go
 * to the zzz constructor in that order. Either value stays 0 when its field is absent.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzz;

public final class TokenDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long expirationTimeSeconds = 0;
        long duration = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    expirationTimeSeconds = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    duration = SafeParcelReader.readLong(parcel, header);
                    break;
                // Unknown field ids are skipped instead of rejected, so parcels carrying extra
                // fields still decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzz(expirationTimeSeconds, duration);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzz[i];
    }
}
