// Stand-in for the Pangle SDK's offline-resource update model (com.bytedance.sdk.openadsdk.preload.geckox.model.UpdatePackage),
// which no registry serves: only what this app calls. One channel's package to update: its access key and group, and the
// full archive and the patch (null when there is none) with the URLs each can be fetched from.
package com.bytedance.sdk.openadsdk.preload.geckox.model;

import java.util.ArrayList;
import java.util.List;

public class UpdatePackage {
    private String accessKey;
    private String groupName;
    private String channel;
    private Package fullPackage;
    private Package patch;

    public UpdatePackage(String accessKey, String groupName, String channel, Package fullPackage, Package patch) {
        this.accessKey = accessKey;
        this.groupName = groupName;
        this.channel = channel;
        this.fullPackage = fullPackage;
        this.patch = patch;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getChannel() {
        return channel;
    }

    public Package getFullPackage() {
        return fullPackage;
    }

    public Package getPatch() {
        return patch;
    }

    /** One downloadable archive: its id and the URLs it can be fetched from, tried in order. */
    public static class Package {
        private final long id;
        private final List<String> urlList = new ArrayList<>();

        public Package(long id, List<String> urls) {
            this.id = id;
            if (urls != null) {
                urlList.addAll(urls);
            }
        }

        public long getId() {
            return id;
        }

        public List<String> getUrlList() {
            return urlList;
        }
    }
}
