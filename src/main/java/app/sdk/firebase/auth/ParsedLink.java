package app.sdk.firebase.auth;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * An email action link: its mode, one-time code and API key, and the language code it carries.
 */
public final class ParsedLink {
    public final String mode;
    public final String code;
    public final String apiKey;
    @Nullable
    public final String languageCode;

    private ParsedLink(String mode, String code, String apiKey, @Nullable String languageCode) {
        this.mode = mode;
        this.code = code;
        this.apiKey = apiKey;
        this.languageCode = languageCode;
    }

    /** The link's parts, or null when it is no action link (mode, oobCode or apiKey missing). */
    @Nullable
    public static ParsedLink parse(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(link);
            String mode = uri.getQueryParameter("mode");
            String code = uri.getQueryParameter("oobCode");
            String apiKey = uri.getQueryParameter("apiKey");
            if (TextUtils.isEmpty(mode) || TextUtils.isEmpty(code) || TextUtils.isEmpty(apiKey)) {
                return null;
            }
            return new ParsedLink(mode, code, apiKey, uri.getQueryParameter("lang"));
        } catch (UnsupportedOperationException e) {
            // A link that is not hierarchical (mailto:...) has no query.
            return null;
        }
    }

    @Nullable
    public String getLanguageCode() {
        return languageCode;
    }
}
