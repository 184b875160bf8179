/*
 * Shows a blocking update notice whose HTML message and time text come from the launch intent.
 * Back presses are ignored. The only way out is the confirm button, which closes the page, asks
 * the application to exit and then kills the process.
 */
package com.sky.sea.home.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;

public class SystemUpgradeActivity extends BaseActivity {

    private static final String UPDATEMSG = "updateMsg";
    private static final String UPDATETIME = "updateTime";

    /**
     * Killing the process comes last, so the app ends after both finish and the application exit
     * have run.
     */
    private void exitApp(View view) {
        finish();
        if (null != MainApplication.getInstance())
            MainApplication.getInstance().exit();

        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this page be started from a context that is not an activity.
     */
    public static Intent getIntent(Context context, String msg, String time) {
        Intent intent = new Intent(context, SystemUpgradeActivity.class);
        intent.putExtra(UPDATEMSG, msg);
        intent.putExtra(UPDATETIME, time);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    /**
     * Returning without calling super keeps the back key from closing the notice.
     */
    @Override
    public void onBackPressed() {
        //点击物理返回按钮，不会执行关闭
        return;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_system_update_layout);

        TextView tv_update_msg = findViewById(R.id.tv_update_msg);
        TextView tv_update_time = findViewById(R.id.tv_update_time);
        LinearLayout ll_ok_finsh = findViewById(R.id.ll_ok_finsh);

        String updateMsg = getIntent().getStringExtra(UPDATEMSG);
        String updateTime = getIntent().getStringExtra(UPDATETIME);

        // Empty or missing extras leave the layout's default text in place.
        if (!TextUtils.isEmpty(updateMsg)) {
            tv_update_msg.setText(Html.fromHtml(updateMsg));
        }
        if (!TextUtils.isEmpty(updateTime)) {
            tv_update_time.setText(updateTime);
        }


        ll_ok_finsh.setOnClickListener(view -> exitApp(view));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
