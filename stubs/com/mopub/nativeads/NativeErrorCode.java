// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.nativeads;

/** Why a native ad request failed. */
public enum NativeErrorCode {
    NETWORK_NO_FILL(1),
    INVALID_REQUEST_URL(2),
    NATIVE_RENDERER_CONFIGURATION_ERROR(3),
    UNSPECIFIED(4);

    private final int intCode;

    NativeErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
