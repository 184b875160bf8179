/*
 * Confirms a scanned QR-code login to a media platform. It reads an optional nickname and qrcode
 * from the hosting activity's intent and shows the nickname. Tapping the login row sends the
 * user's app token with the qrcode through RequestHelper. Success closes the activity, and failure
 * shows a login-fail dialog.
 */
package com.sky.sea.home.wemedia;

import app.ui.titlebar.TitleBarHolder;
import app.user.model.UserPrefs;
import app.common.core.util.dialog.LoginFailDialog;
import app.util.ToastUtils;
import app.util.FragmentHelper;
import app.util.ClickThrottle;
import app.net.api.RequestHelper;

import android.view.LayoutInflater;
import android.view.View;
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
import com.sky.sea.net.request.WeMediapPlatformLoginRequest;

import sdk.base.common.util.helper.NetworkUtil;

public class WeMediaLoginFragment extends BaseFragment implements View.OnClickListener {
    private String qrcode = "";
    private String nikeName = "";

    @ViewInject(R.id.tv_nikename_email)
    public TextView tv_nikename_email;

    @ViewInject(R.id.tv_app_media)
    public TextView tv_app_media;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.wemedia_qrcode_login_fragment_layout, null);
        ViewUtils.inject(this, view);
        // Fills the "appname" placeholder in the login text with the app_name string.
        tv_app_media.setText(getString(R.string.login_to_cashzine_media).replace("appname", getString(com.jph.takephoto.R.string.app_name)));
        initTitle();
        initData();
        return view;
    }

    private void initData() {
        // Both extras are optional, and a missing one leaves its field as an empty string, which
        // is then shown or sent as is.
        if (getActivity().getIntent().hasExtra("nikeName")) {
            nikeName = getActivity().getIntent().getStringExtra("nikeName");
        }
        if (getActivity().getIntent().hasExtra("qrcode")) {
            qrcode = getActivity().getIntent().getStringExtra("qrcode");
        }
        tv_nikename_email.setText(nikeName);
    }

    private void initTitle() {
        TitleBarHolder mTitle = new TitleBarHolder(view);
        mTitle.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first tries to pop a nested fragment in content_frame and finishes the
                // activity only when nothing was popped.
                if (!FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        mTitle.leftImage.setImageResource(R.drawable.back);
        mTitle.leftImage.setVisibility(View.VISIBLE);
        mTitle.titleText.setText(R.string.scan_login);
    }

    @OnClick(R.id.ll_wemedia_login)
    @Override
    public void onClick(View v) {
        //避免过度点击
        if (ClickThrottle.isRepeat(v.getId())) {
            // Repeated taps on the same view are dropped by ClickThrottle, so a quick double tap
            // sends one login request.
            return;
        }
        switch (v.getId()) {
            // Logs the confirm-login analytics event before the request is sent.
            case R.id.ll_wemedia_login:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("me_scanit_confirmlogin"));
                weMediaLogin();
                break;
        }
    }

    /**
     * 我媒体扫描登录
     */
    private void weMediaLogin() {
        // With no network the method shows a toast and sends nothing.
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        String app_token = UserPrefs.getAppToken();
        WeMediapPlatformLoginRequest loginRequest = new WeMediapPlatformLoginRequest(app_token, "touch");
        // The qrcode read in initData is passed to sendRequest with a request made of the stored
        // app token and the "touch" value.
        RequestHelper.sendRequest(qrcode, loginRequest, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // A failure only shows the dialog and leaves this screen open, so the user can tap
                // again.
                new LoginFailDialog().show(mActivity);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                mActivity.finish();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
