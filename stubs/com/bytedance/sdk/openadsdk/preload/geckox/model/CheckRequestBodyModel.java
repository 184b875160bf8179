// Stand-in for the Pangle SDK's offline-resource update check request (com.bytedance.sdk.openadsdk.preload.geckox.model.CheckRequestBodyModel),
// which no registry serves: only what this app uses, the type of one channel asked for.
package com.bytedance.sdk.openadsdk.preload.geckox.model;

public class CheckRequestBodyModel {

    /** One channel the update check asks about (the app only names the type). */
    public static class TargetChannel {
    }
}
