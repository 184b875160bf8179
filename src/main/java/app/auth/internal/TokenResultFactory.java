/*
 * Builds a TokenResult from a raw token and its parsed claims. If parsing fails it logs the error
 * and substitutes an empty claims map, so callers get a result instead of an exception.
 */
package app.auth.internal;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzlq;

import java.util.HashMap;
import java.util.Map;

public final class TokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    public static app.auth.model.TokenResult parseTokenResult(String token) {
        try {
            Map<String, Object> claims = TokenClaimsParser.parseClaims(token);
            return new app.auth.model.TokenResult(token, claims);
        } catch (zzlq e) {
            logger.e("Error parsing token claims", e);
            return new app.auth.model.TokenResult(token, new HashMap<>());
        }
    }
}
