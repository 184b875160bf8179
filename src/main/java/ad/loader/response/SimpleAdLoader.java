/*
 * Narrows AdLoader to two callbacks. A parsed payload goes to showResult without its headers,
 * failures go to showFailure, and the ad info lists that requestType 1 delivers are ignored.
 */
package ad.loader.response;

import ad.reward.bridge.AdInfo;
import app.ads.core.model.AdPayload;
import app.sdk.core.common.net.http.model.Header;

import java.util.List;

public abstract class SimpleAdLoader extends AdLoader {
    public abstract void showFailure(int i, String str);

    public abstract void showResult(AdPayload adPayload);

    @Override
    public final void notifyResultLoaded(List<Header> list, AdPayload adPayload) {
        showResult(adPayload);
    }

    @Override
    public final void onFailure(int i, String str) {
        showFailure(i, str);
    }

    @Override
    public final void notifyCampaignsParsed(List<AdInfo> list) {
    }
}
