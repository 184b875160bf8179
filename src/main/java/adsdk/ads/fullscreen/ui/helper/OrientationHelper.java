/*
 * Picks and requests the screen orientation for a full-screen ad activity. The constructor reads
 * the current rotation and tablet flag once and precomputes the orientation that rotation maps to.
 * updateOrientation then either locks to that precomputed value or has applyOrientation choose a
 * portrait or landscape variant from the ad's requested orientation. Every request goes through
 * setOrientation, which ignores any failure.
 */
package adsdk.ads.fullscreen.ui.helper;

import adsdk.internal.core.sdk.ad.AdItem;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdkUtils;

public class OrientationHelper
{
    public final AppLovinFullscreenActivity activity;
    public final int naturalOrientation;
    public final int rotation;
    public final boolean tablet;
    
    public OrientationHelper(final AppLovinFullscreenActivity activity) {
        this.activity = activity;
        this.rotation = Utils.getRotation(activity);
        // The tablet assignment sits inside the argument so that the field is set in the same step
        // that passes it to mapRotation; a rotation outside 0 to 3 yields -1.
        this.naturalOrientation = this.mapRotation(this.rotation, this.tablet = AppLovinSdkUtils.isTablet(activity));
    }
    
    /**
     * n is the rotation and b the tablet flag; the codes passed on are Android's 1 portrait, 9
     * reverse portrait, 0 landscape and 8 reverse landscape. For example, a phone at rotation 2
     * asking for portrait gets 9. Orientations other than these two request nothing.
     */
    public final void applyOrientation(final AdItem.Orientation orientation, final int n, final boolean b) {
        if (orientation == AdItem.Orientation.ACTIVITY_PORTRAIT) {
            if (b) {
                // On tablets rotation 1 gives reverse portrait and every other rotation gives
                // plain portrait.
                if (n == 1 || n == 3) {
                    if (n == 1) {
                        this.setOrientation(9);
                        return;
                    }
                    this.setOrientation(1);
                    return;
                }
                this.setOrientation(1);
                return;
            }
            else {
                if (n != 2) {
                    this.setOrientation(1);
                    return;
                }
                this.setOrientation(9);
                return;
            }
        }
        else if (orientation == AdItem.Orientation.ACTIVITY_LANDSCAPE) {
            if (b) {
                if (n == 0 || n == 2) {
                    if (n == 2) {
                        this.setOrientation(8);
                        return;
                    }
                    this.setOrientation(0);
                    return;
                }
                this.setOrientation(0);
                return;
            }
            else {
                if (n != 3) {
                    this.setOrientation(0);
                    return;
                }
                this.setOrientation(8);
            }
        }
    }
    
    // Maps a display rotation to the matching requested orientation, or -1 if the rotation is unknown.
    public final int mapRotation(final int n, final boolean b) {
        // Phones treat rotation 0 as portrait while tablets treat it as landscape, so a tablet at
        // rotation 1 maps to 9.
        if (!b) {
            if (n == 0) {
                return 1;
            }
            if (n == 1) {
                return 0;
            }
            if (n == 2) {
                return 9;
            }
            if (n == 3) {
                return 8;
            }
        }
        else {
            if (n == 0) {
                return 0;
            }
            if (n == 1) {
                return 9;
            }
            if (n == 2) {
                return 8;
            }
            if (n == 3) {
                return 1;
            }
        }
        return -1;
    }
    
    public final void setOrientation(final int requestedOrientation) {
        // Any Throwable from the activity is dropped, leaving the orientation as it was.
        try {
            this.activity.setRequestedOrientation(requestedOrientation);
        }
        catch (Throwable t) {}
    }
    
    public void updateOrientation(final AdItem adItem) {
        if (adItem.shouldLockCurrentOrientation()) {
            // -1 marks an unrecognised rotation, so locking falls back to the per-type choice.
            if (this.naturalOrientation != -1) {
                this.setOrientation(this.naturalOrientation);
                return;
            }
            this.applyOrientation(adItem.getOrientation(), this.rotation, this.tablet);
        }
        else {
            this.applyOrientation(adItem.getOrientation(), this.rotation, this.tablet);
        }
    }
}
