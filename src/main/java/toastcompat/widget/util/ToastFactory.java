/*
 * Static wrappers over Toast.makeText, one for a string resource id and one for text; the class
 * can't be instantiated. The toast comes back unshown, so callers must call show().
 */
package toastcompat.widget.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts from a string resource or a text.
 */
public final class ToastFactory {

    private ToastFactory() {
    }

    public static Toast makeTextRes(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
