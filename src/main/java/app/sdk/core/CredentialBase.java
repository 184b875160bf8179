package app.sdk.core;

import androidx.annotation.NonNull;

/**
 * Base of the credentials that name who they belong to: keeps that identifier.
 */
public abstract class CredentialBase {
    @NonNull
    public final String identifier;

    public CredentialBase(@NonNull String identifier) {
        this.identifier = identifier;
    }
}
