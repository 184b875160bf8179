/*
 * Drives a list of interceptor specs one step at a time. Each proceed call stores its input as the
 * current step's output, creates the next step through the context and links it to the current
 * one. It then calls that step's intercept with a new chain positioned one index later. The
 * previous links form a back-chain that getInput and getOutput walk to read earlier steps' data by
 * class. A step's exception is reported as an error and wrapped once in InterceptorException;
 * outer steps rethrow that wrapper and report its cause.
 */
package app.binding.interceptor;

import app.binding.sdk.core.support.interceptor.listener.Metadata;

import java.util.List;

public final class InterceptorChain implements Invoker {
    public List<InterceptorSpec> interceptors;
    public int index;
    public Context2 context;
    public Interceptor current;

    public InterceptorChain(List<InterceptorSpec> interceptors, int index, Context2 context, Interceptor current) {
        this.interceptors = interceptors;
        this.index = index;
        this.context = context;
        this.current = current;
    }

    public final Interceptor findInterceptor(Class<? extends Interceptor> interceptorCls) {
        Interceptor interceptor = this.current;
        // Matches the exact runtime class, not subclasses, walking back from the current step;
        // returns null if nothing matches.
        while (interceptor != null && interceptor.getClass() != interceptorCls) {
            interceptor = interceptor.previous;
        }
        return interceptor;
    }

    @Override
    public Object getInput(Class interceptorCls) {
        Interceptor interceptor;
        if ((interceptor = findInterceptor(interceptorCls)) == null) {
            throw new IllegalArgumentException("can not find pre Interceptor , class:" + interceptorCls);
        }
        return interceptor.input;
    }

    @Override
    public Object getOutput(Class interceptorCls) {
        Interceptor interceptor;
        if ((interceptor = findInterceptor(interceptorCls)) == null) {
            throw new IllegalArgumentException("can not find pre Interceptor , class:" + interceptorCls);
        }
        return interceptor.output;
    }

    public Object proceed(Object input) throws Exception {
        //通知拦截器输出结果
        if (current != null) {
            // The value passed to proceed is what the current step produces, so it is stored as
            // that step's output. The first call of a head chain has no current step.
            current.output = input;
            current.notifyOutput();
        }
        //递归结束
        if (index >= interceptors.size()) {
            // Past the last spec the input is returned unchanged, so a chain over an empty list
            // returns its input as is.
            return input;
        }
        //创建执行器
        InterceptorSpec spec = interceptors.get(index);
        Class<? extends Interceptor> interceptorCls = spec.getInterceptorClass();
        Interceptor interceptor = (Interceptor) context.create(interceptorCls);
        //创建失败
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null , index = " + index + " , class: " + interceptorCls);
        }
        Metadata metadata = spec.getMetadata();
        //重新创建执行对象
        InterceptorChain InterceptorChain = new InterceptorChain(interceptors, index + 1, context, interceptor);
        //初始化执行器
        interceptor.begin(InterceptorChain, current, input, metadata, spec.getArgs());
        //通知拦截器执行任务
        interceptor.notifyStart();
        Object output;
        try {
            output = interceptor.intercept(InterceptorChain, input);
        } catch (InterceptorException ex) {
            interceptor.reportCause(ex.getCause());
            throw ex;
        } catch (Throwable ex) {
            interceptor.reportError(ex);
            throw new InterceptorException(ex);
        }
        //通知拦截器执行结束
        interceptor.notifyEnd();
        return output;
    }

    public static final class InterceptorException extends Exception {
        public InterceptorException(Throwable ex) {
            super(ex);
        }
    }
}
