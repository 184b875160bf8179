// Stand-in for the MoPub SDK (com.mopub), which no registry serves: only what this app calls.
package com.mopub.mobileads;

/** Why a banner did not load. */
public enum MoPubErrorCode {
    NO_FILL, MISSING_AD_UNIT_ID, UNSPECIFIED
}
