package app.auth.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PhoneCredential extends TokenCredential {
    /**
     * Passes identitiy and token to the TokenCredential constructor, in that order.
     */
    public PhoneCredential(@NonNull String identitiy, @NonNull String token, @Nullable String phone) {
        super(identitiy, token);
    }
}
