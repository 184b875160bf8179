package app.sqlite.helper;

import com.ads.sdk.base.model.AdItem;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK's campaign table in the helper's database: each row is one ad (AdItem as JSON) with
 * the unit it was loaded for, its cache key and cache id, its traffic group and waterfall, its
 * state (1 fresh, 2 shown) and the time it was stored.
 */
public final class CampaignDao {
    public static final String TABLE = "campaign";
    private static CampaignDao instance;
    public final ContextProvider helper;

    private CampaignDao(ContextProvider helper) {
        this.helper = helper;
    }

    public static synchronized CampaignDao getInstance(ContextProvider helper) {
        if (instance == null && helper != null) {
            instance = new CampaignDao(helper);
        }
        return instance;
    }

    public static CampaignDao create(ContextProvider helper) {
        return getInstance(helper);
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = helper.writableDatabase();
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id TEXT, unit_id TEXT, cache_key TEXT,"
                    + " cache_id INTEGER, state INTEGER, ad_type INTEGER, group_id TEXT, waterfall_id INTEGER,"
                    + " flagged INTEGER, extra INTEGER, json TEXT, ts INTEGER)");
        }
        return db;
    }

    private List<AdItem> query(String where, String[] args, int limit, int offset) {
        SQLiteDatabase db = db();
        if (db == null) {
            return null;
        }
        String sql = "SELECT json, state, ts FROM " + TABLE + " WHERE " + where + " ORDER BY ts";
        if (limit > 0) {
            sql += " LIMIT " + limit + " OFFSET " + Math.max(offset, 0);
        }
        List<AdItem> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                AdItem item = AdItem.fromJson(new JSONObject(c.getString(0)));
                if (item != null) {
                    item.setState(c.getInt(1));
                    item.setTimestamp(c.getLong(2));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return list;
    }

    private void insert(AdItem item, String unitId, String key, int cacheId, int state, String groupId,
                        int waterfallId, boolean extra) {
        SQLiteDatabase db = db();
        if (db == null || item == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("id", item.getId());
        v.put("unit_id", unitId);
        v.put("cache_key", key);
        v.put("cache_id", cacheId);
        v.put("state", state);
        v.put("ad_type", item.getAdType());
        v.put("group_id", groupId);
        v.put("waterfall_id", waterfallId);
        v.put("flagged", item.isFlagged() ? 1 : 0);
        v.put("extra", extra ? 1 : 0);
        v.put("json", AdItem.toJson(item).toString());
        v.put("ts", item.getTimestamp() > 0 ? item.getTimestamp() : System.currentTimeMillis());
        db.insert(TABLE, null, v);
    }

    private static String s(Object o) {
        return String.valueOf(o);
    }

    // Cache rows (CampaignCache): kept per cache key and cache id.

    /** True when the campaign is stored under this key, so its impression can be recorded. */
    public synchronized boolean shouldSave(String campaignId, int adType, String key, String unitId, int trackingId,
                                           boolean extra) {
        List<AdItem> rows = query("id = ? AND cache_key = ? AND ad_type = ? AND extra = ?",
                new String[]{s(campaignId), s(key), s(adType), extra ? "1" : "0"}, 0, 0);
        return rows != null && !rows.isEmpty();
    }

    /** Marks the campaign's row under this key as shown. */
    public synchronized void update(String campaignId, String key, String unitId, int cacheId, boolean extra) {
        SQLiteDatabase db = db();
        if (db != null) {
            ContentValues v = new ContentValues();
            v.put("state", 2);
            db.update(TABLE, v, "id = ? AND cache_key = ? AND cache_id = ? AND extra = ?",
                    new String[]{s(campaignId), s(key), s(cacheId), extra ? "1" : "0"});
        }
    }

    public synchronized List<AdItem> queryWithState(String key, int limit, int state, int cacheId) {
        return query("cache_key = ? AND state = ? AND cache_id = ?", new String[]{s(key), s(state), s(cacheId)}, limit, 0);
    }

    public synchronized void clearState(String key, int state, int cacheId) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "cache_key = ? AND state = ? AND cache_id = ?", new String[]{s(key), s(state), s(cacheId)});
        }
    }

    public synchronized void clearWithAdType(String key, int state, int cacheId, boolean extra) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "cache_key = ? AND state = ? AND cache_id = ? AND extra = ?",
                    new String[]{s(key), s(state), s(cacheId), extra ? "1" : "0"});
        }
    }

    /** Stores the ad under the key, replacing its earlier row there, with the ad's own state. */
    public synchronized void dataWrite(AdItem item, String key, int cacheId) {
        SQLiteDatabase db = db();
        if (db == null || item == null) {
            return;
        }
        db.delete(TABLE, "id = ? AND cache_key = ? AND cache_id = ?", new String[]{s(item.getId()), s(key), s(cacheId)});
        insert(item, item.getUnitId(), key, cacheId, item.getState(), null, 0, false);
    }

    // Reward rows (RewardCampaignCache): kept per unit, traffic group and waterfall.

    public synchronized void deleteExpiredCampaigns(long timeMillis, String unitId) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "unit_id = ? AND ts < ?", new String[]{s(unitId), s(timeMillis)});
        }
    }

    /** The unit's shown rows of this waterfall and bid flag. */
    public synchronized List<AdItem> queryCampaignsToClear(String unitId, int waterfallId, boolean flagged) {
        return query("unit_id = ? AND waterfall_id = ? AND flagged = ? AND state = 2",
                new String[]{s(unitId), s(waterfallId), flagged ? "1" : "0"}, 0, 0);
    }

    public synchronized void clearCampaigns(String unitId, int waterfallId, boolean flagged) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "unit_id = ? AND waterfall_id = ? AND flagged = ? AND state = 2",
                    new String[]{s(unitId), s(waterfallId), flagged ? "1" : "0"});
        }
    }

    public synchronized void insertCampaigns(List<AdItem> items, String unitId, String groupId, int waterfallId) {
        for (AdItem item : items) {
            insert(item, unitId, null, 0, 1, groupId, waterfallId, false);
        }
    }

    public synchronized void saveCampaigns(String unitId, List<AdItem> items, String groupId, int waterfallId) {
        insertCampaigns(items, unitId, groupId, waterfallId);
    }

    /**
     * Whether the unit needs loading: 1 when it holds no fresh row stored within the last
     * maxAgeMillis, else 0.
     */
    public synchronized int checkStatus(String unitId, long maxAgeMillis) {
        SQLiteDatabase db = db();
        if (db == null) {
            return 1;
        }
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE unit_id = ? AND state = 1 AND ts >= ?",
                new String[]{s(unitId), s(System.currentTimeMillis() - maxAgeMillis)});
        try {
            return c.moveToFirst() && c.getInt(0) > 0 ? 0 : 1;
        } finally {
            c.close();
        }
    }

    public synchronized void removeCampaigns(String unitId, String groupId) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "unit_id = ? AND group_id = ?", new String[]{s(unitId), s(groupId)});
        }
    }

    public void removeCampaignsByKey(String unitId, String groupId) {
        removeCampaigns(unitId, groupId);
    }

    /** The unit's rows of this waterfall and bid flag, oldest first; limit 0 returns them all. */
    public synchronized List<AdItem> queryCampaigns(String unitId, int limit, int offset, int waterfallId, boolean flagged) {
        return query("unit_id = ? AND waterfall_id = ? AND flagged = ?",
                new String[]{s(unitId), s(waterfallId), flagged ? "1" : "0"}, limit, offset);
    }

    public synchronized List<AdItem> queryAllCampaigns(String unitId, int limit, int offset, int waterfallId) {
        return query("unit_id = ? AND waterfall_id = ?", new String[]{s(unitId), s(waterfallId)}, limit, offset);
    }

    public synchronized List<AdItem> queryCampaignsByGroup(String unitId, String groupId) {
        return query("unit_id = ? AND group_id = ?", new String[]{s(unitId), s(groupId)}, 0, 0);
    }

    /** Replaces the stored JSON of the unit's rows for these ads. */
    public synchronized void updateCampaigns(String unitId, List<AdItem> items) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        for (AdItem item : items) {
            ContentValues v = new ContentValues();
            v.put("json", AdItem.toJson(item).toString());
            db.update(TABLE, v, "unit_id = ? AND id = ?", new String[]{s(unitId), s(item.getId())});
        }
    }

    /** Marks the ad as shown in its traffic group. */
    public synchronized void updateCampaign(String id, String groupId, boolean flagged, int adType) {
        SQLiteDatabase db = db();
        if (db != null) {
            ContentValues v = new ContentValues();
            v.put("state", 2);
            db.update(TABLE, v, "id = ? AND group_id = ? AND flagged = ? AND ad_type = ?",
                    new String[]{s(id), s(groupId), flagged ? "1" : "0", s(adType)});
        }
    }

    public synchronized void deleteCampaign(String id, int adType) {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "id = ? AND ad_type = ?", new String[]{s(id), s(adType)});
        }
    }
}
