/*
 * Rebuilds a GithubAuthCredential from a SafeParcel Parcel, reading only field id 1 as its string
 * and skipping every other field.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.GithubAuthCredential;

public final class GithubAuthCredentialCreator implements Parcelable.Creator {
  public GithubAuthCredentialCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int j = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    while (parcel.dataPosition() < j) {
      int k = SafeParcelReader.readHeader(parcel);
      // If id 1 is absent, the constructor receives null; if it is repeated, the last value wins.
      if (SafeParcelReader.getFieldId(k) != 1) {
        SafeParcelReader.skipUnknownField(parcel, k);
      } else {
        str = SafeParcelReader.createString(parcel, k);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, j);
    return new GithubAuthCredential(str);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new GithubAuthCredential[paramInt];
  }
}
