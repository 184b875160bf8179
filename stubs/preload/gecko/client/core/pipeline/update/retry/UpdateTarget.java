// Stand-in for the Pangle SDK's offline-resource ("gecko") update step that chooses between patching and a full
// download, which no registry serves: a package that carries a patch takes the "patch" branch, any other "full".
package preload.gecko.client.core.pipeline.update.retry;

import app.binding.interceptor.BranchInterceptor;
import app.binding.interceptor.Invoker;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

public class UpdateTarget extends BranchInterceptor<UpdatePackage, UpdatePackage> {
    @Override
    public String selectBranch(Invoker<UpdatePackage> invoker, UpdatePackage input) {
        return input.getPatch() != null ? "patch" : "full";
    }
}
