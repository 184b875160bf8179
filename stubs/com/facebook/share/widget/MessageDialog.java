// Stand-in for the Facebook Messenger share dialog (com.facebook.share.widget.MessageDialog of the
// facebook-messenger artifact), which no registry here serves: only what this app calls.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

/**
 * Hands a link to the Messenger app through a plain text share; nothing happens when Messenger is
 * not installed.
 */
public class MessageDialog {
    private final Activity activity;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        if (content == null || content.getContentUrl() == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        send.setPackage("com.facebook.orca");
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException ignored) {
            // Messenger is not installed.
        }
    }
}
