/*
 * Rebuilds a zzae from a safe-parcel Parcel. It reads a header value marking where this object's
 * data ends, then loops over tagged fields. Each field id fills one of five locals, and the object
 * is built from them at the end. Fields that are absent stay null, and unknown ids are skipped
 * instead of failing the read.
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
    // Loop bound: reading continues while dataPosition is below this position.
    int validate = SafeParcelReader.I丨Ii(in);
    ArrayList<PhoneMultiFactorInfo> enrolledPhoneMultiFactorInfo = null;
    zzag session = null;
    String appName = null;
    zze extraInfo = null;
    zzx user = null;
    while (in.dataPosition() < validate) {
      // i is the field header. Its id picks the case, and the whole header goes back to the reader
      // to fetch the value.
      int i = SafeParcelReader.LL1IL(in);
      switch (SafeParcelReader.丨lL(i)) {
        case 1:
          enrolledPhoneMultiFactorInfo =
              SafeParcelReader.iIlLiL(in, i, PhoneMultiFactorInfo.CREATOR);
          break;
        case 2:
          session = SafeParcelReader.Lil(in, i, zzag.CREATOR);
          break;
        case 3:
          appName = SafeParcelReader.LlLI1(in, i);
          break;
        case 4:
          extraInfo = SafeParcelReader.Lil(in, i, zze.CREATOR);
          break;
        case 5:
          user = SafeParcelReader.Lil(in, i, zzx.CREATOR);
          break;
        default:
          SafeParcelReader.丨iI丨丨LLl(in, i);
          break;
      }
    }
    SafeParcelReader.I11li1(in, validate);
    // Arguments follow field ids 1 through 5 in order.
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
