/*
 * Opens the login screen, the FaceBookGoogleLoginFragment hosted in HomeMoreActivity, from either
 * an Activity or a Context. Constructing the class also records the "firstopen" flag.
 */
package app.common.core.util.dialog;

import android.app.Activity;
import android.content.Context;

import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.user.FaceBookGoogleLoginFragment;

import app.util.prefs.PrefsHelper;

/**
 * 登录窗口启动
 */
public class LoginLauncher {

    /**
     * 构造方法
     */
    public LoginLauncher() {
        // The flag is written only when it is not yet true, so it stays true after the first
        // construction.
        boolean firstOpen = PrefsHelper.getBoolean("firstopen", false);
        if (!firstOpen) {
            PrefsHelper.putBoolean("firstopen", true);
        }
    }

    /**
     * 打开登录界面
     */
    public void launchLoginFromActivity(Activity activity) {
        activity.startActivity(HomeMoreActivity.getIntent(activity, FaceBookGoogleLoginFragment.class.getName()));
    }

    /**
     * 打开登录界面
     */
    public void launchLoginFromContext(Context context) {
        context.startActivity(HomeMoreActivity.getIntent(context, FaceBookGoogleLoginFragment.class.getName()));
    }
}
