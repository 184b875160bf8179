/*
 * Lets the user enter a phone number and checks with the server whether it is registered, then
 * opens the next screen for that number. initView resolves which region code to show in
 * tv_phone_locale. It uses the intent's "type" extra, a saved preference, or a country chosen by
 * initCountry. The search click joins that label text with the typed number and sends an encrypted
 * MobileIsItRegisteredRequest. The shared country field is filled from the country picker's
 * result, the cached list or a fresh country-list request, and mHandler message 2 copies it onto
 * the label.
 */
package com.sky.sea.home.user;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.CountryListHelper;
import app.util.FragmentHelper;
import app.util.ToastUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.sky.sea.net.request.ListOfAvailableCountriesRequest;
import com.sky.sea.net.request.MobileIsItRegisteredRequest;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PhoneFindFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.ll_phone_find)
    public LinearLayout ll_phone_find;
    @ViewInject(R.id.et_phone)
    public EditText et_phone;
    @ViewInject(R.id.tv_phone_locale)
    public TextView tv_phone_locale;
    /**
     * Currently chosen country. Any code that sets it then relies on handler message 2 (or message
     * 1 with a bundle) to refresh the label.
     */
    private ListOfAvailableCountriesResponse country;
    /**
     * Bundle key from which handler message 1 reads a serializable country.
     */
    public final String CountrySelect = "CountrySelect";

    @Override
    public View initView(LayoutInflater layoutInflater) {
        view = layoutInflater.inflate(R.layout.phone_find_fragment_layout, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        // Region resolution runs only when the intent carries a "type" extra; without it the label
        // keeps its layout text and initCountry is not called.
        if (getActivity().getIntent().hasExtra("type")) {
            // A non-empty value here also stops onClick from opening the country picker.
            mobileRegionCode = getActivity().getIntent().getStringExtra("type");
            if (!mobileRegionCode.isEmpty()) {
                tv_phone_locale.setText(mobileRegionCode);
            } else {
                // An empty extra falls back to the saved region code, and an empty saved value
                // falls through to initCountry.
                String code = PrefsHelper.getString("mobileRegionCode", "");
                if (!code.isEmpty() && !TextUtils.isEmpty(code)) {
                    tv_phone_locale.setText(code);
                } else {
                    initCountry();
                }
            }
        }
        initData();
        initTitle();
        setListener();
        return view;
    }

    /**
     * Empty means no region code was passed in; it is set from the intent before onClick can read
     * it.
     */
    private String mobileRegionCode = "";

    /**
     * 判断当前选择的国别是否可使用
     */
    private void initCountry() {
        // The IP-matched country is kept only when its enableMobileRegister flag is exactly "1";
        // otherwise it is discarded and the cached list is tried.
        country = CountryListHelper.getCountryByIp();
        if (country != null) {
            if (country.getEnableMobileRegister() != null && country.getEnableMobileRegister().equals("1")) {
                tv_phone_locale.setText(country.getMobileRegionCode());
            } else {
                country = null;
            }
        }
        if (country == null) {
            // Only a single-entry list selects a country automatically; with two or more entries
            // the label is left for the user to pick, and a null or empty list triggers a network
            // fetch.
            List<ListOfAvailableCountriesResponse> responses = CountryListHelper.getMobileRegisterCountries();
            if (responses != null && responses.size() > 0) {
                if (responses.size() == 1) {
                    country = responses.get(0);
                    mHandler.sendEmptyMessage(2);
                }
            } else {
                ListOfAvailableCountriesRequest(false);
            }
        }
    }

    private void initData() {
    }

    private void initTitle() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view);
        titleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the nested back stack of content_frame when there is one, otherwise it
                // closes the host activity.
                boolean isPopBackStack = FragmentHelper.popBackStackIfNested(getActivity(), R.id.content_frame);
                if (!isPopBackStack) {
                    mActivity.finish();
                }
            }
        });
        titleBarHolder.leftImage.setImageResource(R.drawable.back);
        titleBarHolder.leftImage.setVisibility(View.VISIBLE);
        titleBarHolder.title.setText(R.string.reset_password);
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
                // Only the button background changes (red when text exists, pink when empty); the
                // button stays clickable and empty input is rejected by checkParems.
                String phone = s.toString();
                if (phone.length() > 0) {
                    ll_phone_find.setBackgroundResource(R.drawable.red_btn_back);
                } else {
                    ll_phone_find.setBackgroundResource(R.drawable.pink_btn_back);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.ll_phone_find, R.id.ll_phone_country})
    public void onClick(View view) {
        // Repeated clicks on the same view id are dropped by ClickThrottle.
        if (ClickThrottle.isRepeat(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.ll_phone_find:

                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_number_search"));

                String phone = et_phone.getText().toString().trim();
                // The region code comes from the label text, so whatever the label currently shows
                // is used as the prefix.
                String country = tv_phone_locale.getText().toString().trim();
                if (checkParems(phone)) phoneIsReset(phone, country);
                break;
            case R.id.ll_phone_country:

                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_number_country"));

                // 已传入区号时不可切换国别
                if (mobileRegionCode.isEmpty() || TextUtils.isEmpty(mobileRegionCode)) {
                    Intent intent = HomeMoreActivity.getIntent(getActivity(), SelectCountryOrPhoneFragment.class.getName(), "phone_select");
                    // Request code 12 is matched in onActivityResult together with result code 13.
                    startActivityForResult(intent, 12);
                }
                break;
        }
    }

    /**
     * Message 1 takes the country from the message bundle under CountrySelect; message 2 only
     * redraws the existing country field. Both skip a null country.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    country = (ListOfAvailableCountriesResponse) msg.getData().getSerializable(CountrySelect);
                    if (country != null) {
                        tv_phone_locale.setText(country.getMobileRegionCode());
                    }
                    break;
                case 2:
                    if (country != null) {
                        tv_phone_locale.setText(country.getMobileRegionCode());
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == 13) {
            // The picker returns its choice under "SelectCountry"; the chosen country code is also
            // logged as an analytics event.
            ListOfAvailableCountriesResponse c = (ListOfAvailableCountriesResponse) data.getExtras().getSerializable("SelectCountry");
            if (c != null) {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("resetpassword_number_" + c.getCountryCode()));
                country = c;
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Returns false and shows the placeholder hint as a toast when phone is null or empty; the
     * caller has already trimmed whitespace.
     */
    public boolean checkParems(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast(getActivity(), R.string.mobilePlaceholder);
            return false;
        }
        return true;
    }

    private void phoneIsReset(String mobile, String MobileRegionCode) {
        if (mobile == null || mobile.isEmpty()) {
            return;
        }
        // The region code and number are joined with no separator, e.g. "84" and "912345678" give
        // "84912345678", which is also passed to the next screen.
        final String request_mobile = MobileRegionCode + mobile;
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            return;
        }
        MobileIsItRegisteredRequest request = new MobileIsItRegisteredRequest(request_mobile);
        // The loading dialog is dismissed in both the success and failure callbacks.
        ProgressDialogHelper.showById(mActivity, R.string.loading);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                if (apiResponse == null) {
                    return;
                }
                String msg = apiResponse.getMessage();
                // The server message is pipe-separated. When the first field is "1", the second
                // field is shown as a toast, e.g. "1|text" shows "text".
                String[] M = msg.split("\\|");

                if ("1".equals(M[0])) {
                    ToastUtils.showLongToastText(getActivity(), M[1] + "");
                }
                // Code 1000 opens the next screen with the full number and finishes this activity.
                // The getActivity check skips this when the fragment is already detached.
                if (apiResponse.getCode() == 1000 && getActivity() != null) {
                    startActivity(HomeMoreActivity.getIntent(getActivity(), PhoneResetFragment.class.getName(), "", request_mobile));
                    getActivity().finish();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(mActivity, R.string.net_request_failure);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode code) {
        // A login-update event closes the host activity once a non-empty open id is stored, unless
        // the activity is already finishing.
        if (MessageCode.MESSAGELOGINUPDATE == code) {
            if (!UserPrefs.getOpenId().isEmpty()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the bus no longer delivers events to a destroyed
        // fragment.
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

    /**
     * 可用国别列表请求
     */
    private void ListOfAvailableCountriesRequest(final boolean isActiveRequest) {

        // Without network it shows a toast, dismisses any open progress dialog and sends nothing.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }


        ListOfAvailableCountriesRequest request = new ListOfAvailableCountriesRequest();

        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {

            // Failure only closes the dialog; no message is shown to the user.
            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                if (apiResponse == null) {
                    return;
                }
                String msg = apiResponse.getMessage();
                String[] M = msg.split("\\|");

                if ("1".equals(M[0])) {
                    ToastUtils.showLongToastText(getActivity(), M[1] + "");
                }
                // On code 1000 the list is filtered to countries that allow mobile registration.
                // The raw data string is saved to preferences only when the filtered list is
                // non-empty. As in initCountry, exactly one remaining country is selected
                // automatically.
                if (apiResponse.getCode() == 1000) {
                    List<ListOfAvailableCountriesResponse> countries = ListOfAvailableCountriesResponse.getclazz2(apiResponse.getData());
                    countries = CountryListHelper.filterMobileRegisterCountries(countries);
                    if (countries != null && countries.size() > 0) {
                        PrefsHelper.putString("ListOfAvailableCountriesResponse", apiResponse.getData());
                        if (countries.size() == 1) {
                            country = countries.get(0);
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }
            }
        });
    }
}
