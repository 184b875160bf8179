/*
 * Rebuilds a zzbb from a SafeParcel Parcel whose only known field, id 1, is a typed list of
 * PhoneMultiFactorInfo entries. Other ids are skipped, and a missing list reaches the zzbb
 * constructor as null.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzbb;

import java.util.ArrayList;

public final class MultiFactorCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList phoneFactors = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Each list element is decoded through PhoneMultiFactorInfo.CREATOR.
                    phoneFactors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at end after the loop.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbb(phoneFactors);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbb[size];
    }
}
