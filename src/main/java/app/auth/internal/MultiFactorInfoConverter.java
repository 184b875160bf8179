/*
 * Converts enrolled-factor records into MultiFactorInfo objects. A single record becomes a
 * PhoneMultiFactorInfo only when its zza value is non-empty, and otherwise null. The list form
 * converts each record and drops the nulls.
 */
package app.auth.internal;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzwz;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

public final class MultiFactorInfoConverter {
  public static MultiFactorInfo toMultiFactorInfo(@Nullable zzwz enrolledFactor) {
    if (enrolledFactor == null) {
      return null;
    }
    // zza is both the test and the last constructor argument, so a record with a null or empty zza
    // gives null.
    return !TextUtils.isEmpty(enrolledFactor.zza())
               ? new PhoneMultiFactorInfo(enrolledFactor.zzb(), enrolledFactor.zzc(),
                     enrolledFactor.zzd(), enrolledFactor.zza())
               : null;
  }

  public static List<MultiFactorInfo> toMultiFactorInfoList(
      @Nullable List<zzwz> enrolledfactors) {
    // Null and empty input both give a new empty list rather than null. For example, three records
    // where one has an empty zza yield two entries.
    if (enrolledfactors == null || enrolledfactors.isEmpty()) {
      return new ArrayList<>();
    }

    List<MultiFactorInfo> multiFactorInfoList = new ArrayList<>();
    for (zzwz enrolledFactor : enrolledfactors) {
      MultiFactorInfo multiFactorInfo = toMultiFactorInfo(enrolledFactor);
      if (multiFactorInfo != null) {
        multiFactorInfoList.add(multiFactorInfo);
      }
    }
    return multiFactorInfoList;
  }
}
