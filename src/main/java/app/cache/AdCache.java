/*
 * Caches ad settings and one campaign configuration in memory on top of a key-value preference
 * store, and applies time-based cooldowns to decide whether a placement may be marked or rewarded.
 * Setting lookups go through getCachedSetting, which fills the static entries map from the store
 * on a miss. saveSetting and saveUnitConfig write the store first and then refresh the in-memory
 * copy. Cooldown checks compare the wall-clock time in milliseconds with a stored timestamp plus
 * an interval in seconds times 1000. All state lives in static fields, so every instance shares
 * the same cache.
 */
package app.cache;

import app.sdk.SdkInfo;
import app.sdk.ads.core.utils.PrefsStore;
import app.prefs.SharedPrefsStore;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    public static AdCache instance;
    /**
     * Keyed by "<prefix>_<placement>" strings, as built in getCachedSetting and saveSetting; a
     * value may be null, since getCachedSetting stores whatever Setting.parse returns.
     */
    public static HashMap<String, Setting> entries = new HashMap();
    /**
     * A single campaign configuration shared by all unit ids: once loaded, getUnitConfig returns
     * it without looking at its argument, and only saveUnitConfig replaces it.
     */
    public static CampaignConfig currentUnit = null;

    public AdCache(){}
    /**
     * Lazily created singleton; synchronized so that concurrent first calls build only one
     * instance.
     */
    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }

        return instance;
    }

    /**
     * Bulk-loads every stored setting whose key starts with appId plus an underscore, so later
     * getCachedSetting calls with that appId hit memory. A non-string value under a matching key
     * throws on the cast, and the catch then ends the whole loop, leaving keys not yet visited
     * unloaded.
     */
    public static void loadFromPrefs(Context context, String appId) {
        try {
            Map<String, ?> listAll = context.getSharedPreferences("mbridge", 0).getAll();

            for (String key : listAll.keySet()) {
                if (key.startsWith(appId + "_")) {
                    Setting entry = Setting.parse((String) listAll.get(key));
                    entries.put(key, entry);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw text is persisted before parsing, so it is kept even if parsing throws; the key
     * matches what getCachedSetting builds when placement is non-empty.
     */
    public final void saveSetting(String placement, String unitId, String value) {
        String key = placement + "_" + unitId;
        SharedPrefsStore.getInstance().putString(key, value);

        Setting entry = Setting.parse(value);
        entries.put(key, entry);
    }

    /**
     * Same lookup as getSetting, but never returns null: it falls back to Setting.defaults().
     */
    public final Setting getSettingOrDefault(String placement, String unitId) {
        Setting entry = this.getCachedSetting(placement, unitId);
        if (entry == null) {
            entry = Setting.defaults();
        }

        return entry;
    }

    public final Setting getSetting(String placement, String unitId) {
        Setting entry = this.getCachedSetting(placement, unitId);
        return entry;
    }

    /**
     * Rate-limits an action per key placement_count_cacheName: returns true and records the
     * current time only when the cooldown has passed since the last mark. Example: cooldown 60 s,
     * stored mark 1,000,000 ms, now 1,030,000 ms gives nextAllowed 1,060,000 > now, so it returns
     * false and writes nothing; at 1,070,000 it returns true and stores 1,070,000.
     */
    public final boolean tryMark(String placement, int count, String cacheName) {
        try {
            Context context = SdkInfo.getInstance().getContext();

            String key = placement + "_" + count + "_" + cacheName;

            long now = System.currentTimeMillis();
            long lastShown = 0L;
            long storedTime = PrefsStore.getLong(context, key, 0L);
            CampaignConfig unit = this.getUnitConfig(placement);

            // without a stored config the last mark is ignored
            if (unit == null) {
                // lastShown stays 0 here, so nextAllowed is just the default cooldown in
                // milliseconds, compared against the current epoch time.
                unit = AdCache.getInstance().createDefaultConfig();
            }
            else {
                lastShown = storedTime;
            }

            long cooldownMs = unit.getCooldown() * 1000L;
            long nextAllowed = lastShown + cooldownMs;
            if (nextAllowed > now) {
                return false;
            }

            PrefsStore.putLong(context, key, now);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception; a failure is treated the same as still cooling down.
        return false;
    }

    /**
     * True when no campaign config exists; otherwise false until showInterval seconds have passed
     * since the config's last shown time.
     */
    public final boolean isCoolDownOver(String unitId) {
        boolean result = true;
        CampaignConfig st = this.getUnitConfig(unitId);
        if (st != null) {
            long cooldownMs = st.getShowInterval() * 1000L;
            long now = System.currentTimeMillis();
            long nextAllowed = st.getLastShownTime() + cooldownMs;
            if (nextAllowed > now) {
                result = false;
            }
        }

        return result;
    }

    /**
     * The store is read only while currentUnit is null, so a failed or null parse is retried on
     * the next call; init() runs once on each freshly parsed config.
     */
    public final CampaignConfig getUnitConfig(String unitId) {
        if (currentUnit == null) {
            try {
                SharedPrefsStore prefs = SharedPrefsStore.getInstance();
                String json = prefs.getString(unitId);
                currentUnit = CampaignConfig.parse(json);

                if(currentUnit != null) {
                    currentUnit.init();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return currentUnit;
    }

    /**
     * The key prefix is cacheName, or the SDK app id when cacheName is null or empty. A miss reads
     * and parses the stored text and caches the result, null included, so a key with nothing
     * usable is not read again until saveSetting overwrites it. An exception during the read or
     * parse leaves the key uncached and returns null.
     */
    public final Setting getCachedSetting(String cacheName, String placement) {
        Setting entry = null;
        String key = (TextUtils.isEmpty(cacheName)?SdkInfo.getInstance().getAppId():cacheName) + "_" + placement;
        if (entries.containsKey(key)) {
            entry = entries.get(key);
        }
        else {
            try {
                SharedPrefsStore prefs = SharedPrefsStore.getInstance();
                String value = prefs.getString(key);
                entry = Setting.parse(value);
                entries.put(key, entry);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return entry;
    }

    /**
     * Promotes a state-0 setting to state 1 in place. Because the object is the cached one, later
     * lookups see the change, but it is not written to the store.
     */
    public final Setting getAndMarkActive(String unitId, String cacheName) {
        Setting entry = this.getCachedSetting(unitId, cacheName);
        if (entry != null && entry.getState() == 0) {
            entry.setState(1);
        }

        return entry;
    }

    /**
     * Persists under unitId and then replaces the shared currentUnit at once, so getUnitConfig
     * reflects it whatever unit id it is later called with.
     */
    public final void saveUnitConfig(String unitId, String value) {
        SharedPrefsStore.getInstance().putString(unitId, value);

        currentUnit = CampaignConfig.parse(value);
        if(currentUnit != null) {
            currentUnit.init();
        }
    }

    /**
     * Builds a new config with fixed values on each call; tryMark uses it when no stored config
     * exists.
     */
    public final CampaignConfig createDefaultConfig() {
        CampaignConfig unit = new CampaignConfig();
        unit.setEnable(1);

        unit.setLoadOnStart(true);
        unit.setTtl(3600L);
        unit.setDelay(0L);
        unit.setDebug(false);
        unit.setReportEnabled(false);
        unit.setExpire(7200L);
        unit.setCacheName("mbridge");
        unit.setPriority(1);
        unit.setRefreshInterval(1800L);
        unit.setMaxAge(259200);
        unit.setTimeout(10L);
        unit.setRetryCount(1);
        unit.setPoolSize(1);
        unit.setLimit(1);
        unit.setOffset(0);
        unit.setBatch(1);
        unit.setMaxCount(-1);
        unit.setMinCount(0);
        unit.setConfigUrl("https://cdn.example/portal/default.js");
        unit.setConnectTimeout(120);
        unit.setCompress(false);

        unit.setFlags(0);

        unit.setReadTimeout(120);
        return unit;
    }

    public final void clearRewardFlag(String campaignId) {
        SharedPrefsStore.getInstance().remove("ivreward_" + campaignId);
    }

    /**
     * Returns false only when both a campaign config and a setting exist and the setting's last
     * time plus reloadSeconds has not yet passed. Example: reloadSeconds 30, lastTime 5,000 ms,
     * now 20,000 ms gives 35,000 > 20,000, so false.
     */
    public final boolean isRewardAllowed(String unitId, String cacheName) {
        boolean allowed = true;
        CampaignConfig unit = this.getUnitConfig(cacheName);

        // A refresh load starts only when the show interval is over and tryMark records a new mark
        // under cacheName_1_unitId. The short-circuit keeps tryMark from writing a mark while the
        // interval is still running.
        if (isCoolDownOver(cacheName) && tryMark(cacheName, 1, unitId)) {
            SettingsLoader loader2 = new SettingsLoader();
            loader2.load(SdkInfo.getInstance().getContext(), cacheName, SdkInfo.getInstance().getDeviceId());
        }

        // cacheName becomes the key prefix and unitId the placement part; this call also flips a
        // state-0 setting to 1.
        Setting entry = this.getAndMarkActive(cacheName, unitId);
        if (unit != null && entry != null) {
            long rewindMs = unit.getReloadSeconds() * 1000L;
            long now = System.currentTimeMillis();
            long nextAllowed = entry.getLastTime() + rewindMs;

            if (nextAllowed > now) {
                allowed = false;
                return allowed;
            }
        }

        return allowed;
    }

    /**
     * Like getSettingOrDefault, but also promotes a found setting from state 0 to 1.
     */
    public final Setting getSettingOrEmpty(String p1, String p2) {
        Setting setting = this.getAndMarkActive(p1, p2);
        if (setting == null) {
            setting = Setting.defaults();
        }

        return setting;
    }
}
