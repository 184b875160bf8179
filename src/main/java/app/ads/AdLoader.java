/*
 * Contract for an ad loader, which is initialised with a placement id and timeout, builds string
 * extras from JSON, then loads.
 */
package app.ads;

import ad.reward.bridge.InitListener;

import android.content.Context;

import java.util.Map;

public interface AdLoader {
    enum LoadState {INITIAL, INCOMPLETED, COMPLETED}

    void init(Context context, String placementId, int requestTimeout);

    Map<String, String> getExtras(String placementId, String extrasJson);

    void load(Map<String, String> result, Context context, InitListener init);
}
