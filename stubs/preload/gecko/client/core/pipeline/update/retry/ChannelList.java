// Stand-in for the Pangle SDK's offline-resource ("gecko") update check against the SDK's own server, which no registry
// serves and which this app has no stand-in for: the check finds no package to update.
package preload.gecko.client.core.pipeline.update.retry;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;

import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelList extends Interceptor<Map<String, List<Pair<String, Long>>>, List<UpdatePackage>> {
    @Override
    public Object intercept(Invoker<List<UpdatePackage>> invoker, Map<String, List<Pair<String, Long>>> input)
            throws Throwable {
        return invoker.proceed(new ArrayList<UpdatePackage>());
    }
}
