/*
 * Builds the head of an interceptor chain from a list of specs. It starts at index zero over an
 * unmodifiable copy, so later changes to the caller's list do not affect the run.
 */
package app.binding.interceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChainFactory {
    public static <IN> Invoker<IN> create(List<InterceptorSpec> interceptors, Context2 context) {
        return createAfter(interceptors, context, null);
    }

    /**
     * createAfter lets a nested chain record current as its first step's previous interceptor;
     * create passes null, so that step draws a new id.
     */
    public static <IN> Invoker<IN> createAfter(List<InterceptorSpec> interceptors, Context2 context, Interceptor current) {
        if (interceptors == null) {
            throw new IllegalArgumentException("interceptors == null !");
        }
        if (context == null) {
            context = new Context2.DefaultContext();
        }
        return new InterceptorChain(
                Collections.unmodifiableList(new ArrayList<>(interceptors)),
                0,
                context,
                current);
    }
}
