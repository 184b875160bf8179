/*
 * Rebuilds a zzt from a safe-parcel Parcel with the same tagged-field loop as the session creator.
 * It reads up to the end position, sends each field id into one of eight locals (seven strings and
 * one boolean), and skips unknown ids. Then it constructs the object. String fields that are
 * absent stay null.
 */
package app.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.internal.zzt;

public final class UserInfoCreator implements Parcelable.Creator<zzt> {
  @Override
  public zzt createFromParcel(Parcel in) {
    int validate = SafeParcelReader.I丨Ii(in);
    String userId = null;
    String providerId = null;
    String displayName = null;
    String photoUrl = null;
    String email = null;
    String phoneNumber = null;
    // Stays false when field 7 is absent from the parcel.
    boolean isNewUser = false;
    String rawInfo = null;
    while (in.dataPosition() < validate) {
      int i = SafeParcelReader.LL1IL(in);
      switch (SafeParcelReader.丨lL(i)) {
        case 1:
          userId = SafeParcelReader.LlLI1(in, i);
          break;
        case 2:
          providerId = SafeParcelReader.LlLI1(in, i);
          break;
        case 3:
          displayName = SafeParcelReader.LlLI1(in, i);
          break;
        case 4:
          photoUrl = SafeParcelReader.LlLI1(in, i);
          break;
        case 5:
          email = SafeParcelReader.LlLI1(in, i);
          break;
        case 6:
          phoneNumber = SafeParcelReader.LlLI1(in, i);
          break;
        case 7:
          // Field 7 is the only boolean, so it uses a different reader call from the string
          // fields.
          isNewUser = SafeParcelReader.I11L(in, i);
          break;
        case 8:
          rawInfo = SafeParcelReader.LlLI1(in, i);
          break;
        default:
          SafeParcelReader.丨iI丨丨LLl(in, i);
          break;
      }
    }
    SafeParcelReader.I11li1(in, validate);
    // Fields 3 and 5 are passed to the constructor in swapped order.
    return new zzt(
        userId, providerId, email, photoUrl, displayName, phoneNumber, isNewUser, rawInfo);
  }

  @Override
  public zzt[] newArray(int size) {
    return new zzt[size];
  }
}
