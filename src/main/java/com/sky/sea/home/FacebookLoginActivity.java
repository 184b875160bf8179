/*
 * Signs the user in with Facebook and exchanges the resulting profile for an app account on the
 * backend. onCreate reads an optional country, sets a first-open flag, registers a login callback
 * and starts a read-permission login. The SDK's result reaches that callback only because
 * onActivityResult forwards it to the callback manager. On Facebook success a profile request
 * runs, and its completion arrives in onCompleted. onCompleted sends an encrypted login request
 * and routes on the response code, and each path through that request ends by finishing the
 * activity.
 */
package com.sky.sea.home;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.security.DeviceIds;
import app.util.PageMenuUtil;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.callback.GetUserCallback;
import com.sky.sea.callback.UserRequest;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.entities.User;
import com.sky.sea.net.request.FacebookGoogleLoginRequest;
import com.sky.sea.usermanager.UserInfo;

import java.util.Arrays;

import app.messages.MessageCode;
import app.ui.dialog.ProgressDialogHelper;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import org.greenrobot.eventbus.EventBus;

public class FacebookLoginActivity extends BaseActivity implements GetUserCallback.IGetUserResponse {
    private static final String intentName = "country";
    /**
     * facebook 登录回调管理器
     */
    private CallbackManager mCallbackManager;
    /**
     * Optional country from the intent; when non-empty it is set on the login request and makes an
     * unrecognised response code post the close-bind-country event.
     */
    private String country;
    /**
     * True only when the persisted "firstopen" preference was still unset in onCreate; it gates
     * the invite-code page.
     */
    private boolean mIsFirstOpen;

