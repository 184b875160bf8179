// Stand-in for a step of the Pangle SDK's offline-resource ("gecko") update engine, which no registry serves: the step
// that prepares the patched file in the single-file patch update. The app only names the class when it builds the update chain; this
// stand-in does no work of its own and hands its input on to the next step.
package app.sdk.resource.preload.engine.update.interceptor.single.patch;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;

public class PrepareStep extends Interceptor<Object, Object> {
    @Override
    public Object intercept(Invoker<Object> invoker, Object input) throws Throwable {
        return invoker.proceed(input);
    }
}
