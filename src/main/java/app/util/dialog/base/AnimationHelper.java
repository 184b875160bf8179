package app.util.dialog.base;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * A dialog's show animation: a subclass fills the AnimatorSet for the content view, play runs it
 * and reports its progress to the listener. applyDefault puts a view back to its resting state.
 */
public abstract class AnimationHelper {

    public long duration = 500;
    public AnimationListener listener;
    public final AnimatorSet animatorSet = new AnimatorSet();

    /** Adds this animation's animators for view to animatorSet. */
    public abstract void setAnimation(View view);

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void play(View view) {
        applyDefault(view);
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (listener != null) listener.onAnimationStart(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) listener.onAnimationEnd(animator);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (listener != null) listener.onAnimationCancel(animator);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (listener != null) listener.onAnimationRepeat(animator);
            }
        });
        animatorSet.start();
    }

    /** Full opacity, no scale, rotation or translation. */
    public static void applyDefault(View view) {
        ViewHelper.setAlpha(view, 1f);
        ViewHelper.setScaleX(view, 1f);
        ViewHelper.setScaleY(view, 1f);
        ViewHelper.setTranslationX(view, 0f);
        ViewHelper.setTranslationY(view, 0f);
        ViewHelper.setRotation(view, 0f);
        ViewHelper.setRotationX(view, 0f);
        ViewHelper.setRotationY(view, 0f);
    }

    public interface AnimationListener {
        void onAnimationStart(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);

        void onAnimationRepeat(Animator animator);
    }
}
