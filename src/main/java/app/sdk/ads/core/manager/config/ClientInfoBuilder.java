/*
 * Collects client identity strings through chained setters. Each setter stores its argument in a
 * public field and returns the same instance, and create() only returns an empty one, so any field
 * left unset stays null.
 */
package app.sdk.ads.core.manager.config;

public class ClientInfoBuilder {

    /**
     * The fields are public, so callers can read or write them directly without the setters.
     */
    public String token;
    public String clientName;
    public String userAgent;
    public String appVersion;
    public String deviceId;

    public static ClientInfoBuilder create() {
        return new ClientInfoBuilder();
    }

    public ClientInfoBuilder setClientName(String clientName) {
        this.clientName = clientName;
        return this;
    }

    public ClientInfoBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public ClientInfoBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public ClientInfoBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public ClientInfoBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
