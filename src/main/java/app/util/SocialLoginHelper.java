/*
 * Signs a user in with a Google or Facebook account and turns the server's answer into navigation.
 * loginWithGoogle records the calling activity and a finish flag in static fields, opens the
 * Google account chooser, and passes the account id, photo and names to performSocialLogin.
 * performSocialLogin sends them with the stored push token and invite code, then branches on the
 * reply code. requestFcmToken runs first in both login paths and saves the push token that
 * performSocialLogin reads; because the lookup is asynchronous, a login that outruns it sends
 * whatever token an earlier run stored, or "". The static fields are shared by every caller and
 * hold the most recent Google login's values.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.gengqiquan.result.RxActivityResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.FacebookGoogleBindCountryActivity;
import com.sky.sea.home.FacebookLoginActivity;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.StateInspectActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.user.EmailRegistFragment;
import com.sky.sea.net.request.FacebookGoogleLoginRequest;
import com.sky.sea.usermanager.UserInfo;

import com.google.firebase.iid.InstanceIdResult;
import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.net.api.RequestHelper;
import app.ui.dialog.ProgressDialogHelper;
import app.user.model.UserPrefs;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import org.greenrobot.eventbus.EventBus;

public class SocialLoginHelper {
    /**
     * 是否在登录成功时关闭发起 Google 登录的 Activity
     */
    public static boolean finishOnLogin;

    /**
     * Set by loginWithGoogle and used by the login reply handler to show toasts, start screens and
     * finish. As a static field, it keeps a reference to that activity until the next Google login
     * replaces it.
     */
    public static Activity currentActivity;

    public static void loginWithGoogle(Activity activity, FirebaseAnalytics analytics, boolean finishOnLogin) {
        // Started first so the token has the best chance of being stored before the login request
        // reads it.
        requestFcmToken();

        SocialLoginHelper.currentActivity = activity;
        SocialLoginHelper.finishOnLogin = finishOnLogin;

        //埋点
        analytics.logEvent("Action", MainApplication.getAnalyticsBundle("login_google"));

        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Asks Google for an ID token for the server's client id along with the profile.
        // Afterwards only the account id, names and photo are used.
        builder.requestIdToken(activity.getString(R.string.server_client_id));
        builder.requestEmail();
        GoogleSignInOptions signInOptions = builder.build();

        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOptions);
        // Signs out of any cached account so the chooser is shown again instead of reusing the
        // last account. The call is not awaited.
        signInClient.signOut();

        Intent intent = signInClient.getSignInIntent();

        // RxActivityResult starts the chooser intent and delivers its outcome to the subscriber
        // below.
        RxActivityResult.with(activity)
                .startActivityWithResult(intent)
                .subscribe(result -> {
                    Intent data = result.data;

                    // There are three cases. No data shows the failure toast; data with a result
                    // that is not OK shows nothing; OK data goes on to account extraction.
                    if (data != null) {
                        if (result.isOK()) {
                            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                            try {
                                // getResult rethrows a sign-in failure as ApiException, which is
                                // caught below and shows the same failure toast.
                                GoogleSignInAccount account = task.getResult(ApiException.class);

                                if (account != null) {
                                    //唯一标识
                                    String openId = account.getId();
                                    account.getEmail();

                                    // Optional profile fields default to "", so the request never
                                    // carries null for them.
                                    String nickname = "";
                                    if (account.getDisplayName() != null) {
                                        nickname = account.getDisplayName();
                                    }

                                    String uri = "";
                                    if (account.getPhotoUrl() != null) {
                                        uri = account.getPhotoUrl().toString();
                                    }

                                    String fullName = "";
                                    if ((account.getGivenName() != null && account.getFamilyName() != null)) {
                                        // Given and family names are joined with no separator, so
                                        // "Ann" and "Lee" give "AnnLee". If either name is
                                        // missing, the full name stays "".
                                        fullName = "" + account.getGivenName() + account.getFamilyName();
                                    }

                                    // Only the account id is required, and without it no login is
                                    // sent. A null callBackOpenID leaves the request's country
                                    // unset and skips the close-bind-country event later.
                                    if (openId != null) {
                                        //调用登录借口
                                        performSocialLogin(openId, uri, fullName, "google", nickname, null, activity);
                                    } else {
                                        ToastUtils.showLongToast(activity, R.string.failed_login_information);
                                    }
                                } else {
                                    ToastUtils.showLongToast(activity, R.string.failed_login_information);
                                }
                            } catch (ApiException e) {
                                ToastUtils.showLongToast(activity, R.string.failed_login_information);
                            }
                        }
                    } else {
                        ToastUtils.showLongToast(activity, R.string.failed_login_information);
                    }
                });
    }

    /**
     * Sends one login request, where loginOrgin names the provider ("google" from the chooser
     * path). A non-null callBackOpenID is sent as the request's country field. Toasts and new
     * screens are started from the given activity or from currentActivity.
     */
    public static void performSocialLogin(String openId, String imageUrl, String fullUserName, String loginOrgin, String nickName, String callBackOpenID, Activity activity) {
        //网络判断
        boolean netWorkBool = NetworkUtil.isNetworkAvailable(activity);
        // With no network, nothing is sent. The toast is shown and the progress dialog is closed
        // here, since no callback will run to do it.
        if (!netWorkBool) {
            ToastUtils.showLongToast(activity, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }

        // InviteCodeHelper supplies the device code sent in the UUID field.
        String androidUUID = InviteCodeHelper.getInviteCode(activity);
        // This is the token saved by requestFcmToken, or "" if none has been stored yet.
        String token = PrefsHelper.getString("google_message_token", "");

        //登录接口
        CommonRequest loginreq = new FacebookGoogleLoginRequest(openId, imageUrl, fullUserName, "", androidUUID, token, loginOrgin, nickName);
        if (callBackOpenID != null) {
            loginreq.country = callBackOpenID;
        }

        RequestHelper.sendEncryptedRequest(loginreq, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(activity, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {//成功返回
                // Closes the progress dialog first, so every outcome below, including an
                // unparseable body, ends with it hidden.
                ProgressDialogHelper.dismiss();

                String jsonString = responseInfo.result;
                ApiResponse loginResult = ApiResponse.parse(jsonString);
                if (loginResult == null) return;

                // The message has the form "flag|text", and a flag of "1" shows the text, e.g.
                // "1|Welcome" shows "Welcome". The 5001 and fallback branches show the whole
                // message when there is no "|"; "0|" keeps its empty text part.
                String[] loginstrArray = loginResult.getMessage().split("\\|", -1);
                if ("1".equals(loginstrArray[0])) {//提示语
                    ToastUtils.showLongToastText(getCurrentActivity(), "" + loginstrArray[1]);
                }

                if (loginResult.getCode() == 1000) {//登录成功
                    // getclazz decodes the data string into a UserInfo. An empty data string or a
                    // failed decode ends handling after the message toast.
                    final UserInfo userInfo = UserInfo.getclazz(loginResult.getData());// 将获得的json串转换为自定义的对象

                    if (TextUtils.isEmpty(loginResult.getData()) || userInfo == null)
                        return;

                    // The app token is saved only when the server returns one; otherwise the
                    // stored token stays.
                    if (userInfo.getUserAppToken() != null) {
                        UserPrefs.setAppToken(userInfo.getUserAppToken());
                    }

                    // State "0" takes the restricted path. The user is still saved, but this
                    // branch posts no login update and never finishes the activity.
                    if ("0".equals(userInfo.getState())) {// 状态异常
                        UserPrefs.saveUserInfo(activity, userInfo);
                        UserPrefs.setOpenId(userInfo.getUserid());

                        // Reads the open id saved just above, so setOpenId must run first. For
                        // example, restricturl "R" and user id "42" give "R?userid=42".
                        activity.startActivity(StateInspectActivity.getIntent(activity, userInfo.getRestricturl() + "?userid=" + UserPrefs.getOpenId(), userInfo.getRestrictstate()));
                    } else {// 状态正常
                        // Saved before the login-update event below, so subscribers that read
                        // UserPrefs see the new user.
                        UserPrefs.saveUserInfo(activity, userInfo);
                        UserPrefs.setOpenId(userInfo.getUserid());

                        // 发送消息
                        EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);

                        /**
                         * 首次登录需要弹出任务中心
                         */
                        if (userInfo.getIsfristlogin().equals("1") && userInfo.getGuideurl() != null && !TextUtils.isEmpty(userInfo.getGuideurl())) {
                            // The task screen opens only when isfristlogin is "1" and guideurl is
                            // non-empty. It is started from currentActivity rather than the
                            // activity argument.
                            getCurrentActivity().startActivity(TaskContreActivity.getIntent(getCurrentActivity(), userInfo.getGuideurl()));
                        }

                        // Finishes the stored activity only if the Google caller asked for it and
                        // the activity is not already finishing.
                        if (isFinishOnLogin() && getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                            getCurrentActivity().finish();
                        }
                    }
                } else if (loginResult.getCode() == 5001) {// 跳转邮箱注册
                    // Shows the text after "|" if there is one, otherwise the whole message. It
                    // then opens the email registration fragment inside HomeMoreActivity.
                    ToastUtils.showLongToastText(activity, "" + (loginstrArray.length > 1 ? loginstrArray[1] : loginResult.getMessage()));
                    getCurrentActivity().startActivity(HomeMoreActivity.getIntent(getCurrentActivity(), EmailRegistFragment.class.getName()));
                } else if (loginResult.getCode() == 5002) {// 选择国家编号
                    // Opens the country binding screen with the same profile values, passing "" in
                    // the fourth slot as the login request does.
                    activity.startActivity(FacebookGoogleBindCountryActivity.getIntent(activity, openId, imageUrl, fullUserName, "", loginOrgin, nickName));
                } else {
                    // A non-empty callBackOpenID posts the close-bind-country message before the
                    // error toast.
                    if (callBackOpenID != null && !TextUtils.isEmpty(callBackOpenID)) {
                        EventBus.getDefault().post(MessageCode.MESSAGELOGINCLOSEBINDCOUNTRY);
                    }
                    ToastUtils.showLongToastText(activity, "" + (loginstrArray.length > 1 ? loginstrArray[1] : loginResult.getMessage()));
                }
            }
        });
    }

    public static void requestFcmToken() {
        // The token arrives asynchronously through the listener. A failed task stores nothing and
        // keeps any earlier token.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) return;

                //获取新的Token
                String newToken = task.getResult().getToken();

                //加入fcm 推送token
                PrefsHelper.putString("google_message_token", newToken);
            }
        });
    }

    public static boolean isFinishOnLogin() {
        return finishOnLogin;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Logs the analytics event and opens FacebookLoginActivity. Unlike the Google path, it sets
     * neither currentActivity nor finishOnLogin, so both keep the values from the last Google
     * login.
     */
    public static void loginWithFacebook(Activity activity, FirebaseAnalytics analytics) {
        requestFcmToken();

        //埋点
        analytics.logEvent("Action", MainApplication.getAnalyticsBundle("login_facebook"));

        activity.startActivity(FacebookLoginActivity.getIntent(activity));
    }
}
