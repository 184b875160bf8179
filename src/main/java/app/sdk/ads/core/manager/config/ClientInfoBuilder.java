/*
 * Gathers client identity and template fields into one mutable object, started empty by create()
 * and filled by chained setters in any order. The fields are public, so callers can also read or
 * write them directly, and any field never set stays null.
 */
package app.sdk.ads.core.manager.config;

/**
 * Holds client identity strings, or a template's id, url, md5, content and version. Setters store
 * values as given, null included, and return this for chaining.
 */
public class ClientInfoBuilder {

    public String token;
    public String clientName;
    public String userAgent;
    public String appVersion;
    public String deviceId;
    /**
     * The fields from here down describe a template and the ones above describe the client;
     * nothing in the class links the two groups.
     */
    public String templateId;
    public String url;
    public String md5;
    public String data;
    public String version;

    /**
     * Each call returns a new instance, so separate chains never share state.
     */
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

    public ClientInfoBuilder setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public ClientInfoBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ClientInfoBuilder setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public ClientInfoBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public ClientInfoBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * As with every setter here, a second call replaces the earlier value.
     */
    public ClientInfoBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
