package app.binding.sdk.core.support.interceptor.listener;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;

/**
 * Listener attached to an interceptor step: told when the step starts, hands on its output, ends,
 * fails, retries, or passes on a failure from a later step. Every callback does nothing by default.
 */
public abstract class Metadata {

    public <T> void onStart(Invoker<T> invoker, Interceptor interceptor) {
    }

    public <T> void onOutput(Invoker<T> invoker, Interceptor interceptor) {
    }

    public <T> void onEnd(Invoker<T> invoker, Interceptor interceptor) {
    }

    public <T> void onError(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
    }

    public <T> void onRetry(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
    }

    public <T> void onCause(Invoker<T> invoker, Interceptor interceptor, Throwable e) {
    }
}
