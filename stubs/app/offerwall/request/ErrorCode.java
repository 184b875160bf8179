// Stand-in for the Fyber offerwall SDK, whose API this app calls under the renamed package app.offerwall; no registry serves it: only what this app calls.
package app.offerwall.request;

/** Why an offerwall could not be fetched. */
public enum ErrorCode {
    SDK_NOT_STARTED, UNKNOWN_ERROR
}
