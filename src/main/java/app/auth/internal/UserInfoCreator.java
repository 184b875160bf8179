/*
 * Rebuilds a zzt object from a safe-parcel Parcel by looping over tagged fields up to the end
 * position given by the object header. Each of the eight known field ids fills one local. Skipped
 * or absent fields keep their defaults. The values then go to the zzt constructor. newArray
 * supplies typed arrays for the Parcelable framework.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzt;

public final class UserInfoCreator implements Parcelable.Creator<zzt> {
  @Override
  public zzt createFromParcel(Parcel in) {
    // The returned end position bounds the read loop and is checked again by ensureAtEnd after the
    // loop.
    int validate = SafeParcelReader.validateObjectHeader(in);
    String userId = null;
    String providerId = null;
    String displayName = null;
    String photoUrl = null;
    String email = null;
    String phoneNumber = null;
    // If field 7 is absent, isNewUser stays false, while any absent string field stays null.
    boolean isNewUser = false;
    String rawInfo = null;
    while (in.dataPosition() < validate) {
      int i = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(i)) {
        case 1:
          userId = SafeParcelReader.createString(in, i);
          break;
        case 2:
          providerId = SafeParcelReader.createString(in, i);
          break;
        case 3:
          displayName = SafeParcelReader.createString(in, i);
          break;
        case 4:
          photoUrl = SafeParcelReader.createString(in, i);
          break;
        case 5:
          email = SafeParcelReader.createString(in, i);
          break;
        case 6:
          phoneNumber = SafeParcelReader.createString(in, i);
          break;
        case 7:
          // Field 7 is the only boolean. Every other field is read with createString.
          isNewUser = SafeParcelReader.readBoolean(in, i);
          break;
        case 8:
          rawInfo = SafeParcelReader.createString(in, i);
          break;
        // Other field numbers go to skipUnknownField and are not kept.
        default:
          SafeParcelReader.skipUnknownField(in, i);
          break;
      }
    }
    // Fails unless reading stopped exactly at the end position, so a truncated or overlong object
    // is rejected.
    SafeParcelReader.ensureAtEnd(in, validate);
    // Fields 3 and 5 are passed to the constructor in swapped order.
    return new zzt(
        userId, providerId, email, photoUrl, displayName, phoneNumber, isNewUser, rawInfo);
  }

  @Override
  public zzt[] newArray(int size) {
    return new zzt[size];
  }
}
