package app.ads.click;

import android.view.View;

import java.util.Calendar;

/** Ignores clicks that follow the last handled click within two seconds. */
public abstract class DebouncedClickListener implements android.view.View.OnClickListener
{
    /**
     * Starting at zero lets the very first click through.
     */
    public long lastClickTime = 0L;
    @Override
    public void onClick(View view)
    {
        long cur = Calendar.getInstance().getTimeInMillis();
        // The gap must exceed 2000 ms, so a click exactly 2000 ms later is ignored. Ignored clicks
        // do not restart the window.
        if (cur - lastClickTime > 2000)
        {
            lastClickTime = cur;
            onSafeClick(view);
        }
    }

    public abstract void onSafeClick(View v);
}
