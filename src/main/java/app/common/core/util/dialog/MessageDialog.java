/*
 * A Dialog in a custom style that shows one text message at 80% window opacity; a single flag
 * controls both outside-touch and back-key cancelling.
 */
package app.common.core.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

public class MessageDialog extends Dialog {
    public TextView messageView;

    public MessageDialog(Context context, String message,boolean dismissWhenDown) {
        super(context, R.style.CustomDialog);
        initViews(message,dismissWhenDown);
    }

    public final void initViews(String message,boolean dismissWhenDown) {
        setContentView(R.layout.dialog_view);

        messageView = findViewById(R.id.tvcontent);
        messageView.setText(message);
        setCanceledOnTouchOutside(dismissWhenDown);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
        setCancelable(dismissWhenDown);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Returns true for every key, so keys other than back are consumed without reaching the
        // default Dialog key handling.
        if(i==keyEvent.KEYCODE_BACK&&isShowing()){
            dismiss();
        }
        return true;
    }
}
