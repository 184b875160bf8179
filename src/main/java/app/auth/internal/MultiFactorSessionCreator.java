/*
 * Rebuilds a zzae object from a safe-parcel Parcel by reading tagged fields until the object's end
 * position and then passing the five collected values to its constructor. Fields may arrive in any
 * order, and a field missing from the parcel stays null. newArray supplies typed arrays for the
 * Parcelable framework.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.zzae;
import com.google.firebase.auth.internal.zzag;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

public final class MultiFactorSessionCreator implements Parcelable.Creator<zzae> {
  @Override
  public zzae createFromParcel(Parcel in) {
    // validateObjectHeader reads the object header and returns the position where this object's
    // payload ends, which bounds the loop below.
    int validate = SafeParcelReader.validateObjectHeader(in);
    ArrayList<PhoneMultiFactorInfo> enrolledPhoneMultiFactorInfo = null;
    zzag session = null;
    String appName = null;
    zze extraInfo = null;
    zzx user = null;
    while (in.dataPosition() < validate) {
      // Each header carries a field id plus the field's size, so the create calls read exactly one
      // field and leave the position at the next header.
      int i = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(i)) {
        case 1:
          enrolledPhoneMultiFactorInfo =
              SafeParcelReader.createTypedList(in, i, PhoneMultiFactorInfo.CREATOR);
          break;
        case 2:
          session = SafeParcelReader.createParcelable(in, i, zzag.CREATOR);
          break;
        case 3:
          appName = SafeParcelReader.createString(in, i);
          break;
        case 4:
          extraInfo = SafeParcelReader.createParcelable(in, i, zze.CREATOR);
          break;
        case 5:
          user = SafeParcelReader.createParcelable(in, i, zzx.CREATOR);
          break;
        // Field numbers other than 1 to 5 go to skipUnknownField and are not kept.
        default:
          SafeParcelReader.skipUnknownField(in, i);
          break;
      }
    }
    // Checks that reading stopped exactly at the end position and fails otherwise, so a malformed
    // parcel does not produce an object.
    SafeParcelReader.ensureAtEnd(in, validate);
    return new zzae(
        enrolledPhoneMultiFactorInfo,
        session,
        appName,
        extraInfo,
        user);
  }

  @Override
  public zzae[] newArray(int size) {
    return new zzae[size];
  }
}
