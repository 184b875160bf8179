/*
 * Runs a phone-number registration screen: the user picks a country, requests an SMS verification
 * code, types a password twice and submits. The country may come from the launching intent, an
 * IP-based lookup, a cached country list, a network fetch or the country picker, and it is shown
 * through mHandler. A 60-second resend cooldown is stamped in the "loginTimer" preference so it
 * outlives the fragment. A Timer posts ticks to timerHandler, which redraws the code button. Both
 * the code request and the registration go out through RequestHelper, and a successful
 * registration or a login-update event finishes the activity.
 */
package com.sky.sea.home.user;

import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.CommonRequest;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ClickThrottle;
import app.util.CountryListHelper;
import app.util.FragmentHelper;
import app.util.InviteCodeHelper;
import app.util.ToastUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;
import app.util.InputValidator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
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
import com.sky.sea.net.request.CommonSendVCodeRequest;
import com.sky.sea.net.request.ListOfAvailableCountriesRequest;
import com.sky.sea.net.request.userMobilePasswordRegisterRequest;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneRegistFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.ll_phone_regist)
	public LinearLayout ll_phone_regist;
	@ViewInject(R.id.et_phone)
	public EditText et_phone;
	@ViewInject(R.id.et_code)
	public EditText et_code;
	@ViewInject(R.id.et_password)
	public EditText et_password;
	@ViewInject(R.id.et_password_again)
	public EditText et_password_again;
	@ViewInject(R.id.tv_getcode)
	public TextView tv_getcode;
	@ViewInject(R.id.tv_user_protocol)
	public TextView tv_user_protocol;
	@ViewInject(R.id.box_user_privacy)
	public CheckBox box_user_privacy;

	@ViewInject(R.id.tv_user_locale)
	public TextView tv_user_locale;
	@ViewInject(R.id.tv_phone_locale)
	public TextView tv_phone_locale;
	@ViewInject(R.id.iv_password_show)
	public ImageView iv_password_show;
	@ViewInject(R.id.iv_password_show_again)
	public ImageView iv_password_show_again;
	/**
	 * Bundle key that mHandler's case 1 reads the selected country from.
	 */
	public final String CountrySelect = "CountrySelect";

	/**
	 * Created anew on each timerControler(1) call; cancelled when the countdown reaches zero, when
	 * the countdown is closed, and in onDestroy.
	 */
	private Timer timer;
	/**
	 * Track whether each password field is currently shown in plain text; onClick flips them
	 * together with the icon and the transformation method.
	 */
	private boolean isShowPassword;
	private boolean isShowPasswordAgain;

	private boolean flagType = false;
	/**
	 * Seconds the countdown starts from, computed in timerControler(1) and copied into each new
	 * TimerTask.
	 */
	public int diffTime;
	/**
	 * True while positive ticks arrive, so the phone watcher does not recolour the code button in
	 * the middle of a countdown.
	 */
	private boolean isCountdown = false;

	/**
	 * Currently selected country, with null meaning none. Registration and code requests refuse to
	 * run while it is null; its region code is prefixed to the phone number and its country code
	 * goes into the registration request.
	 */
	private ListOfAvailableCountriesResponse country;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the thread that creates the
	 * fragment. Ticks posted from the Timer thread therefore change views on that thread. Only
	 * what == 1 is handled, and arg1 is the number of seconds left.
	 */
	public Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// With diffTime 60 the button shows 60, 59 ... 1, and the tick carrying 0 takes
				// the else branch to restore the normal label.
				if (msg.arg1 > 0) {
					isCountdown = true;
					tv_getcode.setText(getString(R.string.countDown) + "(" + msg.arg1 + ") ");
					tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.gray_7e));
					tv_getcode.setBackgroundResource(com.mopub.mobileads.vungle.R.color.white);
				} else if (msg.arg1 <= 0) {
					isCountdown = false;
					// Stops the Timer thread, so no further ticks are queued after the reset.
					timer.cancel();
					tv_getcode.setText(R.string.getCode);
					tv_getcode.setClickable(true);
					tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.tv_e3432d));
				}
			}
		}
	};

	public PhoneRegistFragment() {
		super();
	}
	@Override
	public View initView(LayoutInflater inflater) {
		// Views must be injected before any helper below touches the annotated fields. Because
		// initData runs before setListener, its et_phone.setText("") fires none of the text
		// watchers.
		view = inflater.inflate(R.layout.phone_regist_fragment_layout, null);
		ViewUtils.inject(this, view);
		EventBus.getDefault().register(this);
		initTitle();
		initData();
		setListener();
		initText();

		// A country passed in through the "country" extra takes priority over every other source.
		if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("country")) {
			country = (ListOfAvailableCountriesResponse) getActivity().getIntent().getSerializableExtra("country");
		}
		if (country != null) {
			// A country whose mobile-register flag is not exactly "1" is rejected. The server's
			// message is shown, and country becomes null so initCountry runs below.
			if (country.getEnableMobileRegister() == null || !country.getEnableMobileRegister().equals("1")) {
				if (country.getRegisterMsg() != null) {
					ToastUtils.showLongToastText(mActivity, country.getRegisterMsg());
				}
				country = null;
			} else {
				tv_phone_locale.setText(country.getMobileRegionCode());
				tv_user_locale.setText(country.getCountryName());
			}
		}
		if (country == null) {
			initCountry();
		}
		return view;
	}

    private void initText() {
        // Restores the agreement checkbox from the "agree_user_privacy" preference, which defaults
        // to unchecked.
        if(PrefsHelper.getBoolean("agree_user_privacy", false)){
        	box_user_privacy.setChecked(true);
        }else{
        	box_user_privacy.setChecked(false);
        }

		// The sentence is a prefix followed by the two link labels, and the labels double as the
		// patterns. setTextHighLightWithClick therefore makes each label clickable; each click
		// logs an analytics event and opens its policy page in TaskContreActivity.
		String text = getString(R.string.agree_to_the_following_two)+ getString(R.string.login_firstbtn) + "、"+ getString(R.string.login_secondbtn);
		String pattern1 = getString(R.string.login_firstbtn);
		String pattern2 = getString(R.string.login_secondbtn);

		setTextHighLightWithClick(tv_user_protocol, text, pattern1,
				pattern2, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobileregistration_service"));
						startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.newsapp.example/policy/serviceNews.html?"));
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobileregistration_privacy"));
						startActivity(TaskContreActivity.getIntent(getActivity(), "https://www.newsapp.example/policy/privacyNews.html?"));
					}
				});

	}

    private void setListener(){
        // The four watchers share one rule: the register button is drawn red only when phone,
        // code, password and repeated password are all non-empty, and pink otherwise. This one
        // also greys or reds the code button as the phone field empties or fills.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
				// For example, typing a phone number while the code field is still empty reddens
				// the code button but keeps the register button pink.
				if(s.toString().length() > 0){
					if(!isCountdown){
						tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.tv_e3432d));
					}
					if(et_code.getText().toString().length() > 0 && et_password.getText().toString().length() > 0
							&& et_password_again.getText().toString().length() > 0){
						ll_phone_regist.setBackgroundResource(R.drawable.red_btn_back);
					}else{
						ll_phone_regist.setBackgroundResource(R.drawable.pink_btn_back);
					}
				}else{
					tv_getcode.setTextColor(mActivity.getResources().getColor(R.color.gray_7e));
					ll_phone_regist.setBackgroundResource(R.drawable.pink_btn_back);
				}
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
				if(s.toString().length() > 0 && et_phone.getText().toString().length() > 0 &&
						et_password.getText().toString().length() > 0 && et_password_again.getText().toString().length() > 0){
					ll_phone_regist.setBackgroundResource(R.drawable.red_btn_back);
				}else{
					ll_phone_regist.setBackgroundResource(R.drawable.pink_btn_back);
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
				if(s.toString().length() > 0 && et_phone.getText().toString().length() > 0 && et_code.getText().toString().length() > 0
						&& et_password_again.getText().toString().length() > 0){
					ll_phone_regist.setBackgroundResource(R.drawable.red_btn_back);
				}else{
					ll_phone_regist.setBackgroundResource(R.drawable.pink_btn_back);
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
				if(s.toString().length() > 0 && et_phone.getText().toString().length() > 0 && et_password.getText().toString().length() > 0
						&& et_code.getText().toString().length() > 0){
					ll_phone_regist.setBackgroundResource(R.drawable.red_btn_back);
				}else{
					ll_phone_regist.setBackgroundResource(R.drawable.pink_btn_back);
				}
			}
		});

    }

	private void initData() {
    	
        // Both password fields start masked, which matches isShowPassword and isShowPasswordAgain
        // starting false.
        et_password.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
		et_password_again.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
        
		// Cancels any old timer and sends a zero tick so the code button returns to its clickable,
		// normal state.
		if(timer != null){
			timer.cancel();
		Message message = new Message();
		message.what = 1;
		message.arg1 = 0;
		timerHandler.sendMessage(message);
		}
		
		// "loginTimer" holds the epoch milliseconds of the last code send, or 0 once cleared. If a
		// code was sent 20 s ago, closeTime is 20000 and the countdown resumes from 61 - 20 = 41.
		Long nowTime = PrefsHelper.getLong("loginTimer", 0L);
		Long closeTime = System.currentTimeMillis() - nowTime;
		if(closeTime <= 60000L){
			et_phone.requestFocus();
			timerControler(1);
		}
		et_phone.setText("");
	}

	private void initTitle() {
		TitleBarHolder holder = new TitleBarHolder(view);		
		holder.leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow pops a nested fragment from content_frame when there is one, and
				// otherwise finishes the activity.
				boolean ret = FragmentHelper.popBackStackIfNested(
						getActivity(), R.id.content_frame);
				if (!ret) {
					mActivity.finish();
				}
			}
		});
		holder.leftImage.setImageResource(R.drawable.back);
		holder.leftImage.setVisibility(View.VISIBLE);
		holder.titleText.setText(R.string.registration);
	}

	@Override
	@OnClick({ R.id.ll_login_directly, R.id.tv_getcode, R.id.iv_password_show,R.id.iv_password_show_again,
			R.id.ll_phone_regist, R.id.tv_user_locale })
	public void onClick(View v) {
		// Reads the phone and code before the switch; only the register and get-code branches use
		// them.
		String phone = et_phone.getText().toString().trim();
		String code = et_code.getText().toString().trim();
		switch (v.getId()) {
		// Finishing the activity returns to whatever screen launched registration.
		case R.id.ll_login_directly:
			mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobileregistration_logindirectly"));
			getActivity().finish();
			break;
		
		case R.id.iv_password_show:
			// Switches between the masked and the plain-text transformation method and swaps the
			// eye icon to match.
			if (isShowPassword) {
				isShowPassword = false;
				iv_password_show
						.setImageResource(R.drawable.icon_encryption);
				et_password
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else {
				isShowPassword = true;
				iv_password_show
						.setImageResource(R.drawable.icon_show_password);
				et_password
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			}
			break;

		case R.id.iv_password_show_again:
			if (isShowPasswordAgain) {
				isShowPasswordAgain = false;
				iv_password_show_again
						.setImageResource(R.drawable.icon_encryption);
				et_password_again
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			} else {
				isShowPasswordAgain = true;
				iv_password_show_again
						.setImageResource(R.drawable.icon_show_password);
				et_password_again
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			}
			break;

		case R.id.ll_phone_regist:
    		// The analytics event is logged before the throttle check, so rapid repeated taps are
    		// still counted.
    		mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobileregistration_registration"));
    		if (ClickThrottle.isRepeat(v.getId())) {
				return;
			}
			if(country == null){
				ToastUtils.showLongToastText(getActivity(), getString(R.string.Please_select_country));
				return;
			}
			// The privacy checkbox is checked later, inside registPhone, after the code and
			// password checks.
			if(checkParems(phone)){
				registPhone(phone, code,et_password,et_password_again);
			}
			break;
		case R.id.tv_getcode:
			mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobileregistration_code"));
    		if (ClickThrottle.isRepeat(v.getId())) {
				return;
			}
			if(country == null){
				ToastUtils.showLongToastText(getActivity(), getString(R.string.Please_select_country));
				return;
			}
			// Unlike registration, the agreement must be accepted before the phone number is even
			// checked. The number sent is the region code joined directly to the digits, with mode
			// "2".
			if (box_user_privacy.isChecked()) {
				if(checkParems(phone)){
				commonSendVCode(tv_phone_locale.getText().toString().trim()+phone, "2");
			}
			} else {
				ToastUtils.showLongToast(getActivity(),
						R.string.login_noselect);
			}
			break;
		case R.id.tv_user_locale:
			mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobileregistration_country"));
			// Request code 12 is the one onActivityResult matches when the picker returns.
			startActivityForResult(HomeMoreActivity.getIntent(getActivity(),
					SelectCountryOrPhoneFragment.class.getName(), "phone_select"),12);
			break;
		default:
			break;
		}
	}

	
	/**
	 * A num of 1 starts or resumes the countdown, 2 stops it, and any other value does nothing.
	 */
	private void timerControler(int num){
		Long closeTime=0L;
		if(1 == num){//启动
			timer = new Timer();
			Long nowTime = PrefsHelper.getLong("loginTimer", closeTime);
			long currTime = System.currentTimeMillis();
			closeTime = currTime - nowTime;
			// With no stamp (0) or one older than 60 s, a fresh 60-second countdown starts and now
			// is stamped. Otherwise the countdown resumes: for example, 59,999 ms elapsed gives 61
			// - 59 = 2 seconds.
			if(closeTime > 60000L){
				diffTime = 60;
				PrefsHelper.putLong("loginTimer", currTime);
			}else{
				diffTime = 61 - (int) (closeTime / 1000);
			}
			// The task copies diffTime once into its own counter. The post-decrement sends the
			// current value and then lowers it, starting at once and repeating every 1000 ms on
			// the Timer thread.
			TimerTask task = new TimerTask() {
				public int time = diffTime;

				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					message.arg1 = time--;
					timerHandler.sendMessage(message);
				}
			};
			
			timer.schedule(task, 0, 1000);
			// Blocks further taps until the zero tick in timerHandler makes the button clickable
			// again.
			tv_getcode.setClickable(false);
		}else if(2 == num){//关闭
			// closeTime is still 0 here, so the stamp is cleared and a new code can be requested
			// at once. The zero tick then resets the button.
			PrefsHelper.putLong("loginTimer", closeTime);
			if(timer != null){
				timer.cancel();
				Message message = new Message();
				message.what = 1;
				message.arg1 = 0;
				timerHandler.sendMessage(message);
			}
		}
	}
	
	/**
	 * Only checks that the phone number is non-empty, showing the phone placeholder text as a
	 * toast when it is.
	 */
	public boolean checkParems(String phone){

		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showLongToast(getActivity(), R.string.mobilePlaceholder);
			return false;
		}
		return true;
	}

	public void commonSendVCode(String phone, String mode) {

		// Any send within 60 s of the stored stamp is refused. This repeats the cooldown that the
		// disabled button already enforces.
		Long nowTime=PrefsHelper.getLong("loginTimer", 0L);
		Long closeTime=System.currentTimeMillis()-nowTime;
		if(closeTime<60000L){
			//间隔小于指定值时点击无效
			et_phone.requestFocus();
			ToastUtils.showLongToast(getActivity(),R.string.operation_too_frequent);
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
			return;
		}

		CommonSendVCodeRequest request = new CommonSendVCodeRequest(phone, mode);
		// Starting the countdown before the request goes out also stamps the send time, so the
		// cooldown holds even while the response is pending.
		timerControler(1);
		ProgressDialogHelper.showById(mActivity, R.string.loading);
		RequestHelper.sendEncryptedRequest(request,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed request closes the countdown and clears the stamp, so the user
						// can retry immediately.
						timerControler(2);
						ProgressDialogHelper.dismiss();
						ToastUtils.showLongToast(mActivity,
								R.string.net_request_failure);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ProgressDialogHelper.dismiss();
						ApiResponse response = ApiResponse
								.parse(responseInfo.result);
						if (response == null) {
							timerControler(2);
							return;
						}

						//提示内容
						String contents[] = response.getMessage().split("\\|");
						if ("1".equals(contents[0])) {
							ToastUtils.showLongToastText(getActivity(), "" + contents[1]);
						}

						// Code 1000 leaves the countdown running. Any other code closes it and
						// clears the stamp.
						if (response.getCode() == 1000) {

							et_phone.requestFocus();
						}else {
							timerControler(2);
						}
					}
				});
	}


	private void registPhone(String phone,String code,EditText pwdd, EditText pwddAgain){

		// An empty code or an empty password field returns without any message.
		if(null == code || TextUtils.isEmpty(code)){
			return;
		}

		String password = pwdd.getText().toString().trim();
		String pwddAagin = pwddAgain.getText().toString().trim();
		if(password.isEmpty() || pwddAagin.isEmpty()){
			return;
		}

		if(!password.equals(pwddAagin)){
			ToastUtils.showLongToast(getActivity(), R.string.twice_entered);
			return;
		}
		// Passwords must pass InputValidator.isNumeric, otherwise the input_number hint is shown.
		if(!InputValidator.isNumeric( password)){
			ToastUtils.showLongToastText(getActivity(), getString(R.string.input_number));
			return;
		}

		//调用fireBase SDK 获取消息token
		String google_message_token = PrefsHelper.getString("google_message_token","");
		// The token fetch is asynchronous, so this registration attempt still sends whatever token
		// is cached right now, possibly an empty string. The fetched token is only available to
		// later attempts.
		if(TextUtils.isEmpty(google_message_token)){
			GetGoogleToken();
		}

		// The agreement box is checked last, after all field validation has passed.
		if (box_user_privacy.isChecked()) {
			sendUserMobileRegist(tv_phone_locale.getText().toString().trim()+phone,code,password);
		}else{
			ToastUtils.showLongToast(getActivity(), R.string.login_noselect);
		}
	}
	private void GetGoogleToken() {
		//调用fireBase SDK 获取消息token
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(@NonNull Task<InstanceIdResult> task) {
				if (!task.isSuccessful()) {
					return;
				}
				// Get new Instance ID token
				String token = task.getResult().getToken();
				PrefsHelper.putString("google_message_token", token);
			}
		});
	}
	public void sendUserMobileRegist(String mobileNumber,String vCode,String loginPassword) {
		// Needs a non-null country, which the register branch in onClick makes sure of before
		// registPhone is called.
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			ToastUtils.showLongToast(getActivity(), R.string.net_no_networks_found);
			return;
		}

		String inviteCode = InviteCodeHelper.getInviteCode(getActivity());
		String google_message_token = PrefsHelper.getString("google_message_token","");
		// Combines the full number, password, code, the invite code from InviteCodeHelper and the
		// cached push token.
		CommonRequest request = new userMobilePasswordRegisterRequest(mobileNumber,loginPassword,vCode,inviteCode,google_message_token);

		request.country = country.getCountryCode();

		ProgressDialogHelper.showById(mActivity, R.string.loading);

		RequestHelper.sendEncryptedRequest(request,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						ProgressDialogHelper.dismiss();
						ToastUtils.showLongToast(mActivity,
								R.string.net_request_failure);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ProgressDialogHelper.dismiss();
						ApiResponse response = ApiResponse
								.parse(responseInfo.result);
						if (response == null) {
							return;
						}
						//提示内容
						String contents[] = response.getMessage().split("\\|");
						if ("1".equals(contents[0])) {
							ToastUtils.showLongToastText(getActivity(), "" + contents[1]);
						}

						// On code 1000 the chosen region code is saved as "mobileRegionCode", and
						// the message text is shown when a second part exists.
						if (response.getCode() == 1000) {
							PrefsHelper.putString("mobileRegionCode",country.getMobileRegionCode());
							if (contents.length > 1) {
								ToastUtils.showLongToastText(getActivity(), "" + contents[1]);
							}
							// The callback can arrive after the fragment has left its activity, so
							// a null activity ends the method here.
							if (getActivity() == null) return;
							getActivity().finish();
						}
					}
				});
	}
	private void ListOfAvailableCountriesRequest(boolean needVerificationLogin) {
		// When offline, also dismisses any progress dialog, because every exit path of this method
		// dismisses it.
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			ToastUtils.showLongToast(getActivity(),
					R.string.net_no_networks_found);
			ProgressDialogHelper.dismiss();
			return;
		}
		ListOfAvailableCountriesRequest request = new ListOfAvailableCountriesRequest();
		RequestHelper.sendEncryptedRequest(request,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						ProgressDialogHelper.dismiss();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ProgressDialogHelper.dismiss();
						ApiResponse response = ApiResponse.parse(responseInfo.result);
						if (response == null) {
							return;
						}
						//提示内容
						String contents[] = response.getMessage().split("\\|");
						if ("1".equals(contents[0])) {
							ToastUtils.showLongToastText(getActivity(), "" + contents[1]);
						}

						if (response.getCode() == 1000) {
							List<ListOfAvailableCountriesResponse> data = ListOfAvailableCountriesResponse.getclazz2(response.getData());
							// Keeps only countries that CountryListHelper accepts for mobile
							// registration. The unfiltered server data is cached only when that
							// filtered list is non-empty.
							data = CountryListHelper.filterMobileRegisterCountries(data);
							if (data != null && data.size() > 0) {
								PrefsHelper.putString("ListOfAvailableCountriesResponse", response.getData());
								// A single candidate is selected automatically. With several, the
								// user must choose through tv_user_locale.
								if (data.size() == 1) {
									country = data.get(0);
									mHandler.sendEmptyMessage(2);
								}
							}
						}
					}
				});
	}

	/**
	 * Applies a country change to the two locale labels through the main message queue. Case 1
	 * first takes the country from the message Bundle under CountrySelect, while case 2 shows the
	 * country already stored in the field.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Bundle data = msg.getData();
				country = (ListOfAvailableCountriesResponse) data.getSerializable(CountrySelect);
				if (country != null) {
					tv_user_locale.setText(country.getCountryName());
					tv_phone_locale.setText(country.getMobileRegionCode());
				}
				break;
			case 2:
				if (country != null) {
					tv_user_locale.setText(country.getCountryName());
					tv_phone_locale.setText(country.getMobileRegionCode());
				}
				break;
			}
		}
	};

	private void initCountry() {
		// The IP-based country is kept only when its mobile-register flag is "1"; otherwise the
		// cached list is tried.
		country = CountryListHelper.getCountryByIp();
		if (country != null){
			if(country.getEnableMobileRegister() != null && country.getEnableMobileRegister().equals("1")){
			tv_phone_locale.setText(country.getMobileRegionCode());
			tv_user_locale.setText(country.getCountryName());
			}else{
				country = null;
			}
		}
		if (country == null) {
			// The cached list is the server data saved by ListOfAvailableCountriesRequest. A
			// single entry is auto-selected, several leave country null, and an empty or missing
			// cache triggers a network fetch.
			String json = PrefsHelper.getString("ListOfAvailableCountriesResponse", "");
			List<ListOfAvailableCountriesResponse> data = ListOfAvailableCountriesResponse.getclazz2(json);
			if (data != null && data.size() > 0) {
				if (data.size() == 1) {
					country = data.get(0);
					mHandler.sendEmptyMessage(2);
				}
			} else {
				ListOfAvailableCountriesRequest(false);
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker launched with request code 12 and returning result code 13 is handled,
		// with the country under "SelectCountry".
		if (requestCode == 12 && resultCode == 13) {
			ListOfAvailableCountriesResponse tmp = (ListOfAvailableCountriesResponse) data
					.getExtras().getSerializable("SelectCountry");
			if (tmp != null) {
				// The analytics event name carries the chosen country code as a suffix.
				mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("mobileregistration_country_" + tmp.getCountryCode()));
				country = tmp;
				mHandler.sendEmptyMessage(2);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		flagType = false;
		// Unregisters the EventBus subscription made in initView. It also drops queued ticks and
		// stops the timer, but the "loginTimer" stamp stays, so reopening within 60 s resumes the
		// countdown through initData.
		EventBus.getDefault().unregister(this);
		timerHandler.removeCallbacksAndMessages(null);
		if(timer != null){
			timer.cancel();
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageCode event) {
		// A login update with a non-empty open ID means the user is now signed in, so the
		// registration screen closes unless it is already finishing.
		if (event == MessageCode.MESSAGELOGINUPDATE) {
			if (!UserPrefs.getOpenId().isEmpty()
					&& getActivity() != null
					&& !getActivity().isFinishing()) {
				getActivity().finish();
			}
		}
	}
	//协议高亮
	public void setTextHighLightWithClick(TextView textview, String text,
										  String highLigntPattern, String highLigntPattern2,
										  View.OnClickListener listener, View.OnClickListener listener2) {
		// LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
		// colour hides the tap highlight.
		textview.setClickable(true);
		textview.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
		textview.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableString spannableString = new SpannableString(text);

		// Each label is compiled as a regular expression, and every match in the text gets its own
		// span, so a label that appears twice would be clickable twice.
		Pattern pattern = Pattern.compile(highLigntPattern);
		Pattern pattern2 = Pattern.compile(highLigntPattern2);
		Matcher matcher = pattern.matcher(spannableString);
		Matcher matcher2 = pattern2.matcher(spannableString);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();

			spannableString.setSpan(new LinkClickSpan(listener), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		while (matcher2.find()) {
			int start2 = matcher2.start();
			int end2 = matcher2.end();
			spannableString.setSpan(new LinkClickSpan(listener2), start2, end2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		textview.setText(spannableString);
	}
	/**
	 * Draws its text in the blue_597cb7 colour, underlined only when underlined is true (false by
	 * default), and passes clicks on to the listener when one is set.
	 */
	public class LinkClickSpan extends ClickableSpan {
		public boolean underlined = false;
		public View.OnClickListener listener;
		public Activity activity;

		public LinkClickSpan(View.OnClickListener listener) {
			this.listener = listener;
			this.activity = activity;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// getResources() here belongs to the enclosing fragment, because this is an inner
			// class.
			ds.setColor(getResources().getColor(R.color.blue_597cb7));
			ds.setUnderlineText(underlined);
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				listener.onClick(widget);
			}
		}

	}
}
