package ads.sdk.impl.core.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * A convenience class for handling of AdViews.
 */
public class AdViewUtils {
    /**
     * Remove all the views from the view group except the given view.
     *
     * @param viewGroup The view group to remove the views from.
     * @param view The view to keep.
     */
    public static void keepOnlyView(final ViewGroup viewGroup, final View view) {
        if (viewGroup == null) return;

        // A view that is not a child gives -1, so every child is removed.
        final int viewIndex = viewGroup.indexOfChild(view);
        if (viewIndex == -1) {
            viewGroup.removeAllViews();
        } else {
            // Removing the views before it first moves the kept view to index 0, and the next call
            // relies on that. For children [a, b, V, c], index 2 removes a and b, leaving [V, c].
            // Then removeViews(1, 1) removes c.
            viewGroup.removeViews(0, viewIndex);                                // Remove views left of view
            viewGroup.removeViews(1, viewGroup.getChildCount() - 1);            // Remove views right of view
        }
    }

    /**
     * Returns corresponding ad format for screen based on size.
     *
     * @param context Context to determine device's screen size.
     * @return {@link MaxAdFormat#BANNER} if device is phone. {@link MaxAdFormat#LEADER} if device is tablet.
     */
    public static MaxAdFormat getAdFormat(final Context context) {
        return AppLovinSdkUtils.isTablet(context) ? MaxAdFormat.LEADER : MaxAdFormat.BANNER;
    }

    /**
     * Returns {@link AppLovinAdSize} from the {@link AttributeSet} if it is valid.
     *
     * @param attrs Attributes collection from the XML.
     * @return The {@link AppLovinAdSize} retrieved from the {@link AttributeSet} if it is valid.
     */
    public static AppLovinAdSize getAdSize(final AttributeSet attrs) {
        // Returns null when there are no attributes, or when the size attribute is missing or not
        // a valid string.
        if (attrs == null) return null;

        final String adSizeValue = attrs.getAttributeValue("http://schemas.applovin.com/android/1.0", "size");
        return (StringUtils.isValidString(adSizeValue)) ? AppLovinAdSize.fromString(adSizeValue) : null;
    }

    /**
     * Returns whether or not the ad should be loaded as soon as the view is created.
     *
     * @param attrs Attributes collection from the XML.
     * @return Whether or not the ad should be loaded as soon as the view is created.
     */
    public static boolean shouldLoadAdOnCreate(final AttributeSet attrs) {
        // Missing attributes, or a missing loadAdOnCreate attribute, give false.
        return attrs != null && attrs.getAttributeBooleanValue("http://schemas.applovin.com/android/1.0", "loadAdOnCreate", false);
    }

    /**
     * Returns whether or not the given view is an overlay window.
     *
     * @param view The host view of the overlay window.
     * @return Whether or not the root window of the given view is an overlay window.
     */
    public static boolean isOverlayWindow(final View view) {
        boolean isOverlay = false;

        // Only a window's root view carries WindowManager.LayoutParams. A null view or any other
        // params count as not an overlay.
        if (view != null && view.getRootView() != null && view.getRootView().getLayoutParams() instanceof WindowManager.LayoutParams) {
            final int windowType = ((WindowManager.LayoutParams) (view.getRootView().getLayoutParams())).type;
            // TYPE_APPLICATION_OVERLAY was added in Android O, so it is compared only on O and
            // later.
            isOverlay = windowType == WindowManager.LayoutParams.TYPE_PHONE
                || windowType == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE
                || windowType == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                || windowType == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
                || windowType == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && windowType == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }

        return isOverlay;
    }
}
