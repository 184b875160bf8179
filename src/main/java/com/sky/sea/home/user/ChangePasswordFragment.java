/*
 * Lets a signed-in user change their password. Three text fields drive the save button's
 * background, which is red only while all three are non-empty. A save click runs checkParam, which
 * checks the input locally and then calls sendUserPasswordEdit to send an encrypted request whose
 * reply decides whether the screen closes. Two eye icons switch the new-password fields between
 * masked and plain text, each tracked by its own boolean. The fragment is registered with EventBus
 * from initView until onDestroy, so a login-update event can close the host activity while it is
 * alive.
 */
package com.sky.sea.home.user;

import app.ui.titlebar.TitleBarHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.messages.MessageCode;
import app.util.ClickThrottle;
import app.util.FragmentHelper;
import app.util.ToastUtils;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.sky.sea.net.request.UserPasswordEditRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.InputValidator;
import sdk.base.common.util.helper.NetworkUtil;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are filled by ViewUtils.inject in initView and are null until then, so every
     * listener and checkParam depend on initView having run first.
     */
    @ViewInject(R.id.et_oldpassword)
    public EditText et_oldpassword;
    @ViewInject(R.id.et_password)
    public EditText et_password;
    @ViewInject(R.id.et_password_again)
    public EditText et_password_again;
    @ViewInject(R.id.iv_password_show)
    public ImageView iv_password_show;
    @ViewInject(R.id.iv_password_show_again)
    public ImageView iv_password_show_again;
    @ViewInject(R.id.ll_save_change)
    public LinearLayout ll_save_change;
    @ViewInject(R.id.ll_cancel)
    public LinearLayout ll_cancel;
    /**
     * Whether each new-password field currently shows plain text; both start false to match the
     * masking applied in initData, and onClick flips each flag together with its icon and
     * transformation.
     */
    private boolean isShowPassword = false;
    private boolean isShowPasswordAgain = false;
    /**
     * Starts empty so the forgot-password intent still gets a non-null string when the launching
     * intent carries no "type" extra; it is only read when opening that screen.
     */
    private String mobileRegionCode = "";
    @Override
    public View initView(LayoutInflater mInflater) {
        view = mInflater.inflate(R.layout.change_password_fragment_layout, null);
        // Must come before initTitle, initData and setListener, because it fills the @ViewInject
        // fields they use and binds the @OnClick ids to onClick.
        ViewUtils.inject(this, view);
        //注册广播
        EventBus.getDefault().register(this);
        // The hasExtra check keeps the empty default when the extra is absent.
        if (getActivity().getIntent().hasExtra("type")) {
            mobileRegionCode = getActivity().getIntent().getStringExtra("type");
        }
        initTitle();
        initData();
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    private void initTitle() {
        TitleBarHolder titleBar = new TitleBarHolder(view);
        titleBar.leftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // popBackStackIfNested reports whether a fragment inside content_frame was popped;
                // only when nothing was popped is the whole activity finished.
                boolean is = FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame);
                if (!is) {
                    mActivity.finish();
                }
            }
        });
        titleBar.leftImage.setImageResource(R.drawable.back);
        titleBar.leftImage.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(R.string.change_passed);
    }

    private void initData() {
        // Only the two new-password fields are masked here; the old-password field keeps whatever
        // its layout sets.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void setListener() {
        // All three watchers apply the same rule, each testing its own new text plus the other two
        // fields: red when all are non-empty, pink otherwise. Lengths are untrimmed, so a field
        // holding only spaces turns the button red even though checkParam later trims it to empty
        // and returns silently. The colour is visual only, and clicks still reach checkParam,
        // which repeats the emptiness checks.
        et_oldpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && et_password.getText().toString().length() > 0
                        && et_password_again.getText().toString().length() > 0) {
                    ll_save_change.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_save_change.setBackgroundResource(R.drawable.pink_btn_back);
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
                if (s.toString().length() > 0 && et_oldpassword.getText().toString().length() > 0
                        && et_password_again.getText().toString().length() > 0) {
                    ll_save_change.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_save_change.setBackgroundResource(R.drawable.pink_btn_back);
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
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0 && et_password.getText().toString().length() > 0
                        && et_oldpassword.getText().toString().length() > 0) {
                    ll_save_change.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_save_change.setBackgroundResource(R.drawable.pink_btn_back);
                }
            }
        });
    }

    @OnClick({R.id.ll_cancel, R.id.ll_save_change, R.id.iv_password_show, R.id.iv_password_show_again, R.id.tv_forgot_password})
    @Override
    public void onClick(View v) {
       // Repeated clicks on the same view id are dropped before the switch, so the throttle covers
       // all five bound ids.
       if (ClickThrottle.isRepeat(v.getId())){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_save_change:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_password_save"));
                // The open id is read at click time, so it reflects the current login.
                checkParam(UserPrefs.getOpenId(), et_oldpassword, et_password, et_password_again);
                break;
            case R.id.ll_cancel:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_password_cancel"));
                getActivity().finish();
                break;
            case R.id.iv_password_show:
                // Each tap flips the state: hidden becomes shown with the show icon and
                // HideReturnsTransformationMethod, shown becomes hidden with the encryption icon
                // and PasswordTransformationMethod.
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
            case R.id.tv_forgot_password:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_password_forget"));
                // Forwards the region code received from the launching intent to the
                // forgot-password screen.
                startActivity(HomeMoreActivity.getIntent(getActivity(), ForgotPasswordFragment.class.getName(), mobileRegionCode));
                break;
        }
    }

    private void checkParam(String openId, EditText oldPassword, EditText password, EditText newPassword) {
        // An empty old password, after trimming, returns with no toast.
        String oldPassWord = oldPassword.getText().toString().trim();
        if (oldPassWord.isEmpty()) {
            return;
        }

        String passWord = password.getText().toString().trim();
        String passWordAgain = newPassword.getText().toString().trim();
        if (passWord.isEmpty() || passWordAgain.isEmpty()) {
            return;
        }
        // Comparison is on trimmed text, so "1234" and "1234 " count as equal. A mismatch shows a
        // toast, a non-numeric password shows another, and only a matching numeric password
        // reaches the network.
        if (!passWord.equals(passWordAgain)) {
            ToastUtils.showLongToast(getActivity(), R.string.twice_entered);
        } else {
            if (! InputValidator.isNumeric(passWord)){
                ToastUtils.showLongToastText(getActivity(),getString(R.string.input_number));
            }else {
                sendUserPasswordEdit(openId, oldPassWord, passWord);
            }

        }
    }

    public void sendUserPasswordEdit(String openId, String oldPassword, String newPassword) {
        // The network check runs before the progress dialog is shown, so this early return leaves
        // no dialog to dismiss.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        UserPasswordEditRequest mUserPasswordEditRequest = new UserPasswordEditRequest(openId, oldPassword, newPassword);
        // Both callbacks dismiss this dialog before doing anything else.
        ProgressDialogHelper.showById(mActivity, R.string.loading);

        RequestHelper.sendEncryptedRequest(mUserPasswordEditRequest,
                new RequestCallBack<String>() {
                    //请求失败
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ProgressDialogHelper.dismiss();
                        ToastUtils.showLongToast(mActivity, R.string.net_request_failure);

                    }

                    //请求成功
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        ProgressDialogHelper.dismiss();
                        ApiResponse response = ApiResponse.parse(arg0.result);
                        // An unparseable reply just returns after the dialog is dismissed, with no
                        // message to the user.
                        if (response == null) {
                            return;
                        }
                        String strs = response.getMessage();
                        //|号
                        String[] str = strs.split("\\|");

                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getActivity(), "" + str[1]);
                        }

                        // Code 1000 closes the screen; the getActivity check covers a fragment
                        // that was detached before the reply arrived.
                        if (response.getCode() == 1000 && getActivity() != null) {
                            getActivity().finish();
                        }

                    }

                });
    }

    //监听线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode mess) {
        // Only a login-update event with a non-empty open id closes the activity, and only if it
        // is attached and not already finishing.
        if (MessageCode.MESSAGELOGINUPDATE == mess && !UserPrefs.getOpenId().isEmpty() && getActivity() != null
                && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

}
