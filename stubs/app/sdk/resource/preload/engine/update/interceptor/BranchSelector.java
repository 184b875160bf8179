// Stand-in for the Pangle SDK's offline-resource ("gecko") update step that picks the branch for a package's type,
// which no registry serves. It tells a zip archive from a single file by the full package's first URL; the app's
// third branch ("branch_myarchive_file") is never picked by this stand-in.
package app.sdk.resource.preload.engine.update.interceptor;

import app.binding.interceptor.BranchInterceptor;
import app.binding.interceptor.Invoker;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

public class BranchSelector extends BranchInterceptor<UpdatePackage, UpdatePackage> {
    @Override
    public String selectBranch(Invoker<UpdatePackage> invoker, UpdatePackage input) {
        String url = input.getFullPackage().getUrlList().get(0);
        return url.endsWith(".zip") ? "branch_zip" : "branch_single_file";
    }
}
