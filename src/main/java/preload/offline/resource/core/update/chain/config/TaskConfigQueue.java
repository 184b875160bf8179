/*
 * Fans each interceptor event (start, output, end, error, retry, cause) out to every added
 * listener in insertion order, passing the same invoker, interceptor and throwable along. The
 * copy-on-write list lets a listener be added while an event is being delivered: the loop already
 * running keeps the snapshot it started with, and the new listener receives only later events.
 */
package preload.offline.resource.core.update.chain.config;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;
import app.binding.sdk.core.support.interceptor.listener.Metadata;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners registered for one interceptor step, told of each event in the order they were added.
 */
public class TaskConfigQueue extends Metadata {
    public final List<Metadata> configs = new CopyOnWriteArrayList<>();

    public void add(Metadata config) {
        // Null listeners are dropped so the loops never call a method on null; a listener added
        // twice is kept twice and notified twice per event.
        if (config != null) {
            configs.add(config);
        }
    }

    @Override
    public <T> void onStart(Invoker<T> invoker, Interceptor interceptor) {
        for (Metadata config : configs) config.onStart(invoker, interceptor);
    }

    @Override
    public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
        for (Metadata config : configs) config.onOutput(invoker, interceptor);
    }

    @Override
    public <T> void onEnd(Invoker<T> invoker, Interceptor interceptor) {
        for (Metadata config : configs) config.onEnd(invoker, interceptor);
    }

    @Override
    public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        for (Metadata config : configs) config.onError(invoker, interceptor, e);
    }

    @Override
    public <T> void onRetry(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        for (Metadata config : configs) config.onRetry(invoker, interceptor, e);
    }

    @Override
    public <T> void onCause(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        for (Metadata config : configs) config.onCause(invoker, interceptor, e);
    }
}
