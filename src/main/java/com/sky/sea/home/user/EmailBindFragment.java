/*
 * Lets the user bind an email address to the account. Every edit of the email field sets the next
 * button's colour and hides the "not accepted" notice. A next click requires the privacy checkbox,
 * then sendUserPasswordEdit checks the address and sends an encrypted EmailBindingRequest. Reply
 * code 1000 opens the email validation screen with the address, and 5004 clears the field and
 * shows the notice. initText builds the agreement line, whose two policy names become clickable
 * ListenerSpans through setTextHighLightWithClick, and EventBus registration lasts from initView
 * to onDestroy so a login update can close the activity.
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

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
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
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.EmailBindingRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

public class EmailBindFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ViewUtils.inject in initView; null before that.
     */
    @ViewInject(R.id.et_email)
    public EditText et_email;
    @ViewInject(R.id.ll_next)
    public LinearLayout ll_next;
    @ViewInject(R.id.tv_email_bind_not_accept)
    public TextView tv_email_bind_not_accept;
    @ViewInject(R.id.tv_user_protocol)
    public TextView tv_user_protocol;
    @ViewInject(R.id.box_user_privacy)
    public CheckBox box_user_privacy;

    @Override
    public View initView(LayoutInflater mInflater) {
        view = mInflater.inflate(R.layout.email_bind_fragment_layout, null);
        ViewUtils.inject(this, view);
        //注册广播
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        setListener();
        // initText must follow injection because it uses box_user_privacy and tv_user_protocol.
        initText();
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
                boolean is = FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame);
                if (!is) {
                    mActivity.finish();
                }
            }
        });
        titleBar.leftImage.setImageResource(R.drawable.back);
        titleBar.leftImage.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(R.string.binding_email);
    }

    private void initData() {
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
                // Red while the raw, untrimmed text is non-empty, pink otherwise. Any edit also
                // hides the "not accepted" notice, including the programmatic clear done after a
                // 5004 reply.
                if (s.toString().length() > 0) {
                    ll_next.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_next.setBackgroundResource(R.drawable.pink_btn_back);
                }
                tv_email_bind_not_accept.setVisibility(View.GONE);
            }
        });

    }

    private void initText() {
// The checkbox starts from the stored "agree_user_privacy" preference, defaulting to unchecked;
// nothing in this fragment writes that preference.
if( PrefsHelper.getBoolean("agree_user_privacy",false)) {
    box_user_privacy.setChecked(true);
}else {
    box_user_privacy.setChecked(false);

}
        // The sentence is the agreement prefix, the first name, "、" and the second name. Because
        // the two click strings come from those same resources, each one is found inside the
        // content.
        String content=getString(R.string.agree_to_the_following_two)+ getString(R.string.login_firstbtn)+"、"+getString(R.string.login_secondbtn);
     String clickString1=getString(R.string.login_firstbtn);
        String clickString2=getString(R.string.login_secondbtn);

        // The anonymous listener, which opens the service page, is attached to matches of
        // clickString1, and PrivacyClickListener to matches of clickString2.
        setTextHighLightWithClick(tv_user_protocol,content,clickString1,clickString2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转以及统计
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_email_service"));
                startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.news-portal.example/policy/serviceNews.html?"));
            }
        }, new PrivacyClickListener());

    }
    @OnClick({R.id.ll_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_next:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_email_send"));
                // The throttle is checked after the analytics event, so a repeated click is still
                // logged but not acted on.
                if(ClickThrottle.isRepeat(v.getId())){
                return;
                }
                // An unchecked privacy box stops here with a toast, before any email validation or
                // network use.
                if (!box_user_privacy.isChecked()) {
                    ToastUtils.showLongToast(getActivity(), R.string.login_noselect);
                    return;
                }
                sendUserPasswordEdit(UserPrefs.getOpenId(), et_email);
                break;

        }
    }

    /**
     * Trims and checks the address, checks connectivity, then sends the binding request. The only
     * format rule is that the address contains "@", so "a@" passes and is left to the server. The
     * address is final so the success callback can pass it to the validation screen.
     */
    public void sendUserPasswordEdit(String openId, final EditText et_email) {
        final String email = et_email.getText().toString().trim();
        if (email.isEmpty()) {
            return;
        }
        if (!email.contains("@")) {
            ToastUtils.showLongToastText(getActivity(), getString(R.string.enter_email));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        EmailBindingRequest emailbindingrequest = new EmailBindingRequest(openId, email);
        ProgressDialogHelper.showById(mActivity, R.string.loading);

        RequestHelper.sendEncryptedRequest(emailbindingrequest,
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
                        if (response == null) {
                            return;
                        }
                        // As in the password screen, a "1|text" message shows "text" as a toast.
                        String strs = response.getMessage();
                        //|号
                        String[] str = strs.split("\\|");

                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getActivity(), "" + str[1]);
                        }

                        if (response.getCode() == 1000) {
                            startActivity(HomeMoreActivity.getIntent(getActivity(), EmailValidationFragment.class.getName(), email, 3));
                        } else if (response.getCode() == 5004) {
                            // setText fires afterTextChanged synchronously, which hides the
                            // notice, so making the notice visible has to come after the clear.
                            et_email.setText("");
                            tv_email_bind_not_accept.setVisibility(View.VISIBLE);
                        }

                    }

                });
    }

    //监听线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode mess) {
        if (MessageCode.MESSAGELOGINUPDATE == mess && !UserPrefs.getOpenId().isEmpty() && getActivity() != null
                && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
    /**
     * Each string is compiled as a regular expression and every match in value gets its own
     * ListenerSpan. For example, a name that appears twice yields two clickable spans.
     * LinkMovementMethod is what lets the spans receive taps, and the transparent highlight
     * removes the press colour.
     */
    public void setTextHighLightWithClick(TextView textView, String value, String clickString1,String clickString2, View.OnClickListener privacyClickListener, View.OnClickListener serviceClickListener) {
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString sp = new SpannableString(value);
        Pattern patternCollection = Pattern.compile(clickString1);
        Pattern patternPay = Pattern.compile(clickString2);
        Matcher matcherCollection = patternCollection.matcher(sp);
        Matcher matcherPay = patternPay.matcher(sp);
        while (matcherCollection.find()) {
            int start = matcherCollection.start();
            int end = matcherCollection.end();
            sp.setSpan(new ListenerSpan(privacyClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (matcherPay.find()) {
            int start = matcherPay.start();
            int end = matcherPay.end();
            sp.setSpan(new ListenerSpan(serviceClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(sp);

    }
    /**
     * Logs the privacy event and opens the privacy policy page inside TaskContreActivity.
     */
    private class PrivacyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //跳转以及统计
            mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("information_email_privacy"));
            startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.news-portal.example/policy/privacyNews.html?"));
        }
    }


    /**
     * A clickable stretch of text that forwards taps to its listener and draws itself in the
     * blue_597cb7 colour. It is underlined only if underlined is set, which defaults to false.
     */
    public class ListenerSpan extends ClickableSpan {
        public View.OnClickListener listener;
        public Activity mContext;
        public boolean underlined = false;

        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
            this.mContext = mContext;
        }

        @Override
        public void onClick(View widget) {
            // A null listener makes the span inert instead of throwing.
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.blue_597cb7));
            ds.setUnderlineText(underlined);

        }


    }
}
