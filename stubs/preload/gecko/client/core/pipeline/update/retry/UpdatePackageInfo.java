// Stand-in for the Pangle SDK's offline-resource ("gecko") update step that takes the packages the check returned,
// which no registry serves: it runs the rest of the chain once for each package, in list order.
package preload.gecko.client.core.pipeline.update.retry;

import app.binding.interceptor.Interceptor;
import app.binding.interceptor.Invoker;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

import java.util.List;

public class UpdatePackageInfo extends Interceptor<List<UpdatePackage>, UpdatePackage> {
    @Override
    public Object intercept(Invoker<UpdatePackage> invoker, List<UpdatePackage> input) throws Throwable {
        Object result = null;
        for (UpdatePackage updatePackage : input) {
            result = invoker.proceed(updatePackage);
        }
        return result;
    }
}
