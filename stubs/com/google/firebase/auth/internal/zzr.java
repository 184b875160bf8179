// Stand-in for firebase-auth's internal sign-in result (com.google.firebase.auth.internal.zzr), which no registry serves: only what this app calls.
// The user, provider info and credential that app.auth.internal.FlowAdManager reads.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.zze;

public class zzr {
    public final zzx user;
    public final zzp providerInfo;
    public final zze credential;

    public zzr(zzx user, zzp providerInfo, zze credential) {
        this.user = user;
        this.providerInfo = providerInfo;
        this.credential = credential;
    }
}
