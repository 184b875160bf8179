package app.sqlite.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/** The settings the SDK server sent, kept by key in the SDK database (one JSON object each). */
public final class RemoteSettings {

    private static final String TABLE = "remote_settings";
    private static RemoteSettings instance;

    private final ContextProvider db;

    private RemoteSettings(ContextProvider db) {
        this.db = db;
        SQLiteDatabase w = db.writableDatabase();
        if (w != null) {
            w.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
        }
    }

    public static synchronized RemoteSettings getInstance(ContextProvider db) {
        if (instance == null) {
            instance = new RemoteSettings(db);
        }
        return instance;
    }

    /** Every stored entry; a null or unreadable value comes back as null. */
    public synchronized JSONObject loadAll() {
        JSONObject all = new JSONObject();
        SQLiteDatabase r = db.writableDatabase();
        if (r == null) return all;
        Cursor c = r.query(TABLE, new String[] {"key", "value"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                try {
                    all.put(c.getString(0), parse(c.getString(1)));
                } catch (JSONException ignored) {
                }
            }
        } finally {
            c.close();
        }
        return all;
    }

    public synchronized JSONObject load(String key) {
        SQLiteDatabase r = db.writableDatabase();
        if (r == null) return null;
        Cursor c = r.query(TABLE, new String[] {"value"}, "key = ?", new String[] {key}, null, null, null);
        try {
            return c.moveToFirst() ? parse(c.getString(0)) : null;
        } finally {
            c.close();
        }
    }

    public synchronized void save(String key, JSONObject value) {
        SQLiteDatabase w = db.writableDatabase();
        if (w == null) return;
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value == null ? null : value.toString());
        w.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static JSONObject parse(String text) {
        if (text == null) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
