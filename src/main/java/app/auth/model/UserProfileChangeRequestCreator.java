/*
 * Rebuilds UserProfileChangeRequest from a SafeParcel Parcel, mapping field ids 2 and 3 to the two
 * strings and 4 and 5 to the two booleans, in constructor order.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
  public UserProfileChangeRequestCreator() {
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int j = SafeParcelReader.validateObjectHeader(parcel);
    String str2 = null;
    String str1 = null;
    boolean flag = false;
    boolean flag1 = false;
    while (parcel.dataPosition() < j) {
      int k = SafeParcelReader.readHeader(parcel);
      // Id 1 has no case and is skipped like any unknown id.
      switch (SafeParcelReader.getFieldId(k)) {

      case 5:
        flag1 = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 4:
        flag = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 3:
        str1 = SafeParcelReader.createString(parcel, k);
        break;
      case 2:
        str2 = SafeParcelReader.createString(parcel, k);
        break;
      default:
        SafeParcelReader.skipUnknownField(parcel, k);
        break;

      }
    }

    // ensureAtEnd checks that reading stopped at the recorded end. Missing ids leave null or
    // false, so a parcel with only id 4 set to true gives (null, null, true, false).
    SafeParcelReader.ensureAtEnd(parcel, j);
    return new UserProfileChangeRequest(str2, str1, flag, flag1);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new UserProfileChangeRequest[paramInt];
  }
}
