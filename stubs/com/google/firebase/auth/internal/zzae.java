// Stand-in for firebase-auth's internal multi-factor sign-in state (com.google.firebase.auth.internal.zzae), which no registry serves: only what this app calls.
// The values app.auth.internal.MultiFactorSessionCreator reads.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.zze;

import java.util.List;

public class zzae {
    public final List<PhoneMultiFactorInfo> phoneFactors;
    public final zzag session;
    public final String appName;
    public final zze credential;
    public final zzx user;

    public zzae(List<PhoneMultiFactorInfo> phoneFactors, zzag session, String appName, zze credential, zzx user) {
        this.phoneFactors = phoneFactors;
        this.session = session;
        this.appName = appName;
        this.credential = credential;
        this.user = user;
    }
}
