// Stand-in for the Fyber offerwall SDK, whose API this app calls under the renamed package app.offerwall; no registry serves it: only what this app calls.
package app.offerwall.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.offerwall.OfferWallActivity;
import app.offerwall.Sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the offerwall. No request leaves the device: once the SDK is started the listener gets
 * an Intent for the stand-in offerwall screen on the main thread; before that it gets
 * SDK_NOT_STARTED.
 */
public class OfferWallRequestImpl implements OfferWallRequest {
    private final OfferWallListener listener;
    private final Map<String, String> params = new HashMap<>();

    private OfferWallRequestImpl(OfferWallListener listener) {
        this.listener = listener;
    }

    public static OfferWallRequestImpl getInstance(OfferWallListener listener) {
        return new OfferWallRequestImpl(listener);
    }

    @Override
    public OfferWallRequest setParams(Map<String, String> requestParams) {
        params.clear();
        if (requestParams != null) {
            params.putAll(requestParams);
        }
        return this;
    }

    public void show(final Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            Sdk sdk = Sdk.current();
            if (sdk == null || !sdk.isStarted()) {
                listener.onFail(ErrorCode.SDK_NOT_STARTED);
                return;
            }
            Intent intent = new Intent(activity, OfferWallActivity.class);
            intent.putExtra(OfferWallActivity.EXTRA_USER_ID, sdk.getUserId());
            intent.putExtra(OfferWallActivity.EXTRA_PARAMS, new HashMap<>(params));
            listener.onLaunch(intent);
        });
    }
}
