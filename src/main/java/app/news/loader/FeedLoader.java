/*
 * Forwards cached event records to the news dispatcher as JSON and initializes the dispatcher at
 * most once. The atomic started flag means only the first start call runs initialization. The
 * first delivered event triggers that start if nothing else has.
 */
package app.news.loader;

import androidx.annotation.NonNull;

import app.news.core.dispatch.NewsDispatcher;
import app.stats.cache.EventCache;

import java.util.concurrent.atomic.AtomicBoolean;

public class FeedLoader extends BaseObserver<EventCache.EventRecord> {
    /**
     * Public and mutable; the first start call sets it true, and this class never resets it.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * The same value is passed both to initialization and to every dispatch.
     */
    public boolean fromCache = true;

    public FeedLoader(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void start() {
        if (!started.getAndSet(true)) {
            NewsDispatcher.initialize(fromCache);
        }
    }

    @Override
    public void deliver(@NonNull EventCache.EventRecord event) {
        // Start lazily on the first delivered event.
        if (!started.get()) {
            start();
        }

        // start sets this flag before initializing the dispatcher.
        if (started.get()) {
            NewsDispatcher.dispatch(event.toJson(), fromCache);
        }
    }

    @Override
    public void onStop() {
    }
}
