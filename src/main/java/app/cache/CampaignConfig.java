package app.cache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK's app-wide setting, as the setting server sends it (JSON) and AdCache keeps it. Times
 * are in seconds.
 */
public class CampaignConfig {

    /** Macro names of one click-url host: each listed placeholder is replaced by its value. */
    public static class Rule {
        public List<String> widthPlaceholders = new ArrayList<>();
        public List<String> heightPlaceholders = new ArrayList<>();
        public List<String> ridPlaceholders = new ArrayList<>();
        public List<String> cidPlaceholders = new ArrayList<>();

        public static Rule parse(JSONObject json) {
            Rule rule = new Rule();
            rule.widthPlaceholders = strings(json.optJSONArray("w"));
            rule.heightPlaceholders = strings(json.optJSONArray("h"));
            rule.ridPlaceholders = strings(json.optJSONArray("rid"));
            rule.cidPlaceholders = strings(json.optJSONArray("cid"));
            return rule;
        }

        public List<String> getWidthPlaceholders() { return widthPlaceholders; }
        public List<String> getHeightPlaceholders() { return heightPlaceholders; }
        public List<String> getRidPlaceholders() { return ridPlaceholders; }
        public List<String> getCidPlaceholders() { return cidPlaceholders; }
    }

    public int enable;
    public boolean loadOnStart;
    public long ttl;
    public long delay;
    public boolean debug;
    public boolean reportEnabled;
    public long expire;
    public String cacheName;
    public int priority;
    public long refreshInterval;
    public int maxAge;
    public long timeout;
    public int retryCount;
    public int poolSize;
    public int limit;
    public int offset;
    public int batch;
    public int maxCount;
    public int minCount;
    public String configUrl;
    public int connectTimeout;
    public boolean compress;
    public int flags;
    public int readTimeout;
    public long cooldown;
    public long showInterval;
    public long reloadSeconds;
    public long loadCoolDown;
    public long showCoolDown;
    public long dbCacheTime;
    public int showAdModel;
    public boolean handleRedirect;
    /** How a resolved click target opens: 2 through the deep-link opener, anything else in the browser. */
    public int redirectMode = 1;
    public long lastShownTime;
    public long lastTime;
    public Map<String, Rule> rules = new HashMap<>();

    /** Null for an empty or malformed text. */
    public static CampaignConfig parse(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            CampaignConfig c = new CampaignConfig();
            c.enable = o.optInt("enable", 1);
            c.loadOnStart = o.optBoolean("load_on_start", true);
            c.ttl = o.optLong("ttl", 3600L);
            c.delay = o.optLong("delay");
            c.debug = o.optBoolean("debug");
            c.reportEnabled = o.optBoolean("report");
            c.expire = o.optLong("expire", 7200L);
            c.cacheName = o.optString("cache_name", "mbridge");
            c.priority = o.optInt("priority", 1);
            c.refreshInterval = o.optLong("refresh_interval", 1800L);
            c.maxAge = o.optInt("max_age", 259200);
            c.timeout = o.optLong("timeout", 10L);
            c.retryCount = o.optInt("retry_count", 1);
            c.poolSize = o.optInt("pool_size", 1);
            c.limit = o.optInt("limit", 1);
            c.offset = o.optInt("offset");
            c.batch = o.optInt("batch", 1);
            c.maxCount = o.optInt("max_count", -1);
            c.minCount = o.optInt("min_count");
            c.configUrl = o.optString("config_url");
            c.connectTimeout = o.optInt("connect_timeout", 120);
            c.compress = o.optBoolean("compress");
            c.flags = o.optInt("flags");
            c.readTimeout = o.optInt("read_timeout", 120);
            c.cooldown = o.optLong("cooldown");
            c.showInterval = o.optLong("show_interval");
            c.reloadSeconds = o.optLong("reload_seconds");
            c.loadCoolDown = o.optLong("load_cool_down", 3600L);
            c.showCoolDown = o.optLong("show_cool_down", 3600L);
            c.dbCacheTime = o.optLong("db_cache_time", 86400L);
            c.showAdModel = o.optInt("show_ad_model");
            c.handleRedirect = o.optBoolean("handle_redirect", true);
            c.redirectMode = o.optInt("redirect_mode", 1);
            c.lastShownTime = o.optLong("last_shown_time");
            JSONObject rules = o.optJSONObject("rules");
            if (rules != null) {
                JSONArray names = rules.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    String host = names.getString(i);
                    JSONObject rule = rules.optJSONObject(host);
                    if (rule != null) {
                        c.rules.put(host, Rule.parse(rule));
                    }
                }
            }
            return c;
        } catch (Exception e) {
            return null;
        }
    }

    /** Marks when the setting was taken into use. */
    public void init() {
        lastTime = System.currentTimeMillis();
    }

    public static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public void setEnable(int enable) { this.enable = enable; }
    public void setLoadOnStart(boolean loadOnStart) { this.loadOnStart = loadOnStart; }
    public void setTtl(long ttl) { this.ttl = ttl; }
    public void setDelay(long delay) { this.delay = delay; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public void setReportEnabled(boolean reportEnabled) { this.reportEnabled = reportEnabled; }
    public void setExpire(long expire) { this.expire = expire; }
    public void setCacheName(String cacheName) { this.cacheName = cacheName; }
    public void setPriority(int priority) { this.priority = priority; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public void setMaxAge(int maxAge) { this.maxAge = maxAge; }
    public void setTimeout(long timeout) { this.timeout = timeout; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public void setPoolSize(int poolSize) { this.poolSize = poolSize; }
    public void setLimit(int limit) { this.limit = limit; }
    public void setOffset(int offset) { this.offset = offset; }
    public void setBatch(int batch) { this.batch = batch; }
    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }
    public void setMinCount(int minCount) { this.minCount = minCount; }
    public void setConfigUrl(String configUrl) { this.configUrl = configUrl; }
    public void setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; }
    public void setCompress(boolean compress) { this.compress = compress; }
    public void setFlags(int flags) { this.flags = flags; }
    public void setReadTimeout(int readTimeout) { this.readTimeout = readTimeout; }

    public long getCooldown() { return cooldown; }
    public long getShowInterval() { return showInterval; }
    public long getLastShownTime() { return lastShownTime; }
    public long getReloadSeconds() { return reloadSeconds; }
    public long getLoadCoolDown() { return loadCoolDown; }
    public long getShowCoolDown() { return showCoolDown; }
    public long getDbCacheTime() { return dbCacheTime; }
    public long getLastTime() { return lastTime; }
    public int getShowAdModel() { return showAdModel; }
    public boolean isHandleRedirect() { return handleRedirect; }
    public int getRedirectMode() { return redirectMode; }
    public Map<String, Rule> getRules() { return rules; }
}
