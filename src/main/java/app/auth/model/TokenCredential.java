package app.auth.model;

import app.sdk.core.CredentialBase;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public class TokenCredential extends CredentialBase {

    /**
     * The identifier goes to CredentialBase; the token only passes through Preconditions.checkNotEmpty.
     */
    public TokenCredential(@NonNull String token, @NonNull String identifier) {
        super(identifier);
        Preconditions.checkNotEmpty(token);
    }
}