    /**
     * The progress dialog is shown before the network check, so the offline branch and both
     * callback branches must each dismiss it.
     */
    private void AuthoriorLogin(User currentProfile, final Activity loginActivity) {
        ProgressDialogHelper.showById(this, R.string.loading);
        if (!NetworkUtil.isNetworkAvailable(loginActivity)) {
            ToastUtils.showLongToast(loginActivity, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            finish();
            return;
        }
        String mac = DeviceIds.getDeviceId(loginActivity);
        final String openid = currentProfile.getId();
        // A missing email or picture becomes an empty string, so neither the request nor the later
        // bind-country intent receives null for them.
        String mail = currentProfile.getEmail() == null ? "" : currentProfile.getEmail();
        Uri mUri = currentProfile.getPicture();
        String headimgurl = mUri == null ? "" : mUri.toString();
        String nickname = currentProfile.getName();
        // Empty when no message token has been stored.
        String messageToken = PrefsHelper.getString("google_message_token", "");
        // The provider type is passed as "facebook" and the fourth field is left empty; the same
        // order is reused in the bind-country intent below.
        CommonRequest bindRequest = new FacebookGoogleLoginRequest(
                openid, headimgurl, nickname, "", mac, messageToken, "facebook", mail);
        if (country != null && !TextUtils.isEmpty(country)) {
            bindRequest.country = country;
        }
        // These copies are captured by the callback for the code-5002 branch.
        final String finalHeadimgurl = headimgurl;
        final String finalNickname = nickname;
        final String finalMail = mail;
        RequestHelper.sendEncryptedRequest(bindRequest, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    finish();
                    return;
                }
                // The message is a "flag|text" pair: for "1|Welcome" the flag is "1", so "Welcome"
                // is shown as a toast.
                String[] loginMessage = response.getMessage().split("\\|");
                if ("1".equals(loginMessage[0])) {
                    ToastUtils.showLongToastText(loginActivity, loginMessage[1] + "");
                }
                // 1000 is success, 5002 opens the bind-country screen with the same profile
                // fields, and any other code only notifies the bind-country screen when a country
                // was supplied.
                if (response.getCode() == 1000) {
                    // 成功
                    UserInfo userinfo = UserInfo.getclazz(response.getData());
                    if (!TextUtils.isEmpty(response.getData()) && userinfo != null) {
                        // The token is written only when the response carries one; otherwise the
                        // stored token is not touched here.
                        if (userinfo.getUserAppToken() != null) {
                            UserPrefs.setAppToken(userinfo.getUserAppToken());
                        }
                        // State "0" still saves the user but opens StateInspectActivity. Its URL
                        // is the restrict URL plus the stored open id, so "r/page" with id 42
                        // becomes "r/page?userid=42".
                        if ("0".equals(userinfo.getState())) {
                            UserPrefs.saveUserInfo(loginActivity, userinfo);
                            UserPrefs.setOpenId(userinfo.getUserid());
                            loginActivity.startActivity(StateInspectActivity.getIntent(loginActivity, userinfo.getRestricturl() + "?userid=" + UserPrefs.getOpenId(), userinfo.getRestrictstate()));
                        } else {
                            UserPrefs.saveUserInfo(loginActivity, userinfo);
                            UserPrefs.setOpenId(userinfo.getUserid());
                            // The invite-code page opens only for parentflag "0" on the first
                            // open, when that page-menu item exists.
                            if (userinfo.getParentflag().equals("0")) {
                                if (mIsFirstOpen && PageMenuUtil.getPageMenuItem("app_h5_invite_code") != null) {
                                    // 第一次进入h5邀请码界面
                                    loginActivity.startActivity(TaskContreActivity.getIntent(loginActivity, PageMenuUtil.getPageMenuItem("app_h5_invite_code").getLinkurl()));
                                }
                            }
                            // On a first login with a non-empty guide URL the guide page also
                            // opens, so both pages can be started one after the other.
                            if (userinfo.getIsfristlogin().equals("1")) {
                                // 第一次登录成功跳转引导页 H5
                                if (userinfo.getGuideurl() != null && !TextUtils.isEmpty(userinfo.getGuideurl())) {
                                    loginActivity.startActivity(TaskContreActivity.getIntent(loginActivity, userinfo.getGuideurl()));
                                }
                            }
                            // 通知登录状态已更新
                            EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
                        }
                    }
                } else if (response.getCode() == 5002) {
                    loginActivity.startActivity(FacebookGoogleBindCountryActivity.getIntent(loginActivity, openid, finalHeadimgurl, finalNickname, "", "facebook", finalMail));
                } else {
                    if (country != null && !TextUtils.isEmpty(country)) {
                        EventBus.getDefault().post(MessageCode.MESSAGELOGINCLOSEBINDCOUNTRY);
                    }
                }
                // Runs after every branch, including codes other than 1000 and 5002.
                finish();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure shows a generic error and closes the screen.
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(loginActivity, R.string.net_request_failure);
                finish();
            }
        });
    }

    /**
     * Starts the login without a country, so the request carries none and unrecognised codes post
     * no event.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, FacebookLoginActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding only once onCreate has created the manager; without this call the Facebook
        // callback would never fire.
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCompleted(User currentProfile) {
        // Reached through GetUserCallback with the fetched profile; it starts the backend login.
        AuthoriorLogin(currentProfile, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_login_activity_layout);
        if (getIntent().hasExtra("country")) {
            country = getIntent().getStringExtra("country");
        }
        // The flag is persisted, so it is true only on the first open after install or after
        // preferences are cleared.
        if (!PrefsHelper.getBoolean("firstopen", false)) {
            mIsFirstOpen = true;
            PrefsHelper.putBoolean("firstopen", true);
        } else {
            mIsFirstOpen = false;
        }
        mCallbackManager = CallbackManager.Factory.create();
        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginResult.getAccessToken();
                // Fetches the Facebook profile; the result comes back to this activity through
                // IGetUserResponse.onCompleted.
                UserRequest.makeUserRequest(new GetUserCallback(FacebookLoginActivity.this).getCallback());
            }

            @Override
            public void onCancel() {
                // Cancel and error both close the screen without any message.
                finish();

            }

            @Override
            public void onError(FacebookException exception) {
                finish();
            }
        });
        // Asks for profile and email; the outcome returns via onActivityResult.
        loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Uses the same "country" key that onCreate reads.
     */
    public static Intent getIntent(Context mContext, String country) {
        Intent intent = new Intent(mContext, FacebookLoginActivity.class);
        intent.putExtra("country", country);
        return intent;
    }
}
