/*
 * Lets a step read earlier steps' input or output by interceptor class and pass a value on to the
 * next step.
 */
package app.binding.interceptor;

/**
 * @Description: 执行链执行接口
 */
public interface Invoker<IN> {

    <I> I getInput(Class<? extends Interceptor<I,?>> interceptorCls);

    <O> O getOutput(Class<? extends Interceptor<?, O>> interceptorCls);

    Object proceed(IN input) throws Exception;
}
