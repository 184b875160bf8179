/*
 * Offers two ways to reset a password, by phone or by email, each opened in a new HomeMoreActivity
 * while this activity finishes. The string extra "type" from the intent is kept and passed on to
 * the phone screen only. Like the other login screens, it closes itself when a login update event
 * arrives and an open id is stored.
 */
package com.sky.sea.home.user;

import android.view.LayoutInflater;
import android.view.View;

import app.messages.MessageCode;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.FragmentHelper;
import app.ui.titlebar.TitleBarHolder;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the intent's "type" string extra, or "" when it is missing; used only as the extra
     * argument for PhoneFindFragment.
     */
    private String mobileRegionCode = "";

    @Override
    public View initView(LayoutInflater inflater) {

        view = inflater.inflate(R.layout.forgot_password_fragment_layout, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        if (getActivity().getIntent().hasExtra("type")) {
            // Read as a string, unlike EmailValidationFragment, which reads its "type" extra as an
            // int.
            mobileRegionCode = getActivity().getIntent().getStringExtra("type");
        }
        initTitle();
        initData();
        return view;
    }

    private void initData() {

    }

    private void initTitle() {
        TitleBarHolder titlebar = new TitleBarHolder(view);
        titlebar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops a nested back-stack entry in content_frame if there is one; otherwise the
                // activity is closed.
                boolean isPopped = FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame);
                if (!isPopped) {
                    mActivity.finish();
                }
            }
        });
        titlebar.leftImage.setImageResource(R.drawable.back);
        titlebar.leftImage.setVisibility(View.VISIBLE);
        titlebar.title.setText(R.string.reset_password);
    }

    @OnClick({R.id.ll_find_email, R.id.ll_find_phone})
    @Override
    public void onClick(View v) {
        // The repeat check runs before analytics, so throttled taps are neither logged nor acted
        // on.
        if (ClickThrottle.isRepeat(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_find_phone:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_number"));
                startActivity(HomeMoreActivity.getIntent(getActivity(), PhoneFindFragment.class.getName(), mobileRegionCode));
                // Finishing after startActivity takes this chooser off the stack, so going back
                // from the phone screen skips it.
                getActivity().finish();
                break;
            case R.id.ll_find_email:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_email"));
                // The email path passes no extra to EmailFindFragment and also finishes this
                // activity.
                startActivity(HomeMoreActivity.getIntent(getActivity(), EmailFindFragment.class.getName()));
                getActivity().finish();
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
            if (!openid.isEmpty() && getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }
}
