package renbezo.core.sdk.ads.video;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.SdkInfo;
import sdk.openad.core.main.engine.SdkContext;
import sdk.ads.lib.core.common.playable.cache.CacheTrimmer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hub of the ad SDK: the application context, the ad settings, and the loaders, trackers and
 * event sinks the SDK sets up. The switch stops the loaders and trackers when the SDK is turned
 * off and reloads the settings when it is turned on again.
 */
public final class AdConfigManager {

    /** Loads ads in the background and can be stopped. */
    public interface Loader {
        void cancel();
    }

    /** Reports events in the background and can be shut down. */
    public interface Tracker {
        void shutdown();
    }

    /** Takes event records for later upload. */
    public interface Sink {
        void add(Object record);
    }

    /** A sink that keeps the records in memory, in arrival order, until they are taken. */
    public static final class QueueSink implements Sink {
        public final Queue<Object> records = new ConcurrentLinkedQueue<>();

        @Override
        public void add(Object record) {
            if (record != null) {
                records.add(record);
            }
        }
    }

    /** Ad settings, read from the SDK's preferences. */
    public static final class Settings {
        public final int maxTemplateCount;
        public final boolean videoPreloadEnabled;
        public final String videoPreloadBlockedIds;

        public Settings(SharedPreferences prefs) {
            maxTemplateCount = prefs == null ? 20 : prefs.getInt("max_tpl_cnt", 20);
            videoPreloadEnabled = prefs == null || prefs.getBoolean("video_preload", true);
            videoPreloadBlockedIds = prefs == null ? "" : prefs.getString("video_preload_blocked", "");
        }

        public boolean isVideoPreloadEnabled() {
            return videoPreloadEnabled;
        }

        /** False for an ad slot id listed (comma separated) among the blocked ones. */
        public boolean isVideoPreloadAllowed(String adId) {
            if (adId == null || videoPreloadBlockedIds == null || videoPreloadBlockedIds.isEmpty()) {
                return true;
            }
            for (String id : videoPreloadBlockedIds.split(",")) {
                if (adId.equals(id.trim())) {
                    return false;
                }
            }
            return true;
        }
    }

    public static volatile Context context;
    public static volatile Settings settings;
    public static volatile Loader primaryLoader;
    public static volatile Loader secondaryLoader;
    public static volatile Loader tertiaryLoader;
    public static volatile Tracker primaryTracker;
    public static volatile Tracker secondaryTracker;
    public static final Sink sqliteSink = new QueueSink();
    public static final Sink fileSink = new QueueSink();
    public static final AdConfigManager instance = new AdConfigManager();

    /** The application context the SDK was started with. */
    public static Context getContext() {
        if (context == null) {
            context = SdkInfo.getInstance().getContext();
        }
        return context;
    }

    public static AdConfigManager getInstance() {
        return instance;
    }

    public static volatile CacheTrimmer cache;

    /** The disk cache of playable games: at most 100 MB and getMaxTemplateCount() games. */
    public CacheTrimmer getCache() {
        if (cache == null) {
            cache = new CacheTrimmer(100 * 1024 * 1024, getMaxTemplateCount());
        }
        return cache;
    }

    public int getMaxTemplateCount() {
        return getSettings().maxTemplateCount;
    }

    /** Reads the settings again. */
    public static void reload() {
        Context c = getContext();
        settings = new Settings(c == null ? null : c.getSharedPreferences("ad_sdk_settings", Context.MODE_PRIVATE));
    }

    public static Settings getSettings() {
        if (settings == null) {
            reload();
        }
        return settings;
    }

    /** Where ads and the ad configuration are loaded from. */
    public static AdDataService getAdDataService() {
        return SdkContext.getAdRequester();
    }

    /** The settings in force now; see getSettings. */
    public static Settings current() {
        return getSettings();
    }

    public static Loader getPrimaryLoader() {
        return primaryLoader;
    }

    public static Loader getSecondaryLoader() {
        return secondaryLoader;
    }

    public static Loader getTertiaryLoader() {
        return tertiaryLoader;
    }

    public static Tracker getPrimaryTracker() {
        return primaryTracker;
    }

    public static Tracker getSecondaryTracker() {
        return secondaryTracker;
    }

    public static Sink getSqliteSink() {
        return sqliteSink;
    }

    public static Sink getFileSink() {
        return fileSink;
    }
}
