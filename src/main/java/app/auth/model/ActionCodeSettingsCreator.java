/*
 * Rebuilds ActionCodeSettings from a SafeParcel-encoded Parcel. Each field header read in the loop
 * carries a field id from 1 to 10. That id picks the local matching the same argument position in
 * the constructor, and ids outside that range are skipped.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ActionCodeSettings;

public final class ActionCodeSettingsCreator implements Parcelable.Creator {
  public ActionCodeSettingsCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int j = SafeParcelReader.validateObjectHeader(parcel);
    String str9 = null;
    String str7 = null;
    String str6 = null;
    String str5 = null;
    String str4 = null;
    String str3 = null;
    String str1 = null;
    boolean flag1 = false;
    boolean flag = false;
    int i = 0;
    // The loop stops at the end position j taken from the object header; fields may arrive in any
    // order, and a repeated id keeps its last value.
    while (parcel.dataPosition() < j) {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k)) {

      case 1:
        str9 = SafeParcelReader.createString(parcel, k);
        break;
      case 10:
        str4 = SafeParcelReader.createString(parcel, k);
        break;
      case 9:
        i = SafeParcelReader.readInt(parcel, k);
        break;
      case 8:
        str3 = SafeParcelReader.createString(parcel, k);
        break;
      case 7:
        flag1 = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 6:
        str1 = SafeParcelReader.createString(parcel, k);
        break;
      case 5:
        flag = SafeParcelReader.readBoolean(parcel, k);
        break;
      case 4:
        str5 = SafeParcelReader.createString(parcel, k);
        break;
      case 3:
        str6 = SafeParcelReader.createString(parcel, k);
        break;
      case 2:
        str7 = SafeParcelReader.createString(parcel, k);
        break;
      // Unknown ids are skipped by their recorded length, so later fields still parse.
      default:
        SafeParcelReader.skipUnknownField(parcel, k);
        break;
      }
    }

    // Absent fields keep their defaults: a parcel holding only id 1 and id 9 set to 3 yields the
    // first string, the int 3, and null or false everywhere else.
    SafeParcelReader.ensureAtEnd(parcel, j);
    return new ActionCodeSettings(str9, 
        str7, str6, str5, flag, str1, flag1, str3, i, str4);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new ActionCodeSettings[paramInt];
  }
}
