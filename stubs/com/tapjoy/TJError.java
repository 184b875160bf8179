// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry serves: only what this app calls.
package com.tapjoy;

/** Why a placement request failed. */
public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
