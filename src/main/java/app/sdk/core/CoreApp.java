package app.sdk.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A named SDK app instance: its application context and data-collection switch. Instances are
 * kept by name; the default one is named "[DEFAULT]".
 */
public class CoreApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, CoreApp> INSTANCES = new HashMap<>();

    private final String name;
    private final Context context;
    private volatile boolean dataCollectionEnabled;
    private final boolean dataCollectionDefaultEnabled;

    protected CoreApp(Context context, String name, boolean dataCollectionDefaultEnabled) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
        this.dataCollectionEnabled = dataCollectionDefaultEnabled;
    }

    /** Keeps the app under its name, replacing none: a second app of the same name is refused. */
    protected static synchronized <T extends CoreApp> T register(T app) {
        if (INSTANCES.containsKey(app.getName())) {
            throw new IllegalStateException("App named " + app.getName() + " already exists");
        }
        INSTANCES.put(app.getName(), app);
        return app;
    }

    public static synchronized CoreApp getInstance(String name) {
        CoreApp app = INSTANCES.get(name);
        if (app == null) {
            throw new IllegalStateException("App named " + name + " doesn't exist");
        }
        return app;
    }

    public String getName() {
        return name;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }

    public void setDataCollectionEnabled(boolean enabled) {
        this.dataCollectionEnabled = enabled;
    }
}
