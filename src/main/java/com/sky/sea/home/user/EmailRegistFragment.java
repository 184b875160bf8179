/*
 * Runs the email sign-up screen: it collects an email, a password typed twice and a country, then
 * sends an encrypted registration request and routes on the result code. initView injects the
 * views, registers for EventBus, masks the passwords, wires the watchers and the agreement text,
 * and then resolves a country. The resolved country comes from the IP lookup, a cached list, a
 * network fetch or the picker screen. It lives in the shared country field, and handler message 2
 * refreshes the locale label and the phone-registration link from it. Server replies carry a
 * "flag|text" message whose text is toasted when the flag is "1".
 */
package com.sky.sea.home.user;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.CountryListHelper;
import app.util.FragmentHelper;
import app.util.InviteCodeHelper;
import app.util.ToastUtils;
import app.common.core.util.dialog.CountrySelectHelper;
import com.google.firebase.iid.InstanceIdResult;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.prefs.PrefsHelper;
import app.util.InputValidator;
import sdk.base.common.util.helper.NetworkUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.EmailRegisterRequest;
import com.sky.sea.net.request.ListOfAvailableCountriesRequest;
import com.sky.sea.net.response.EmailRegisterResponse;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

public class EmailRegistFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.box_user_privacy)
    public CheckBox box_user_privacy;//用户协议

    @ViewInject(R.id.iv_password_show)
    public ImageView iv_password_show;//显示密码

    @ViewInject(R.id.iv_password_show_again)
    public ImageView iv_password_show_again;//显示密码

    @ViewInject(R.id.tv_user_protocol)
    public TextView tv_user_protocol;//登录协议

    @ViewInject(R.id.tv_user_locale)
    public TextView tv_user_locale;//所在地区

    @ViewInject(R.id.et_email)
    public EditText et_email;//电子邮件

    @ViewInject(R.id.tv_no_email)
    public TextView tv_no_email;//不用电子邮件，可以切换电话等方式

    @ViewInject(R.id.ll_next)
    public LinearLayout ll_next;//提交，下一页

    /**
     * Made visible when registration returns code 5004; the email TextWatcher hides it again on
     * every edit.
     */
    @ViewInject(R.id.tv_email_regist_not_accept)
    public TextView tv_email_regist_not_accept;

    @ViewInject(R.id.et_password)
    public EditText et_password;

    @ViewInject(R.id.et_password_again)
    public EditText et_password_again;//确认密码

    /**
     * Both flags start false, which matches the masked state that initData sets on the two
     * password fields.
     */
    private boolean isShowPassword;
    private boolean isShowPasswordAgain;
    /**
     * Selected country, shared by the handler, both request callbacks, onActivityResult and the
     * click handlers; it is null until one is resolved, and emailRegister refuses to send while it
     * or its code is null.
     */
    private ListOfAvailableCountriesResponse country;
    /**
     * Bundle key under which handler message 1 expects a serialized country.
     */
    public final String CountrySelect = "CountrySelect";


    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; callers
     * assign country first and then post message 2 so the views are updated through this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case 1 takes the country from the message bundle and only updates the label;
                    // it leaves tv_no_email as it is.
                    country = (ListOfAvailableCountriesResponse) msg.getData().getSerializable(CountrySelect);
                    if (country != null) tv_user_locale.setText(country.getCountryName());
                    break;
                case 2:
                    if (country != null) {
                        tv_user_locale.setText(country.getCountryName());
                        // A value of "0" hides the "no email" link; null or any other value, for
                        // example "1", shows it.
                        if (country.getEnableMobileRegister() != null && country.getEnableMobileRegister().equals("0")) {
                            tv_no_email.setVisibility(View.GONE);
                        } else {
                            tv_no_email.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no country resolved, the link is shown so the user can still switch
                        // to phone registration.
                        tv_no_email.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Fetches the Firebase instance ID asynchronously and stores its token under
     * "google_message_token"; a failed task is ignored. The registration started in the same click
     * reads that preference straight away, so it only gets the token if an earlier fetch has
     * already finished.
     */
    private void GetGoogleToken() {
        FirebaseInstanceId.getInstance().

                getInstanceId().

                addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) return;
                PrefsHelper.putString("google_message_token", task.getResult().

                        getToken());
            }


        })

        ;
    }

    /**
     * Fetches the available countries, caches the raw data for initCountry and auto-selects only
     * when exactly one country comes back. Each exit path dismisses the shared progress dialog,
     * including the no-network return.
     */
    private void ListOfAvailableCountriesRequest(boolean mobile) {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        RequestHelper.sendEncryptedRequest(new ListOfAvailableCountriesRequest(), new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                if (apiResponse == null) {
                    return;
                }
                // The message is split on "|": for "1|Done" the toast shows "Done", and for
                // "0|Done" nothing is shown.
                String[] s = apiResponse.getMessage().split("\\|");
                if ("1".equals(s[0])) {
                    ToastUtils.showLongToastText(getActivity(), "" + s[1]);
                }
                // Code 1000 is the only code treated as success here; other codes just end after
                // the optional toast.
                if (apiResponse.getCode() == 1000) {
                    List<ListOfAvailableCountriesResponse> countries = ListOfAvailableCountriesResponse.getclazz2(apiResponse.getData());
                    if (countries != null && countries.size() > 0) {
                        // Caching the raw data string lets initCountry parse it on the next launch
                        // without a request.
                        PrefsHelper.putString("ListOfAvailableCountriesResponse", apiResponse.getData());
                        // When several countries arrive, nothing is selected and the user has to
                        // pick one through tv_user_locale.
                        if (countries.size() == 1) {
                            country = countries.get(0);
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks run in order: every field non-empty after trim, passwords equal,
     * InputValidator.isValidNumber on the password, an "@" in the email, a country with a code, and
     * network. Empty fields return silently; the other checks show a toast.
     */
    private void emailRegister(final EditText et_num, final EditText et_password, EditText et_password_again) {
        String num = et_num.getText().toString().trim();
        // Because of the trim, a field holding only spaces counts as empty and the method returns
        // with no message.
        if (num == null || num.isEmpty()) return;
        final String password = et_password.getText().toString().trim();
        if (password == null || password.isEmpty()) return;
        String password_again = et_password_again.getText().toString().trim();
        if (password_again == null || password_again.isEmpty()) return;
        if (!password.equals(password_again)) {
            ToastUtils.showLongToast(getActivity(), R.string.twice_entered);
            return;
        }

        // The password must pass InputValidator.isNumeric; otherwise the user sees the
        // input_number prompt.
        if (!InputValidator.isNumeric(password)) {
            ToastUtils.showLongToastText(getActivity(), getString(R.string.input_number));
            return;
        }

        // Only the presence of "@" is checked, so "a@" passes this step.
        if (!num.contains("@")) {
            ToastUtils.showLongToastText(getActivity(), getString(R.string.enter_email));
            return;
        }

        // The country code is needed because it is copied into the request below.
        if (country == null || country.getCountryCode() == null) {
            ToastUtils.showLongToastText(getActivity(), getString(R.string.Please_select_country));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }

        String InviteCode = InviteCodeHelper.getInviteCode(getActivity());
        // Sends an empty string when no push token has been stored yet.
        String Googletoken = PrefsHelper.getString("google_message_token", "");
        final CommonRequest emailRegisterRequest = new EmailRegisterRequest(num, password, InviteCode, Googletoken, 0);
        // The country goes in after construction through the request's public country field.
        emailRegisterRequest.country = country.getCountryCode();
        // The progress dialog appears only after every check has passed, and both callbacks below
        // dismiss it.
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(emailRegisterRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(mActivity, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) return;
                // Uses the same "flag|text" toast convention as the country-list reply.
                String[] s = response.getMessage().split("\\|");
                if ("1".equals(s[0])) {
                    ToastUtils.showLongToastText(getActivity(), "" + s[1]);
                }
                if (response.getCode() == 1000) {
                    // On success, the mobile region code is saved only for countries whose
                    // enableMobileRegister is "1".
                    if (country.getEnableMobileRegister() != null && country.getEnableMobileRegister().equals("1")) {
                        PrefsHelper.putString("mobileRegionCode", country.getMobileRegionCode());
                    }
                    // The fragment may have detached while the request was in flight, so nothing
                    // is started without an activity.
                    if (getActivity() == null) return;
                    // Opens the email validation screen with the entered email and the value 1,
                    // then finishes this activity so Back does not return to the form.
                    startActivity(HomeMoreActivity.getIntent(getActivity(), EmailValidationFragment.class.getName(), num, 1));
                    getActivity().finish();
                } else if (response.getCode() == 5003) {
                    // Code 5003 carries a title and content that are shown in a country
                    // confirmation dialog, together with the entered email and password.
                    final EmailRegisterResponse rr = EmailRegisterResponse.getclazz(response.getData());
                    if (rr != null) {
                        new CountrySelectHelper().showCountryConfirm(getActivity(), country, num, password, rr.title, rr.content);
                    }
                } else if (response.getCode() == 5004) {
                    // The field must be cleared before the notice is shown, because setText runs
                    // the email TextWatcher, which hides tv_email_regist_not_accept.
                    et_num.setText("");
                    tv_email_regist_not_accept.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Picks a country in priority order: first the IP-derived country, then a cached list with
     * exactly one entry, and only when there is no usable cache, a network fetch. For example, a
     * cache holding three countries and no IP match leaves country null and sends no request.
     */
    private void initCountry() {
        List<ListOfAvailableCountriesResponse> countries = ListOfAvailableCountriesResponse.getclazz2(PrefsHelper.getString("ListOfAvailableCountriesResponse", ""));
        ListOfAvailableCountriesResponse cn = CountryListHelper.getCountryByIp();
        if (cn != null) {
            country = cn;
            mHandler.sendEmptyMessage(2);
        } else if (countries != null && countries.size() > 0) {
            if (countries.size() == 1) {
                country = countries.get(0);
                mHandler.sendEmptyMessage(2);
            }
        } else {
            // The false argument is passed through to the request method as its mobile flag.
            ListOfAvailableCountriesRequest(false);
        }
    }



    /**
     * Starts both password fields masked, in step with isShowPassword and isShowPasswordAgain
     * being false.
     */
    private void initData() {
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void initText() {
        // Restores the agreement checkbox from the stored "agree_user_privacy" flag, defaulting to
        // unchecked.
        if (PrefsHelper.getBoolean("agree_user_privacy", false)) {
            box_user_privacy.setChecked(true);
        } else {
            box_user_privacy.setChecked(false);
        }
        // Builds the sentence as the intro, the first link text, the ideographic comma and the
        // second link text, so both link strings occur in it and can be matched.
        String a = getString(R.string.agree_to_the_following_two) + getString(R.string.login_firstbtn) + "\u3001" + getString(R.string.login_secondbtn);
        String str1 = getString(R.string.login_firstbtn);
        String str2 = getString(R.string.login_secondbtn);
        setTextHighLightWithClick(tv_user_protocol, a, str1, str2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link logs its own analytics action before opening its policy page in
                // TaskContreActivity.
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_service"));
                startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.policy-site.example/policy/serviceNews.html?"));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_privacy"));
                startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.policy-site.example/policy/privacyNews.html?"));
            }
        });
    }

    /**
     * Sets up the title bar, where the back arrow pops a fragment nested in content_frame when
     * there is one and otherwise finishes the activity.
     */
    private void initTitle() {
        final TitleBarHolder holder = new TitleBarHolder(view);
        //标题栏左侧按钮
        holder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame))
                    return;
                mActivity.finish();
            }
        });
        holder.leftImage.setImageResource(R.drawable.back);
        holder.leftImage.setVisibility(View.VISIBLE);
        holder.titleText.setText(R.string.registration);
    }

    /**
     * Three watchers keep ll_next red only while all three fields are non-empty and pink
     * otherwise; this changes only the background and never disables the click. Lengths here are
     * untrimmed, so "   " in each field turns the button red, yet emailRegister still returns
     * silently.
     */
    private void setListener() {
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    if (et_password.getText().toString().length() > 0 && et_password_again.getText().toString().length() > 0) {
                        ll_next.setBackgroundResource(R.drawable.red_btn_back);
                    } else {
                        ll_next.setBackgroundResource(R.drawable.pink_btn_back);
                    }

                } else {
                    ll_next.setBackgroundResource(R.drawable.pink_btn_back);

                }
                // Any edit to the email hides the rejected-email notice from a 5004 reply.
                tv_email_regist_not_accept.setVisibility(View.GONE);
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
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    if (et_email.getText().toString().length() > 0 && et_password_again.getText().toString().length() > 0) {
                        ll_next.setBackgroundResource(R.drawable.red_btn_back);
                    } else {
                        ll_next.setBackgroundResource(R.drawable.pink_btn_back);

                    }

                } else {
                    ll_next.setBackgroundResource(R.drawable.pink_btn_back);

                }
            }
        });

        et_password_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    if (et_email.getText().toString().length() > 0 && et_password.getText().toString().length() > 0) {
                        ll_next.setBackgroundResource(R.drawable.red_btn_back);
                    } else {
                        ll_next.setBackgroundResource(R.drawable.pink_btn_back);

                    }

                } else {
                    ll_next.setBackgroundResource(R.drawable.pink_btn_back);

                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The injection has to run before any helper below, since they all use the injected fields
        // and it also binds the @OnClick handler.
        view = inflater.inflate(R.layout.email_regist_fragment_layout, null);
        ViewUtils.inject(EmailRegistFragment.this, view);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().

                register(this)

        ;
        initTitle();
        initData();
        setListener();
        initText();
        // Runs last because it may post handler message 2, which touches tv_user_locale and
        // tv_no_email.
        initCountry();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 12 matches the picker launched from tv_user_locale; result code 13 means a
        // country was chosen and sent back under "SelectCountry".
        if (requestCode == 12 && resultCode == 13) {

            final Bundle extras = data.getExtras();
            ListOfAvailableCountriesResponse cc = (ListOfAvailableCountriesResponse) extras.getSerializable("SelectCountry");
            if (cc != null) {
                // Logs an analytics action whose name ends in the chosen country code, for example
                // "emailregistration_country_" followed by that code.
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_country_" + cc.getCountryCode()));
                country = cc;
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    @OnClick(value = {R.id.ll_login_directly, R.id.tv_user_locale, R.id.iv_password_show, R.id.iv_password_show_again, R.id.ll_next, R.id.tv_no_email})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Logging in directly just finishes this activity and goes back to whatever screen
            // lies beneath.
            case R.id.ll_login_directly:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_logindirectly"));
                getActivity().finish();
                break;
            case R.id.iv_password_show:
                // Each tap flips between masked and plain text and swaps the eye icon to match.
                if (isShowPassword) {
                    isShowPassword = false;
                    iv_password_show.setImageResource(R.drawable.icon_encryption);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPassword = true;
                    iv_password_show.setImageResource(R.drawable.icon_show_password);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_password_show_again:
                if (isShowPasswordAgain) {
                    isShowPasswordAgain = false;
                    iv_password_show_again.setImageResource(R.drawable.icon_encryption);
                    et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPasswordAgain = true;
                    iv_password_show_again.setImageResource(R.drawable.icon_show_password);
                    et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_user_locale:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_country"));
                // Opens the country picker in "email_select" mode; its answer comes back to
                // onActivityResult with request code 12.
                startActivityForResult(HomeMoreActivity.getIntent(getActivity(), SelectCountryOrPhoneFragment.class.getName(), "email_select"), 12);
                break;
            case R.id.ll_next:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_registration"));
                // The analytics event is logged before the throttle, so taps rejected by
                // ClickThrottle.isRepeat for this view ID are still counted.
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }

                // Requests a push token only when none is stored yet.
                if (PrefsHelper.getString("google_message_token", "").isEmpty())
                    GetGoogleToken();
                // Registration needs the agreement checkbox; without it, only the login_noselect
                // toast appears.
                if (box_user_privacy.isChecked())
                    emailRegister(et_email, et_password, et_password_again);
                else
                    ToastUtils.showLongToast(getActivity(), R.string.login_noselect);
                break;
            case R.id.tv_no_email:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_mobileregistration"));
                // Hands the current country to phone registration when one is known, then finishes
                // this activity in either case.
                if (country != null)
                    startActivity(HomeMoreActivity.getIntent(getActivity(), PhoneRegistFragment.class.getName(), country));
                else
                    startActivity(HomeMoreActivity.getIntent(getActivity(), PhoneRegistFragment.class.getName()));
                EmailRegistFragment.this.getActivity().

                        finish();
                break;

        }
    }


    /**
     * Unregisters from EventBus to balance the registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().

                unregister(this)

        ;
    }

    /*
     * 通知更新，关闭当前页面
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode event) {
        // On a login update this closes the screen only when a user token exists and the activity
        // is not already finishing.
        if (MessageCode.MESSAGELOGINUPDATE == event) {
            if (UserPrefs.getUserToken().isEmpty()) return;
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().finish();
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

    /*
     * 高亮显示并且设置可以点击
     **/
    public void setTextHighLightWithClick(TextView tv, String text, final String s1, String s2, View.OnClickListener listener1, View.OnClickListener listener2) {
        tv.setClickable(true);
        tv.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanText = new SpannableString(text);
        Pattern p1 = Pattern.compile(s1);
        Pattern p2 = Pattern.compile(s2);
        Matcher m1 = p1.matcher(spanText);
        Matcher m2 = p2.matcher(spanText);
        while (m1.find()) {
            int start = m1.start();
            int end = m1.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match outside the
            // span.
            spanText.setSpan(new ClickListenerSpan(listener1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        while (m2.find()) {
            int start = m2.start();
            int end = m2.end();
            spanText.setSpan(new ClickListenerSpan(listener2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(spanText);
    }

    /**
     * 继承ClickableSpan类用于监听选中事件
     **/
    public class ClickListenerSpan extends ClickableSpan {
        public boolean underlined = false;
        public View.OnClickListener mListener;
        public Activity activity;

        public ClickListenerSpan(View.OnClickListener listener) {
            mListener = listener;
            activity = activity;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // As an inner class, the span calls the enclosing fragment's getResources, so the
            // fragment has to be attached when the text is drawn.
            ds.setColor(getResources().getColor(R.color.blue_597cb7));
            ds.setUnderlineText(underlined);//前面定义了一个布尔变量控制是否添加下划线
        }

    }
}
