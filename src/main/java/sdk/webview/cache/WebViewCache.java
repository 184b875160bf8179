/*
 * Keeps process-wide web view holders in static concurrent maps so that built pages can be reused.
 * Holders stored by template go into maps for template ids 94, 287 and 288 and a default map, with
 * separate flagged maps for 94 and 287. getHolder and removeByCampaign choose the map from the
 * template id and the campaign's flag, and use the campaign's request key as the map key, or its
 * secondary key for 288. Four more maps are looked up by tag: findHolder searches them in order,
 * removeHolder clears a tag from all of them, and they are emptied in pairs.
 * RewardCampaignCache.clearCampaigns calls removeHolder with tags it rebuilds from stored
 * campaigns.
 */
package sdk.webview.cache;

import app.ads.AdConfig;
import com.ads.sdk.base.model.AdItem;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.util.concurrent.ConcurrentHashMap;

public final class WebViewCache {

    // 默认缓存
    public static ConcurrentHashMap<String, WebViewHolder> defaultCache = new ConcurrentHashMap<>();
    /**
     * Flagged holders for templates 94 and 287 are written only by putFlaggedHolder; putHolder
     * never reaches these two maps.
     */
    public static ConcurrentHashMap<String, WebViewHolder> cache94Flagged = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewHolder> cache287Flagged = new ConcurrentHashMap<>();
    /**
     * Template 288 has a single map whatever the campaign flag.
     */
    public static ConcurrentHashMap<String, WebViewHolder> cache288 = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewHolder> cache94Plain = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewHolder> cache287Plain = new ConcurrentHashMap<>();

    // 按标签查找的缓存
    public static ConcurrentHashMap<String, WebViewHolder> sharedCacheA = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WebViewHolder> sharedCacheB = new ConcurrentHashMap<>();

    /**
     * clearPersistentCaches empties C and D together and clearTempCaches empties A and B;
     * removeHolder touches all four.
     */
    public static ConcurrentHashMap<String, WebViewHolder> sharedCacheC = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<String, WebViewHolder> sharedCacheD = new ConcurrentHashMap<>();

    public static void clearTempCaches() {
        sharedCacheA.clear();
        sharedCacheB.clear();
    }

