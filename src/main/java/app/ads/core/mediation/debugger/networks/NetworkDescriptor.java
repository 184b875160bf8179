package app.ads.core.mediation.debugger.networks;

/**
 * A mediated network known to the SDK, looked up by its name.
 */
public final class NetworkDescriptor {
    public final String name;

    public NetworkDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
