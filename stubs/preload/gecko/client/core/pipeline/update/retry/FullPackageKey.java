// Stand-in for the Pangle SDK's offline-resource ("gecko") update step that starts a patch update, which no registry
// serves: it hands on the patch's first URL with the package (the patch's counterpart of FullUpdateRetry, without retries).
package preload.gecko.client.core.pipeline.update.retry;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;

import android.net.Uri;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

public class FullPackageKey extends Interceptor<UpdatePackage, Pair<Uri, UpdatePackage>> {
    @Override
    public Object intercept(Invoker<Pair<Uri, UpdatePackage>> invoker, UpdatePackage input) throws Throwable {
        return invoker.proceed(new Pair<>(Uri.parse(input.getPatch().getUrlList().get(0)), input));
    }
}
