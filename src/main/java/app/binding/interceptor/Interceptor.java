/*
 * Base class for one step of a chain. begin wires in the invoker, the previous step, the input and
 * listener metadata, assigns an id and then calls setup with the spec's args. Steps in one run
 * share the first step's id, since each copies its previous step's id. The notify and report
 * methods forward lifecycle events to metadata and do nothing when it is null.
 */
package app.binding.interceptor;

import app.binding.sdk.core.support.interceptor.listener.Metadata;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Interceptor<IN, OUT> {


    /**
     * Global counter shared by all chains; only a step without a previous one draws from it.
     */
    public static AtomicLong idSequence = new AtomicLong();

    public long id;
    public Interceptor previous;
    public IN input;
    public OUT output;
    public Metadata metadata;
    public Invoker invoker;

    public void setup(Object... args) {
        // 默认不处理参数
    }


    public final void begin(Invoker invoker, Interceptor previous, IN input, Metadata metadata, Object[] args) {
        // Wrapped in InvokerAdapter so listeners receiving it can read other steps' data but
        // cannot call proceed.
        this.invoker = new InvokerAdapter(invoker);
        this.previous = previous;
        this.input = input;
        this.metadata = metadata;
        assignId();
        setup(args);
    }

    public final void assignId() {
        if (previous != null) {
            id = previous.id;
        } else {
            id = idSequence.getAndIncrement();
            // getAndIncrement wraps to a negative value after Long.MAX_VALUE, which is treated as
            // running out of ids.
            if (id < 0) {
                throw new RuntimeException("Pipeline ID use up!");
            }
        }
    }

    public long getId() {
        return id;
    }

    public abstract Object intercept(Invoker<OUT> invoker, IN p0) throws Throwable;

    public final void notifyOutput() {
        if (metadata == null) return;
        metadata.onOutput(invoker, this);
    }

    public final void notifyStart() {
        if (metadata == null) return;
        metadata.onStart(invoker, this);
    }

    public final void notifyEnd() {
        if (metadata == null) return;
        metadata.onEnd(invoker, this);
    }

    public final void reportError(Throwable ex) {
        if (metadata == null) return;
        metadata.onError(invoker, this, ex);
    }

    public final void reportRetry(Throwable ex) {
        if (metadata == null) return;
        metadata.onRetry(invoker, this, ex);
    }

    public final void reportCause(Throwable ex) {
        if (metadata == null) return;
        metadata.onCause(invoker, this, ex);
    }
}
