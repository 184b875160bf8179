/*
 * Animates ad template views in two ways: one-shot changes started at once (fades, a width toggle,
 * and size and bottom-padding tweens) that write alpha, layout params or padding on each frame,
 * and endlessly repeating scale and rotation effects that are returned unstarted for the caller to
 * start and cancel. The repeating animators are built from three keyframe helpers, and each helper
 * places eleven keyframes at tenths of the cycle, offset from a base value. fadeOut leaves a
 * listener on the view's ViewPropertyAnimator and fadeIn clears it, so the two can alternate on
 * one view.
 */
package app.ads.core.ui.template.layout;

import app.ads.core.util.AdCacheUtil;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutAnimator {
	public final void fadeOut(final View view, long duration) {
		if (view != null) {
			// Resetting to opaque first means the fade always starts from full alpha, even if an
			// earlier fade left the view partly transparent. Visibility is not changed, so
			// afterwards the view stays in the layout at alpha 0.
			view.setAlpha(1.0F);
			// The listener stays on the view's ViewPropertyAnimator. Later animate() runs on the
			// same view, other than fadeIn, which clears it, also remove the children when they
			// end or are cancelled.
			view.animate().alpha(0.0F).setDuration(duration).setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					// Only a ViewGroup has children to clear, so a plain View just ends up
					// transparent.
					if (view != null && view instanceof ViewGroup) {
						((ViewGroup) view).removeAllViews();
					}

				}

				@Override
				public void onAnimationCancel(Animator animator) {
					if (view != null && view instanceof ViewGroup) {
						((ViewGroup) view).removeAllViews();
					}

				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
		}

	}

	public final void fadeIn(View view, long duration) {
		if (view != null) {
			// Visibility is set before the fade so that a GONE or INVISIBLE view is shown.
			// Starting alpha at 0 makes each fade run the full 0 to 1 range.
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0.0F);
			view.animate().alpha(1.0F).setDuration(duration).setListener(null);
		}

	}

	public final void toggleWidth(final View view, long duration) {
		// The float screen width is truncated to int, so 1080.7 becomes 1080. The view must be
		// non-null here, unlike in fadeOut and fadeIn.
		int screenWidth = (int) AdCacheUtil.getScreenWidth(view.getContext().getApplicationContext());

		// Only an exact width of 0 expands, animating from 0 to screenWidth. Any other value,
		// including MATCH_PARENT (-1) or WRAP_CONTENT (-2), collapses from screenWidth to 0
		// whatever the current width is.
		ValueAnimator animator = view.getLayoutParams().width == 0 ? ValueAnimator.ofInt(new int[]{0, screenWidth}) : ValueAnimator.ofInt(new int[]{screenWidth, 0});
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// The params are fetched and reassigned on every frame; setLayoutParams triggers
				// the relayout that makes the new width take effect.
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
				view.setLayoutParams(layoutParams);
			}
		});

		animator.start();
	}

	public final void animateSizeChange(final View view, int fromWidth, int toWidth, int fromHeight, int toHeight, long duration) {
		ValueAnimator widthAnimator = ValueAnimator.ofInt(new int[]{fromWidth, toWidth});
		widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				if (view != null) {
					view.getLayoutParams().width = (Integer) animator.getAnimatedValue();
					view.requestLayout();
				}

			}
		});
		ValueAnimator heightAnimator = ValueAnimator.ofInt(new int[]{fromHeight, toHeight});
		heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				if (view != null) {
					view.getLayoutParams().height = (Integer) animator.getAnimatedValue();
					view.requestLayout();
					// A hidden view becomes visible on the first height frame.
					if (view.getVisibility() != View.VISIBLE) {
						view.setVisibility(View.VISIBLE);
					}
				}

			}
		});
		AnimatorSet animatorSet;
		(animatorSet = new AnimatorSet()).playTogether(widthAnimator, heightAnimator);
		animatorSet.setDuration(duration);
		animatorSet.start();
	}

	public final void animatePadding(final View view, int from, int to, long duration) {
		ValueAnimator animator = ValueAnimator.ofInt(new int[]{from, to}).setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// Left, top and right padding are overwritten with 0 on every frame, and only the
				// bottom follows the animated value, for example from 0 to 120 px.
				view.setPadding(0, 0, 0, (Integer) valueAnimator.getAnimatedValue());
				view.requestLayout();
			}
		});
		animator.start();
	}

	public final ObjectAnimator createScaleAnimator(View view) {
		// With base 1.0 the view shrinks to 0.6 at fraction 0.1, holds there until 0.2, is back at
		// 1.0 by 0.3 and rests for the rest of each 2000 ms cycle.
		PropertyValuesHolder scaleX = createPulseKeyframes(View.SCALE_X, 1.0F);
		PropertyValuesHolder scaleY = createPulseKeyframes(View.SCALE_Y, 1.0F);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).setDuration(2000L);
		// -1 is ValueAnimator.INFINITE, so the pulse repeats until the caller cancels it.
		animator.setRepeatCount(-1);
		return animator;
	}

	public final ObjectAnimator createScaleRotateAnimator(View view) {
		// Base 1.0 gives the scales 1, 0.6, 0.8, 1.3, 0.8, 1.3, 0.9, 1.3, 1.0, 1.1 and 1.0.
		// Meanwhile rotationX swings between -10 and +10 degrees, because createShakeKeyframes
		// doubles the 5.0 amplitude.
		PropertyValuesHolder scaleX = createBounceKeyframes(View.SCALE_X, 1.0F);
		PropertyValuesHolder scaleY = createBounceKeyframes(View.SCALE_Y, 1.0F);
		PropertyValuesHolder rotationX = createShakeKeyframes(View.ROTATION_X, 5.0F);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotationX).setDuration(2000L);
		animator.setRepeatCount(-1);
		return animator;
	}

	public final ObjectAnimator createRotateAnimator(View view) {
		// Amplitude 2.0 gives a wobble of plus or minus 4 degrees in the view plane, repeating
		// every 900 ms.
		PropertyValuesHolder rotation = createShakeKeyframes(View.ROTATION, 2.0F);
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, rotation).setDuration(900L);
		animator.setRepeatCount(-1);
		return animator;
	}

	/**
	 * Only fractions 0 to 0.3 differ from the base value; from 0.3 on, every keyframe holds it.
	 */
	public final PropertyValuesHolder createPulseKeyframes(Property property, float value) {
		Keyframe[] keyframes = new Keyframe[]{Keyframe.ofFloat(0.0F, value), Keyframe.ofFloat(0.1F, value - 0.4F), Keyframe.ofFloat(0.2F, value - 0.4F), Keyframe.ofFloat(0.3F, value), Keyframe.ofFloat(0.4F, value), Keyframe.ofFloat(0.5F, value), Keyframe.ofFloat(0.6F, value), Keyframe.ofFloat(0.7F, value), Keyframe.ofFloat(0.8F, value), Keyframe.ofFloat(0.9F, value), Keyframe.ofFloat(1.0F, value)};
		return PropertyValuesHolder.ofKeyframe(property, keyframes);
	}

	/**
	 * The offsets alternate below and above the base and shrink toward the end. The last keyframe
	 * returns to the base, so repeats join without a jump.
	 */
	public final PropertyValuesHolder createBounceKeyframes(Property property, float value) {
		Keyframe[] keyframes = new Keyframe[]{Keyframe.ofFloat(0.0F, value), Keyframe.ofFloat(0.1F, value - 0.4F), Keyframe.ofFloat(0.2F, value - 0.2F), Keyframe.ofFloat(0.3F, value + 0.3F), Keyframe.ofFloat(0.4F, value - 0.2F), Keyframe.ofFloat(0.5F, value + 0.3F), Keyframe.ofFloat(0.6F, value - 0.1F), Keyframe.ofFloat(0.7F, value + 0.3F), Keyframe.ofFloat(0.8F, value), Keyframe.ofFloat(0.9F, value + 0.1F), Keyframe.ofFloat(1.0F, value)};
		return PropertyValuesHolder.ofKeyframe(property, keyframes);
	}

	/**
	 * The value is used only as an amplitude. The outputs are 0 at both ends and plus or minus
	 * twice the value in between, so the property starts and ends each cycle at 0 whatever it held
	 * before.
	 */
	public final PropertyValuesHolder createShakeKeyframes(Property property, float value) {
		Keyframe[] keyframes = new Keyframe[]{Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.1F, -2.0F * value), Keyframe.ofFloat(0.2F, -2.0F * value), Keyframe.ofFloat(0.3F, 2.0F * value), Keyframe.ofFloat(0.4F, -2.0F * value), Keyframe.ofFloat(0.5F, 2.0F * value), Keyframe.ofFloat(0.6F, -2.0F * value), Keyframe.ofFloat(0.7F, 2.0F * value), Keyframe.ofFloat(0.8F, -2.0F * value), Keyframe.ofFloat(0.9F, 2.0F * value), Keyframe.ofFloat(1.0F, 0.0F)};
		return PropertyValuesHolder.ofKeyframe(property, keyframes);
	}
}
