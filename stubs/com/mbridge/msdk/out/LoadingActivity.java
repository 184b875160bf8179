// Stand-in for MBridge (Mintegral) SDK's com.mbridge.msdk.out.LoadingActivity, which no registry serves: only what this app calls.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/** The page shown while an ad click resolves; it closes on the "ExitApp" broadcast. */
public class LoadingActivity extends Activity {
    private final BroadcastReceiver exit = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(exit, new IntentFilter("ExitApp"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exit, new IntentFilter("ExitApp"));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exit);
        super.onDestroy();
    }
}
