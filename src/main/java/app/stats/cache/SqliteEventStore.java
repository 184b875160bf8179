/*
 * Reads and prunes the logstats table through Database, using the context taken from
 * AdConfigManager. Both table operations are synchronized on the shared instance and need the
 * store to be ready; when it is not, they retry init and return without touching the table. Rows
 * whose retry count is below five are loaded as pending records, and rows at five or above are
 * deleted.
 */
package app.stats.cache;

import renbezo.core.sdk.ads.video.AdConfigManager;
import app.storage.db.Database;

import android.content.Context;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

// 流水表 logstats 的访问封装
public class SqliteEventStore {

    // 流水表字段与条件
    private static final String KERNEL_DATABASE_TABLE = "logstats";
    private static final String KERNEL_DATABASE_COL_ID = "id";
    private static final String KERNEL_DATABASE_COL_VALUE = "value";
    private static final String KERNEL_DATABASE_COL_RETRY = "retry";

    // 流水表重试次数上限（次）
    private static final int KERNEL_DATABASE_RETRY_LIMIT = 5;

    public static volatile SqliteEventStore instance;

    /**
     * Set once a context is captured and never reset.
     */
    public AtomicBoolean ready = new AtomicBoolean(false);
    public Context context;

    public SqliteEventStore() {
        // If no context exists yet, the store stays not ready and later calls retry init.
        this.init();
    }

    public static SqliteEventStore getInstance() {
        if (instance == null) {
            synchronized (SqliteEventStore.class) {
                if (instance == null) {
                    instance = new SqliteEventStore();
                }
            }
        }
        return instance;
    }

    // 从流水表加载待重试事件
    public synchronized List<EventCache.EventRecord> loadPending() {
        List<EventCache.EventRecord> result = new LinkedList<EventCache.EventRecord>();

        // A call that finds the store not ready returns an empty list even when this init
        // succeeds.
        if (!this.ready.get()) {
            this.init();
            return result;
        }

        Cursor cursor = Database.query(this.context, KERNEL_DATABASE_TABLE,
                new String[]{KERNEL_DATABASE_COL_ID, KERNEL_DATABASE_COL_VALUE},
                KERNEL_DATABASE_COL_RETRY + " <?",
                new String[]{String.valueOf(KERNEL_DATABASE_RETRY_LIMIT)},
                null, null, null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The id column becomes the record's localId.
                    String localId = cursor.getString(cursor.getColumnIndex(KERNEL_DATABASE_COL_ID));
                    String data = cursor.getString(cursor.getColumnIndex(KERNEL_DATABASE_COL_VALUE));
                    try {
                        // A row whose value is not valid JSON is skipped, not removed here.
                        JSONObject value = new JSONObject(data);
                        result.add(new EventCache.EventRecord(localId, value));
                    } catch (Exception ignored) {
                    }
                }
            } finally {
                // The cursor is closed even if reading throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * 删除已达上限的失败记录
     */
    public synchronized void deleteFailed() {
        if (!ready.get()) {
            init();
            return;
        }
        try {
            Database.delete(this.context,
                    KERNEL_DATABASE_TABLE,
                    KERNEL_DATABASE_COL_RETRY + " >=?",
                    new String[]{String.valueOf(KERNEL_DATABASE_RETRY_LIMIT)});
        } catch (Throwable ignored) {
        }
    }

    public void init() {
        if (ready.get()) {
            return;
        }

        // Without a context, ready stays false and nothing is stored.
        if (AdConfigManager.getContext() == null) {
            return;
        }

        this.context = AdConfigManager.getContext();
        this.ready.set(true);
    }
}
