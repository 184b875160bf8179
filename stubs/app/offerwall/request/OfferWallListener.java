// Stand-in for the Fyber offerwall SDK, whose API this app calls under the renamed package app.offerwall; no registry serves it: only what this app calls.
package app.offerwall.request;

import android.content.Intent;

/** Result of fetching the offerwall: an Intent that opens it, or the error. */
public interface OfferWallListener {
    void onFail(ErrorCode errorCode);

    void onLaunch(Intent intent);
}
