package adsdk.core.base.common.db;

import Zenrivan.iIlLiL.IL1Iii.redirect.ClickDispatcher.ClickRule;
import app.sqlite.helper.ContextProvider;
import com.ads.sdk.base.model.AdItem;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The ad SDK's table of resolved click rules, one per ad and unit, kept in the helper's database so
 * a later click on the same ad can open its target without resolving the click URL again. Rules
 * older than a day are expired.
 */
public final class ClickDao {
    public static final String TABLE = "click_rule";
    public static final long EXPIRY_MS = 24L * 60 * 60 * 1000;
    private static ClickDao instance;
    public final ContextProvider helper;

    private ClickDao(ContextProvider helper) {
        this.helper = helper;
    }

    public static synchronized ClickDao getInstance(ContextProvider helper) {
        if (instance == null && helper != null) {
            instance = new ClickDao(helper);
        }
        return instance;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = helper.writableDatabase();
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id TEXT, unit_id TEXT, rule BLOB, ts INTEGER,"
                    + " PRIMARY KEY (id, unit_id))");
        }
        return db;
    }

    private static String oldest() {
        return String.valueOf(System.currentTimeMillis() - EXPIRY_MS);
    }

    public synchronized void clearExpired() {
        SQLiteDatabase db = db();
        if (db != null) {
            db.delete(TABLE, "ts < ?", new String[]{oldest()});
        }
    }

    /** The stored rule of the ad on the unit, or null. */
    public synchronized ClickRule getRule(String id, String unitId) {
        SQLiteDatabase db = db();
        if (db == null || id == null || unitId == null) {
            return null;
        }
        Cursor c = db.rawQuery("SELECT rule FROM " + TABLE + " WHERE id = ? AND unit_id = ?", new String[]{id, unitId});
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)));
            return (ClickRule) in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            c.close();
        }
    }

    /** Stores the ad's current rule for the unit (nothing when the ad has none). */
    public synchronized void saveRule(AdItem item, String unitId) {
        SQLiteDatabase db = db();
        if (db == null || item == null || item.getId() == null || unitId == null || item.getRule() == null) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(item.getRule());
            out.close();
            ContentValues v = new ContentValues();
            v.put("id", item.getId());
            v.put("unit_id", unitId);
            v.put("rule", bytes.toByteArray());
            v.put("ts", System.currentTimeMillis());
            db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ignored) {
        }
    }

    /** True while a stored rule of the ad on the unit is fresh, so the click need not be resolved again. */
    public synchronized boolean isAllowed(String id, String unitId) {
        SQLiteDatabase db = db();
        if (db == null || id == null || unitId == null) {
            return false;
        }
        Cursor c = db.rawQuery("SELECT ts FROM " + TABLE + " WHERE id = ? AND unit_id = ? AND ts >= ?",
                new String[]{id, unitId, oldest()});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
}
