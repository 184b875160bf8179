/*
 * Email and password login screen that also routes to phone login, password recovery, registration
 * and Facebook or Google login. When the view is built it asks the server for the country of the
 * current IP and caches the raw reply data in prefs. A login click validates both fields, reads
 * the cached push token and sends an encrypted login request. On code 1000 it stores the returned
 * token, user info and open id, then either opens a state inspection page or posts a login update
 * and closes. On code 5000 it opens email validation. The fragment also listens for that login
 * update on EventBus and finishes its activity once an open id exists.
 */
package com.sky.sea.home.user;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.FragmentHelper;
import app.util.SliceParser;
import app.util.SocialLoginHelper;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.StateInspectActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.EmailLoginRequest;
import com.sky.sea.net.request.QueryCountryByIpRequest;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;
import com.sky.sea.usermanager.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.util.prefs.PrefsHelper;
import app.util.InputValidator;
import sdk.base.common.util.helper.NetworkUtil;
import com.google.firebase.iid.InstanceIdResult;
public class EmailLoginFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.ll_code_login)
    public LinearLayout ll_code_login;

    @ViewInject(R.id.tv_forgot_password)
    public TextView tv_forgot_password;

    @ViewInject(R.id.tv_creat_user)
    public TextView tv_creat_user;

    @ViewInject(R.id.ll_login_google)
    public LinearLayout ll_login_google;

    @ViewInject(R.id.et_phone_email)
    public EditText et_phone_email;

    @ViewInject(R.id.et_password)
    public EditText et_password;

    @ViewInject(R.id.iv_password_show)
    public ImageView iv_password_show;

    /**
     * Starts false, which matches the masked transformation that initData sets on the password
     * field.
     */
    private boolean isShowPassword;
    @Override
    public View initView(LayoutInflater paramLayoutInflater) {
        view = paramLayoutInflater.inflate(R.layout.email_login_fragment_layout, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        setListener();
        // The country lookup runs alongside the rest of the screen. Login does not wait for it or
        // read its result.
        QueryCountryByIpRequest();
        return view;
    }

    // 获取国家
    private void QueryCountryByIpRequest() {
        // Without a network the lookup shows a toast and returns without sending anything.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            SliceParser.showLongToast(getActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        final QueryCountryByIpRequest ipRequest = new QueryCountryByIpRequest();
        RequestHelper.sendEncryptedRequest(ipRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A failed lookup is silent: no toast, and nothing is cached.
                ProgressDialogHelper.dismiss();

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                String result = responseInfo.result;
                ApiResponse apiResult = ApiResponse.parse(result);
                if (apiResult == null) {
                    return;
                }
                String[] split = apiResult.getMessage().split("\\|");
                if ("1".equals(split[0])) {
                    SliceParser.showLongToastText(getActivity(), "" + split[1]);
                }
                // The raw data string is cached only when it parses as a
                // ListOfAvailableCountriesResponse. The parsed object itself is discarded.
                if (apiResult.getCode() == 1000) {
                    ListOfAvailableCountriesResponse clazz = ListOfAvailableCountriesResponse.getclazz(apiResult.getData());
                    if (clazz == null) {
                        return;
                    }

                    PrefsHelper.putString("QueryCountryByIpRequest",apiResult.getData());
                }
            }
        });
    }

    private void initData() {
        // The password is masked from the start, in step with isShowPassword being false.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 注册账户
        tv_creat_user.setText(Html.fromHtml("<u>" + getString(R.string.creat_user) + "</u>"));
    }

    private void initTitle() {
        TitleBarHolder localTitleBarHolder = new TitleBarHolder(view);
        localTitleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!FragmentHelper.popBackStackIfNested(mActivity,R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        localTitleBarHolder.leftImage.setImageResource(R.drawable.back);
        localTitleBarHolder.leftImage.setVisibility(View.VISIBLE);
        localTitleBarHolder.titleText.setText(R.string.login);
    }

    private void setListener() {
        et_phone_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button has three looks: gray when the email is empty, pink when only the
                // email is filled, red when both are filled.
                if(s.toString().length()>0){
                    if (et_password.getText().toString().length()>0){
                        ll_code_login.setBackgroundResource(R.drawable.red_btn_back);
                    }else{
                        ll_code_login.setBackgroundResource(R.drawable.pink_btn_back);
                    }
                }else{
                    ll_code_login.setBackgroundResource(R.drawable.btn_bg_login_gray);

                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher uses pink rather than gray when the password empties. With both
                // fields cleared, the color depends on which field changed last: gray if it was
                // the email, pink if it was the password.
                if(s.toString().length()>0){
                    if (et_phone_email.getText().toString().length()>0){
                        ll_code_login.setBackgroundResource(R.drawable.red_btn_back);
                    }else{
                        ll_code_login.setBackgroundResource(R.drawable.pink_btn_back);
                    }
                }else{
                    ll_code_login.setBackgroundResource(R.drawable.pink_btn_back);

                }
            }
        });


    }

    @Override
    @OnClick({R.id.ll_login_phone, R.id.tv_forgot_password, R.id.tv_creat_user, R.id.ll_code_login , R.id.ll_login_facebook, R.id.ll_login_google,R.id.iv_password_show})
    public void onClick(View paramView) {

        switch(paramView.getId()){

            case R.id.iv_password_show:
                // Each tap flips the flag, swaps the icon, logs which way it went and switches the
                // password between masked and plain text.
                if (isShowPassword){
                    isShowPassword = false;
                    iv_password_show.setImageResource(R.drawable.icon_encryption);
                    mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_enterpassword_hide"));
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }else{
                    isShowPassword = true;
                    iv_password_show.setImageResource(R.drawable.icon_show_password);
                    mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_enterpassword_visible"));
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
                break;


            case R.id.ll_code_login:
                // The analytics event is logged before the throttle check, so even dropped repeat
                // taps are counted.
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_login"));
                if (ClickThrottle.isRepeat(paramView.getId())) {
                    return;
                }
                // The token fetch finishes later, so the sendLogin call below reads the token as
                // it is at this moment and may send an empty one. A fetched token only reaches
                // later attempts.
                String google_message_token = PrefsHelper.getString("google_message_token", "");
                if (TextUtils.isEmpty( google_message_token)){
                    GetGoogleToken();
                }
                sendLogin(et_phone_email,et_password);

                break;
            case R.id.tv_forgot_password:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_forget"));
                // Forgot password, create account and phone login open screens inside
                // HomeMoreActivity and are not throttled.
                startActivity(HomeMoreActivity.getIntent(mActivity, ForgotPasswordFragment.class.getName()));
                break;
            case R.id.tv_creat_user:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_create"));
                startActivity(HomeMoreActivity.getIntent(mActivity, EmailRegistFragment.class.getName()));
                break;
            case R.id.ll_login_facebook:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_facebooklogin"));
                if (ClickThrottle.isRepeat(paramView.getId())) {
                    return;
                }
                // Facebook and Google login go through SocialLoginHelper after the throttle check,
                // and the Google call passes true.
                SocialLoginHelper.loginWithFacebook(mActivity, mAnalytics);
                break;
            case R.id.ll_login_google:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_googlelogin"));
                if (ClickThrottle.isRepeat(paramView.getId())) {
                    return;
                }
                SocialLoginHelper.loginWithGoogle(mActivity, mAnalytics, true);
                break;
            case R.id.ll_login_phone:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_mobilelogin"));
                startActivity(HomeMoreActivity.getIntent(mActivity, PhoneLoginFragment.class.getName()));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the subscriber below stops receiving events
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode code) {
        // Finishes mActivity only for a login update with a non-empty open id, and only if the
        // activity is not already finishing.
        if (MessageCode.MESSAGELOGINUPDATE == code) {
            if (!UserPrefs.getOpenId().isEmpty()) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.finish();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 对输入内容进行验证
     */
    public void sendLogin(EditText user_phone, EditText user_password) {
        // Both fields are trimmed, so spaces around the password are not sent.
        String Email = user_phone.getText().toString().trim();
        String password = user_password.getText().toString().trim();

        // If either field is empty the method returns with no message.
        if (Email.isEmpty() || password.isEmpty()) {

            return;
        }

        // Only passwords that InputValidator.isNumeric accepts are sent. This runs before the network
        // and "@" checks, so a non-numeric password is reported first.
        if (!InputValidator.isNumeric(password)) {
            SliceParser.showLongToastText(mActivity, getString(R.string.input_number));
            return;
        }

        // Read before the network check. If no token has been cached yet, the default is an empty
        // string.
        String google_message_token = PrefsHelper.getString("google_message_token", "");

        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            SliceParser.showLongToast(mActivity, R.string.net_no_networks_found);
            return;
        }

        // The "@" check comes after the network check, so with no network a malformed address
        // reports the network problem.
        if (!Email.contains("@") ){
            SliceParser.showLongToastText(mActivity,getString(R.string.enter_email));
            return;
        }

        final EmailLoginRequest loginRequest = new EmailLoginRequest(Email, password,google_message_token);
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(loginRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
               SliceParser.showLongToast(mActivity, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                String result = responseInfo.result;
                ApiResponse apiResult = ApiResponse.parse(result);
                if (apiResult == null) {
                    return;
                }
                String[] split = apiResult.getMessage().split("\\|");
                if ("1".equals(split[0])) {
                    SliceParser.showLongToastText(mActivity, "" + split[1]);
                }
                if (apiResult.getCode() == 1000) {

                    // The user info is used only when the data is non-empty and parses. Otherwise
                    // a 1000 reply changes nothing.
                    UserInfo clazz = UserInfo.getclazz(apiResult.getData());
                    if (!TextUtils.isEmpty(apiResult.getData()) && clazz != null) {

                        // The stored app token is replaced only when the reply carries one, so a
                        // missing token keeps the earlier value.
                        if (clazz.getUserAppToken() != null) {
                            UserPrefs.setAppToken(clazz.getUserAppToken());
                        }

                        // For state "0", the user info and open id are saved and a state
                        // inspection page opens at restricturl plus "?userid=" plus the open id.
                        // For example, url R and id 42 give R?userid=42. This branch posts no
                        // login update and does not close the screen.
                        if ("0".equals(clazz.getState())) {

                            UserPrefs.saveUserInfo(mActivity, clazz);
                            UserPrefs.setOpenId(clazz.getUserid());
                            startActivity(StateInspectActivity.getIntent(mActivity, clazz.getRestricturl() + "?userid=" + UserPrefs.getOpenId(), clazz.getRestrictstate()));
                        } else {
                            UserPrefs.saveUserInfo(mActivity, clazz);
                            UserPrefs.setOpenId(clazz.getUserid());
                            // Every subscriber gets this update, including this fragment's own
                            // handler. Since the open id was just set, that handler finishes the
                            // activity.
                            EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);

                            // A guide page opens only when the first-login flag is "1" and the
                            // guide url is non-empty.
                            if (clazz.getIsfristlogin().equals("1")){
                                if (clazz.getGuideurl()!=null && !TextUtils.isEmpty(clazz.getGuideurl())) {
                                    startActivity(TaskContreActivity.getIntent(mActivity, clazz.getGuideurl()));
                                }
                            }

                            // The screen closes by popping a nested entry in content_frame when
                            // there is one, and otherwise by finishing the activity.
                            if (!FragmentHelper.popBackStackIfNested(mActivity,R.id.content_frame)) {
                                mActivity.finish();
                            }
                        }
                    }
                } else if (apiResult.getCode() == 5000) {
                    // Code 5000 sends the entered email, with the value 1, to the email validation
                    // screen.
                    startActivity(HomeMoreActivity.getIntent(getActivity(), EmailValidationFragment.class.getName(), Email, 1));
                }
            }
        });
    }

    /**
     * 获取google消息token
     */
    private void GetGoogleToken() {
        // The instance id request runs asynchronously, and its listener stores the token when it
        // completes.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed fetch leaves the token unset, so the next login click tries again.
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult().getToken();
                // Stored under the same key that the login click and sendLogin read.
                PrefsHelper.putString("google_message_token", token);
            }
        });
    }
}
