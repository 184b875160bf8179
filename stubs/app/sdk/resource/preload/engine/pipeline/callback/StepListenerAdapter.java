// Stand-in for the Pangle SDK's offline-resource ("gecko") step listener adapter, which no registry serves: it tells
// one step's events first to the given listener, then to the listeners registered for that step; either may be null.
package app.sdk.resource.preload.engine.pipeline.callback;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;
import app.binding.sdk.core.support.interceptor.listener.Metadata;

public class StepListenerAdapter extends Metadata {
    private final Metadata listener;
    private final Metadata config;

    public StepListenerAdapter(Metadata listener) {
        this(listener, null);
    }

    public StepListenerAdapter(Metadata listener, Metadata config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public <T> void onStart(Invoker<T> invoker, Interceptor interceptor) {
        if (listener != null) listener.onStart(invoker, interceptor);
        if (config != null) config.onStart(invoker, interceptor);
    }

    @Override
    public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
        if (listener != null) listener.onOutput(invoker, interceptor);
        if (config != null) config.onOutput(invoker, interceptor);
    }

    @Override
    public <T> void onEnd(Invoker<T> invoker, Interceptor interceptor) {
        if (listener != null) listener.onEnd(invoker, interceptor);
        if (config != null) config.onEnd(invoker, interceptor);
    }

    @Override
    public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        if (listener != null) listener.onError(invoker, interceptor, e);
        if (config != null) config.onError(invoker, interceptor, e);
    }

    @Override
    public <T> void onRetry(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        if (listener != null) listener.onRetry(invoker, interceptor, e);
        if (config != null) config.onRetry(invoker, interceptor, e);
    }

    @Override
    public <T> void onCause(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
        if (listener != null) listener.onCause(invoker, interceptor, e);
        if (config != null) config.onCause(invoker, interceptor, e);
    }
}
