// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves: only what this app calls.
package com.facebook.ads;

/** Any loaded ad: its placement and whether it may still be shown. */
public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
