package app.assetpack.internal;

/** The pack storage as the extractor's listener of finished sessions reads it. */
public final class ClientConfig {
    public final Callback callback;

    public ClientConfig(Callback callback) {
        this.callback = callback;
    }
}
