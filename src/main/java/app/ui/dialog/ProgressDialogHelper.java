package app.ui.dialog;

import app.common.core.util.dialog.MessageDialog;

import android.content.Context;

/**
 * Keeps at most one progress dialog at a time in a static field.
 */
public class ProgressDialogHelper {
    public static MessageDialog dialog;

    public static void showById(Context context, int messageId) {

        String message = context.getResources().getString(messageId);
        showMessage(context, message, true);

    }

    public static void show2(Context context, String message) {

        showMessage(context, message, true);

    }

    public static void showMessage(Context context, String message, boolean canout) {
        try {
            // Closes any earlier dialog first, so two are never on screen together.
            dismiss();
            dialog = new MessageDialog(context, message, canout);
            dialog.show();
        } catch (Exception ex) {

        }
    }

    public static void dismiss() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            dialog = null;
        } catch (Exception ex) {

        }
        finally {
            // Clears the reference even if isShowing or dismiss throws.
            dialog = null;
        }
    }

    // Callers also reach the members above under these names.

    public static void show(Context context, int messageId) {
        showById(context, messageId);
    }

    public static void show(Context context, String message) {
        show2(context, message);
    }

    public static void show(Context context, String message, boolean canout) {
        showMessage(context, message, canout);
    }

    public static void showLoading(Context context, String message) {
        show2(context, message);
    }

    public static void showWithMessage(Context context, String message) {
        show2(context, message);
    }
}
