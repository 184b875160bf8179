// Stand-in for the Pangle SDK's offline-resource statistics model (com.bytedance.sdk.openadsdk.preload.geckox.statistic.model.StatisticModel),
// which no registry serves: only what this app calls.
package com.bytedance.sdk.openadsdk.preload.geckox.statistic.model;

public class StatisticModel {

    public static class PackageStatisticModel {

        /** One failed attempt: where it failed (a URL or key) and why. */
        public static class DownloadFailRecords {
            public final String domain;
            public final String reason;

            public DownloadFailRecords(String domain, String reason) {
                this.domain = domain;
                this.reason = reason;
            }
        }
    }
}
