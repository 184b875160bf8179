/*
 * Lets a user who has just authorized through a social sign-in provider pick a country and accept
 * the terms, then logs them in on the server. getIntent packs the provider's profile fields,
 * onCreate copies them into fields, and initText pre-fills the country from an IP lookup and turns
 * the terms and privacy words into links. A chosen country comes back through onActivityResult,
 * and a handler message refreshes the label. The continue button checks consent, country and
 * identity, then AuthoriorLogin sends an encrypted request and acts on the response code. EventBus
 * login messages close the screen, and the registration made in onCreate is undone in onDestroy.
 */
package com.sky.sea.home;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.CountryListHelper;
import app.util.InviteCodeHelper;
import app.util.ToastUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.user.EmailRegistFragment;
import com.sky.sea.home.user.SelectCountryOrPhoneFragment;
import com.sky.sea.net.request.FacebookGoogleLoginRequest;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;
import com.sky.sea.usermanager.UserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//谷歌,Facebook方式登录绑定国家
public class FacebookGoogleBindCountryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * OpenId and authtype are required: if either is null or empty when the user continues, the
     * screen shows a toast and finishes instead of logging in.
     */
    private String OpenId;
    private String photo;
    private String nickname;
    private String sex;
    private String authtype;
    private String email;
    /**
     * These are compared with authtype only to pick the label text; any other authtype value
     * leaves the label as the layout set it.
     */
    private final String google = "google";
    private final String facebook = "facebook";
    /**
     * Extra keys shared by getIntent, which writes them, and onCreate, which reads them; renaming
     * one side leaves the matching field null.
     */
    private static final String intentOpenId = "OpenId";
    private static final String intentPhoto = "photo";
    private static final String intentNickname = "nickname";
    private static final String intentSex = "sex";
    private static final String intentAuthtype = "authtype";
    private static final String intentEmail = "email";
    @ViewInject(R.id.tv_user_locale)
    public TextView tv_user_locale;
    @ViewInject(R.id.box_user_privacy)
    public CheckBox box_user_privacy;
    @ViewInject(R.id.tv_user_protocol)
    public TextView tv_user_protocol;
    @ViewInject(R.id.tv_login_authtype)
    public TextView tv_login_authtype;
    /**
     * The current country, or null when none is known, which blocks login; it is set by the IP
     * lookup in initText or by the picker result.
     */
    private ListOfAvailableCountriesResponse country;
    /**
     * Message 2 is sent only from onActivityResult; handling reads country at that moment, so the
     * label shows whichever country is current, or the prompt text when it is null.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (country != null) {
                    tv_user_locale.setText(country.getCountryName());
                } else {
                    tv_user_locale.setText(R.string.Please_select_country);
                }
            }

        }

    };

    /**
     * Null arguments are still stored under their keys, so hasExtra in onCreate is true for them
     * and the field simply becomes null.
     */
    public static Intent getIntent(Context context, String openId, String photo, String nickname, String sex, String authtype, String email) {
        Intent intent = null;
        intent = new Intent(context, FacebookGoogleBindCountryActivity.class);
        intent.putExtra(intentOpenId, openId);
        intent.putExtra(intentPhoto, photo);
        intent.putExtra(intentNickname, nickname);
        intent.putExtra(intentSex, sex);
        intent.putExtra(intentAuthtype, authtype);
        intent.putExtra(intentEmail, email);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_google_bind_country_activity_layout);
        // Must follow setContentView so the @ViewInject fields and @OnClick bindings find their
        // views; initText relies on them right after.
        ViewUtils.inject(this);
        // Lets the login messages posted by AuthoriorLogin, or from elsewhere, finish this screen.
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra(intentOpenId)) {
            OpenId = getIntent().getStringExtra(intentOpenId);
        }
        if (getIntent().hasExtra(intentPhoto)) {
            photo = getIntent().getStringExtra(intentPhoto);
        }
        if (getIntent().hasExtra(intentNickname)) {
            nickname = getIntent().getStringExtra(intentNickname);
        }
        if (getIntent().hasExtra(intentSex)) {
            sex = getIntent().getStringExtra(intentSex);
        }
        if (getIntent().hasExtra(intentAuthtype)) {
            authtype = getIntent().getStringExtra(intentAuthtype);
        }
        if (getIntent().hasExtra(intentEmail)) {
            email = getIntent().getStringExtra(intentEmail);
        }
        // Runs after the extras are read because initText needs authtype for the provider label.
        initTitle();
        initText();

    }

    private void initText() {
        if (authtype != null) {
            if (authtype.equals(facebook)) {
                tv_login_authtype.setText(R.string.face_login);
            } else if (authtype.equals(google)) {
                tv_login_authtype.setText(R.string.google_login);
            }
        }
        // Only a guess from the IP address; when it is null the label keeps its layout text and
        // the user must open the picker.
        country = CountryListHelper.getCountryByIp();
        if (country != null) {
            tv_user_locale.setText(country.getCountryName());
        }
        // Consent starts ticked; if the user unticks it, continue only shows the login_noselect
        // toast.
        box_user_privacy.setChecked(true);
        // The two link words are put into the format string and then searched for again in the
        // result, so they must appear literally in the formatted sentence to become clickable.
        String content = FacebookGoogleBindCountryActivity.this.getString(R.string.by_continuing_you_agree, getString(R.string.terms), getString(R.string.privacy_policy));
        // Both words are later compiled as regular expressions, so a translation containing regex
        // characters would change what gets linked.
        String highLightPattern1 = getString(R.string.terms);
        String highLightPattern2 = getString(R.string.privacy_policy);
        setTextHighLightWithClick(tv_user_protocol, content, highLightPattern1, highLightPattern2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                在FB/Google 中的 用户协议 Registration—Service
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_service"));
                // The terms page opens in TaskContreActivity after the analytics event is logged.
                startActivity(TaskContreActivity.getIntent(FacebookGoogleBindCountryActivity.this, "https://www.portal.example/policy/serviceNews.html?"));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                在FB/Google 中的 隐私协议 Registration—privacy
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_privacy"));
                startActivity(TaskContreActivity.getIntent(FacebookGoogleBindCountryActivity.this, "https://www.portal.example/policy/privacyNews.html?"));
            }
        });
    }

    private void initTitle() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        // Back leaves without logging in.
        titleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarHolder.leftImage.setImageResource(R.drawable.back);
        titleBarHolder.leftImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 matches the picker launch in onClick; only result code 13 counts as a
        // selection, so any other result keeps the current country.
        if (requestCode == 12 && resultCode == 13) {
            Bundle bundle = data.getExtras();
            ListOfAvailableCountriesResponse tempCountry = (ListOfAvailableCountriesResponse) bundle.getSerializable("SelectCountry");
            if (tempCountry != null) {
//                Analytics 国家选择 Registration-country_id
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_country_" + tempCountry.getCountryCode()));
                country = tempCountry;
                mHandler.sendEmptyMessage(2);
            }

        }
    }

    @OnClick({R.id.tv_user_locale, R.id.ll_login_facebook_bind_country})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_locale: //选择国家
