package app.sqlite.helper;

import sdk.ads.core.common.model.AdRecord;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The ad SDK's table of ads already served (by cid), kept in the helper's database. Rows older than
 * a day are dropped by clear/refresh.
 */
public final class AdStore {
    public static final String TABLE = "ad_record";
    public static final long EXPIRY_MS = 24L * 60 * 60 * 1000;
    private static AdStore instance;
    public final ContextProvider helper;

    private AdStore(ContextProvider helper) {
        this.helper = helper;
    }

    public static synchronized AdStore getInstance(ContextProvider helper) {
        if (instance == null && helper != null) {
            instance = new AdStore(helper);
        }
        return instance;
    }

    public static AdStore get(ContextProvider helper) {
        return getInstance(helper);
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = helper.writableDatabase();
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (cid TEXT PRIMARY KEY, ad_info TEXT, template TEXT,"
                    + " status INTEGER, retry INTEGER, ts INTEGER)");
        }
        return db;
    }

    public synchronized boolean containsUnit(String cid) {
        SQLiteDatabase db = db();
        if (db == null || cid == null) {
            return false;
        }
        Cursor c = db.rawQuery("SELECT cid FROM " + TABLE + " WHERE cid = ?", new String[]{cid});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public synchronized void insert(AdRecord record) {
        SQLiteDatabase db = db();
        if (db == null || record == null || record.getCid() == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("cid", record.getCid());
        v.put("ad_info", record.getAdInfo());
        v.put("template", record.getTemplate() != null ? record.getTemplate().getName() : null);
        v.put("status", record.getStatus());
        v.put("retry", record.getRetry());
        v.put("ts", record.getTimestamp());
        db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Records a served ad by its cid alone. */
    public void insert(String cid) {
        AdRecord record = new AdRecord();
        record.setCid(cid);
        record.setTimestamp(System.currentTimeMillis());
        insert(record);
    }

    /** Drops the rows older than a day. */
    public synchronized void clear() {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "ts < ?", new String[]{String.valueOf(System.currentTimeMillis() - EXPIRY_MS)});
        }
    }

    public void refresh() {
        clear();
    }
}
