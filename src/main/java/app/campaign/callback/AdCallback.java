package app.campaign.callback;

import app.ads.core.model.AdPayload;

/** Load results of a campaign unit, delivered on the main thread by MainThreadNotifier. */
public interface AdCallback {

    void onLoaded(String unitId, String adInfo, boolean enabled);

    void onPayloadLoaded(String unitId, AdPayload payload, boolean enabled);

    void onFailed(String unitId, boolean enabled);

    void onClicked(String unitId, boolean enabled);
}
