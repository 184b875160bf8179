// Stand-in for the Pangle SDK's offline-resource ("gecko") update step that gathers the channel versions already stored,
// which no registry serves. It reads no folder: the channels and versions it is given go on to the update check.
package preload.gecko.client.core.pipeline.update.retry;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public class UpdateMeta extends Interceptor<Map<String, List<Pair<String, Long>>>, Map<String, List<Pair<String, Long>>>> {
    @Override
    public Object intercept(Invoker<Map<String, List<Pair<String, Long>>>> invoker,
            Map<String, List<Pair<String, Long>>> input) throws Throwable {
        return invoker.proceed(input);
    }
}
