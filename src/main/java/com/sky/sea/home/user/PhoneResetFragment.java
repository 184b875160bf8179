/*
 * Lets a user reset the password for a phone number taken from the host activity's intent extra
 * "phone": first a verification code is sent, then the code and a repeated numeric password are
 * submitted. A 60-second cooldown is shared through the "loginTimer" preference timestamp. Sending
 * a code stores the start time, and reopening the screen inside that window resumes the countdown.
 * The countdown runs on a java.util.Timer whose task posts messages to timerHandler, which updates
 * the get-code button. Server messages shaped "1|text" are shown as toasts, and response code 1000
 * means success. An EventBus login update closes the activity once an openId exists.
 */
package com.sky.sea.home.user;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.FragmentHelper;
import app.util.ToastUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.CommonSendVCodeRequest;
import com.sky.sea.net.request.UserMobilePasswordResetRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import app.util.InputValidator;
public class PhoneResetFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.et_code)
    public EditText et_code;

    @ViewInject(R.id.et_password)
    public EditText et_password;

    @ViewInject(R.id.et_password_again)
    public EditText et_password_again;

    @ViewInject(R.id.iv_password_show)
    public ImageView iv_password_show;

    @ViewInject(R.id.iv_password_show_again)
    public ImageView iv_password_show_again;

    @ViewInject(R.id.ll_code_login)
    public LinearLayout ll_code_login;

    @ViewInject(R.id.tv_getcode)
    public TextView tv_getcode;

    @ViewInject(R.id.tv_phone_num)
    public TextView tv_phone_num;

    private boolean flagType = false;

    /**
     * Set true while timerHandler shows a positive number of seconds and false when the count
     * reaches zero.
     */
    private boolean isCountdown = false;

    /**
     * Stays empty unless the intent carries "phone". An empty value makes checkParems show a toast
     * and makes checkParam return without doing anything.
     */
    private String phone = "";

    /**
     * Seconds the next countdown starts from, computed in timerControler(1) and copied into each
     * new TimerTask when that task is created.
     */
    public int diffTime;

    private boolean isShowPassword;
    private boolean isShowPasswordAgain;

    /**
     * Replaced on every timerControler(1) call. It is cancelled when the handler receives zero, by
     * timerControler(2), and in onDestroy.
     */
    private Timer timer;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.phone_reset_fragment_layout, null);
        // Injection must run before initTitle, initData and setListener, because all three use the
        // @ViewInject fields.
        ViewUtils.inject(this, view);
        // The guard stops a second register call if initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTitle();
        initData();
        setListener();
        initText();
        return view;
    }

    @Override
    @OnClick({R.id.iv_password_show, R.id.iv_password_show_again, R.id.ll_code_login, R.id.tv_getcode})
    public void onClick(View v) {
        // Taps that ClickThrottle reports as repeats for this view id are ignored entirely.
        if (!ClickThrottle.isRepeat(v.getId())) {
            switch (v.getId()) {
                case R.id.iv_password_show:
                    // Toggles between masked input and plain text. HideReturnsTransformationMethod
                    // shows the characters, and the icon is swapped to match.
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
                case R.id.ll_code_login:
                    mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_number_ok"));
                    // The number shown on screen is passed as the account. All validation and the
                    // request itself happen in checkParam.
                    checkParam(phone, et_code, et_password, et_password_again);
                    break;
                case R.id.tv_getcode:
                    mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_number_send"));
                    String account = phone;

                    if (checkParems(account)) {
                        // This reads the timestamp that timerControler(1) writes. Example: last
                        // send at t and a tap at t+45000 ms gives 45000 < 60000, so a toast
                        // appears and nothing is sent.
                        long lastTime = PrefsHelper.getLong("loginTimer", 0L);
                        long time = System.currentTimeMillis();
                        if (time - lastTime < 60 * 1000) {//60秒以内不能连续发送验证码
                            ToastUtils.show(getActivity(),
                                    R.string.operation_too_frequent);
                            return;
                        }

                        // The type string is passed to CommonSendVCodeRequest as-is.
                        commonSendVCode(account, "2");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flagType = false;
        // Unregistering, clearing queued handler messages and cancelling the timer stop countdown
        // ticks from reaching views after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        timerHandler.removeCallbacksAndMessages(null);
        if (timer != null) timer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode event) {
        if (event == MessageCode.MESSAGELOGINUPDATE) {
            // The activity is only closed when the login update leaves a non-empty openId.
            if (!UserPrefs.getOpenId().isEmpty()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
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

    private void initData() {

        if (getActivity().getIntent().hasExtra("phone")) {
            // The number is only displayed, never edited here, and later becomes the account for
            // both requests.
            phone = getActivity().getIntent().getStringExtra("phone");
            tv_phone_num.setText(phone);
        }

        // Both password fields start masked, matching the false defaults of the two show flags.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // On a fresh instance timer is still null. If the view is rebuilt for the same instance,
        // the old timer is cancelled and a zero tick resets the button.
        if (timer != null) {
            timer.cancel();
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = 0;
            timerHandler.sendMessage(msg);
        }

        long lastLoginsTimer = PrefsHelper.getLong("loginTimer", 0L);
        long loginsTimer = System.currentTimeMillis();
        // Resumes an unfinished cooldown. Example: the last send was 20000 ms ago, so 20000 <=
        // 60000 and timerControler(1) continues from 41 seconds.
        if (loginsTimer - lastLoginsTimer <= 60000) {
            timerControler(1);
        }
    }

    private void initText() {

    }

    private void initTitle() {
        TitleBarHolder holder = new TitleBarHolder(view);

        holder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops a nested fragment inside content_frame when there is one, and otherwise
                // closes the whole activity.
                if (!FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });

        holder.leftImage.setImageResource(R.drawable.back);
        holder.leftImage.setVisibility(View.VISIBLE);
        holder.titleText.setText(R.string.reset_password);

    }

    private void setListener() {
        // Each of the three watchers turns the submit button red only when all three fields are
        // non-empty, and pink otherwise. Only the background changes; clickability does not, so
        // checkParam still does the real gating.
        et_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (
                        (s.toString().length() > 0) && (et_password.getText().toString().length() > 0)
                                && (et_password_again.getText().toString().length() > 0)) {
                    ll_code_login.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_code_login.setBackgroundResource(R.drawable.pink_btn_back);
                }
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((s.toString().length() > 0) && (et_code.getText().toString().length() > 0) && (et_password_again.getText().toString().length() > 0)) {
                    ll_code_login.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_code_login.setBackgroundResource(R.drawable.pink_btn_back);
                }
            }
        });

        et_password_again.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (
                        (s.toString().length() > 0)
                                && (et_password.getText().toString().length() > 0)
                                && (et_code.getText().toString().length() > 0)) {
                    ll_code_login.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_code_login.setBackgroundResource(R.drawable.pink_btn_back);
                }
            }
        });
    }

    /**
     * 验证码倒计时控制
     * type 为1 启动倒计时，为2 清除计时记录并停止倒计时
     *
     * @param type
     */
    private void timerControler(int type) {
        // Type 1 creates a new Timer each call; the field keeps only the latest one.
        if (1 == type) {
            timer = new Timer();
            long lastTime = PrefsHelper.getLong("loginTimer", 0L);
            long time = System.currentTimeMillis();
            long diff = time - lastTime;
            // The sixty seconds are measured from the stored timestamp. Example of resuming: diff
            // 20500 ms gives 20500/1000 = 20 by integer division, so diffTime = 61 - 20 = 41. A
            // fresh countdown instead starts at 60 and stores the current time as its start.
            if (diff > 60 * 1000) {//一分钟之内不能连续点击
                diffTime = 60;
                PrefsHelper.putLong("loginTimer", time);
            } else {
                diffTime = (int) (61 - diff / 1000);
            }
            TimerTask task = new TimerTask() {
                // The task keeps its own counter. countdown-- sends the current value and then
                // decrements it, so a start of 60 ticks 60, 59, … down to 0.
                public int countdown = diffTime;

                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = countdown--;
                    timerHandler.sendMessage(message);
                }
            };

            // A delay of 0 makes the first tick immediate, and later ticks arrive every 1000 ms.
            timer.schedule(task, 0, 1000);
            // The button stays disabled until timerHandler receives a value of zero or less.
            tv_getcode.setClickable(false);
        } else if (2 == type) {
            // Resetting the stored time to 0 lets the next tap pass the cooldown check in onClick,
            // so a failed send can be retried at once.
            PrefsHelper.putLong("loginTimer", 0L);
            if (timer != null) {
                timer.cancel();
                Message msg = new Message();
                msg.what = 1;
                // An arg1 of 0 drives the handler's end-of-countdown branch, which restores the
                // button text, colour and clickability.
                msg.arg1 = 0;
                timerHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Created by the no-argument Handler constructor in a field initializer, so it is bound to the
     * Looper of the thread that constructs the fragment, and Timer messages are handled on that
     * thread.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {//更新UI
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (msg.arg1 > 0) {
                        isCountdown = true;

                        // Example: arg1 = 41 shows the countDown string followed by "(41) " in
                        // grey on white.
                        tv_getcode.setText(getString(R.string.countDown) + "(" + msg.arg1 + ") ");
                        tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.gray_7e));
                        tv_getcode.setBackgroundResource(R.color.white);

                    } else if (msg.arg1 <= 0) {
                        isCountdown = false;
                        // Reaching zero cancels the timer, so the task posts no further ticks.
                        timer.cancel();

                        tv_getcode.setText(R.string.getCode);
                        tv_getcode.setClickable(true);

                        tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.tv_e3432d));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fields are trimmed, and any empty field makes the method return with no message. Only
     * matching passwords that pass InputValidator.isNumeric lead to the reset request.
     */
    private void checkParam(String account, EditText
            mEtVcode, EditText mEtPassword, EditText mEtPasswordNew) {
        if (account.isEmpty()) {
            return;
        }
        String code = mEtVcode.getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        String password = mEtPassword.getText().toString().trim();
        if (password.isEmpty()) {
            return;
        }
        String password2 = mEtPasswordNew.getText().toString().trim();
        if (password2.isEmpty()) {
            return;
        }

        // A mismatch is checked before the numeric rule, so "12a" against "12b" reports the
        // mismatch rather than the format.
        if (!password.equals(password2)) {
            // 密码不一致
            ToastUtils.show(getActivity(), R.string.twice_entered);
            return;
        }
        if (!InputValidator.isNumeric(password)) {
            // 密码不为数字
            ToastUtils.showText(getActivity(), getString(R.string.input_number));
            return;
        }

        sendUserMobilePasswordReset(account, password, code);

    }

    //检测手机号是否为空
    public boolean checkParems(String editPhone) {
        if (TextUtils.isEmpty(editPhone)) {
            ToastUtils.show(getActivity(), R.string.mobilePlaceholder);
            return false;
        }
        return true;
    }

    public void sendUserMobilePasswordReset(String account, String password, String code) {
        // Checking the network first means no progress dialog is shown when there is no
        // connection.
        if (!NetworkUtil.isConnected(mActivity)) {
            ToastUtils.show(getActivity(), R.string.net_no_networks_found);
            return;
        }
        UserMobilePasswordResetRequest request = new UserMobilePasswordResetRequest(account, password, code);
        // The dialog is dismissed in both callbacks, including when the reply cannot be parsed.
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
                ToastUtils.show(mActivity, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                // An unparsable reply closes the dialog and shows nothing else.
                if (null == apiResponse) return;
                String message = "";

                // The message takes the form "type|text". Example: "1|Done" splits into
                // ["1","Done"] and shows a "Done" toast; any other first part shows no toast.
                String[] mes = apiResponse.getMessage().split("\\|");
                String up_type = mes[0];
                if ("1".equals(up_type)) {
                    message = mes[1];
                    ToastUtils.showText(getActivity(), "" + message);
                }

                // Code 1000 closes the activity, provided the fragment is still attached.
                if (apiResponse.getCode() == 1000 && getActivity() != null) {
                    getActivity().finish();
                }

            }
        });

    }

    public void commonSendVCode(String account, String type) {
        if (!NetworkUtil.isConnected(mActivity)) {
            ToastUtils.show(getActivity(), R.string.net_no_networks_found);
            return;
        }
        // The request object is built before the countdown starts, and the countdown starts before
        // the request goes out, so the button locks at once.
        CommonSendVCodeRequest request = new CommonSendVCodeRequest(account, type);
        timerControler(1);
        ProgressDialogHelper.showById(mActivity,
                R.string.loading);
        RequestHelper.sendEncryptedRequest(request,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed send clears the cooldown and stops the countdown, so the user
                        // can ask again without waiting.
                        timerControler(2);
                        ProgressDialogHelper.dismiss();
                        ToastUtils.show(mActivity,
                                R.string.net_request_failure);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ProgressDialogHelper.dismiss();
                        ApiResponse apiResponse = ApiResponse
                                .parse(responseInfo.result);
                        if (null == apiResponse) {
                            // An unparsable reply is treated like a failure and clears the
                            // cooldown.
                            timerControler(2);
                            return;
                        }
                        String message = apiResponse.getMessage();
                        String[] mes = message.split("\\|");
                        String up_type = mes[0];
                        // Same "type|text" convention as the reset reply: only a "1" prefix
                        // produces a toast.
                        if ("1".equals(up_type)) {
                            message = mes[1];
                            ToastUtils.showText(getActivity(), "" + message);
                        }
                        // Any code other than 1000 ends the countdown and clears the stored time.
                        // On success the countdown keeps running to zero.
                        if (apiResponse.getCode() != 1000) {
                            timerControler(2);
                        }
                    }
                });
    }


}
