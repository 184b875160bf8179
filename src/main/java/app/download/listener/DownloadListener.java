/*
 * Declares an abstract set of callbacks for a package update flow, covering start, channel choice,
 * update checks, download, unzip and failures. Every method has an empty body, so a subclass
 * overrides only the events it needs and the rest stay no-ops.
 */
package app.download.listener;

import android.util.Pair;

import com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage;

import java.util.List;
import java.util.Map;

public abstract class DownloadListener {
    public void onStart() {
    }

    public void onError(String message, Throwable throwable) {
    }

    public void onChannelSelected(String channel) {
    }

    public void onPackageStart(UpdatePackage updatePackage) {
    }

    public void onProgress(String channel, long channelSize) {

    }

    public void onDownloadStart(String url) {
    }

    /**
     * Both maps are keyed by String; the request side holds a list of String/Long pairs under each
     * key, and the result side holds a list of UpdatePackage under each key.
     */
    public void onCheckUpdateSuccess(Map<String, List<Pair<String, Long>>> request, Map<String, List<UpdatePackage>> packages) {
    }

    public void onCheckUpdateFailed(Map<String, List<Pair<String, Long>>> request, Throwable throwable) {
    }

    public void onPackageDownloaded(UpdatePackage pkg) {
    }


    public void onPackageUnzipped(UpdatePackage pkg) {
    }

    public void onPackageUpdateFailed(UpdatePackage pkg, Throwable throwable) {
    }

    public void onUpdateFailed(UpdatePackage pkg, Throwable throwable) {
    }

    public void onChannelVersion(String channel, Long version) {
    }

}
