// Stand-in for the luckchoudog widget library (com.luckchoudog), which no registry serves: only what this app calls.
package com.luckchoudog.badgeview;

import android.view.View;

/**
 * A badge drawn over a target view: a number, a plain dot for a negative number, nothing for 0.
 */
public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    /** Where on the target: a Gravity combination, top-end by default. */
    Badge setBadgeGravity(int gravity);

    /** Distance from the chosen edges, in dp when isDpValue, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
