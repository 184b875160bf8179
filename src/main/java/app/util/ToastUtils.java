/*
 * Shows Android toasts from either a string resource id or a text, long for the two Long methods
 * and short for every other public method. Each public method forwards to one of two private toast
 * overloads, which return silently on a null context and otherwise make and show the toast at
 * once.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of a string resource or a text. The "Long" ones stay long, the others short. Nothing is
 * shown without a context.
 */
public class ToastUtils {

    public static void showLongToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_LONG);
    }

    public static void showLongToastText(Context context, String text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * show is overloaded: an int argument takes the resource path and a String the text path,
     * picked by the argument's compile-time type.
     */
    public static void show(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, int resId) {
        toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * resId is handed to the resource variant of Toast.makeText, so it must name a string
     * resource.
     */
    private static void toast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * The text is handed to makeText unchanged; only the context is checked.
     */
    private static void toast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }
}
