package app.sdk.core;

import android.content.Context;

/**
 * The app instance SDK components are built for (see the component registrars).
 */
public class AppInstance extends CoreApp {
    public AppInstance(Context context, String name, boolean dataCollectionDefaultEnabled) {
        super(context, name, dataCollectionDefaultEnabled);
    }

    /** Creates and keeps the app of the given name. */
    public static AppInstance initialize(Context context, String name, boolean dataCollectionDefaultEnabled) {
        return register(new AppInstance(context, name, dataCollectionDefaultEnabled));
    }
}
