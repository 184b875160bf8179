/*
 * TokenCredential subtype whose constructor also takes a MultiFactorResolver besides the token and
 * identifier it passes up.
 */
package app.auth.model;

import com.google.firebase.auth.MultiFactorResolver;

public class MultiFactorCredential extends TokenCredential {
    public MultiFactorCredential(String token, String identifier, MultiFactorResolver resolver) {
        super(token, identifier);
    }

}
