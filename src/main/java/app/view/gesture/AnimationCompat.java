/*
 * Schedules a runnable for the next animation frame on API 16 and later; older devices get a 16 ms
 * delay, about one frame at 60 fps.
 */
package app.view.gesture;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class AnimationCompat
{
	public static void postFrame(View view, Runnable runnable)
	{
		if (Build.VERSION.SDK_INT >= 16)
		{
			postOnAnimation(view, runnable);
		}
		else
		{
			view.postDelayed(runnable, 16);
		}
	}

	@TargetApi(16)
	public static void postOnAnimation(View view, Runnable runnable)
	{
		view.postOnAnimation(runnable);
	}
}
