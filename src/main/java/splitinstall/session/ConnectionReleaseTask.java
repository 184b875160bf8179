package splitinstall.session;

import android.content.Context;

/** The session registry the wiring builds from the application context for the pack manager. */
public final class ConnectionReleaseTask {
    public final Context context;

    public ConnectionReleaseTask(Context context) {
        this.context = context;
    }
}
