/*
 * Shows the login entry screen with Facebook, Google and email options, plus an agreement line
 * whose two linked words open the terms and privacy pages. initView injects the views, registers
 * for EventBus events, sets the title and link text, and starts fetching the Firebase instance-id
 * token. That token is kept in PrefsHelper under "google_message_token", where
 * EmailValidationFragment reads it for registration resends. The activity is finished once a login
 * update event arrives and an open id is stored.
 */
package com.sky.sea.home.user;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.messages.MessageCode;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.FragmentHelper;
import app.util.SocialLoginHelper;
import app.util.TextLinkUtil;
import app.ui.titlebar.TitleBarHolder;

import app.util.prefs.PrefsHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.TaskContreActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class FaceBookGoogleLoginFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.ll_login_google)
    public LinearLayout ll_login_google;

    @ViewInject(R.id.tv_user_protocol)
    public TextView tv_user_protocol;

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.facebook_google_login_fragment_layout, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        setListener();
        GetGoogleToken();
        return view;
    }

    private void GetGoogleToken() {
        // The fetch is asynchronous. When it fails, the stored token keeps its earlier value, or
        // stays absent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                String token = task.getResult().getToken();
                // This key is shared with EmailValidationFragment.emailRegister, which falls back
                // to "" when the key is unset.
                PrefsHelper.putString("google_message_token", token);
            }
        });
    }

    private void setListener() {
    }

    private void initData() {
        // Builds the full agreement sentence with both link words inserted. TextLinkUtil then gets
        // the same two words separately and attaches one listener to each, in order: terms first,
        // privacy second.
        String un_bind_phone = getString(R.string.by_continuing_you_agree, getString(R.string.terms), getString(R.string.privacy_policy));
        String txt1 = getString(R.string.terms);
        String txt2 = getString(R.string.privacy_policy);
        TextLinkUtil.setTwoLinkText(getActivity(), tv_user_protocol, un_bind_phone, txt1, txt2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in TaskContreActivity.
                startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.app-site.example/policy/serviceNews.html?"));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page in TaskContreActivity.
                startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.app-site.example/policy/privacyNews.html?"));
            }
        });
    }

    private void initTitle() {
        TitleBarHolder titlebar = new TitleBarHolder(view);
        titlebar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops a nested back-stack entry in content_frame if there is one; otherwise the
                // activity is closed.
                boolean isPopped = FragmentHelper.popBackStackIfNested(mActivity, R.id.content_frame);
                if (!isPopped) {
                    mActivity.finish();
                }
            }
        });
        titlebar.leftImage.setImageResource(R.drawable.back);
        titlebar.leftImage.setVisibility(View.VISIBLE);
        titlebar.title.setText(R.string.login);
    }

    @OnClick({R.id.ll_login_facebook, R.id.ll_login_google, R.id.tv_go_to_email_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_facebook:
                // The analytics event is logged before the repeat check, so throttled taps are
                // still logged.
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_googlelogin"));
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                // SocialLoginHelper drives the Facebook sign-in. The login result comes back here
                // only through the MESSAGELOGINUPDATE event.
                SocialLoginHelper.loginWithFacebook(mActivity, mAnalytics);
                break;
            case R.id.ll_login_google:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("emaillogin_googlelogin"));
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                // Google sign-in goes through the same helper, and its result also comes back
                // through MESSAGELOGINUPDATE.
                SocialLoginHelper.loginWithGoogle(mActivity, mAnalytics,true);
                break;
            case R.id.tv_go_to_email_login:
                if (ClickThrottle.isRepeat(v.getId())) {
                    return;
                }
                // Opens email login as a new HomeMoreActivity that hosts EmailLoginFragment, found
                // by its class name.
                startActivity(HomeMoreActivity.getIntent(getActivity(), EmailLoginFragment.class.getName()));
                break;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode loginUpdateMessageCode) {
        if (MessageCode.MESSAGELOGINUPDATE == loginUpdateMessageCode) {
            String openid = UserPrefs.getOpenId();
            if (!openid.isEmpty() && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }

}
