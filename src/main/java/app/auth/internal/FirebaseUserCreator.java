/*
 * Rebuilds a zzx from a SafeParcel-encoded Parcel. createFromParcel reads the object header to
 * learn where the payload ends. It then loops over tagged fields and stores each one, by its
 * numeric id, into a local. Finally it passes all twelve locals to the zzx constructor in id
 * order. Fields absent from the parcel keep their defaults: null for objects and false for
 * newUser. newArray supplies typed arrays for the Parcelable machinery.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.internal.zzbb;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

public final class FirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzwv tokenData = null;
        zzt userInfo = null;
        String name = null;
        String type = null;
        ArrayList userInfos = null;
        ArrayList<String> providerIds = null;
        String version = null;
        Boolean anonymous = null;
        zzz metadata = null;
        boolean newUser = false;
        zze credential = null;
        zzbb multiFactorInfo = null;
        // end is the absolute parcel position just past this object's payload, so the loop never
        // reads data that follows it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A repeated field id overwrites the earlier value, so the last occurrence wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each header holds the field id and its size; ids 1 to 12 map to the zzx constructor
            // arguments by position.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    tokenData = SafeParcelReader.createParcelable(parcel, header, zzwv.CREATOR);
                    break;
                case 2:
                    userInfo = SafeParcelReader.createParcelable(parcel, header, zzt.CREATOR);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    userInfos = SafeParcelReader.createTypedList(parcel, header, zzt.CREATOR);
                    break;
                case 6:
                    providerIds = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    version = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // Read as a Boolean object, so an absent field stays null rather than false;
                    // newUser at id 10 is a primitive and defaults to false.
                    anonymous = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 9:
                    metadata = SafeParcelReader.createParcelable(parcel, header, zzz.CREATOR);
                    break;
                case 10:
                    newUser = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    credential = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                case 12:
                    multiFactorInfo = SafeParcelReader.createParcelable(parcel, header, zzbb.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped using the size in their header, so parcels carrying
                    // extra fields still load.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not land exactly on end, which catches a payload whose
        // field sizes do not add up.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzx(tokenData, userInfo, name, type, userInfos, providerIds, version, anonymous, metadata, newUser, credential, multiFactorInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzx[size];
    }
}
