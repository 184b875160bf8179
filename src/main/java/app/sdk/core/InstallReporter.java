/*
 * Configures an ad request for install reporting. It uses the SDK's current credentials and adds
 * the user id to the URL. getPlacementId returns "installs" regardless of the constructor
 * argument, and getTask returns an empty AbstractBase.
 */
package app.sdk.core;

import sdk.ads.requests.AdRequestBase;
import app.sdk.Sdk;
import androidx.annotation.NonNull;

public class InstallReporter extends AdRequestBase {

    public InstallReporter(@NonNull String placementId) {
        super(placementId);
    }

    @Override
    public Credentials getSettings() {
        return Sdk.getInstance().status;
    }

    @Override
    public UrlBuilder prepareRequest(UrlBuilder request) {
        request.includeUid = true;
        return request;
    }

    @Override
    public AbstractBase getTask() {
        return new AbstractBase() {
        };
    }

    @Override
    public String getPlacementId() {
        return "installs";
    }

    @Override
    public String getLogTag() {
        return "InstallReporter";
    }
}
