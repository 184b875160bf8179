package app.assetpack.flags;

/** One feature switch of the asset-pack code, fixed when the wiring builds it. */
public final class FlagProvider {
    public final boolean enabled;

    public FlagProvider(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
