/*
 * Hosts a fragment chosen by the "className" extra, with no screen of its own. Each getIntent
 * overload sets that name plus extras under its own keys. onCreate hands the whole extras bundle
 * to the fragment as its arguments, so the fragment reads those keys itself.
 */
package com.sky.sea.home;

import app.util.FragmentHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;
import com.sky.sea.usermanager.UserInfo;

public class HomeMoreActivity extends BaseActivity {
    public static Intent getIntent(Context context, String className) {
        Intent intent = new Intent(context, HomeMoreActivity.class);
        intent.putExtra("className", className);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_base_layout);
        Intent intent = getIntent();
        // The whole extras bundle, including "className", becomes the fragment's arguments.
        Bundle bundle = intent.getExtras();
        String className = intent.getStringExtra("className");
        // Any failure to create or show the fragment is only printed; the activity stays open with
        // an empty content frame.
        try {
            Fragment fragment = FragmentHelper.createFragment(HomeMoreActivity.this, className);
            fragment.setArguments(bundle);
            FragmentHelper.showFragment(HomeMoreActivity.this, R.id.content_frame, fragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops a nested fragment; only when nothing was popped does the activity close.
        // Either way the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!FragmentHelper.popBackStackIfNested(this, R.id.content_frame)) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The user object travels under the "UserInfo" key, so UserInfo must match one of Intent's
     * putExtra overloads.
     */
    public static Intent getIntent(Context context, String className, UserInfo userInfo) {
        Intent intent = new Intent(context, HomeMoreActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("UserInfo", userInfo);
        return intent;
    }

    /**
     * The countries response is stored under "country", whatever the parameter name suggests.
     */
    public static Intent getIntent(Context context, String className, ListOfAvailableCountriesResponse userInfo) {
        Intent intent = new Intent(context, HomeMoreActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("country", userInfo);
        return intent;
    }

    /**
     * Here "type" holds a String, while the overload below stores an int under the same key, so
     * the fragment must read it with the matching type.
     */
    public static Intent getIntent(Context context, String className, String userInfo) {
        Intent intent = new Intent(context, HomeMoreActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("type", userInfo);
        return intent;
    }

    /**
     * Email and phone are both stored, so either may be null.
     */
    public static Intent getIntent(Context context, String className, String email, String phone) {
        Intent intent = new Intent(context, HomeMoreActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("email", email);
        intent.putExtra("phone", phone);
        return intent;
    }

    /**
     * Same "email" key as the other overloads, with an int "type".
     */
    public static Intent getIntent(Context context, String className, String email, int type) {
        Intent intent = new Intent(context, HomeMoreActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("email", email);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * The QR code, nickname and email go under "qrcode", "nikeName" and "email" exactly as spelled
     * here.
     */
    public static Intent getIntent(Context context, String className, String qrcode, String nikeName, String email) {
        Intent intent = new Intent(context, HomeMoreActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("qrcode", qrcode);
        intent.putExtra("nikeName", nikeName);
        intent.putExtra("email", email);
        return intent;
    }
}
