/*
 * Shows a confirmation dialog for clearing all messages, with a cancel and a delete button that
 * each log a Firebase Analytics "Action" event before closing the dialog. The shown dialog is kept
 * in the public dialog field so that the click listeners can reach it. Delete also broadcasts
 * MessageCode.MESSAGEALLDELETE on the default EventBus, and any subscriber there does the actual
 * clearing.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;
import app.messages.MessageCode;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;

import org.greenrobot.eventbus.EventBus;

public class ClearMessageHelper {
    /**
     * Set by showClearDialog just before show; the button listeners read this field when clicked,
     * not when they are created.
     */
    public MessageDialog dialog;

    public static MessageDialog getDialog(ClearMessageHelper helper) {
        return helper.dialog;
    }

    public void showClearDialog(final Activity activity){
        final FirebaseAnalytics mFirebaseAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
        View layoutView= LayoutInflater.from(activity).inflate(R.layout.dialog_clean_message_layout,null);
        TextView cancel=layoutView.findViewById(R.id.tv_cancel);
        TextView delete=layoutView.findViewById(R.id.tv_delete);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_message_cancel"));
                getDialog(ClearMessageHelper.this).dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirebaseAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_message_delete"));
                // Only the delete button posts MessageCode.MESSAGEALLDELETE on EventBus. Cancel
                // just logs and closes.
                EventBus.getDefault().post(MessageCode.MESSAGEALLDELETE);
                getDialog(ClearMessageHelper.this).dismiss();
            }
        });

        // Built after the listeners are attached, which works because they only read the field on
        // click, by which time it is set.
        dialog=new MessageDialog(activity);
        dialog.setWrapContentView(layoutView);
        dialog.setCancelable(true);
        dialog.show();
    }
}
