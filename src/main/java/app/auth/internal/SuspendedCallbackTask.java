/*
 * Decodes a zzag from a SafeParcel Parcel: ids 1 and 2 are strings, and id 3 is a typed list of
 * PhoneMultiFactorInfo. The loop stops at the end position from the object header and skips
 * unknown ids. Any absent field is passed to zzag as null.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzag;

import java.util.ArrayList;

public final class SuspendedCallbackTask implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String sessionId = null;
        String token = null;
        ArrayList phoneFactors = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Each element is decoded through PhoneMultiFactorInfo.CREATOR.
                    phoneFactors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the payload was not consumed exactly up to end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzag(sessionId, token, phoneFactors);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzag[size];
    }
}
