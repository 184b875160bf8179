/*
 * Supplies the writable SQLite database that SqliteDownloadStore opens on first use.
 */
package app.download.db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {

	SQLiteDatabase getWritableDatabase();
}
