// Stand-in for firebase-auth's MultiFactorInfo (com.google.firebase.auth.MultiFactorInfo), which no registry serves: only what this app calls. A second factor of a user.
package com.google.firebase.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class MultiFactorInfo extends AbstractSafeParcelable {
}
