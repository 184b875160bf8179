/*
 * TokenCredential subtype that adds nothing; its constructor hands both strings straight to the
 * parent.
 */
package app.auth.model;

import androidx.annotation.NonNull;

public class EmailCredential extends TokenCredential {
    public EmailCredential(@NonNull String identity, @NonNull String token) {
        super(identity, token);
    }

}
