/*
 * Shows the "check your email" screen that follows registration, password reset or email binding,
 * taking the address and flow type from the host activity's intent. initView injects the views,
 * registers for EventBus events, starts a 60-second countdown and then fills the title and texts
 * for the type. While the countdown runs, the resend link is gray and isdowntime blocks it. When
 * the countdown ends the link turns red, and a tap sends the request that matches the type; a
 * reply with code 1000 restarts the countdown. The timer and the network callbacks redraw the link
 * only through mHandler messages, and a login-update event closes the activity once an open id is
 * stored.
 */
package com.sky.sea.home.user;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.ClickThrottle;
import app.util.InviteCodeHelper;
import app.util.FragmentHelper;
import app.util.ToastUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.EmailBindingRequest;
import com.sky.sea.net.request.EmailRegisterRequest;
import com.sky.sea.net.request.EmailSearchForPasswordRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class EmailValidationFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.tv_email_send_completed)
    public TextView tv_email_send_completed;

    @ViewInject(R.id.tv_email_tip)
    public TextView tv_email_tip;

    @ViewInject(R.id.tv_email_address)
    public TextView tv_email_address;

    @ViewInject(R.id.tv_open_gmail)
    public TextView tv_open_gmail;

    @ViewInject(R.id.tv_not_receive_email)
    public TextView tv_not_receive_email;

    @ViewInject(R.id.tv_email_top_title)
    public TextView tv_email_top_title;

    /**
     * Flow codes compared with the intent's "type" extra; when none matches, initData sets no
     * type-specific texts, the title falls back to registration, and the resend tap does nothing.
     */
    public final int REGIST_TYPE = 1;
    public final int FORGOT_TYPE = 2;
    public final int BIND_TYPE = 3;

    /**
     * Opened by the tv_open_gmail link, which initData shows only for addresses containing
     * "gmail".
     */
    public final String GmailAddress = "https://mail.google.com";
    private String email = "";
    /**
     * Stays -1 when the intent carries no "type" extra.
     */
    private int type = -1;
    /**
     * True while the countdown runs, and the resend tap returns early while it is set; every
     * downTimer.start() in this class sets it first, and onFinish clears it.
     */
    private boolean isdowntime;
    /**
     * Whole seconds left, written on each tick, for example 42500 ms remaining gives 42500 / 1000
     * = 42.
     */
    private Long minute;

    // 1: countdown tick, 2: countdown finished or request failed
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A request reply can arrive after destroy and post here again; the views are gone then.
            if (!isAdded()) {
                return;
            }
            // Message 1 draws the link gray with the seconds left in parentheses, for example
            // "...(42)>"; message 2 draws it red with no count, which marks it as tappable again.
            switch (msg.what) {
                case 1:
                    tv_not_receive_email.setText(getString(R.string.not_email) + getString(R.string.resend_mail) + "(" + String.valueOf(minute) + ")>");
                    tv_not_receive_email.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_7d));
                    break;
                case 2:
                    tv_not_receive_email.setText(getString(R.string.not_email) + getString(R.string.resend_mail) + ">");
                    tv_not_receive_email.setTextColor(ContextCompat.getColor(mActivity, R.color.red_e60033));
                    break;
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater) {

        // The layout is inflated with no parent; BaseFragment is expected to attach the returned
        // view.
        view = inflater.inflate(R.layout.email_validation_fragment_layout, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        // Both extras must be read before initTitle and initData, because both of them branch on
        // type.
        if (getActivity().getIntent().hasExtra("email")) {
            email = getActivity().getIntent().getStringExtra("email");
        }
        if (getActivity().getIntent().hasExtra("type")) {
            type = getActivity().getIntent().getIntExtra("type", -1);
        }

        // The resend link starts locked, because the email has just been sent before this screen
        // opens.
        isdowntime = true;
        downTimer.start();
        initTitle();
        initData();
        return view;
    }

    private void initData() {
        tv_email_address.setText(email);
        // This placeholder text has no trailing ">"; the first tick message replaces it about a
        // second later.
        tv_not_receive_email.setText(getString(R.string.not_email) + getString(R.string.resend_mail));
        switch (type) {
            case REGIST_TYPE:
                tv_email_top_title.setText(R.string.please_verification);
                tv_email_send_completed.setText(R.string.verification_email);
                tv_email_tip.setText(R.string.click_link_email_verify);
                break;
            case FORGOT_TYPE:
                tv_email_top_title.setText(R.string.reset_email);
                tv_email_send_completed.setText(R.string.sent_email);
                tv_email_tip.setText(R.string.click_link);
                break;
            case BIND_TYPE:
                tv_email_top_title.setText(R.string.please_verify_your_email);
                tv_email_send_completed.setText(R.string.verification_email);
                tv_email_tip.setText(R.string.email_banding_message);
                break;
        }
        if ((email.toLowerCase()).contains("gmail")) {
            tv_open_gmail.setVisibility(View.VISIBLE);
        } else {
            tv_open_gmail.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        TitleBarHolder titlebar = new TitleBarHolder(view);
        titlebar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first pops a nested fragment in content_frame if there is one; only when
                // nothing was popped does it close the whole activity.
                boolean isPopped = FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame);
                if (!isPopped) {
                    mActivity.finish();
                }
            }
        });
        titlebar.leftImage.setImageResource(R.drawable.back);
        titlebar.leftImage.setVisibility(View.VISIBLE);
        // Uses the literal values of REGIST_TYPE, FORGOT_TYPE and BIND_TYPE; the default branch
        // covers type -1.
        switch (type) {
            case 1:
                titlebar.title.setText(R.string.registration);
                break;
            case 2:
                titlebar.title.setText(R.string.reset_password);
                break;
            case 3:
                titlebar.title.setText(R.string.email_verification);
                break;
            default:
                titlebar.title.setText(R.string.registration);
                break;
        }

    }

    @OnClick({R.id.tv_not_receive_email, R.id.tv_open_gmail})
    @Override
    public void onClick(View v) {
        // ClickThrottle drops a click that it judges a repeat for the same view id, so a double
        // tap cannot send two requests.
        if (ClickThrottle.isRepeat(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_open_gmail:
                AppLauncher.openUrl(GmailAddress, mActivity);
                break;
            case R.id.tv_not_receive_email:
                // Taps are ignored until onFinish has cleared isdowntime.
                if (isdowntime) {
                    return;
                }
                switch (type) {
                    case REGIST_TYPE:
                        mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emailregistration_registration_unreceived"));
                        emailRegister(email);
                        break;
                    case FORGOT_TYPE:
                        mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_email_unreceived"));
                        emailResetPassword(email);
                        break;
                    case BIND_TYPE:
                        // Binding identifies the user by the open id stored in UserPrefs.
                        sendUserPasswordEdit(UserPrefs.getOpenId(), email);
                        break;
                }
                break;
        }
    }

    private void emailRegister(String email) {
        // A null or empty address sends nothing and leaves the link as it is.
        if (email == null || email.isEmpty()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(mActivity, R.string.net_no_networks_found);
            return;
        }
        String languageStr = InviteCodeHelper.getInviteCode(getActivity());
        String token = PrefsHelper.getString("google_message_token", "");
        EmailRegisterRequest emailResendRequest = new EmailRegisterRequest(email, "", languageStr, token, 1);
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(emailResendRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                // On failure the link is redrawn red; isdowntime stays false, so the user can tap
                // again at once.
                mHandler.sendEmptyMessage(2);
                ToastUtils.showLongToast(mActivity, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(info.result);
                if (apiResponse == null) {
                    return;
                }
                // The server message is a "|"-separated pair: when the first field is "1", the
                // second field is shown as a toast, so "1|Sent" shows "Sent".
                String[] split = apiResponse.getMessage().split("\\|");
                if ("1".equals(split[0])) {
                    ToastUtils.showLongToastText(mActivity, "" + split[1]);
                }
                // Only code 1000 locks the link again and restarts the 60-second count; any other
                // code leaves the link tappable.
                if (apiResponse.getCode() == 1000) {
                    isdowntime = true;
                    downTimer.start();
                }
            }
        });
    }

    private void emailResetPassword(String email) {
        // Apart from the request type, this method works the same way as emailRegister: it shows
        // the loading dialog, redraws the link red on failure, and restarts the countdown on code
        // 1000.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(mActivity, R.string.net_no_networks_found);
            return;
        }
        EmailSearchForPasswordRequest searchForPasswordRequest = new EmailSearchForPasswordRequest(email);
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(searchForPasswordRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                mHandler.sendEmptyMessage(2);
                ToastUtils.showLongToast(mActivity, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(info.result);
                if (apiResponse == null) {
                    return;
                }
                String[] split = apiResponse.getMessage().split("\\|");
                if ("1".equals(split[0])) {
                    ToastUtils.showLongToastText(mActivity, "" + split[1]);
                }
                if (apiResponse.getCode() == 1000) {
                    isdowntime = true;
                    downTimer.start();
                }
            }
        });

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
     * Counts down 60 seconds with one tick per second; calling start() again on the same timer
     * begins a fresh 60 seconds.
     */
    public CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            minute = (millisUntilFinished / 1000);
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onFinish() {
            // The lock is cleared before the red redraw is queued, so a tap after the redraw
            // always gets through.
            isdowntime = false;
            mHandler.sendEmptyMessage(2);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and clearing the handler drops queued redraws; any
        // message posted later is ignored by the isAdded check.
        if (downTimer != null) {
            downTimer.cancel();
        }
        // This unregister pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode loginUpdateMessageCode) {
        // Only the login-update code is handled, and the activity closes only once an open id is
        // stored and the activity is not already finishing.
        if (MessageCode.MESSAGELOGINUPDATE == loginUpdateMessageCode) {
            String openid = UserPrefs.getOpenId();
            if (!openid.isEmpty() && getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    public void sendUserPasswordEdit(String userId, String email) {
        // An empty address sends nothing; the user id is passed on as given.
        if (email.isEmpty()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(mActivity, R.string.net_no_networks_found);
            return;
        }
        EmailBindingRequest bindingRequest = new EmailBindingRequest(userId, email);
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(bindingRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                mHandler.sendEmptyMessage(2);
                ToastUtils.showLongToast(mActivity, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(info.result);
                if (apiResponse == null) {
                    return;
                }
                String[] split = apiResponse.getMessage().split("\\|");
                if ("1".equals(split[0])) {
                    ToastUtils.showLongToastText(mActivity, "" + split[1]);
                }
                if (apiResponse.getCode() == 1000) {
                    isdowntime = true;
                    downTimer.start();
                }
            }
        });
    }

}
