/*
 * Wraps a non-null zzx as a MultiFactorUserBase and answers getMultiFactorInfo by returning the
 * list from that object's l1Lll.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.internal.zzx;

import java.util.List;

import app.auth.model.MultiFactorUserBase;

public final class MultiFactorUserInfo extends MultiFactorUserBase {
    public final zzx userInfo;

    public MultiFactorUserInfo(zzx userInfo) {
        // Null is rejected here, so getMultiFactorInfo never reads a null field.
        Preconditions.checkNotNull(userInfo);
        this.userInfo = userInfo;
    }

    @Override
    public final List<MultiFactorInfo> getMultiFactorInfo() {
        return this.userInfo.l1Lll();
    }
}
