// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry serves: only what this app calls.
package com.tapjoy;

/** Result of connecting to the SDK. */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
