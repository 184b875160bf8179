/*
 * Shows short or long toasts from a string resource or plain text. It keeps at most one toast on
 * screen by cancelling the previous one, held in currentToast, before showing the next. Any
 * exception while building or showing a toast is swallowed.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import toastcompat.widget.util.ToastFactory;

public class SliceParser {
    /**
     * Shared by all three methods, so showing any toast cancels whichever one is currently shown.
     */
    public static Toast currentToast;

    public static void showShortToast(Context context, int resId) {
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }

            // The cancel runs before this check, so a null context or a resId of 0 still dismisses
            // the current toast without showing a new one.
            if (context == null || resId == 0) {
                return;
            }

            currentToast = ToastFactory.makeTextRes(context, resId, Toast.LENGTH_SHORT);
            currentToast.show();

        } catch (Exception e) {
        }
    }

    public static void showLongToast(Context context, int resId) {

        try {
            if (currentToast != null) {
                currentToast.cancel();
            }

            if (context == null || resId == 0) {
                return;
            }

            currentToast = ToastFactory.makeTextRes(context, resId, Toast.LENGTH_LONG);
            currentToast.show();

        } catch (Exception e) {
        }
    }

    public static void showLongToastText(Context context, CharSequence content) {

        try {
            if (currentToast != null) {
                currentToast.cancel();
            }

            if (context == null || content == null) {
                return;
            }

            currentToast = ToastFactory.makeText(context, content, Toast.LENGTH_LONG);
            currentToast.show();

        } catch (Exception e) {
        }
    }
}
