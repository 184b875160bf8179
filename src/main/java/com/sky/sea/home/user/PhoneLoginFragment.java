/*
 * Phone-number-and-password login screen that also offers Facebook, Google, email-login,
 * password-reset and sign-up entry points. initView injects the annotated views, registers with
 * EventBus, builds the title bar, fills the region-code label and attaches the button-colour
 * watchers, in that order, because the later steps use the injected views. The region code in
 * tv_phone_locale comes from saved prefs, an IP-based country, a cached country list, a server
 * request or the country picker, and is prefixed to the typed phone number by sendLogin. The
 * country field and mHandler message 2 are how each of those sources updates the label. A
 * successful login posts MESSAGELOGINUPDATE, which this fragment also receives and answers by
 * finishing its host activity.
 */
package com.sky.sea.home.user;

import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.CountryListHelper;
import app.util.FragmentHelper;
import app.util.SocialLoginHelper;
import app.util.ToastUtils;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import app.util.InputValidator;
import com.google.firebase.iid.InstanceIdResult;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.sky.sea.net.request.ListOfAvailableCountriesRequest;
import com.sky.sea.net.request.UserMobilePasswordLoginRequest;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;
import com.sky.sea.usermanager.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.tv_phone_locale)
    public TextView tv_phone_locale;
    @ViewInject(R.id.et_phone_email)
    public EditText et_phone_email;
    @ViewInject(R.id.tv_forgot_password)
    public TextView tv_forgot_password;
    @ViewInject(R.id.tv_creat_user)
    public TextView tv_creat_user;
    @ViewInject(R.id.iv_password_show)
    public ImageView iv_password_show;
    @ViewInject(R.id.ll_code_login)
    public LinearLayout ll_code_login;
    @ViewInject(R.id.et_password)
    public EditText et_password;
    @ViewInject(R.id.ll_login_google)
    public LinearLayout ll_login_google;
    //选择国家
    private ListOfAvailableCountriesResponse country;
    /**
     * Bundle key that handler message 1 uses to read a Serializable country out of the message
     * data.
     */
    public final String CountrySelect = "CountrySelect";
    //是否显示密码
    private boolean isShowPassword;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.phone_login_fragment_layout, null);
        // Must run before initTitle, initData and setListener, which all dereference the injected
        // view fields.
        ViewUtils.inject(this, view);
        // Paired with the unregister in onDestroy, so the bus does not keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        setListener();
        return view;
    }

    /**
     * Fetches the Firebase instance token asynchronously and stores it under
     * "google_message_token"; a failed task leaves the stored value unchanged. The result arrives
     * later, so sendLogin uses whatever token is stored at the moment it runs.
     */
    private void GetGoogleToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult().getToken();
                PrefsHelper.putString("google_message_token", token);
            }
        });
    }

    /**
     * Tries the IP-based country first and keeps it only when its enableMobileRegister flag is
     * "1". Otherwise it falls back to the cached list filtered to mobile-enabled countries. An
     * empty cache triggers a server request, one entry is picked automatically, and two or more
     * leave country null and the label unchanged.
     */
    private void initCountry() {
        country = CountryListHelper.getCountryByIp();
        if (country != null) {
            if (country.getEnableMobileRegister() != null && country.getEnableMobileRegister().equals("1")) {
                tv_phone_locale.setText(country.getMobileRegionCode());
            } else {
                country = null;
            }
        }
        if (country == null) {
            String cli = PrefsHelper.getString("ListOfAvailableCountriesResponse", "");
            List<ListOfAvailableCountriesResponse> list = CountryListHelper.filterMobileRegisterCountries(ListOfAvailableCountriesResponse.getclazz2(cli));
            if (list == null || list.size() <= 0) {
                //  连接服务器获取列表
                ListOfAvailableCountriesRequest(false);
            } else {
                if (list.size() == 1) {
                    country = list.get(0);
                    // The label is set through handler message 2, which shows the region code of
                    // the current country field.
                    mHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    //  请求服务器获取所有国家列表
    private void ListOfAvailableCountriesRequest(final boolean isRefesh) {
        // Without a network the country list is not requested, so initCountry may finish with no
        // region code shown.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        ListOfAvailableCountriesRequest request = new ListOfAvailableCountriesRequest();
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse deviceDetail = ApiResponse.parse(responseInfo.result);
                if (deviceDetail == null) {
                    return;
                }
                // 友请提示
                String msgInfo = deviceDetail.getMessage();
                // Server messages use the form "flag|text"; for example "1|Try later" splits into
                // ["1", "Try later"] and shows "Try later" as a toast. Any other flag shows
                // nothing.
                String[] msg = msgInfo.split("\\|");
                if ("1".equals(msg[0])) {
                    //弹出提示
                    ToastUtils.showText(getActivity(), msg[1] + "");
                }
                // 1000 is treated as the success code. The country list is cached only when at
                // least one mobile-enabled country survives the filter.
                if (deviceDetail.getCode() == 1000) {
                    // The size checks use the filtered list, while the cache below keeps the
                    // unfiltered data string. initCountry filters that cache again when it
                    // reads it back.
                    List<ListOfAvailableCountriesResponse> list = CountryListHelper.filterMobileRegisterCountries(ListOfAvailableCountriesResponse.getclazz2(deviceDetail.getData()));
                    if (list != null && list.size() > 0) {
                        PrefsHelper.putString("ListOfAvailableCountriesResponse", deviceDetail.getData());
                        if (list.size() == 1) {
                            country = list.get(0);
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }
            }

        });
    }

    private void initData() {
        // A region code saved earlier takes priority; the country lookup runs only when none is
        // stored.
        String region = PrefsHelper.getString("mobileRegionCode", "");
        if (region.isEmpty() || TextUtils.isEmpty(region)) {
            initCountry();
        }else {
            tv_phone_locale.setText(region);
        }
        // 密码默认加密显示
        et_password.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        // 注册用户设置字体样式
        tv_creat_user.setText(Html.fromHtml("<u>" + getString(R.string.creat_user)
                + "</u>"));
    }

    //初始化标题栏
    private void initTitle() {
        TitleBarHolder titleBar = new TitleBarHolder(view);
        titleBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops a nested fragment from content_frame when there is one, and finishes
                // the host activity otherwise.
                if (!FragmentHelper.popBackStackIfNested(getActivity(),
                        R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        titleBar.leftImage.setImageResource(R.drawable.back);
        titleBar.leftImage.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(R.string.login);
    }

    //根据账户、密码输入调整登录按钮背景色
    private void setListener() {
        // Colour rule for the phone field: gray when the phone is empty, pink when the phone is
        // filled but the password is empty, and red when both are filled. The colour is only
        // visual; the login click is not blocked by it.
        et_phone_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (et_password.getText().toString().length() > 0)
                        ll_code_login
                                .setBackgroundResource(R.drawable.red_btn_back);
                    else
                        ll_code_login
                                .setBackgroundResource(R.drawable.pink_btn_back);
                }else {
                    ll_code_login.setBackgroundResource(R.drawable.btn_bg_login_gray);
                }
            }
        });
        // Colour rule for the password field: red when both fields are filled and pink otherwise.
        // This watcher never selects gray, so typing a password with an empty phone gives pink.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0
                        && et_phone_email.getText().toString().length() > 0) {
                    ll_code_login.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_code_login
                            .setBackgroundResource(R.drawable.pink_btn_back);
                }
            }
        });
    }

    /**
     * xUtils binds these ids to this method during ViewUtils.inject, so every listed view is
     * routed through the switch below.
     */
    @OnClick({R.id.ll_phone_country, R.id.ll_login_email, R.id.ll_login_facebook,
            R.id.ll_login_google, R.id.ll_code_login,
            R.id.tv_forgot_password, R.id.tv_creat_user,
            R.id.iv_password_show})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_password_show:
                // Swapping the transformation method flips between masked and plain display of the
                // current text. The icon and analytics event follow the new state.
                if (isShowPassword) {
                    isShowPassword = false;
                    iv_password_show.setImageResource(R.drawable.icon_encryption);
                    mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_enterpassword_hide"));
                    et_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                } else {
                    isShowPassword = true;
                    iv_password_show.setImageResource(R.drawable.icon_show_password);
                    mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_enterpassword_visible"));
                    et_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
                break;
            case R.id.ll_phone_country://更换国家电话号码
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_country"));
                // Request code 12 is matched in onActivityResult, which acts only on result code
                // 13 carrying "SelectCountry".
                startActivityForResult(HomeMoreActivity.getIntent(getActivity(),
                        SelectCountryOrPhoneFragment.class.getName(), "phone_select_all"), 12);
                break;
            case R.id.ll_login_email://邮箱登录
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_emaillogin"));
                mActivity.finish();
                break;
            case R.id.ll_login_facebook:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_facebooklogin"));
                // The analytics event is logged before the repeat check, so throttled taps are
                // still counted.
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                SocialLoginHelper.loginWithFacebook(mActivity, mAnalytics);
                break;
            case R.id.ll_login_google://google登录
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_googlelogin"));
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                SocialLoginHelper.loginWithGoogle(mActivity, mAnalytics,true);
                break;
            case R.id.ll_code_login://登录
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_login"));
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                // Requests a token only when none is stored yet. The fetch is asynchronous, so
                // this login attempt may still send an empty token.
                String string = PrefsHelper.getString("google_message_token", "");
                if (TextUtils.isEmpty(string)) {
                    GetGoogleToken();
                }
                // Both inputs are trimmed. Only the phone is checked for emptiness here; the
                // password is checked in sendLogin.
                String phone = et_phone_email.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                if (checkParems(phone)) {
                    sendLogin(phone, password);
                }
                break;
            case R.id.tv_forgot_password://忘记密码
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_forget"));
                startActivity(HomeMoreActivity.getIntent(getActivity(),
                        ForgotPasswordFragment.class.getName()));
                break;
            case R.id.tv_creat_user://创建用户
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobilelogin_create"));
                startActivity(HomeMoreActivity.getIntent(getActivity(),
                        EmailRegistFragment.class.getName()));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataa) {
        super.onActivityResult(requestCode, resultCode, dataa);
        // Only the country picker's result (request 12, result 13) is handled. A null country in
        // the extras is ignored.
        if (requestCode == 12 && resultCode == 13) {// 选择国家返回
            Bundle bundle = dataa.getExtras();
            ListOfAvailableCountriesResponse co = (ListOfAvailableCountriesResponse) bundle.getSerializable("SelectCountry");
            if (co != null){
                // The chosen country's code is appended to the event name, so each country is
                // logged as a separate event.
                Bundle bundleName = MainApplication.getAnalyticsBundle("mobilelogin_country_" + co.getCountryCode());
                mAnalytics.logEvent("Action", bundleName);
                this.country = co;
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    // 更新所选国家的区号显示
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 选择国家
                    Bundle bundle = msg.getData();
                    country = (ListOfAvailableCountriesResponse) bundle.getSerializable(CountrySelect);
                    if (country != null) {
                        tv_phone_locale.setText(country.getMobileRegionCode());
                    }
                    break;
                case 2:// 默认国家
                    if (country != null) {
                        tv_phone_locale.setText(country.getMobileRegionCode());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 判断手机号是否为空
     *
     * @param phone 手机
     * @return 不为空时返回true
     */
    public boolean checkParems(String phone) {
        // TextUtils.isEmpty covers both null and "". The trimmed value passed in means all-space
        // input also fails.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getActivity(), R.string.mobilePlaceholder);
            return false;
        } else {
            return true;
        }
    }

    /**
     * MAIN thread mode lets this handler touch the activity safely. The event can come from this
     * fragment's own sendLogin or from any other poster of MESSAGELOGINUPDATE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageCode code) {
        //通知登录状态改变,activity自杀
        if (MessageCode.MESSAGELOGINUPDATE == code) {
            // 登录成功
            String userId = UserPrefs.getUserId();
            // Finishes only when a user id has been stored and the host activity is present and
            // not already finishing.
            if (!userId.isEmpty() && getActivity() != null
                    && !getActivity().isFinishing())
                getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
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
     * Sends the mobile/password login. On success it stores the user and either opens the
     * restriction check or completes the login flow. Each exit before the request shows a toast
     * and sends nothing.
     */
    public void sendLogin(final String phone, final String password) {
        // The password must pass InputValidator.isNumeric; for example "1234" proceeds, while
        // "ab12" stops with the input_number toast before any network check.
        if (!InputValidator.isNumeric(password)) {
            ToastUtils.showText(getActivity(), getString(R.string.input_number));
            return;
        }
        String token = PrefsHelper.getString("google_message_token", "");
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.show(getActivity(), R.string.net_no_networks_found);
            return;
        }else {
            // The account string is the region label followed by the phone; a label "84" and phone
            // "912345678" give "84912345678".
            String messageCode = tv_phone_locale.getText().toString().trim() + phone;
            UserMobilePasswordLoginRequest request = new UserMobilePasswordLoginRequest(messageCode, password, token);
            // The progress dialog shown here is dismissed in both onFailure and onSuccess.
            ProgressDialogHelper.show(mActivity, R.string.loading);
            RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {

                @Override
                public void onFailure(HttpException error, String msg) {
                    ProgressDialogHelper.dismiss();
                    ToastUtils.show(mActivity,
                            R.string.net_request_failure);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ProgressDialogHelper.dismiss();
                    ApiResponse deviceDetail = ApiResponse.parse(responseInfo.result);
                    if (deviceDetail == null) {
                        return;
                    }
                    // 友请提示
                    String msgInfo = deviceDetail.getMessage();
                    String[] msg = msgInfo.split("\\|");
                    if ("1".equals(msg[0])) {
                        //弹出提示
                        ToastUtils.showText(getActivity(), msg[1] + "");
                    }

                    if (deviceDetail.getCode() == 1000) {
                        UserInfo userinfo = UserInfo.getclazz(deviceDetail.getData());
                        // Both the raw data and the parsed UserInfo must be present. The app token
                        // is stored whenever it is non-null, whatever the account state.
                        if (!TextUtils.isEmpty(deviceDetail.getData()) && userinfo != null) {
                            if (userinfo.getUserAppToken() != null) {
                                UserPrefs.setUserAppToken(userinfo.getUserAppToken());
                            }
                            // State "0" stores the user and opens StateInspectActivity with the
                            // restriction URL plus "?userid=" and the id. This branch posts no
                            // login event and does not close the screen.
                            if ("0".equals(userinfo.getState())) {
                                UserPrefs.saveUserInfo(mActivity, userinfo);
                                UserPrefs.setUserId(userinfo.getUserid());
                                startActivity(StateInspectActivity.getIntent(getActivity(), userinfo.getRestricturl() + "?userid=" + UserPrefs.getUserId(), userinfo.getRestrictstate()));
                            } else {
                                UserPrefs.saveUserInfo(mActivity, userinfo);
                                // The user id is stored before the event is posted, so the
                                // receiving onEventMainThread sees a non-empty id and finishes the
                                // host.
                                UserPrefs.setUserId(userinfo.getUserid());
                                EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
                                // The guide page opens only on a first login ("1") whose guide URL
                                // is non-null and non-empty.
                                if ("1".equals(userinfo.getIsfristlogin())) {
                                    if (userinfo.getGuideurl() != null) {
                                        if (!TextUtils.isEmpty(userinfo.getGuideurl())) {
                                            startActivity(TaskContreActivity.getIntent(mActivity, userinfo.getGuideurl()));
                                        }
                                    }
                                }
                                // Leaves the login screen the same way the title-bar back button
                                // does: pop a nested fragment, or finish the activity.
                                if (!FragmentHelper.popBackStackIfNested(mActivity, R.id.content_frame)) {
                                    mActivity.finish();
                                }
                            }
                        }
                    }
                }
            });
        }
    }


}
