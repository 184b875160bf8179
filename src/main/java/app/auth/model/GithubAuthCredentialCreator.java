/*
 * Rebuilds a GithubAuthCredential from a parcel that holds a single string under field id 1. It
 * reads headers until the position reaches the end j from I丨Ii.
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
    int j = SafeParcelReader.I丨Ii(parcel);
    String str = null;
    while (parcel.dataPosition() < j) {
      int k = SafeParcelReader.LL1IL(parcel);
      // Any other id goes to 丨iI丨丨LLl. If field 1 is absent the credential gets null, and if it is
      // repeated the last value wins.
      if (SafeParcelReader.getFieldId(k) != 1) {
        SafeParcelReader.丨iI丨丨LLl(parcel, k);
      } else {
        str = SafeParcelReader.LlLI1(parcel, k);
      }
    }
    SafeParcelReader.I11li1(parcel, j);
    return new GithubAuthCredential(str);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new GithubAuthCredential[paramInt];
  }
}
