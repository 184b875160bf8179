// Stand-in for the Pangle SDK's offline-resource ("gecko") update step that records a channel's new version, which no
// registry serves: it keeps nothing and hands its channel/version pair on.
package preload.gecko.client.core.pipeline.update.retry;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;

import android.util.Pair;

public class PairVersion extends Interceptor<Pair<String, Long>, Pair<String, Long>> {
    @Override
    public Object intercept(Invoker<Pair<String, Long>> invoker, Pair<String, Long> input) throws Throwable {
        return invoker.proceed(input);
    }
}
