/*
 * Wraps an invoker so holders can read earlier steps' inputs and outputs through it. They get
 * UnsupportedOperationException if they try to proceed; branch selectors and lifecycle listeners
 * receive this wrapper.
 */
package app.binding.interceptor;

/**
 * @Description: 执行接口代理
 */
public final class InvokerAdapter<IN> implements Invoker<IN> {
    public Invoker<IN> delegate;

    public InvokerAdapter(Invoker<IN> delegate) {
        this.delegate = delegate;
    }

    @Override
    public <I> I getInput(Class<? extends Interceptor<I, ?>> interceptorCls) {
        return delegate.getInput(interceptorCls);
    }

    @Override
    public <O> O getOutput(Class<? extends Interceptor<?, O>> interceptorCls) {
        return delegate.getOutput(interceptorCls);
    }

    @Override
    public Object proceed(IN input) throws Exception {
        throw new UnsupportedOperationException();
    }
}
