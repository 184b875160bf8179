/*
 * Runs a subclass-supplied execute and passes its result down the chain. While shouldRetry accepts
 * the latest failure, it repeats the execute-and-proceed pair, and it rethrows that failure once
 * shouldRetry declines.
 */
package app.binding.interceptor;

/**
 * @Description: 重试拦截器
 */
public abstract class RetryInterceptor<IN, OUT> extends Interceptor<IN, OUT> {
    /**
     * Copy of the step's input kept for execute, which takes no arguments, to read through
     * getInput.
     */
    public IN input2;

    public abstract OUT execute();

    public abstract boolean shouldRetry(Throwable error);

    public final IN getInput() {
        return input2;
    }

    public final Object retry(Invoker<OUT> invoker, IN input, Throwable ex) throws Throwable {
        // Each failure, unwrapped from InterceptorException when needed, becomes the error the
        // next shouldRetry call sees.
        while (shouldRetry(ex)) {
            try {
                return invoker.proceed(execute());
            } catch (InterceptorChain.InterceptorException exception) {
                ex = exception.getCause();
            } catch (Throwable err) {
                ex = err;
            }
        }
        throw ex;
    }

    @Override
    public final Object intercept(Invoker<OUT> invoker, IN input) throws Throwable {
        input2 = input;
        try {
            return invoker.proceed(execute());
        } catch (InterceptorChain.InterceptorException exception) {
            return retry(invoker, input, exception.getCause());
        } catch (Throwable err) {
            return retry(invoker, input, err);
        }
    }
}
