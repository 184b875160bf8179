package app.common.core.util.dialog;

import app.messages.MessageCode;
import app.jump.JumpAction;
import app.event.TodoEvents;
import app.ui.message.MessageDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.DialogType;

import org.greenrobot.eventbus.EventBus;

public class CleanHistoryDialog {
    public  MessageDialog dialog;
    public void showCleanHistory(final Activity activity, final DialogType type){

        if (null != activity && !activity.isDestroyed() && !activity.isFinishing()) {
            final FirebaseAnalytics fa = MainApplication.getInstance().getDefaultFirebaseAnalytics();
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_clean_history_layout, null);
            final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            final TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            // A type other than the three handled keeps the layout's default title, and its delete
            // button only dismisses.
            if (type == DialogType.ARTICLE){
                tvTitle.setText(activity.getString(R.string.delete_article));
            }else if (type == DialogType.TOPIC){
                tvTitle.setText(activity.getString(R.string.delete_topic));
            }else if (type == DialogType.POINTVIEW){
                tvTitle.setText(activity.getString(R.string.delete_reading_history));
            }
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fa.logEvent("Action", MainApplication.getAnalyticsBundle("savedhistory_history_cancle"));
                    // The listeners are attached before the dialog field is assigned, but they
                    // read it only when clicked, after the dialog has been shown.
                    getDialog(CleanHistoryDialog.this).dismiss();
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only ARTICLE logs an analytics event on delete; TOPIC and POINTVIEW just
                    // send their notices.
                    if (type == DialogType.ARTICLE){
                        fa.logEvent("Action", MainApplication.getAnalyticsBundle("savedhistory_history_delete"));
                        EventBus.getDefault().post(MessageCode.MESSAGEHISTORYDELETETODO);
                    }else if (type == DialogType.TOPIC){
                        EventBus.getDefault().post(MessageCode.TOPICS_DELETETODO);
                    }else if (type == DialogType.POINTVIEW){
                        // Posts null on the ClearPointViewHistoryTODO channel; the channel itself
                        // is the signal.
                        TodoEvents.getInstance().channel(JumpAction.ClearPointViewHistoryTODO).postValue(null);
                    }
                    getDialog(CleanHistoryDialog.this).dismiss();
                }
            });

            dialog = new MessageDialog(activity);
            dialog.setWrapContentView(view);
            dialog.setCancelable(true);
            dialog.show();
        }
    }
    public static MessageDialog getDialog(CleanHistoryDialog cleanHistoryDialog) {
        return cleanHistoryDialog.dialog;
    }
}
