// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry serves: only what this app calls.
package com.tapjoy;

/** Events of a placement: request failed, content ready, content closed. */
public interface TJPlacementListener {
    void onRequestFailure(TJPlacement placement, TJError error);

    void onContentReady(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);
}
