/*
 * Stores download records in an SQLite table. Each insert, update, delete and query is posted to
 * the given Handler, so the database work runs on that handler's thread in posting order, not on
 * the caller's thread. The first task to run opens the database from the provider and keeps it in
 * a field that later tasks share. Rows are matched on download id plus directory path, except in
 * remove. Errors are printed and swallowed, and query results come back only through the callback.
 */
package app.download.db;

import app.download.task.DownloadManager;
import app.download.util.NullCheck;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

public class SqliteDownloadStore implements DownloadStore {
	/**
	 * Set lazily by whichever posted task runs first. Being volatile, a handle opened by one task
	 * is visible to later ones.
	 */
	public volatile SQLiteDatabase database;
	public final Handler handler;
	/**
	 * Monitor held around the write calls. query does not take it.
	 */
	public Object lock = new Object();
	public String tableName;
	public DatabaseProvider provider;

	public SqliteDownloadStore(Context context, Handler handler, DatabaseProvider provider) {
		this.handler = handler;
		this.provider = provider;
		// The table name is read from the DownloadManager singleton only here, so every statement
		// below uses the value it had at construction.
		tableName = DownloadManager.getInstance().getRecordTableName();
	}

    @Override
    public void insert(final DownloadInfo downloadInfo) {
        // Like the other operations, an insert runs in the order it was posted, after tasks
        // already queued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (NullCheck.isNull(database))
                        database = provider.getWritableDatabase();

                    // endTransaction in the finally block commits only if setTransactionSuccessful
                    // was reached. If the insert throws, the transaction is rolled back.
                    database.beginTransaction();
                    try {
                        database.insert(tableName, null, DownloadInfo.toContentValues(downloadInfo));
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        database.endTransaction();
                    }
                }
            }
        });
    }

    @Override
    public void updateById(final String downloadId, final String directoryPath, final DownloadInfo downloadInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (NullCheck.isNull(database))
                    database = provider.getWritableDatabase();

                synchronized (lock) {
                    try {
                        // Uses the id passed in, while update below takes the id from the
                        // DownloadInfo itself. The number of rows changed is ignored, so when no
                        // row matches nothing is written.
                        database.update(tableName, DownloadInfo.toContentValues(downloadInfo), "download_id = ? AND director_path = ?", new String[]{downloadId, directoryPath});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

	@Override
    public void deleteItem(final String downloadId, final String directoryPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (NullCheck.isNull(database))
                    database = provider.getWritableDatabase();

                synchronized (lock) {
                    try {
                        // The id and path are bound as arguments. Only the table name is
                        // concatenated into the SQL.
                        database.execSQL("DELETE FROM " + tableName + " WHERE download_id = ? AND director_path = ?", new Object[]{downloadId, directoryPath});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

	@Override
	public void update(final DownloadInfo downloadInfo, final String directoryPath) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (NullCheck.isNull(database))
					database = provider.getWritableDatabase();

				synchronized (lock) {
					try {
                        database.update(tableName, DownloadInfo.toContentValues(downloadInfo), "download_id = ? AND director_path = ?", new String[]{downloadInfo.getDownloadId(), directoryPath});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
    }

	@Override
    public void query(final String downloadId, final String directoryPath, final QueryCallback queryCallback) {
		handler.post(new Runnable() {
			@Override
            public void run() {
                if (NullCheck.isNull(database))
					database = provider.getWritableDatabase();

				// Stays null when no row matches or a caught Exception occurs, so the callback
				// cannot tell "not found" from a failure.
				DownloadInfo downloadInfo = null;
				Cursor cursor = null;
				try {
					final String sql = "SELECT * FROM " + tableName + " WHERE download_id = ? AND director_path = ?";

					cursor = database.rawQuery(sql, new String[]{downloadId, directoryPath});
					// moveToFirst returns false for an empty result. When several rows match, only
					// the first is read.
					if (cursor != null && cursor.moveToFirst()) {
						downloadInfo = DownloadInfo.fromCursor(cursor);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable t) {
					// Still report an empty result before rethrowing
					if (cursor != null) {
						cursor.close();
					}
					if (queryCallback != null) {
						queryCallback.onResult(null);
					}
					// The callback has already been told null, so it still gets a result before
					// the throwable reaches the handler's thread.
					throw t;
				}
				// The cursor is closed before the callback runs, so the callback sees only the
				// copied DownloadInfo.
				if (cursor != null) {
					cursor.close();
				}

				if (queryCallback != null) {
					queryCallback.onResult(downloadInfo);
				}
			}
		});
	}

	@Override
    public void remove(final String downloadId) {
		handler.post(new Runnable() {
        @Override
        public void run() {
            if (NullCheck.isNull(database))
                database = provider.getWritableDatabase();

                synchronized (lock) {
                    try {
                        // Deletes every row with this id across all directory paths, unlike
                        // deleteItem, which needs both to match.
                        database.execSQL("DELETE FROM " + tableName + " WHERE download_id = ?", new Object[]{downloadId});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
		});
    }
}
