/*
 * Shows a help screen for reporting a bug or making contact, fills its texts with the app name and
 * wires contact rows to other apps and a web page. initView inflates the layout, injects the
 * annotated views and reads the "type" argument before building the title bar, because initTitle
 * picks the title from type. Clicks arrive through the OnClick annotation. The business rows log
 * an analytics event, then either copy an id and launch a messaging app or open a chat with a
 * stored phone number; another row opens a URL read from preferences.
 */
package com.sky.sea.home;

import app.ui.titlebar.TitleBarHolder;
import app.util.AppLauncher;
import app.util.FragmentHelper;
import app.util.ToastUtils;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.SystemInfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.cashzineForVietnam.R;

public class SettingFeedbackFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.tv_app_business)
    public TextView tv_app_business;

    @ViewInject(R.id.tv_app_business_content)
    public TextView tv_app_business_content;

    @ViewInject(R.id.tv_app_customer_service)
    public TextView tv_app_customer_service;

    @ViewInject(R.id.tv_app_report_bug_text)
    public TextView tv_app_report_bug_text;


    /**
     * Set from the "type" argument. It stays "" when the argument is absent, which leaves the
     * title text as the layout defines it.
     */
    private String type = "";

    /**
     * Copies the id to the clipboard, turning null or empty into "" and trimming surrounding
     * spaces, and confirms with a toast. This happens before the install check, so the copy is
     * made even when the app is missing. If the app is installed, its launcher activity is then
     * started in a new task.
     */
    private void gotoWX(String nickName) {
        String content = nickName;
        if (TextUtils.isEmpty(nickName)) {
            content = "";
        }
        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        ToastUtils.showLongToast(getActivity(), R.string.wechat_id_copied_successfully);
        if (AppLauncher.isAppInstalled(mActivity, "com.tencent.mm")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } else {
            ToastUtils.showLongToast(getActivity(), R.string.not_installed_wechat);
        }
    }

    private void initTitle() {
        TitleBarHolder titleBar = new TitleBarHolder(view);
        titleBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same rule as HomeMoreActivity's back key: pop a nested fragment if
                // there is one, otherwise close the hosting activity.
                if (!FragmentHelper.popBackStackIfNested
                        (mActivity, R.id.content_frame)) {
                    mActivity.finish();
                }
            }
        });
        titleBar.leftImage.setImageResource(R.drawable.back);
        titleBar.leftImage.setVisibility(View.VISIBLE);

        // Only "report_a_bug" and "contact_us" set a title; any other value keeps the layout's
        // default.
        if (type.equals("report_a_bug")) {

            titleBar.titleText.setText(R.string.report_bug);
        } else if (type.equals("contact_us")) {

            titleBar.titleText.setText(R.string.contact_us);
        }
    }

    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.setting_feadback_layout, null);
        ViewUtils.inject(this, view);
        // getArguments() is null when the fragment was created without arguments. The exception is
        // swallowed and type stays "".
        try {
            type = getArguments().getString("type", "");

        } catch (Exception e) {
        }
        initTitle();
        // Every occurrence of the literal "appname" in each string resource is replaced with the
        // app_name string. With app name "X", "Write to appname" becomes "Write to X".
        tv_app_business.setText(getActivity().getResources().getString(R.string.readward_business).
                replace("appname", getActivity().getResources().getString(com.jph.takephoto.R.string.app_name)));
        tv_app_customer_service.setText(getActivity().getResources().getString(R.string.readward_customer_service).
                replace("appname", getActivity().getResources().getString(com.jph.takephoto.R.string.app_name)));
        tv_app_report_bug_text.setText(getActivity().getResources().getString(R.string.report_bug_text).
                replace("appname", getActivity().getResources().getString(com.jph.takephoto.R.string.app_name)));
        tv_app_business_content.setText(getActivity().getResources().getString(R.string.readward_business_content).
                replace("appname", getActivity().getResources().getString(com.jph.takephoto.R.string.app_name)));
        return view;
    }

    @OnClick({R.id.ll_wechat, R.id.ll_whatsapp, R.id.ll_wechat_business, R.id.ll_whatsapp_business})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_business:
                // The analytics event is logged before the action, so the tap is counted even when
                // the target app is missing.
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("report_wechat_business"));
                gotoWX(PrefsHelper.getString("wechatBusiness", ""));
                break;

            case R.id.ll_whatsapp:
                // The URL comes from the "facebookkefu" preference, with a built-in fallback used
                // when it was never stored.
                AppLauncher.openUrl(PrefsHelper.getString("facebookkefu", "https://www.facebook.com/pg/ExampleApp/notes/"), getActivity());
                break;
            case R.id.ll_whatsapp_business:
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("report_whatsapp_business"));
                String phoneNumber = PrefsHelper.getString("whatsAppBusiness", "");
                // The view intent is started only when the app is installed; otherwise a toast is
                // shown instead.
                if (SystemInfo.isAppInstalled(getActivity(), "com.whatsapp")) {
                    Intent dialIntent = new Intent(Intent.ACTION_VIEW);
                    dialIntent.setData(Uri.parse("whatsapp://send?text= " + "&phone=" + phoneNumber));
                    startActivity(dialIntent);
                } else {
                    ToastUtils.showLongToast(getActivity(), R.string.not_installed_whatsapp);
                }
                break;
            default:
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
}
