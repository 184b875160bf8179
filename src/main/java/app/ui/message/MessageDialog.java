package app.ui.message;

import app.common.core.util.dialog.TouchDialog;
import app.util.ScreenUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;

/**
 * 自定义Alert对话框
 */
public class MessageDialog {
    public TouchDialog dialog;
    public boolean showing;
    public View contentView;
    public Button okButton;
    public Button cancelButton;
    public TextView messageView;
    public Context context;

    /**
     * The content is inflated with no parent, so its sizing comes from the window parameters set
     * in createDialog.
     */
    public MessageDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.uicomp_message_dialog, null);
        createDialog();
    }

    /* 创建Dialog */
    public final void createDialog() {

        dialog = new TouchDialog(context, R.style.uicomp_message_dialog);
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.horizontalWeight = 1.0f;
        dialog.addContentView(contentView, params);
        showing = false;

    }

    /**
     * A null or empty title hides the title row with GONE, so it takes no space.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) contentView.findViewById(R.id.textView_messagedialog_title);
        titleView.setText(title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The view is looked up once and then cached. The cache is not cleared when a set*Content
     * method swaps contentView.
     */
    public TextView getMessageView() {
        if (messageView == null) {
            messageView = (TextView) contentView.findViewById(R.id.textView_messagedialog_message);
        }
        return messageView;

    }

    public Button getOkButton() {
        if (okButton == null) {
            okButton = (Button) contentView.findViewById(R.id.button_meesagedialog_ok);
        }
        return okButton;

    }

    public Button getCancelButton() {
        if (cancelButton == null) {
            cancelButton = (Button) contentView.findViewById(R.id.button_meesagedialog_cancel);
        }
        return cancelButton;

    }

    /* 显示对话框 */
    public void show3() {
        // showing becomes true only if show() did not throw. Any failure is swallowed.
        try {
            getDialog().show();
            showing = true;
        } catch (Exception e) {

        }
    }

    public void dismiss2() {
        try {
            // dismiss is only attempted when the local flag says the dialog was shown through
            // show3.
            if (showing) {
                getDialog().dismiss();
            }
            showing = false;
        } catch (Exception e) {

        }
    }

    /**
     * Returns the local flag, which changes only in show3, dismiss2 and the content setters.
     */
    public boolean isShowing() {
        return showing;
    }

    public void setCancelable2(boolean cancelable) {
        getDialog().setCancelable(cancelable);
    }

    /**
     * Does nothing while dialog is null.
     */
    public void setDialogListener(TouchDialog.TouchListener listener) {
        if (dialog != null)
            dialog.setTouchListener(listener);
    }

    /**
     * Replaces the whole content and fills the screen in both directions. The flag is reset to
     * false even if the dialog is currently up.
     */
    public void setFullScreenContent(View view) {
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        params.horizontalWeight = 1.0f;
        getDialog().getWindow().getAttributes().horizontalWeight = 1.0f;
        getDialog().setContentView(view, params);
        contentView = view;
        showing = false;
    }

    /**
     * The width follows the content; the height is left as the window had it.
     */
    public void setWrapContentView(View view) {
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = LayoutParams.WRAP_CONTENT;
        params.horizontalWeight = 1.0f;
        getDialog().getWindow().getAttributes().horizontalWeight = 1.0f;
        getDialog().setContentView(view, params);
        contentView = view;
        showing = false;
    }

    /**
     * Width is a fraction of the screen width in pixels. For example, ratio 0.8 on a 1080 px
     * screen gives 864 px.
     */
    public void setContentWidthRatio(View view, float ratio) {
        LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth(context) * ratio);
        params.horizontalWeight = 1.0f;
        getDialog().getWindow().getAttributes().horizontalWeight = 1.0f;
        getDialog().setContentView(view, params);
        contentView = view;
        showing = false;
    }

    // Callers also reach the members above under these names.

    public void show() {
        show3();
    }

    public void display() {
        show3();
    }

    public void dismiss() {
        dismiss2();
    }

    public void setCancelable(boolean cancelable) {
        setCancelable2(cancelable);
    }

    public void setCancelableOutside(boolean cancelable) {
        getDialog().setCanceledOnTouchOutside(cancelable);
    }

    public Button getConfirmButton() {
        return getOkButton();
    }
}
