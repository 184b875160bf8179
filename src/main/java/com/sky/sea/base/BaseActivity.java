package com.sky.sea.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;

/**
 * Base of the app's screens: keeps the analytics handle and registers the screen with the
 * application's list of open activities while it exists.
 */
public class BaseActivity extends FragmentActivity {

    protected FirebaseAnalytics mAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.addActivity(this);
        if (MainApplication.getInstance() != null) {
            mAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.removeActivity(this);
    }
}
