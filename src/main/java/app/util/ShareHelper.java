package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Shares plain text (a web page's title and content) through the system share sheet.
 */
public class ShareHelper {

    public static void shareTo(Activity activity, String title, String content) {
        if (activity == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, content);
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException ignored) {
            // No app can share text; nothing to do.
        }
    }
}
