/*
 * Builds a provider credential only after checking that the account identifier is non-empty and
 * the multi-factor info is non-null, failing otherwise.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;

import app.auth.model.ProviderCredential;

public final class MultiFactorRequest extends ProviderCredential {
  public MultiFactorRequest(String accountIdentifier, MultiFactorInfo info) {
    Preconditions.checkNotEmpty(accountIdentifier);
    Preconditions.checkNotNull(info);
  }
}
