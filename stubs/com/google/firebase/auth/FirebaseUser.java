// Stand-in for firebase-auth's FirebaseUser (com.google.firebase.auth.FirebaseUser), which no registry serves: only what this app calls.
// A signed-in user; com.google.firebase.auth.internal.zzx is the one kind there is.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.firebase.auth.internal.zzt;

import java.util.List;

import app.auth.model.MultiFactorUserBase;

public abstract class FirebaseUser extends AbstractSafeParcelable {
    @NonNull
    public abstract String getUid();

    public abstract boolean isAnonymous();

    /** The user's entry for each sign-in provider. */
    @NonNull
    public abstract List<zzt> getProviderData();

    /** Takes over another user's provider entries. */
    @NonNull
    public abstract FirebaseUser IIi丨丨I(@NonNull List<zzt> providerData);

    /** Marks the user as no longer anonymous. */
    @NonNull
    public abstract FirebaseUser l丨liiI1();

    @NonNull
    public abstract MultiFactorUserBase getMultiFactor();

    public abstract void iIilII1(@NonNull List<MultiFactorInfo> factors);

    /** The token response of the user's session. */
    @NonNull
    public abstract zzwv ILL丨Ii();

    public abstract void l丨丨i11(@NonNull zzwv tokenResponse);

    /** The current ID token. */
    @NonNull
    public abstract String zzh();

    /** The string sent along with this user's requests (parcel field 7). */
    @Nullable
    public abstract String il丨l丨();
}
