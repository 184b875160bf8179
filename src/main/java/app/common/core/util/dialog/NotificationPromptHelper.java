/*
 * Prompts the user, no more often than a configurable number of hours, with a dialog that leads to
 * the in-app push settings page. One shared helper is obtained through getInstance, which rebinds
 * it to the current activity. showPrompt checks the notification state and the time since the last
 * prompt, which is kept in preferences. It builds the dialog once per activity and reshows it on
 * later calls. Both the dialog's open button and the static startPushSetting call openPushSetting,
 * which opens a page whose link comes from a page menu entry.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;
import app.util.PageMenuUtil;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;

import app.util.prefs.PrefsHelper;

public class NotificationPromptHelper {
    public static volatile NotificationPromptHelper instance;
    public Activity activity;
    /**
     * Built with the bound activity; getInstance clears it when the activity changes, so a new one
     * is built for the new activity.
     */
    public MessageDialog dialog;

    public NotificationPromptHelper(Activity activity){
        this.activity=activity;
    }

    /**
     * Double-checked lazy singleton, where volatile makes the published instance visible to other
     * threads. Each call switches the helper to the given activity and drops a dialog built on an
     * earlier one.
     */
    public static NotificationPromptHelper getInstance(Activity activity){
        if (instance==null){
            synchronized (NotificationPromptHelper.class){
                if (instance==null){
                    instance=new NotificationPromptHelper(activity);
                }
            }
        }
        if (instance.activity!=activity){
            instance.activity=activity;
            instance.dialog=null;
        }
        return instance;
    }

    public static MessageDialog getDialog(NotificationPromptHelper helper) {
        return helper.dialog;
    }

    /**
     * Static entry point that opens the push settings page without showing the dialog.
     */
    public static void startPushSetting(NotificationPromptHelper helper) {
        helper.openPushSetting();
    }

    public void showPrompt(){
        boolean isNotificationOpen=NotificationManagerCompat.from(activity).areNotificationsEnabled();
        // The prompt is considered only when areNotificationsEnabled returns true; otherwise the
        // call does nothing.
        if (isNotificationOpen){
            final long lastShowTime=PrefsHelper.getLong("notificationDialogShow_setting",0L);
            long currentTime=System.currentTimeMillis();
            // The interval is stored in hours as a string and defaults to "24".
            String promptTimeString= PrefsHelper.getString("system_push_tip_interval","24");
            int promptTime=Integer.valueOf(promptTimeString);
            // Hours are converted to milliseconds with long arithmetic; 24 gives 86,400,000 ms.
            // When nothing has been stored, lastShowTime is 0, so the difference is the full
            // current epoch time.
            if (currentTime-lastShowTime>=promptTime*60L*60*1000){
                // The timestamp is saved before anything is shown, so the next interval counts
                // from this attempt.
                PrefsHelper.putLong("notificationDialogShow_setting",currentTime);
                // A dialog is built only when none is held for this activity; otherwise the held
                // one is shown again if it is hidden.
                if (dialog==null) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.dialog_open_notification_setting_layout, null);
                    ImageView close = view.findViewById(R.id.iv_dlg_notification_close);
                    TextView open = view.findViewById(R.id.tv_open);
                    TextView settingOpenTip = view.findViewById(R.id.tv_notification_setting);

                    // Builds three highlighted labels joined by " - ", followed by the instruction
                    // text, all rendered as HTML.
                    String text="<font color=\"#E72945\">"+activity.getString(R.string.metitle)+"</font> - "
                            +"<font color=\"#E72945\">"+activity.getString(R.string.notification_open_setting_me)+"</font> - "
                            +"<font color=\"#E72945\">"+activity.getString(R.string.notification_open_setting_notifi)+"</font>"
                            +activity.getString(R.string.notification_open_setting_open)+"";
                    settingOpenTip.setText(Html.fromHtml(text));

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The null and isShowing checks mean dismiss is called only on a held
                            // dialog that is currently visible.
                            if (getDialog(NotificationPromptHelper.this)!=null&&getDialog(NotificationPromptHelper.this).isShowing()){
                                getDialog(NotificationPromptHelper.this).dismiss();
                            }
                        }
                    });
                    open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The settings page is launched before the dialog is dismissed.
                            openPushSetting();
                            if (getDialog(NotificationPromptHelper.this)!=null&&getDialog(NotificationPromptHelper.this).isShowing()){
                                getDialog(NotificationPromptHelper.this).dismiss();
                            }
                        }
                    });
                    dialog=new MessageDialog(activity);
                    dialog.setContentWidthRatio(view,0.8f);
                    dialog.setCancelable(true);
                    dialog.show();
                }else if (!dialog.isShowing()){
                    dialog.show();
                }
            }
        }
    }

    public final void openPushSetting(){
        // The link comes from the page menu item keyed "app_h5_my_push_setting" and is opened in
        // TaskContreActivity.
        activity.startActivity(TaskContreActivity.getIntent(activity,PageMenuUtil.getPageMenuItem("app_h5_my_push_setting").getLinkurl()));
    }
}