//                facebook/google国家选择  Analytics:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("facebookregistration_country"));
                // Opens the country picker fragment with request code 12, which onActivityResult
                // checks for.
                startActivityForResult(HomeMoreActivity.getIntent(FacebookGoogleBindCountryActivity.this, SelectCountryOrPhoneFragment.class.getName(), "email_select"), 12);
                break;
            case R.id.ll_login_facebook_bind_country:
//                facebook/google注册  registration
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_registration"));
                // The analytics event above is logged on every tap; the throttle only stops
                // repeated taps from sending a second login request.
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                // The token fetch is asynchronous and is not awaited, so a login on this same tap
                // reads whatever token is already stored, possibly an empty one.
                if (PrefsHelper.getString("google_message_token", "").isEmpty()) {
                    GetGoogleToken();
                }
                // Checks run in order: consent, then country, then provider identity; only when
                // all pass is the request sent.
                if (box_user_privacy.isChecked()) {
                    if (country == null) {
                        ToastUtils.showLongToast(FacebookGoogleBindCountryActivity.this, R.string.Please_select_country);
                    } else {
                        if (authtype == null || TextUtils.isEmpty(authtype) || OpenId == null || TextUtils.isEmpty(OpenId)) {
                            // 授权失败
                            ToastUtils.showLongToast(FacebookGoogleBindCountryActivity.this, R.string.authorization_failure);
                            finish();
                        } else {
                            AuthoriorLogin(OpenId, photo, nickname, sex, authtype, email, country.getCountryCode(), FacebookGoogleBindCountryActivity.this);
                        }
                    }
                } else {
                    ToastUtils.showLongToast(FacebookGoogleBindCountryActivity.this, R.string.login_noselect);
                }
                break;
        }
    }

    /**
     * Saves the Firebase instance ID token under the same key that AuthoriorLogin reads; on
     * failure nothing is stored, so the next continue tap tries again.
     */
    private void GetGoogleToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get the Instance ID token
                String token = task.getResult().getToken();

                PrefsHelper.putString("google_message_token", token);
            }
        });
    }

    /**
     * The country parameter hides the field of the same name and holds the country code string;
     * every path out of the network callbacks dismisses the progress dialog first.
     */
    private void AuthoriorLogin(String openId, String photo, String nickname, String sex, String authtype, String email,
                                final String country, final Activity context) {

        ProgressDialogHelper.showById(context, R.string.loading);
        // The progress dialog is shown before this check, so the no-network path dismisses it
        // again before returning.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showLongToast(context, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        String code = InviteCodeHelper.getInviteCode(context);
        String deviceToken = PrefsHelper.getString("google_message_token", "");
        CommonRequest request = new FacebookGoogleLoginRequest(openId, photo, nickname, sex, code, deviceToken, authtype, email);
        // The code comes from a non-null country object, but the code itself may still be null, in
        // which case the request keeps its default country.
        if (country != null) {
            request.country = country;
        }
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(context, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ProgressDialogHelper.dismiss();
                ApiResponse baseResponse = ApiResponse.parse(arg0.result);
                // An unparseable reply returns without any message; the progress dialog was
                // already dismissed above.
                if (baseResponse == null) {
                    return;
                }
                String info = baseResponse.getMessage();
                // The message is split on a pipe: a first part of "1" means the second part is
                // shown as a toast, so "1|Welcome" shows "Welcome".
                String[] msg = info.split("\\|");
                if ("1".equals(msg[0])) {
                    ToastUtils.showLongToastText(context, msg[1] + "");
                }
                // Code 1000 means success, and the user record is parsed from the data string.
                if (baseResponse.getCode() == 1000) {
                    UserInfo userinfo = UserInfo.getclazz(baseResponse.getData());
                    if (!TextUtils.isEmpty(baseResponse.getData()) && userinfo != null) {
                        // The app token is saved before the state check, so both branches below
                        // have it.
                        if (userinfo.getUserAppToken() != null) {
                            UserPrefs.setAppToken(userinfo.getUserAppToken());
                        }

                        // State "0" opens StateInspectActivity with the restrict URL plus the
                        // stored user id, so "/r" with id 42 becomes "/r?userid=42"; this branch
                        // posts no login message, so this screen stays open.
                        if ("0".equals(userinfo.getState())) {
                            UserPrefs.saveUserInfo(context, userinfo);
                            UserPrefs.setOpenId(userinfo.getUserid());
                            context.startActivity(StateInspectActivity.getIntent(context, userinfo.getRestricturl() + "?" + "userid=" + UserPrefs.getOpenId(), userinfo.getRestrictstate()));
                        } else {
                            UserPrefs.saveUserInfo(context, userinfo);
                            UserPrefs.setOpenId(userinfo.getUserid());
                            // This screen receives the message in onEventMainThread and finishes,
                            // because the open id was stored just before.
                            EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);

                            // On a first login with a guide URL, the guide page is opened on top.
                            if (userinfo.getIsfristlogin().equals("1")) {
                                if (userinfo.getGuideurl() != null && !TextUtils.isEmpty(userinfo.getGuideurl())) {
                                    startActivity(TaskContreActivity.getIntent(context, userinfo.getGuideurl()));
                                }
                            }
                        }
                    }

                } else if (baseResponse.getCode() == 5001) {
                    // Code 5001 shows the message and sends the user to the email registration
                    // screen.
                    ToastUtils.showLongToastText(context, (msg.length > 1 ? msg[1] : info) + "");
                    startActivity(HomeMoreActivity.getIntent(context, EmailRegistFragment.class.getName()));
                } else {
                    // For any other code with a non-empty country code, the close message finishes
                    // this screen before the error toast is shown.
                    if (country != null && !TextUtils.isEmpty(country)) {
                        EventBus.getDefault().post(MessageCode.MESSAGELOGINCLOSEBINDCOUNTRY);
                    }
                    ToastUtils.showLongToastText(context, (msg.length > 1 ? msg[1] : info) + "");
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; this activity then stops receiving login messages.
        EventBus.getDefault().unregister(this);

    }

    //接收此注解的为处理事件的函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode msg) {
        //消息的内容
        if (MessageCode.MESSAGELOGINUPDATE == msg) {
            // Finishes only when a user id is stored, so a login update without one leaves the
            // screen open.
            if (!UserPrefs.getOpenId().isEmpty() && !isFinishing()) {
                finish();
            }
        } else if (MessageCode.MESSAGELOGINCLOSEBINDCOUNTRY == msg) {
            if (!isFinishing()) {
                finish();
            }
        }

    }

    /**
     * A link span that passes clicks to its listener and draws the text in the blue color
     * resource, without underline unless isUnderline is set; as an inner class it reads resources
     * through the enclosing activity.
     */
    public class ClickableLinkSpan extends ClickableSpan {
        public View.OnClickListener listener;

        public Activity c;
        public boolean isUnderline = false;

        public ClickableLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
            this.c = c;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            int color = FacebookGoogleBindCountryActivity.this.getResources().getColor(R.color.blue_597cb7);
            ds.setColor(color);
            ds.setUnderlineText(isUnderline);
        }
    }

    /**
     * Every regex match of the first pattern gets a span calling listener1, and every match of the
     * second gets one calling listener2, so repeated words are all linked. LinkMovementMethod is
     * what sends taps to the spans, and the transparent highlight hides the pressed background.
     */
    public void setTextHighLightWithClick(final TextView tv, String content, String highLightPattern1, String highLightPattern2, View.OnClickListener listener1, View.OnClickListener listener2) {
        tv.setClickable(true);
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(content);
        // The patterns are treated as regular expressions, not plain text.
        Pattern p1 = Pattern.compile(highLightPattern1);
        Pattern p2 = Pattern.compile(highLightPattern2);
        Matcher m1 = p1.matcher(spannableString);
        Matcher m2 = p2.matcher(spannableString);
        while (m1.find()) {
            int start = m1.start();
            int end = m1.end();
            spannableString.setSpan(new ClickableLinkSpan(listener1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (m2.find()) {
            int start = m2.start();
            int end = m2.end();
            spannableString.setSpan(new ClickableLinkSpan(listener2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(spannableString);
    }
}
