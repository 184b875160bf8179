/*
 * Prompts the user to turn on notifications when they are off, at most once per configured number
 * of hours. The time of the last prompt is kept in preferences under notificationDialogShow and is
 * shared by show and recheckNotifications. The dialog lists the settings path, and its open button
 * goes to the system notification settings for this app. recheckNotifications shows the existing
 * dialog again if one was built, and calls show otherwise.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.sky.sea.cashzineForVietnam.R;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.SystemInfo;

/**
 * Description : 系统消息权限
 */
public class NotificationPermissionHelper {

    /**
     * 对话框
     */
    public MessageDialog dialog;
    /**
     * 当前Activity
     */
    public Activity activity;

    /**
     * 构造
     *
     * @param activity 当前Activity
     */
    public NotificationPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // 系统消息权限判断
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            // 已经打开系统消息权限
            return;
        }

        // The gap is measured from the stored time. With the default of 0 on first run, the gap is
        // the whole current time, so the prompt passes.
        long astMinute = System.currentTimeMillis();
        long currMinute = PrefsHelper.getLong("notificationDialogShow", 0L);
        // 防止在指定的时间内再次弹出
        if (astMinute - currMinute < 60L * 60 * 1000 * Integer.valueOf(PrefsHelper.getString("system_push_tip_interval", "24"))) {
            return;
        }

        // The time is saved before the dialog is built, so a prompt closed at once still starts
        // the next interval.
        PrefsHelper.putLong("notificationDialogShow", astMinute);

        // dialog
        View inflate2 = LayoutInflater.from(activity).inflate(R.layout.dialog_open_notification_layout, null);
        ImageView ivClose = (ImageView) inflate2.findViewById(R.id.iv_dlg_notification_close);
        TextView tvOpen = (TextView) inflate2.findViewById(R.id.tv_open);
        TextView notificationSetting = (TextView) inflate2.findViewById(R.id.tv_notification_setting);
        // Each of the three settings steps is colored red, and the open instruction is added after
        // them; Html.fromHtml renders the markup.
        String text = "<font color=\"#E72945\">" + activity.getString(R.string.notification_open_setting_me) + "</font> - <font color=\"#E72945\">" + activity.getString(R.string.notification_open_setting_notifi) + "</font> - <font color=\"#E72945\">" + activity.getString(com.jph.takephoto.R.string.app_name) + "</font>" + activity.getString(R.string.notification_open_setting_open);
        notificationSetting.setText(Html.fromHtml(text));

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss2();
                }
            }
        });

        tvOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are launched before the dismiss, so a dismiss that fails cannot stop
                // the settings page from opening.
                openNotificationSettings();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss2();
                }
            }
        });

        dialog = new MessageDialog(activity);

        dialog.setContentWidthRatio(inflate2, 0.8f);
        dialog.setCancelable2(true);
        dialog.show3();
    }

    /**
     * 打开系统消息权限的设置页面
     */
    public final void openNotificationSettings() {
        Intent intent = new Intent();
        // API 26 and up use the documented package extra. API 21 to 25 pass the same action with
        // the app_package and app_uid extras. Older versions fall back to the app's details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, SystemInfo.getPackageName(activity));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", SystemInfo.getPackageName(activity));
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", SystemInfo.getPackageName(activity), null));
        }
        // The new-task flag makes the settings screen start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 再次检测通知权限，按需弹出对话框
     */
    public void recheckNotifications() {
        // If the dialog is showing, nothing happens. If it is hidden, the same permission and
        // interval checks run before the same instance is shown again. If it was never built, show
        // runs its own checks.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    return;
                }
                long astMinute = System.currentTimeMillis();
                long currMinute = PrefsHelper.getLong("notificationDialogShow", 0L);
                if (astMinute - currMinute < 60L * 60 * 1000 * Integer.valueOf(PrefsHelper.getString("system_push_tip_interval", "24"))) {
                    return;
                }
                PrefsHelper.putLong("notificationDialogShow", astMinute);
                dialog.show3();
            }
        } else {
            show();
        }
    }

    public MessageDialog getDialog() {
        return dialog;
    }
}
