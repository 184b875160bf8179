/*
 * Shows a cancelable dialog that tells the user the login failed and asks for a re-scan; pressing
 * OK dismisses the dialog and then finishes the host activity.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

public class LoginFailDialog {

    private MessageDialog dialog;

    public void show(final Activity activity) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_wemedia_login_fail, null);
        TextView confirm_tx = (TextView) contentView.findViewById(R.id.tv_ok);
        TextView dialogTitleText = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        dialogTitleText.setText(R.string.login_re_scan);

        confirm_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog field is assigned below, before show3, so it is already set by the
                // time this click can arrive.
                dialog.dismiss2();
                activity.finish();
            }
        });

        dialog = new MessageDialog(activity);
        dialog.setWrapContentView(contentView);
        dialog.setCancelable2(true);
        dialog.show3();
    }
}
