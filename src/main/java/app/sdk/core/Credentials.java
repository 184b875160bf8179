/*
 * Holds the app id, user id and security token for an SDK session. It is built either from three
 * strings or through the nested Builder, whose static getters the Builder-based constructor reads
 * field by field. Only userId can change after construction.
 */
package app.sdk.core;

import androidx.annotation.NonNull;

import app.sdk.util.StringUtils2;

public class Credentials {

    public final String appId;
    public String userId;
    public final String securityToken;

    public Credentials(String appId, String userId, String securityToken) {
        this.appId = appId;
        this.userId = userId;
        this.securityToken = securityToken;
    }

    /**
     * Shared placeholder with empty app and user ids and a null token, so toString shows N/A for
     * the last two.
     */
    public static Credentials EMPTY = new Credentials("", "", null);

    @Override
    public String toString() {
        // Shows N/A for a user id or token that StringUtils2.isNotEmpty rejects, while appId is
        // printed as stored.
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s", appId, StringUtils2.isNotEmpty(userId) ? userId : "N/A", StringUtils2.isNotEmpty(securityToken) ? securityToken : "N/A");
    }

    public Credentials(Builder builder) {
        appId = Builder.getAppId(builder);
        userId = Builder.getUserId(builder);
        securityToken = Builder.getToken(builder);
    }

    public static class Builder {

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public String appId;
        public String userId;
        public String token;

        public Builder(@NonNull String appId) {
            // Stores the app id after StringUtils2.trimToNull. The Builder has no token setter, so
            // credentials built this way keep the token field's default of null.
            this.appId = StringUtils2.trimToNull(appId);
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
