/*
 * Opens one SQLite database at version 1 through a process-wide helper that is created on first
 * use, and offers static query and delete calls on it. The first query or delete opens the
 * database, which runs onCreate and creates the logstats table if it is absent.
 */
package app.storage.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's statistics database ("logstats": id, value, retry count), opened on first use.
 */
public final class Database extends SQLiteOpenHelper {
    /**
     * The single shared helper; it is only created inside the synchronized get.
     */
    private static Database instance;

    private Database(Context context) {
        super(context, "logstats.db", null, 1);
    }

    private static synchronized Database get(Context context) {
        if (instance == null) {
            // The application context is preferred, so the shared helper does not keep an activity
            // alive.
            instance = new Database(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so a second row with the same id conflicts. retry starts at 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS logstats (id TEXT PRIMARY KEY, value TEXT, retry INTEGER DEFAULT 0)");
    }

    /**
     * The version stays 1, so this upgrade step never runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        // The caller must close the returned cursor. The helper's database stays open for later
        // calls.
        return get(context).getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public static int delete(Context context, String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows deleted. A null whereClause deletes every row of the table.
        return get(context).getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
