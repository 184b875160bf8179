// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.common;

/** Told once the SDK is ready. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
