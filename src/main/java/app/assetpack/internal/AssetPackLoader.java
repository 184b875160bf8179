package app.assetpack.internal;

import android.content.Context;

/** The handler the extraction service is given: the application context and the pack storage. */
public final class AssetPackLoader {
    public final Context context;
    public final Callback callback;

    public AssetPackLoader(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }
}
