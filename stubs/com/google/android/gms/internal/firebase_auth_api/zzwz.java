// Stand-in for firebase-auth's internal enrolled second factor (com.google.android.gms.internal.firebase_auth_api.zzwz),
// which no registry serves: only what this app calls. A phone factor's number, id, name and enrolment time.
package com.google.android.gms.internal.firebase_auth_api;

public class zzwz {
    private final String phoneNumber;
    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;

    public zzwz(String phoneNumber, String uid, String displayName, long enrollmentTimestamp) {
        this.phoneNumber = phoneNumber;
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
    }

    /** The phone number; empty for a factor that is no phone. */
    public String zza() {
        return phoneNumber;
    }

    public String zzb() {
        return uid;
    }

    public String zzc() {
        return displayName;
    }

    public long zzd() {
        return enrollmentTimestamp;
    }
}
