package app.auth.model;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A user's ID token together with the claims read from it.
 */
public class TokenResult {
    @Nullable
    public final String token;
    public final Map<String, Object> claims;

    public TokenResult(@Nullable String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public Map<String, Object> getClaims() {
        return claims;
    }
}
