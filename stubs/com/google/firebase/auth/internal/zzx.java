// Stand-in for firebase-auth's internal user (com.google.firebase.auth.internal.zzx), which no registry serves: only what
// this app calls. Parcel fields 1 to 12 as app.auth.internal.FirebaseUserCreator reads them.
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.zze;

import java.util.ArrayList;
import java.util.List;

import app.auth.internal.FirebaseUserCreator;
import app.auth.internal.MultiFactorUserInfo;
import app.auth.model.MultiFactorUserBase;

public class zzx extends FirebaseUser {
    public static final Parcelable.Creator<zzx> CREATOR = new FirebaseUserCreator();

    private zzwv tokenData;
    private final zzt userInfo;
    private final String name;
    private final String type;
    private List<zzt> userInfos;
    private List<String> providerIds;
    private final String version;
    private Boolean anonymous;
    private final zzz metadata;
    private final boolean newUser;
    private final zze credential;
    private zzbb multiFactorInfo;

    public zzx(zzwv tokenData, zzt userInfo, String name, String type, List<zzt> userInfos, List<String> providerIds,
               String version, Boolean anonymous, zzz metadata, boolean newUser, zze credential, zzbb multiFactorInfo) {
        this.tokenData = tokenData;
        this.userInfo = userInfo;
        this.name = name;
        this.type = type;
        this.userInfos = userInfos != null ? userInfos : new ArrayList<>();
        this.providerIds = providerIds != null ? providerIds : new ArrayList<>();
        this.version = version;
        this.anonymous = anonymous;
        this.metadata = metadata;
        this.newUser = newUser;
        this.credential = credential;
        this.multiFactorInfo = multiFactorInfo;
    }

    @NonNull
    @Override
    public String getUid() {
        return userInfo.getUid();
    }

    /** An unknown flag counts as anonymous while no provider is linked. */
    @Override
    public boolean isAnonymous() {
        return anonymous != null ? anonymous : providerIds.isEmpty();
    }

    @NonNull
    @Override
    public List<zzt> getProviderData() {
        return userInfos;
    }

    @NonNull
    @Override
    public FirebaseUser IIi丨丨I(@NonNull List<zzt> providerData) {
        this.userInfos = new ArrayList<>(providerData);
        this.providerIds = new ArrayList<>();
        for (zzt info : providerData) {
            this.providerIds.add(info.getProviderId());
        }
        return this;
    }

    @NonNull
    @Override
    public FirebaseUser l丨liiI1() {
        this.anonymous = false;
        return this;
    }

    @NonNull
    @Override
    public MultiFactorUserBase getMultiFactor() {
        return new MultiFactorUserInfo(this);
    }

    /** The user's second factors. */
    public List<MultiFactorInfo> l1Lll() {
        return multiFactorInfo == null ? new ArrayList<>() : new ArrayList<MultiFactorInfo>(multiFactorInfo.phoneFactors);
    }

    @Override
    public void iIilII1(@NonNull List<MultiFactorInfo> factors) {
        List<PhoneMultiFactorInfo> phoneFactors = new ArrayList<>();
        for (MultiFactorInfo factor : factors) {
            if (factor instanceof PhoneMultiFactorInfo) {
                phoneFactors.add((PhoneMultiFactorInfo) factor);
            }
        }
        this.multiFactorInfo = new zzbb(phoneFactors);
    }

    @NonNull
    @Override
    public zzwv ILL丨Ii() {
        return tokenData;
    }

    @Override
    public void l丨丨i11(@NonNull zzwv tokenResponse) {
        this.tokenData = Preconditions.checkNotNull(tokenResponse);
    }

    @NonNull
    @Override
    public String zzh() {
        return tokenData.zze();
    }

    @Nullable
    @Override
    public String il丨l丨() {
        return version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, tokenData, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, userInfo, flags, false);
        SafeParcelWriter.writeString(dest, 3, name, false);
        SafeParcelWriter.writeString(dest, 4, type, false);
        SafeParcelWriter.writeTypedList(dest, 5, userInfos, false);
        SafeParcelWriter.writeStringList(dest, 6, providerIds, false);
        SafeParcelWriter.writeString(dest, 7, version, false);
        SafeParcelWriter.writeBooleanObject(dest, 8, anonymous, false);
        SafeParcelWriter.writeParcelable(dest, 9, metadata, flags, false);
        SafeParcelWriter.writeBoolean(dest, 10, newUser);
        SafeParcelWriter.writeParcelable(dest, 11, credential, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, multiFactorInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
