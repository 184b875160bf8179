/*
 * Lets a user start a password reset by email. The typed address is checked on the device, then
 * the server is asked whether it is registered. Only when that reply carries code 1000 does a
 * second request ask for the reset, after which an email validation screen opens and the host
 * activity finishes. Each request shows a loading dialog that its own callback dismisses. The
 * fragment registers on EventBus when its view is built and unregisters in onDestroy, and it
 * closes its activity when a login update arrives while an open id is stored.
 */
package com.sky.sea.home.user;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.FragmentHelper;
import app.util.SliceParser;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.sky.sea.net.request.EmailIsItRegisteredRequest;
import com.sky.sea.net.request.EmailSearchForPasswordRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import sdk.base.common.util.helper.NetworkUtil;

public class EmailFindFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until ViewUtils.inject runs in initView; both injected views are used by setListener
     * and the click path.
     */
    @ViewInject(R.id.et_email)
    public EditText et_email;
    @ViewInject(R.id.ll_email_find)
    public LinearLayout ll_email_find;

    @Override
    public View initView(LayoutInflater paramLayoutInflater) {
        // The inflated root goes into the inherited view field, which TitleBarHolder in initTitle
        // reads, so inflation and injection must come before initTitle and setListener.
        view = paramLayoutInflater.inflate(R.layout.email_find_fragment_layout, null);
        ViewUtils.inject(this, view);
        // This registration is paired with the unregister call in onDestroy, so events reach this
        // fragment for that whole span.
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        setListener();
        return view;
    }

    private void initData() {
    }

    private void initTitle() {
        TitleBarHolder localTitleBarHolder = new TitleBarHolder(view);
        localTitleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back arrow first tries to pop a nested entry in content_frame and finishes
                // the activity only when there is nothing to pop.
                if (!FragmentHelper.popBackStackIfNested(getActivity(),R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        localTitleBarHolder.leftImage.setImageResource(R.drawable.back);
        localTitleBarHolder.leftImage.setVisibility(View.VISIBLE);
        localTitleBarHolder.titleText.setText(R.string.reset_password);
    }

    private void setListener() {
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the look changes here: red with any text, pink when empty. The click still
                // reaches emailIsReset, which rejects empty input by itself.
                if(s.toString().length()>0){
                    ll_email_find.setBackgroundResource(R.drawable.red_btn_back);
                }else{
                    ll_email_find.setBackgroundResource(R.drawable.pink_btn_back);
                }
            }
        });
    }

    @Override
    @OnClick({ R.id.ll_email_find})
    public void onClick(View paramView) {

        // Repeated taps on the same view id are dropped before the analytics event is logged, so a
        // throttled tap logs nothing.
        if (ClickThrottle.isRepeat(paramView.getId())) {
            return;
        }

        if (paramView.getId()==R.id.ll_email_find){
            mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_email_search"));
            emailIsReset(et_email);
        }
    }

    /**
     * 邮箱是否注册
     */
    private void emailIsReset(EditText et_phone_email) {
        // Because of the trim, an input of only spaces counts as empty, and the method returns
        // without any message.
        String Email = et_phone_email.getText().toString().trim();
        if (Email == null || Email.isEmpty()) {

            return;
        }

        // The only format rule is that the text contains "@", so "a@" passes and goes to the
        // server.
        if (! Email.contains("@") ){
            SliceParser.showLongToastText(getActivity(),getString(R.string.enter_email));
            return;
        }

        // The network is checked before the progress dialog is shown, so this early return leaves
        // no dialog open.
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            SliceParser.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }

        final EmailIsItRegisteredRequest request = new EmailIsItRegisteredRequest(Email);
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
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
                // The message is split on "|": "1|text" shows "text" as a toast, "0|text" shows
                // nothing, and a bare "1" shows nothing because there is no second piece.
                String[] split = apiResult.getMessage().split("\\|");
                if ("1".equals(split[0]) && split.length > 1) {
                    SliceParser.showLongToastText(getActivity(), "" + split[1]);
                }
                // Only code 1000 continues to the reset request. The dialog was already dismissed,
                // and emailResetPassword shows its own.
                if (apiResult.getCode() == 1000) {
                    emailResetPassword(Email);
                }
            }
        });
    }

    /**
     * 重置密码
     */
    private void emailResetPassword(final String email) {

        // The network is checked again because this runs later, from the first request's callback.
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            SliceParser.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }

        final EmailSearchForPasswordRequest request = new EmailSearchForPasswordRequest(email);
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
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
                if ("1".equals(split[0]) && split.length > 1) {
                    SliceParser.showLongToastText(getActivity(), "" + split[1]);
                }
                // getActivity() can be null if the reply arrives after the fragment is detached,
                // and in that case nothing is started.
                if (apiResult.getCode() == 1000 && getActivity() != null) {
                    // Passes the email and the value 2 to the validation screen, then finishes
                    // this activity so the user cannot go back to it.
                    startActivity(HomeMoreActivity.getIntent(getActivity(),
                            EmailValidationFragment.class.getName(), email, 2));
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode code) {
        // Finishes only for a login update with a non-empty open id. The isFinishing check avoids
        // finishing an activity that is already closing.
        if (MessageCode.MESSAGELOGINUPDATE == code) {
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

}
