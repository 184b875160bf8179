package app.sdk.core;

import android.content.Context;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import app.auth.model.AuthComponentRegistrar;
import app.sdk.core.components.ComponentContainer;
import app.sdk.core.components.ComponentRegistrar;

/**
 * A named SDK app instance: its application context, options (read from the app's resources) and
 * data-collection switch. Instances are kept by name; the default one is named "[DEFAULT]". It
 * also hands out the SDK components built for it, one of each type.
 */
public class CoreApp implements ComponentContainer {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, CoreApp> INSTANCES = new HashMap<>();
    private static final Map<Class<?>, ComponentRegistrar> REGISTRARS = new HashMap<>();

    static {
        REGISTRARS.put(FirebaseAuth.class, AuthComponentRegistrar.instance);
    }

    private final String name;
    private final Context context;
    private volatile boolean dataCollectionEnabled;
    private final boolean dataCollectionDefaultEnabled;
    private final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();

    protected CoreApp(Context context, String name, boolean dataCollectionDefaultEnabled) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.options = FirebaseOptions.fromResource(this.context);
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

    public static CoreApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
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

    public FirebaseOptions getOptions() {
        return options;
    }

    /** Names this app's stored data: the app name and its application id. */
    public String getPersistenceKey() {
        return name + "+" + options.getApplicationId();
    }

    /** This app, its context, or the component of the given type, built on first use. */
    @Override
    public synchronized <T> T get(Class<T> type) {
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        if (type == Context.class) {
            return type.cast(context);
        }
        Object component = components.get(type);
        if (component == null) {
            ComponentRegistrar registrar = REGISTRARS.get(type);
            if (registrar == null) {
                throw new IllegalArgumentException("No component of type " + type.getName());
            }
            component = registrar.create(this);
            components.put(type, component);
        }
        return type.cast(component);
    }
}
