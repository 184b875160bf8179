/*
 * Binds a phone number to the signed-in account. The user enters a number and an SMS code, ticks
 * the agreement box, requests a code and then submits the bind. The last send time is stored under
 * "loginTimer" in prefs. A new send is refused within 60 s of it, and reopening the screen resumes
 * the countdown from it. A Timer thread posts one message per second to timerHandler, which
 * updates the get-code label and restores it at zero. Both requests go through
 * RequestHelper.sendEncryptedRequest and are parsed by ApiResponse, where code 1000 means success
 * and a message of the form "1|text" is shown as a toast. After a successful bind the number is
 * saved and the screen closes.
 */
package com.sky.sea.home.user;

import app.ui.titlebar.TitleBarHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.FragmentHelper;
import app.util.ClickThrottle;
import app.util.ToastUtils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.BindMobileRequest;
import com.sky.sea.net.request.CommonSendVCodeRequest;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.et_phone)
    public EditText et_phone = null;

    @ViewInject(R.id.et_code)
    public EditText et_code = null;

    @ViewInject(R.id.tv_phone_locale)
    public TextView tv_phone_locale = null;

    @ViewInject(R.id.tv_getcode)
    public TextView tv_getcode = null;//获取验证码

    @ViewInject(R.id.ll_code_bind)
    public LinearLayout ll_code_bind = null;//去绑定


    @ViewInject(R.id.box_user_privacy)
    public CheckBox box_user_privacy;

    @ViewInject(R.id.tv_user_protocol)
    public TextView tv_user_protocol;
    /**
     * Filled from the intent's "type" extra; the text that is actually prefixed to the number is
     * read back from tv_phone_locale at click time.
     */
    private String mobileRegionCode = "";


    private boolean flagType = false;

    /**
     * Seconds the countdown starts from, set by timerControler just before each TimerTask is
     * created.
     */
    public int diffTime;
    private Timer timer;
    /**
     * True while ticks above zero are arriving; the phone watcher checks it so typing does not
     * turn the counting label red.
     */
    private boolean isCountdown = false;



    /**
     * 验证码倒计时的Handler
     */
    public Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; arg1 is the seconds left, and a value of 0 or below ends
            // the countdown.
            if (msg.what == 1) {
                if (msg.arg1 > 0) {
                    isCountdown = true;
                    tv_getcode.setText(getString(R.string.countDown) + "(" + msg.arg1 + ") ");
                    tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.gray_7e));
                } else if (msg.arg1 <= 0) {
                    isCountdown = false;
                    // Cancels the Timer so no more ticks are posted, then restores the label text,
                    // colour and clickability.
                    timer.cancel();
                    tv_getcode.setText(R.string.getCode);
                    tv_getcode.setClickable(true);
                    tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.tv_e3432d));

                }
            }
        }
    };


    private void initData() {
        // Stops any leftover countdown and forces an immediate reset tick, so the label starts in
        // its idle state.
        if (timer != null) {
            timer.cancel();
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = 0;
            timerHandler.sendMessage(msg);
        }

        long sendCodeTime = PrefsHelper.getLong("loginTimer", 0L);
        long currentTime = System.currentTimeMillis(); // 系统当前时间

        long difference = currentTime - sendCodeTime;
        // Resumes the countdown when a code was sent in the last 60 s: a send 20 s ago gives a
        // difference of 20000, which is at most 60000. With the default stamp of 0 the difference
        // is huge, so nothing starts.
        if (difference <= 60000L) {
            et_phone.requestFocus();
            timerControler(1);
        }

        et_phone.setText("");
    }

    /**
     * 用户勾选文案的点击事件封装
     */
    private void initText() {
        box_user_privacy.setChecked(PrefsHelper.getBoolean("agree_user_privacy", false));

        // The full sentence is the intro text followed by both link labels; the labels are passed
        // again so their positions can be found and made clickable.
        String htmlStr = getString(R.string.agree_to_the_following_two)
                + getString(R.string.login_firstbtn) + "、" + getString(R.string.login_secondbtn);
        String link1 = getString(R.string.login_firstbtn);
        String link2 = getString(R.string.login_secondbtn);

        setTextHighLightWithClick(tv_user_protocol, htmlStr, link1, link2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_email_service"));
                startActivity(TaskContreActivity.getIntent(getActivity(),
                        "https://www.app-portal.example/policy/serviceNews.html?"));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_email_privacy"));
                startActivity(TaskContreActivity.getIntent(getActivity(),
                        "https://www.app-portal.example/policy/privacyNews.html?"));
            }
        });

    }

    private void initTitle() {
        // 注意标题栏
        TitleBarHolder title = new TitleBarHolder(view);
        title.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first tries to pop a nested fragment in content_frame; if that call returns
                // false the whole activity is finished.
                if (!FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        title.leftImage.setImageResource(R.drawable.back);
        title.leftImage.setVisibility(View.VISIBLE);
        title.titleText.setText(R.string.popTitle);
    }

    private void setListener() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code label turns red only when a number is present and no countdown is
                // running. The bind button gets the active background only when both fields are
                // non-empty.
                if (s.toString().length() > 0) {
                    if (!isCountdown) {
                        tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.tv_e3432d));
                    }
                    if (et_code.getText().toString().length() > 0) {
                        ll_code_bind.setBackgroundResource(R.drawable.btn_bg_login);

                    } else {
                        ll_code_bind.setBackgroundResource(R.drawable.btn_bg_login_gray);
                    }

                } else {
                    tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.gray_7e));
                    ll_code_bind.setBackgroundResource(R.drawable.btn_bg_login_gray);

                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Applies the same rule as the phone watcher, so whichever field changes last
                // decides the bind button's background.
                if (s.toString().length() > 0 && et_phone.getText().toString().length() > 0) {
                    ll_code_bind.setBackgroundResource(R.drawable.btn_bg_login);

                } else {
                    ll_code_bind.setBackgroundResource(R.drawable.btn_bg_login_gray);
                }
            }
        });

    }



    /**
     * 设置验证码倒计时
     */
    private void timerControler(int type) {
        // Type 1 starts a countdown and type 2 cancels it and clears the stored send time; other
        // values do nothing.
        if (1 == type) {
            timer = new Timer();

            long sendCodeTime = PrefsHelper.getLong("loginTimer", 0L);
            long currentTime = System.currentTimeMillis(); // 系统当前时间

            long difference = currentTime - sendCodeTime;

            // A fresh send counts from 60 and stamps now. Resuming counts from 61 minus the whole
            // seconds elapsed: 20500 ms gives 20, so the countdown starts at 41.
            if (difference > 60000L) {
                diffTime = 60;
                PrefsHelper.putLong("loginTimer", currentTime);
            } else {
                diffTime = 61 - (int) (difference  / 1000L) ;
            }



            TimerTask getCode = new TimerTask() {
                // Copies diffTime when the task is built and counts down on the Timer thread, so a
                // later change to diffTime does not affect a running task.
                public int i = diffTime;

                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    // Posts the current value and then decrements it. From 60 the ticks run 60,
                    // 59, … 1, and then 0 resets the label about 60 s after the start.
                    msg.arg1 = i--;
                    timerHandler.sendMessage(msg);
                }
            };

            // The first run is immediate and later runs are 1000 ms apart on the Timer's own
            // thread; sendMessage hands each tick to timerHandler instead of touching views off
            // that thread.
            timer.schedule(getCode, 0L, 1000L);

            // The label stays unclickable until the zero tick in timerHandler re-enables it.
            tv_getcode.setClickable(false);
        } else if (2 == type) {
            // Clearing the stamp lets a new code be requested at once; the zero tick below resets
            // the label the same way as in initData.
            PrefsHelper.putLong("loginTimer", 0L);

            if (timer != null) {
                timer.cancel();
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 0;
                timerHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Checks only that the number is non-empty and shows a toast otherwise; no format is checked.
     */
    public boolean checkParems(String phone) {
        /**
         *
         * 验证手机号码
         *
         */

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(getActivity(), R.string.mobilePlaceholder);
            return false;
        }

        return true;
    }

    /**
     * <P>Description: 绑定手机号发送验证码</P>
     * @param mobile
     */
    public void commonSendVCode(String mobile, String type) {
        long sendCodeTime = PrefsHelper.getLong("loginTimer", 0L);
        long currentTime = System.currentTimeMillis(); // 系统当前时间
        long difference = currentTime - sendCodeTime;

        // Refuses a new send within 60 s of the stored stamp, e.g. 30000 ms after the last send.
        // This matches the countdown so a resumed screen cannot resend early.
        if (difference < 60000L) {
            et_phone.requestFocus();
            ToastUtils.showLongToast(getActivity(), R.string.operation_too_frequent);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }

        CommonSendVCodeRequest request =	new CommonSendVCodeRequest(mobile, type);
        // The countdown and its stamp start before the reply arrives; every failure path below
        // calls timerControler(2) to undo them.
        timerControler(1);

        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                timerControler(2);
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(mActivity,R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse resp = ApiResponse.parse(responseInfo.result);
                if (resp == null) {
                    timerControler(2);
                    ToastUtils.showLongToast(mActivity,R.string.net_request_failure);
                    return;
                }

                // The message is split on "|"; for a message like "1|Code sent" the first part is
                // "1", so "Code sent" is shown. A message with no "|" shows nothing here.
                String msg[] = resp.getMessage().split("\\|");
                if ("1".equals(msg[0]) && msg.length >= 2) {
                    ToastUtils.showLongToastText(getActivity(), "" + msg[1]);
                }

                // Any code other than 1000 undoes the countdown so the user can retry immediately.
                if (resp.getCode() != 1000) {
                    timerControler(2);
                }
                else {
                    et_phone.requestFocus();
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.bind_phone_fragment_layout, null);
        ViewUtils.inject(this, view);
        /**
         * 传入的手机区号
         */
        if (getActivity().getIntent().hasExtra("type")) {
            // The region code is shown only when the extra is non-empty; otherwise the layout's
            // own text stays.
            mobileRegionCode = getActivity().getIntent().getStringExtra("type");
            if (!mobileRegionCode.isEmpty())
                tv_phone_locale.setText(mobileRegionCode);
        }

        // All of these run after ViewUtils.inject, because they use the injected views; initData
        // may start a resumed countdown before the listeners are attached.
        initTitle();
        initData();
        setListener();
        initText();
        return view;
    }

    @OnClick({R.id.ll_code_bind, R.id.tv_getcode})
    @Override
    public void onClick(View v) {

        // Drops repeated clicks on the same view id, as judged by ClickThrottle.
        if (ClickThrottle.isRepeat(v.getId())) {
            return;
        }

        // The number sent to the server is the region text followed by the typed digits, e.g. "84"
        // and "912" give "84912".
        final String mobileRegion = tv_phone_locale.getText().toString().trim();
        final String mobile = et_phone.getText().toString().trim();
        final String vCode = et_code.getText().toString().trim();

        switch (v.getId()) {
            // 去绑定
            case R.id.ll_code_bind:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_number_submit"));
                // Bind checks run in a fixed order: a code must be entered, then the agreement box
                // must be ticked, then the number must be non-empty.
                if (vCode == null || TextUtils.isEmpty(vCode)) {
                    ToastUtils.showLongToast(mActivity, R.string.codeSuccess);
                    return;
                }

                if (box_user_privacy.isChecked()) {
                    if (checkParems(mobile)) {
                        sendUserBindMobile(mobileRegion + mobile, vCode);
                    }

                } else {
                    ToastUtils.showLongToast(getActivity(), R.string.login_noselect);
                }

                break;
            // 获取验证码
            case R.id.tv_getcode:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_number_send"));

                // Requesting a code also needs the agreement box ticked and a non-empty number;
                // "1" is passed as the code type.
                if (box_user_privacy.isChecked()) {
                    if (checkParems(mobile)) {
                        commonSendVCode(mobileRegion + mobile, "1");
                    }
                } else {
                    ToastUtils.showLongToast(getActivity(), R.string.login_noselect);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the Timer and clearing the handler's queue keeps ticks from reaching views
        // after the fragment is destroyed.
        flagType = false;
        if (timer != null) {
            timer.cancel();
        }
        timerHandler.removeCallbacksAndMessages(null);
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
     * <P>Description: 用户绑定手机号</P>
     * @param mobile
     * @param vCode
     */
    public void sendUserBindMobile(final String mobile, String vCode) {

        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        // The request carries the stored open id, the region-prefixed number and the entered code.
        BindMobileRequest request = new BindMobileRequest(UserPrefs.getOpenId(), mobile, vCode);

        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String message) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(mActivity,R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();

                ApiResponse resp = ApiResponse.parse(responseInfo.result);
                if (resp == null) {
                    // A reply that cannot be parsed only dismisses the dialog; unlike the
                    // send-code path, no toast is shown.
                    return;
                }

                String msg[] = resp.getMessage().split("\\|");
                if ("1".equals(msg[0]) && msg.length >= 2) {
                    ToastUtils.showLongToastText(getActivity(), "" + msg[1]);
                }

                if (resp.getCode() != 1000) {
                    return;
                }

                // The number is stored only after a 1000 code; it is the region-prefixed value
                // passed in.
                PrefsHelper.putString("phone_number", mobile);

                // The generic success toast is shown only when the message has a second part and
                // was not already shown by the "1|" branch above.
                if (msg.length > 1 && !"1".equals(msg[0])) {
                    ToastUtils.showLongToast(mActivity,R.string.binding_success);
                }

                // After success the fragment closes the same way as the back button.
                if (!FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
    }


    public void setTextHighLightWithClick(TextView textview
            , String htmlStr, String link1, String link2
            , View.OnClickListener onClickListener1, View.OnClickListener onClickListener2) {

        textview.setClickable(true);
        // A transparent highlight hides the press colour on the spans, and LinkMovementMethod is
        // what delivers taps to the ClickableSpans.
        textview.setHighlightColor(Color.TRANSPARENT);
        textview.setMovementMethod(LinkMovementMethod.getInstance());

        // 需要处理点击事件的字符串
        SpannableString clickLink1 = new SpannableString(htmlStr);

        // Each link label is compiled as a regular expression, and every match in the text gets
        // its own span.
        Pattern pattern1 = Pattern.compile(link1);
        Matcher matcher1 = pattern1.matcher(clickLink1);
        Pattern pattern2 = Pattern.compile(link2);
        Matcher matcher2 = pattern2.matcher(clickLink1);

        while (matcher1.find()) {
            // 获取匹配规则的字符串内容 start、end 分别为开始和结束点
            int start = matcher1.start();
            int end = matcher1.end();
            // 设置高亮并且增加点击事件
            clickLink1.setSpan(new LinkSpan(onClickListener1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        while (matcher2.find()) {
            // 获取匹配规则的字符串内容 start、end 分别为开始和结束点
            int start = matcher2.start();
            int end = matcher2.end();
            // 设置高亮并且增加点击事件
            clickLink1.setSpan(new LinkSpan(onClickListener2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textview.setText(clickLink1);
    }


    /**
     * Draws its text in the red_c53025 colour, without an underline unless underline is set, and
     * forwards a tap on the span to the listener it was built with.
     */
    public class LinkSpan extends ClickableSpan {

        public View.OnClickListener listener;
        public Activity activity;

        public boolean underline = false;

        public LinkSpan(View.OnClickListener onClickListener) {
            this.listener = onClickListener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Called when the span text is drawn; it sets the link colour and the underline flag
            // on the paint.
            ds.setColor(getResources().getColor(R.color.red_c53025));
            ds.setUnderlineText(underline);//设置下划线
        }
    }
}
