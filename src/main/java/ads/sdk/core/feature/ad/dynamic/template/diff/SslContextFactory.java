package ads.sdk.core.feature.ad.dynamic.template.diff;

/** Whether the stored templates changed, so what renders them should load them again. */
public final class SslContextFactory {
    private static final SslContextFactory INSTANCE = new SslContextFactory();

    public volatile boolean changed;

    public static SslContextFactory getInstance() {
        return INSTANCE;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
