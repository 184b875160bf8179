/*
 * Turns an asset-pack error code from the store service into readable text. 0 means success and
 * each listed negative code is a failure.
 */
package app.play.core.assetpacks.impl.internal.errors;

/** Text for the asset pack error codes the store service reports. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String forCode(int errorCode) {
        switch (errorCode) {
            case 0: return "No error.";
            case -1: return "The requested pack is not available.";
            case -2: return "The request is invalid.";
            case -3: return "The download could not be found.";
            case -4: return "The Asset Delivery API is not available.";
            case -5: return "Network error. Unable to obtain the asset pack details.";
            case -6: return "Download not permitted under the current device circumstances (e.g. in background).";
            case -7: return "Asset pack download failed due to insufficient storage.";
            case -10: return "The app is not owned by any user on this device.";
            case -11: return "The app was not installed by Play.";
            case -12: return "Unknown error downloading an asset pack.";
            case -13: return "The Play Store app is either not installed or not the official version.";
            case -14: return "The app is unavailable to this user or device.";
            case -100: return "Unknown error.";
            // Codes without a case, such as -8, -9 or any positive value, return an empty string.
            // Only -100 gets the generic unknown-error text.
            default: return "";
        }
    }
}
