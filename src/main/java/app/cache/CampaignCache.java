/*
 * Caches lists of ad items per key in a CampaignDao, scoped by cacheId, and moves them through two
 * states. save clears both states and writes the items as state 1. fetch returns state-1 items
 * until the show cool-down passes, then rewrites them as state 2 and returns null. load returns
 * state-2 items until the load cool-down passes, then clears them. recordImpression updates a
 * stored record only when the DAO's shouldSave agrees.
 */
package app.cache;

import app.sdk.SdkInfo;
import app.sqlite.helper.CampaignDao;
import app.sqlite.helper.ContextProvider;
import com.ads.sdk.base.model.AdItem;
import ads.sdk.core.model.Ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class CampaignCache extends Cache {
    /**
     * Passed to every query, clear and update so that caches built with different ids do not see
     * each other's rows.
     */
    public int cacheId;
    public CampaignDao store;

    public CampaignCache(int i) {
        this.cacheId = i;
        // The store is bound to the SDK context at construction, so SdkInfo must already hold a
        // context.
        this.store = CampaignDao.create(ContextProvider.of(SdkInfo.getInstance().getContext()));
    }

    @Override
    public final void recordImpression(String key, Ad ad, String extra) {
        // Only whether extra is empty matters. Its text is never passed on.
        boolean hasExtra = !TextUtils.isEmpty(extra);
        if (ad != null && !TextUtils.isEmpty(key)) {
            try {
                // A non-AdItem ad fails this cast, and the exception is caught and printed below.
                AdItem adItem = (AdItem) ad;
                if (this.store.shouldSave(adItem.getCampaignId(), adItem.getAdType(), key, adItem.getUnitId(), adItem.getTrackingId(), hasExtra)) {
                    this.store.update(adItem.getCampaignId(), key, adItem.getUnitId(), this.cacheId, hasExtra);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final Object load(Object keyObject, int i) {
        String key = (String) keyObject;
        List queryWithState = this.store.queryWithState(key, i, 2, this.cacheId);
        List list = null;
        if (queryWithState != null) {
            // An empty result is never expired, so it is returned as an empty copy. A null query
            // result yields null.
            if (isExpired(queryWithState, 2)) {
                this.store.clearState(key, 2, this.cacheId);
            } else {
                list = new ArrayList();
                list.addAll(queryWithState);
            }
        }
        return list;
    }

    @Override
    public final void save(Object keyObject, Object value, String extra) {
        String key = (String) keyObject;
        List items = (List) value;
        boolean hasExtra = !TextUtils.isEmpty(extra);
        // A null or empty key or list leaves the existing entries untouched.
        if (!TextUtils.isEmpty(key) && items != null && items.size() > 0) {
            // Clearing both states first means each save replaces earlier lists for this key and
            // cache, rather than appending to them.
            this.store.clearWithAdType(key, 1, this.cacheId, hasExtra);
            this.store.clearWithAdType(key, 2, this.cacheId, hasExtra);
            for (int i = 0; i < items.size(); i++) {
                AdItem adItem = (AdItem) items.get(i);
                adItem.setState(1);
                this.store.dataWrite(adItem, key, 1);
            }
        }
    }

    // State 1 expires after the show cool-down, state 2 after the load cool-down (both in seconds).
    public final boolean isExpired(List<AdItem> list, int i) {
        // Only the first item's timestamp is checked. A state other than 1 or 2 uses a cool-down
        // of 0. For example, a load cool-down of 30 gives 30000 ms, so an item stamped 31 s ago is
        // expired, while one exactly 30000 ms old is not, because the comparison is strict.
        if (list == null || list.size() <= 0) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timestamp = list.get(0).getTimestamp();
        long coolDownMillis;
        CampaignConfig unitConfig;
        if (i != 1) {
            if (i != 2) {
                coolDownMillis = 0;
            } else {
                unitConfig = AdCache.getInstance().getUnitConfig(SdkInfo.getInstance().getAppId());
                // With no config for the app id, the default config's cool-downs are used.
                if (unitConfig == null) {
                    unitConfig = AdCache.getInstance().createDefaultConfig();
                }
                coolDownMillis = unitConfig.getLoadCoolDown() * 1000L;
            }
        } else {
            unitConfig = AdCache.getInstance().getUnitConfig(SdkInfo.getInstance().getAppId());
            if (unitConfig == null) {
                unitConfig = AdCache.getInstance().createDefaultConfig();
            }
            coolDownMillis = unitConfig.getShowCoolDown() * 1000L;
        }
        if (currentTimeMillis - timestamp > coolDownMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final Object fetch(Object keyObject, int i) {
        String key = (String) keyObject;
        List queryWithState = this.store.queryWithState(key, i, 1, this.cacheId);
        List list = null;
        if (queryWithState != null) {
            // Expired state-1 items are rewritten as state 2 and null is returned, which hands
            // them over to load.
            if (isExpired(queryWithState, 1)) {
                for (int index = 0; index < queryWithState.size(); index++) {
                    AdItem adItem = (AdItem) queryWithState.get(index);
                    adItem.setState(2);
                    this.store.dataWrite(adItem, key, 1);
                }
            } else {
                // Callers get a fresh list, so changing it does not alter the query result.
                list = new ArrayList();
                list.addAll(queryWithState);
            }
        }
        return list;
    }
}
