/*
 * Shows a view as a drop-down banner: it slides down by its own height, waits one second, then
 * slides back up over 150 ms. During both moves it sets a second view's top margin so that view
 * follows the banner's offset. A Boolean tag on the banner marks a run in progress. The two phases
 * are chained through the end callback of the first animation.
 */
package app.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

public class ViewSlideAnimator {

    /**
     * Does nothing for a null view; rlTypeView must have MarginLayoutParams, because the update
     * listeners cast to them.
     */
    public static void animateSlide(final View view, final View rlTypeView) {
        if (view == null) {
            return;
        }

        // A tag of true means a slide is already running, so the call returns. The tag must be
        // null or a Boolean, or the cast throws.
        if (view.getTag() != null && (Boolean) view.getTag()) {
            return;
        }

        // Moving an invisible view up by its height first makes the slide end where the view is
        // laid out.
        if (view.getVisibility() == View.INVISIBLE) {
            view.setTranslationY(-Math.abs(view.getHeight()));
            view.setVisibility(View.VISIBLE);
        }

        view.setTag(true);
        // view.animate() hands back the same animator for this view each time, so the start delay
        // is reset to 0 here in case an earlier run left it at 1000.
        ViewPropertyAnimator animator = view.animate()
                .yBy(Math.abs(view.getHeight()))
                .setStartDelay(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        view.animate().setListener(null);
                        ViewPropertyAnimator viewPropertyAnimator = view.animate()
                                .yBy(-view.getHeight())
                                .setStartDelay(1000)
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        view.setTag(false);
                                        // ViewPropertyAnimator has setUpdateListener only from API
                                        // 19, hence the KITKAT checks; below that level
                                        // rlTypeView's margin is left unchanged.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            // Clearing the shared animator's update listener stops
                                            // later animations of this view from moving
                                            // rlTypeView.
                                            view.animate().setUpdateListener(null);
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {
                                    }
                                })
                                .setInterpolator(new LinearInterpolator())
                                .setDuration(150);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            viewPropertyAnimator.setUpdateListener(null);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Replaces the slide-down listener with one that inverts the progress:
                            // with a height of 100 and progress 0.4 the margin is 100*(1-0.4) =
                            // 60, falling to 0 as the banner returns.
                            viewPropertyAnimator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    float animatedFraction = (float) valueAnimator.getAnimatedValue();
                                    int viewHeight = view.getHeight();
                                    ((ViewGroup.MarginLayoutParams) rlTypeView.getLayoutParams()).topMargin = (int) (viewHeight * (1f - animatedFraction));
                                    rlTypeView.requestLayout();
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .setInterpolator(new LinearInterpolator());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The animated value is the animation's progress from 0 to 1, so with a height
                    // of 100 the margin grows from 0 to 100 and is 40 at 0.4.
                    float animatedFraction = (float) valueAnimator.getAnimatedValue();
                    int viewHeight = view.getHeight();
                    ((ViewGroup.MarginLayoutParams) rlTypeView.getLayoutParams()).topMargin = (int) (viewHeight * animatedFraction);
                    rlTypeView.requestLayout();
                }
            });
        }
        animator.start();
    }

}