    /**
     * Returns null for a null campaign, an empty map, an unknown key or any caught exception. A
     * null key makes ConcurrentHashMap throw, and that lands in the catch.
     */
    public static WebViewHolder getHolder(int tplId, AdItem campaign) {
        if (campaign == null) return null;

        try {
            String key = campaign.getRequestKey();
            if (tplId == 288) {
                // Template 288 is keyed by the secondary request key, both here and in
                // removeByCampaign, so puts for 288 must use that value.
                key = campaign.getSecondaryRequestKey();
            }

            switch (tplId) {
                case 287 -> {
                    // A flagged campaign looks only in the flagged map, with no fallback to the
                    // plain one, so a holder stored by putHolder is not found for it.
                    if (campaign.isFlagged()) {
                        if (cache287Flagged != null && cache287Flagged.size() > 0) {
                            return cache287Flagged.get(key);
                        }
                    } else {
                        if (cache287Plain != null && cache287Plain.size() > 0) {
                            return cache287Plain.get(key);
                        }
                    }
                }
                case 94 -> {
                    if (campaign.isFlagged()) {
                        if (cache94Flagged != null && cache94Flagged.size() > 0) {
                            return cache94Flagged.get(key);
                        }
                    } else {
                        if (cache94Plain != null && cache94Plain.size() > 0) {
                            return cache94Plain.get(key);
                        }
                    }
                }
                case 288 -> {
                    if (cache288 != null && cache288.size() > 0) {
                        return cache288.get(key);
                    }
                }
                // Every template id other than 94, 287 and 288 shares the default map, so keys
                // must be unique across those ids.
                default -> {
                    if (defaultCache != null && defaultCache.size() > 0) {
                        return defaultCache.get(key);
                    }
                }
            }

        } catch (Exception e) {
            if (AdConfig.enableLogging) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Checks the four tag maps in the order A, B, C, D and returns the first hit, or null.
     * ConcurrentHashMap rejects null keys, and nothing here catches that, so a null id throws.
     */
    public static WebViewHolder findHolder(String campaignId) {
        WebViewHolder wrapper = null;

        if (sharedCacheA.containsKey(campaignId)) {
            wrapper = sharedCacheA.get(campaignId);
        } else if (sharedCacheB.containsKey(campaignId)) {
            wrapper = sharedCacheB.get(campaignId);
        } else if (sharedCacheC.containsKey(campaignId)) {
            wrapper = sharedCacheC.get(campaignId);
        } else if (sharedCacheD.containsKey(campaignId)) {
            wrapper = sharedCacheD.get(campaignId);
        }

        return wrapper;
    }

    public static void clearPersistentCaches() {
        sharedCacheC.clear();
        sharedCacheD.clear();
    }

    /**
     * Only ids 287 and 94 store anything; any other id is ignored without notice. The key must
     * equal the campaign's request key for getHolder to find the holder, and a null key or holder
     * throws inside ConcurrentHashMap and is caught.
     */
    public static void putFlaggedHolder(int tplId, String campaignId, WebViewHolder holder) {
        try {
            switch (tplId) {
                case 287 -> {
                    // Recreates the map if the public field has been set to null.
                    if (cache287Flagged == null) {
                        cache287Flagged = new ConcurrentHashMap<>();
                    }
                    cache287Flagged.put(campaignId, holder);
                }
                case 94 -> {
                    if (cache94Flagged == null) {
                        cache94Flagged = new ConcurrentHashMap<>();
                    }
                    cache94Flagged.put(campaignId, holder);
                }
            }

        } catch (Exception e) {
            if (AdConfig.enableLogging) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the tag from every shared map rather than stopping at the first, so a tag present in
     * several maps is dropped everywhere; a null tag throws.
     */
    public static void removeHolder(String tag) {

        if (sharedCacheA.containsKey(tag)) {
            sharedCacheA.remove(tag);
        }

        if (sharedCacheC.containsKey(tag)) {
            sharedCacheC.remove(tag);
        }

        if (sharedCacheB.containsKey(tag)) {
            sharedCacheB.remove(tag);
        }

        if (sharedCacheD.containsKey(tag)) {
            sharedCacheD.remove(tag);
        }

    }

    /**
     * The unflagged counterpart of putFlaggedHolder: 287 and 94 go to the plain maps, 288 to its
     * own map, and every other id to the default map.
     */
    public static void putHolder(int tplId, String key, WebViewHolder holder) {
        try {

            switch (tplId) {

                case 287 -> {
                    if (cache287Plain == null) {
                        cache287Plain = new ConcurrentHashMap<>();
                    }
                    cache287Plain.put(key, holder);
                }
                case 94 -> {
                    if (cache94Plain == null) {
                        cache94Plain = new ConcurrentHashMap<>();
                    }
                    cache94Plain.put(key, holder);
                }
                case 288 -> {
                    if (cache288 == null) {
                        cache288 = new ConcurrentHashMap<>();
                    }
                    cache288.put(key, holder);
                }

                default -> {
                    if (defaultCache == null) {
                        defaultCache = new ConcurrentHashMap<>();
                    }

                    defaultCache.put(key, holder);
                }
            }

        } catch (Exception e) {
            if (AdConfig.enableLogging) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the map and key exactly as getHolder does, so it removes what getHolder would
     * return. It skips getHolder's size check, which makes no difference for a remove.
     */
    public static void removeByCampaign(int templateId, AdItem campaign) {
        if (campaign == null) return;
        try {

            String key = campaign.getRequestKey();
            if (templateId == 288) {
                key = campaign.getSecondaryRequestKey();
            }

            switch (templateId) {
                case 287 -> {
                    if (campaign.isFlagged()) {
                        if (cache287Flagged != null) {
                            cache287Flagged.remove(key);
                        }
                    } else {
                        if (cache287Plain != null) {
                            cache287Plain.remove(key);
                        }
                    }
                }
                case 94 -> {
                    if (campaign.isFlagged()) {
                        if (cache94Flagged != null) {
                            cache94Flagged.remove(key);
                        }
                    } else {
                        if (cache94Plain != null) {
                            cache94Plain.remove(key);
                        }
                    }
                }
                case 288 -> {
                    if (cache288 != null) {
                        cache288.remove(key);
                    }
                }

                default -> {
                    if (defaultCache != null) {
                        defaultCache.remove(key);
                    }
                }
            }

        } catch (Exception e) {
            if (AdConfig.enableLogging) {
                e.printStackTrace();
            }
        }
    }

    // Holds a cached WebView and whether it has been loaded
    public static final class WebViewHolder {

        // The tag is stored on the WebView itself
        public String getTag() {
            if (webView != null) {
                // The cast throws ClassCastException if something other than a String was set as
                // the view's tag.
                String tag = (String) webView.getTag();
                return tag;
            }
            // Returns an empty string, not null, when no web view is attached.
            return "";
        }

        /**
         * Does nothing without a web view, so a tag set before setWebView is lost. The tag lives
         * on the view, so it moves with the view if the view is put into another holder.
         */
        public void setTag(String tag) {
            if (webView != null) {
                webView.setTag(tag);
            }
        }

        public WindVaneWebView getWebView() {
            return webView;
        }

        public void setWebView(WindVaneWebView webView) {
            this.webView = webView;
        }

        /**
         * Also reachable through getWebView and setWebView; replacing the view changes the tag,
         * because the tag is read from whichever view is current.
         */
        public WindVaneWebView webView;

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public boolean isLoaded() {
            return loaded;
        }

        /**
         * Starts false; only setLoaded or a direct write to the field changes it.
         */
        public boolean loaded;
    }

}
