package ad.reward.bridge;

import android.graphics.drawable.Drawable;

/**
 * Listener for icon loading callbacks.
 */
public interface IconLoadListener {
    /**
     * Called with the loaded icon.
     * @param icon The loaded icon drawable
     * @param status Value reported with the icon
     */
    void onIconLoaded(Drawable icon, int status);
}
