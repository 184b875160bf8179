/*
 * Reads a zzr from a SafeParcel Parcel by walking its tagged fields up to the end position from
 * the header. It then builds zzr from a zzx at id 1, a zzp at id 2 and a zze at id 3. Any of the
 * three left absent is passed as null, and unknown ids are skipped.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzp;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.zze;

public final class FlowAdManager implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzp providerInfo = null;
        zze credential = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzx user = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    user = SafeParcelReader.createParcelable(parcel, header, zzx.CREATOR);
                    break;
                case 2:
                    providerInfo = SafeParcelReader.createParcelable(parcel, header, zzp.CREATOR);
                    break;
                case 3:
                    credential = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the fields did not consume the payload exactly up to end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order is user, provider info, credential, matching ids 1 to 3 rather than
        // the order the locals were declared.
        return new zzr(user, providerInfo, credential);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzr[size];
    }
}
