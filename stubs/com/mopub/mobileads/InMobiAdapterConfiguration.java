// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.mobileads;

/** Names the InMobi adapter when the SDK is configured; the stand-in mediates no network. */
public class InMobiAdapterConfiguration {
}
