// Stand-in for the Pangle SDK's offline-resource update model (com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage),
// which no registry serves: only what this app calls. One channel's package to update and the URLs of its full archive.
package com.bytedance.sdk.openadsdk.preload.geckox.model;

import java.util.ArrayList;
import java.util.List;

public class UpdatePackage {
    private String channel;
    private Package fullPackage;

    public UpdatePackage(String channel, Package fullPackage) {
        this.channel = channel;
        this.fullPackage = fullPackage;
    }

    public String getChannel() {
        return channel;
    }

    public Package getFullPackage() {
        return fullPackage;
    }

    /** One downloadable archive: the URLs it can be fetched from, tried in order. */
    public static class Package {
        private final List<String> urlList = new ArrayList<>();

        public Package(List<String> urls) {
            if (urls != null) {
                urlList.addAll(urls);
            }
        }

        public List<String> getUrlList() {
            return urlList;
        }
    }
}
