/*
 * Static view helpers: visibility comparison and naming, translation of a Gravity bit mask into
 * RelativeLayout rule verbs, and alpha fade animations that set the view's visibility around the
 * animation. getRulesFromGravity uses the API 17 check in DeviceUtils2, so start and end alignment
 * are used only on platforms that support them.
 */
package ads.sdk.impl.core.utils;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public class ViewUtils2 {

    public static boolean isVisible(int visibility) {
        return visibility == View.VISIBLE;
    }

    public static boolean isVisibilityChanged(int first, int second) {
        // Only visible versus not visible counts, so a change between INVISIBLE and GONE is not
        // reported.
        return isVisible(first) != isVisible(second);
    }

    public static String visibilityToString(int visibility) {
        if (visibility == View.VISIBLE) {
            return "VISIBLE";
        } else if (visibility == View.INVISIBLE) {
            return "INVISIBLE";
        } else if (visibility == View.GONE) {
            return "GONE";
        } else {
            // Any other value is returned in decimal form.
            return String.valueOf(visibility);
        }
    }

    // Maps a Gravity value to RelativeLayout rules, returned as {horizontal, vertical}
    public static int[] getRulesFromGravity(final int gravity, int firstVerb, int secondVerb) {
        // With no gravity bits the two defaults come back unchanged, in the order they were given.
        if (gravity == Gravity.NO_GRAVITY) {
            return new int[] {firstVerb, secondVerb};
        }

        if ((gravity & Gravity.FILL) == Gravity.FILL) {
            // Full fill collapses to a single rule, so callers must handle a one-element array.
            return new int[] {RelativeLayout.CENTER_IN_PARENT};
        }

        // firstVerb collects the vertical rule and secondVerb the horizontal one; an axis with no
        // matching bits keeps the default that was passed in.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            firstVerb = RelativeLayout.CENTER_VERTICAL;
        } else {
            // Each test compares the whole constant because the bits overlap: BOTTOM (0x50)
            // contains the CENTER_VERTICAL bit (0x10), so the center test has to come last.
            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                firstVerb = RelativeLayout.ALIGN_PARENT_TOP;
            } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                firstVerb = RelativeLayout.ALIGN_PARENT_BOTTOM;
            } else if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
                firstVerb = RelativeLayout.CENTER_VERTICAL;
            }
        }

        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            secondVerb = RelativeLayout.CENTER_HORIZONTAL;
        } else {
            // Below API 17 START is not tried; because START contains LEFT's bits, it then maps to
            // ALIGN_PARENT_LEFT, and END likewise maps to ALIGN_PARENT_RIGHT. CENTER_HORIZONTAL is
            // a bit shared by LEFT and RIGHT, so it is checked last.
            if (DeviceUtils2.isAtLeastJellyBeanMr1() && (gravity & Gravity.START) == Gravity.START) {
                secondVerb = RelativeLayout.ALIGN_PARENT_START;
            } else if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                secondVerb = RelativeLayout.ALIGN_PARENT_LEFT;
            } else if (DeviceUtils2.isAtLeastJellyBeanMr1() && (gravity & Gravity.END) == Gravity.END) {
                secondVerb = RelativeLayout.ALIGN_PARENT_END;
            } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                secondVerb = RelativeLayout.ALIGN_PARENT_RIGHT;
            } else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
                secondVerb = RelativeLayout.CENTER_HORIZONTAL;
            }
        }

        // The horizontal rule comes first; for example BOTTOM | END on API 17 or later gives
        // {ALIGN_PARENT_END, ALIGN_PARENT_BOTTOM}.
        return new int[] {secondVerb, firstVerb};
    }

    public static void fadeIn(final View view, long fadeInDurationMillis, final Runnable onAnimationEnd) {

        // The view is hidden first so it does not show at full opacity before the animation
        // starts; onAnimationStart then makes it visible.
        view.setVisibility(View.INVISIBLE);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(fadeInDurationMillis);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(animation);
    }

    public static void fadeOut(final View view, long fadeOutDurationMillis, final Runnable onAnimationEnd) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(fadeOutDurationMillis);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view ends INVISIBLE rather than GONE, so it keeps its place in the layout;
                // the optional callback runs after that.
                view.setVisibility(View.INVISIBLE);
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(animation);
    }
}
