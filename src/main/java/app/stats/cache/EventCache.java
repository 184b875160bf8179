/*
 * Accepts events while the SDK switch is on, wraps each payload in a record with a fresh random
 * local ID, and routes it to the SQLite sink or the file sink from AdConfigManager depending on
 * the flag. restore runs on a single-thread executor: it loads rows below the retry limit from the
 * shared SqliteEventStore into the in-memory list, then deletes rows at or above that limit.
 * shutdown stops that executor.
 */
package app.stats.cache;

import renbezo.core.sdk.ads.video.AdConfigManager;
import app.sdk.ads.core.manager.config.SdkSwitch;
import app.stats.EventInfo;

import app.news.loader.CacheEntry;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 事件缓存：新事件按参数交给不同的存储；在单线程执行器中从流水表恢复待重试事件。
 */
public class EventCache implements EventSink {

    /**
     * 带本地 ID 的事件记录
     */
    public static class EventRecord implements CacheEntry {
        /**
         * When loaded by SqliteEventStore, this holds the table's id column.
         */
        public final String localId;
        public final JSONObject event;

        public EventRecord(String localId, JSONObject event) {
            this.localId = localId;
            this.event = event;
        }

        /**
         * Returns null for empty text, malformed JSON, a missing or empty localId, or a missing
         * event object, and never throws.
         */
        public static EventRecord fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            try {
                JSONObject obj = new JSONObject(json);
                String localId = obj.optString("localId", null);
                JSONObject event = obj.optJSONObject("event");
                if (!TextUtils.isEmpty(localId) && event != null) {
                    return new EventRecord(localId, event);
                }
            } catch (Throwable ignored) {
            }
            return null;
        }

        public String toJson() {
            // Yields null unless both fields are set.
            if (TextUtils.isEmpty(localId) || event == null) {
                return null;
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("localId", localId);
                obj.put("event", event);
            } catch (Throwable ignored) {
            }
            return obj.toString();
        }

        @Override
        public String getLocalId() {
            return localId;
        }

        @Override
        public boolean isTransient() {
            return false;
        }

    }

    /**
     * restore appends here from the executor thread; the synchronized wrapper guards each single
     * call.
     */
    public final List<EventRecord> events = Collections.synchronizedList(new LinkedList<EventRecord>());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Taken at construction, so the store's first init attempt happens when this cache is created.
     */
    public final SqliteEventStore store = SqliteEventStore.getInstance();

    /**
     * 入队新的事件数据
     */
    @Override
    public void add(EventInfo event, boolean dontLimitCache) {
        // With the switch off, events are dropped silently.
        if (event == null || !SdkSwitch.isEnabled()) {
            return;
        }

        // A new UUID per call, so adding the same EventInfo twice yields two records with
        // different IDs.
        EventRecord record = new EventRecord(UUID.randomUUID().toString(), event.getPayload());

        if (dontLimitCache) {
            AdConfigManager.getSqliteSink().add(record);
        } else {
            AdConfigManager.getFileSink().add(record);
        }
    }

    @Override
    public void add(EventInfo event) {
        // The one-argument form routes to the file sink.
        this.add(event, false);
    }

    @Override
    public void restore() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // If the store is not ready yet, this only retries init and returns an empty list,
                // so rows are picked up only by a later restore.
                List<EventRecord> records = store.loadPending();
                if (records != null) {
                    events.addAll(records);
                }
                // Loaded rows have retry below the limit and deleted rows have it at or above, so
                // the two steps never touch the same rows.
                store.deleteFailed();
            }
        });
    }

    @Override
    public void shutdown() {
        if (this.executor != null) {
            // Interrupts a running restore and drops queued ones; the executor cannot be
            // restarted, so a later restore call is rejected.
            this.executor.shutdownNow();
        }
    }

    public static EventSink defaultSink() {
        // Returns the shared sink that ignores every call.
        return NoopEventSink.getInstance();
    }
}
