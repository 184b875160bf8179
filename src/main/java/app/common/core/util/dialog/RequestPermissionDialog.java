/*
 * Shows a two-button permission prompt with outside cancelling switched off. "Allow" posts an
 * empty message with what 1 to the caller's Handler and then dismisses. "Refuse" only dismisses
 * and sends nothing, so the caller hears only of the allow case.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

public class RequestPermissionDialog {

    public MessageDialog dialog;

    public static MessageDialog getDialog(RequestPermissionDialog requestPermissionDialog) {
        return requestPermissionDialog.dialog;
    }

    /**
     * 开启权限
     */
    public void show(Activity activity, final Handler handler) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_request_permission_layout, null);
        TextView refuseText = (TextView) view.findViewById(R.id.tv_refuse);
        TextView allowText = (TextView) view.findViewById(R.id.tv_allow);

        refuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        allowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handler is used without a null check, so show needs a non-null Handler, and its
                // receiver must treat what 1 as the allow signal.
                handler.sendEmptyMessage(1);
                dialog.dismiss();
            }
        });

        dialog = new MessageDialog(activity);
        dialog.setWrapContentView(view);
        dialog.setCancelableOutside(false);
        dialog.display();
    }
}
