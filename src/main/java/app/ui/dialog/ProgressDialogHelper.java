package app.ui.dialog;

import app.util.dialog.ClientConnectionFailedListener;

import android.content.Context;

/**
 * Keeps at most one progress dialog at a time in a static field.
 */
public class ProgressDialogHelper {
    public static ClientConnectionFailedListener dialog;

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
            dialog = new ClientConnectionFailedListener(context, message, canout);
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
}
