package app.play.core.assetpacks.impl.session;

import android.content.Context;

/** The asset-pack session part that ContextModuleFactory builds from the app's Context. */
public final class ConnectionReleaseTask {
    public final Context context;

    public ConnectionReleaseTask(Context context) {
        this.context = context;
    }
}
