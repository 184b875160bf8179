package renbezo.mediation.core.runtime;

import ads.sdk.impl.core.settings.PrefKey;
import ads.sdk.impl.core.utils.UserIdentityManager;
import ads.sdk.impl.sdk.prefs.DeviceInfo;
import adsdk.impl.core.sdk.tasks.TaskQueues;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SdkSettings;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SharedPreferencesManager;

import android.content.Context;

import com.applovin.impl.sdk.AppLovinBroadcastManager;
import com.applovin.sdk.AppLovinSdkSettings;

/**
 * The mediation SDK instance its components are built with: the application context, the values
 * the SDK keeps in its shared preferences (SettingKey2), its settings (SettingKey), and the one
 * instance of each shared component (logger, task manager, broadcast manager, ...).
 */
public class SdkContext {

    public final Context context;
    private final String instanceKey;
    private final boolean secondaryInstance;
    private final AppLovinSdkSettings loggingSettings = new AppLovinSdkSettings();
    private final SdkSettings settingsManager = new SdkSettings();
    private AppLovinBroadcastManager broadcastManager;
    private SessionLogger logger;
    private TaskQueues taskManager;
    private DataCollector dataCollector;
    private AppStateTracker appStateTracker;
    private EventPublisher eventPublisher;
    private DeviceInfo prefs;
    private Communicator communicator;
    private UserIdentityManager userIdentityManager;
    private String compassRandomToken;
    private RequestTracker tracker;
    private boolean sessionLoggingDisabled;

    public SdkContext(Context context) {
        this(context, "", false);
    }

    /** A secondary instance keeps its own preferences file (by instance key) and is never the shared one. */
    public SdkContext(Context context, String instanceKey, boolean secondaryInstance) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.instanceKey = instanceKey != null ? instanceKey : "";
        this.secondaryInstance = secondaryInstance;
    }

    public Context getContext() {
        return context;
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getInstanceKey() {
        return instanceKey;
    }

    public boolean isSecondaryInstance() {
        return secondaryInstance;
    }

    public <T> T get(SettingKey2<T> key, T def) {
        return SharedPreferencesManager.getStoredValue(key, def, context);
    }

    public <T> void put(SettingKey2<T> key, T value) {
        SharedPreferencesManager.setStoredValue(key, value, context);
    }

    public <T> void remove(SettingKey2<T> key) {
        SharedPreferencesManager.removeStoredValue(key, context);
    }

    public String getString(SettingKey2<String> key, String def) {
        return get(key, def);
    }

    public void putString(SettingKey2<String> key, String value) {
        put(key, value);
    }

    /** The current value of an SDK setting: the server's, else the key's default. */
    public <T> T getSetting(SettingKey<T> key) {
        return settingsManager.get(key);
    }

    public <T> T get(SettingKey<T> key) {
        return getSetting(key);
    }

    public Integer getInt(SettingKey<Integer> key) {
        return getSetting(key);
    }

    public SdkSettings getSettingsManager() {
        return settingsManager;
    }

    public SdkSettings getSettings() {
        return settingsManager;
    }

    public AppLovinSdkSettings getLoggingSettings() {
        return loggingSettings;
    }

    public boolean isSessionLoggingDisabled() {
        return sessionLoggingDisabled;
    }

    public void setSessionLoggingDisabled(boolean disabled) {
        sessionLoggingDisabled = disabled;
    }

    public synchronized AppLovinBroadcastManager getBroadcastManager() {
        if (broadcastManager == null) {
            broadcastManager = new AppLovinBroadcastManager(context);
        }
        return broadcastManager;
    }

    public synchronized SessionLogger getLogger() {
        if (logger == null) {
            logger = new SessionLogger(this);
        }
        return logger;
    }

    public synchronized TaskQueues getTaskManager() {
        if (taskManager == null) {
            taskManager = new TaskQueues();
        }
        return taskManager;
    }

    public synchronized DataCollector getDataCollector() {
        if (dataCollector == null) {
            dataCollector = new DataCollector(context);
        }
        return dataCollector;
    }

    public synchronized AppStateTracker getAppStateTracker() {
        if (appStateTracker == null) {
            appStateTracker = new AppStateTracker(context, getBroadcastManager());
        }
        return appStateTracker;
    }

    public synchronized EventPublisher getEventPublisher() {
        if (eventPublisher == null) {
            eventPublisher = new EventPublisher(getBroadcastManager());
        }
        return eventPublisher;
    }

    /** This instance's own preferences file (by instance key). */
    public synchronized DeviceInfo getPrefs() {
        if (prefs == null) {
            prefs = new DeviceInfo(this);
        }
        return prefs;
    }

    public <T> T getPref(PrefKey<T> key) {
        return getPrefs().getValue(key, null);
    }

    public <T> void putPref(PrefKey<T> key, T value) {
        getPrefs().setValue(key, value);
    }

    public <T> void removePref(PrefKey<T> key) {
        getPrefs().removeValue(key);
    }

    public synchronized Communicator getCommunicator() {
        if (communicator == null) {
            communicator = new Communicator(getTaskManager());
        }
        return communicator;
    }

    public synchronized RequestTracker getTracker() {
        if (tracker == null) {
            tracker = new RequestTracker(getEventPublisher());
        }
        return tracker;
    }

    public synchronized UserIdentityManager getUserIdentityManager() {
        if (userIdentityManager == null) {
            userIdentityManager = new UserIdentityManager(this);
        }
        return userIdentityManager;
    }

    /** This install's identifier. */
    public String getCuid() {
        return getUserIdentityManager().getIdentifier();
    }

    public String getApplovinRandomToken() {
        return getUserIdentityManager().getRandomToken();
    }

    /** A random token kept for this install (created on first use). */
    public synchronized String getCompassRandomToken() {
        if (compassRandomToken == null) {
            compassRandomToken = getUserIdentityManager().loadOrCreateId(PrefKey.COMPASS_RANDOM_TOKEN, null);
        }
        return compassRandomToken;
    }
}
