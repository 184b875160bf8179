/*
 * Runs the app's three-tab home screen and its start-up work. onCreate injects the views,
 * registers with EventBus and shows the article tab, then starts a batch of encrypted
 * RequestHelper calls: version check, user info, invite count, page menu, country lists, channel
 * attribution, run-environment report and flagged-app scan. Their callbacks save results through
 * PrefsHelper, update the task-tab badge or open an article. Preference keys such as "IsUsedApp"
 * and "isfirstmain" decide whether the privacy dialog, the storage-permission prompt and the
 * attribution calls run. Public static fields expose the current tab, the offer-wall sub-page and
 * the exit flag, and onDestroy kills the process unless that exit flag was already set.
 */
package com.sky.sea.home.main;

import app.messages.MessageCode;
import app.jump.JumpAction;
import app.net.api.ApiResponse;
import app.net.api.FragmentSelectionListener;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.AdManager;
import app.util.AppLauncher;
import app.util.EnvironmentChecker;
import app.util.ClientCallbacks;
import app.util.FragmentHelper;
import app.util.IntentRouter;
import app.util.AdReporter;
import app.util.NetworkUtils;
import app.util.PageMenuUtil;
import app.util.ToastUtils;
import app.common.core.util.dialog.AppPopupDialog;
import app.common.core.util.dialog.AwardDialogHelper;
import app.common.core.util.dialog.PrivacyPolicyDialog;
import app.common.core.util.dialog.RequestPermissionDialog;
import app.locale.LocaleContextWrapper;
import app.locale.LocaleUtils;
import app.event.TodoEvents;
import app.ui.message.MessageDialog;
import app.ui.dialog.ProgressDialogHelper;
import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.DeviceId;
import sdk.base.common.util.helper.NetworkUtil;
import sdk.base.common.util.helper.SystemInfo;
import app.util.prefs.files.AppConfig;
import app.util.prefs.files.FileUtils;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.badgeview.Badge;
import com.luckchoudog.badgeview.QBadgeView;
import com.luckchoudog.utils.StringUtils;
import com.taldabex.oruitkey.TaldabexDES;
import com.taldabex.oruitkey.TaldabexKey;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseBackHandledFragment;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.home.main.task.HomeWebViewPageFragment;
import com.sky.sea.net.WebViewPageBean;
import com.sky.sea.net.request.CheckVersionRequest;
import com.sky.sea.net.request.GetAppTaskStateRequest;
import com.sky.sea.net.request.GetCheatAppListRequest;
import com.sky.sea.net.request.GetMyApprenticeNumRequest;
import com.sky.sea.net.request.GetMyInfoRequest;
import com.sky.sea.net.request.GetWapPageMenuRequest;
import com.sky.sea.net.request.ListOfAvailableCountriesRequest;
import com.sky.sea.net.request.QueryCountryByIpRequest;
import com.sky.sea.net.request.SaveAndroidRunEnvironmentRequest;
import com.sky.sea.net.request.SaveChannelOriginalInfoRequest;
import com.sky.sea.net.request.SaveCheatAppListRequest;
import com.sky.sea.net.request.SaveMyInterestLabelRequest;
import com.sky.sea.net.response.CheckVersionResponse;
import com.sky.sea.net.response.GetAppTaskStateResponse;
import com.sky.sea.net.response.GetCheatAppListResponse;
import com.sky.sea.net.response.GetMyApprenticeNumResponse;
import com.sky.sea.net.response.GetMyPageMenuItemBean;
import com.sky.sea.net.response.GetMyPageMenuResponse;
import com.sky.sea.net.response.ListOfAvailableCountriesResponse;
import com.sky.sea.net.response.SaveChannelOriginalInfoResponse;
import com.sky.sea.push.PushMessageResponse;
import com.sky.sea.usermanager.UserInfo;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.home_activity_layout)
public class MainActivity extends FragmentActivity implements View.OnClickListener, FragmentSelectionListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null once the activity is
	 * destroyed; getUserInfo's failure callback checks it before showing a toast.
	 */
	private static MainActivity instance;

	private GoogleApiAvailability googleApiAvailability;


	@ViewInject(R.id.iv_home_work)
	public ImageView iv_home_work;
	@ViewInject(R.id.ll_home_task)
	public LinearLayout ll_home_task;

	/**
	 * Sub-page of the task tab, 0 or 1. initData sets it from the "class_sta" extra and the
	 * task-tab click resets it to 0; each change is also posted as a WebViewPageBean.
	 */
	public static int selectPosition = 0;
	/**
	 * The three tab constants are fragment class names used as fragment tags by tabControler and
	 * compared by controlTab and onClick.
	 */
	public static final String TAB1 = HomeArticleTypeFragment.class.getName();
	public static final String TAB2 = HomeWebViewPageFragment.class.getName();
	public static final String TAB3 = HomeFragment.class.getName();
	/**
	 * When still false in onDestroy, the process is killed. A second back press within two seconds
	 * and a restricted-account result both set it true first, so those exits skip the kill.
	 */
	public static boolean isOriginalExit = false;
	public static boolean isFront = false;
	/**
	 * Tag of the tab now shown. tabControler updates it, and onClick compares against it so a tap
	 * on the current tab does not rebuild the view.
	 */
	public static String nowShowView = TAB1;
	/**
	 * Static so that resetApprenticeNum can clear it without an instance; onDestroy nulls it, and
	 * every use is guarded by a null check.
	 */
	private static Badge mCountbadgeviewMy;//任务tab上的角标

	public NotificationManager notificationManager;

	private ObjectAnimator mRotateAnimator;
	//写入存储设备权限是否开启
	public boolean WRITE_EXTERNAL_STORAGE = true;//false 则弹窗提示

	/**
	 * Message 1 comes from RequestPermissionDialog and from the privacy dialog's dismiss callback,
	 * and triggers the runtime permission request on the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				GetPermission();
			}
		}
	};

	private boolean isUserPrivacyDialogShow;

	/**
	 * Builds the request list from the flag so that only a missing permission is asked for.
	 * Request code 1 has no matching result handler in this class.
	 */
	private void GetPermission() {
		// 判断权限
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			WRITE_EXTERNAL_STORAGE = false;
		}

		List<String> permissionList = new ArrayList<>();
		if (!WRITE_EXTERNAL_STORAGE) {
			permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		// When the list is empty no system dialog is shown at all.
		if (permissionList.size() > 0) {
			ActivityCompat.requestPermissions(MainActivity.this, permissionList.toArray(new String[permissionList.size()]), 1); // 申请存储权限
		}
	}

	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * The getIntent overloads differ only in which extras they add; initData reads "classname",
	 * "class_sta", "offerWallType" and "offerwallAppid" from the same keys.
	 */
	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		return intent;
	}

	public static Intent getIntent(Context context, String bean) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("classname", bean);
		return intent;
	}

	public static Intent getIntent(Context context, String bean, String state) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("classname", bean);
		intent.putExtra("class_sta", state);
		return intent;

	}
	public static Intent getIntent(Context context, String bean, String state,int offerWallType,String offerWallAppid) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("classname", bean);
		intent.putExtra("class_sta", state);
		intent.putExtra("offerWallType",offerWallType);
		intent.putExtra("offerwallAppid",offerWallAppid);
		return intent;

	}
	/**
	 * Order matters here: tabControler(TAB1) sets the default tab before initMainData, which may
	 * switch tabs from the intent's "classname" extra; initBrowserStartParams runs before the
	 * openId checks so that an openId decrypted from a link counts as logged in.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A translucent window pixel format is requested before any content is drawn.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		instance = this;
		ViewUtils.inject(this);
		// Registration pairs with the unregister in onDestroy; onEventMainThread receives login
		// updates only while registered.
		EventBus.getDefault().register(this);
		mAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		googleApiAvailability = GoogleApiAvailability.getInstance();
		// Prompts the user to install or update Google Play services when they are missing;
		// onResume repeats the check.
		googleApiAvailability.makeGooglePlayServicesAvailable(this);
		initAllView();
		initBrowserStartParams();
		tabControler(TAB1);//控制fragment指向
		CheckVersion(false);//app更新
		initMainData(getIntent());//info初始化信息
		setListener();
		ListOfAvailableCountriesRequest();//获取可用国家
		initAd();
		getWakeUri(getIntent());
		// Only users without an openId get the IP-based country lookup, whose result is stored
		// under "QueryCountryByIpRequest".
		if (UserPrefs.getOpenId().isEmpty()) {
			QueryCountryByIpRequest();
		}
		// A non-empty "IsUsedApp" marks a returning user; a new user gets the privacy dialog
		// instead of the permission reminder.
		String USED_APP = PrefsHelper.getString("IsUsedApp", "");
		if (!StringUtils.isEmpty(USED_APP)) {
			///用户已经是使用app并关闭了引导弹窗
			if (isShowRequestPermissionDialog()) {
				long currentTimeMillis = System.currentTimeMillis();
				Long app_config_permission_notify_interval_time = PrefsHelper.getLong("app_config_permission_notify_interval_time", 0L);
				// The interval is read as a string in hours with a default of "168", so the
				// reminder shows at most once every 168 × 3,600,000 = 604,800,000 ms unless
				// configured otherwise.
				int interval = Integer.valueOf(PrefsHelper.getString("app_config_permission_notify_interval", "168"));
				//如果之前没有弹过则直接弹 如果弹过则判断
				if ((currentTimeMillis - app_config_permission_notify_interval_time) > (interval * 60 * 60 * 1000)) {
					PrefsHelper.putLong("app_config_permission_notify_interval_time", currentTimeMillis);
					RequestPermissionDialog requestPermissionDialog = new RequestPermissionDialog();
					requestPermissionDialog.show(this, mHandler);
				}
			}
		} else {
			//新用户
			String CONTENT_TITLE = PrefsHelper.getString("pop-up_protocol_content_title", "");
			// The dialog only appears when both the title and content strings were saved earlier;
			// if either is empty, "IsUsedApp" is not written and the next launch still counts as a
			// new user.
			String CONTENT = PrefsHelper.getString("pop-up_protocol_content", "");
			if (!CONTENT_TITLE.isEmpty() && !CONTENT.isEmpty()) {
				// Set before the dialog is shown so that saveChannelOriginalInfoRequest, whose
				// reply arrives later, knows to park any article ID instead of opening it over the
				// dialog.
				isUserPrivacyDialogShow = true;
				PrivacyPolicyDialog agreementDialogForFirstLogin = new PrivacyPolicyDialog();
				// On dismiss, the permission request and the parked article are handled in that
				// order; the article comes from the JSON that saveChannelOriginalInfoRequest
				// stored while the dialog was open.
				agreementDialogForFirstLogin.show(this, new PrivacyPolicyDialog.DismissCallback() {
					@Override
					public void onDismiss() {
						isUserPrivacyDialogShow = false;
						if (isShowRequestPermissionDialog()) {
							mHandler.sendEmptyMessage(1);
						}
						// An empty value means no article was parked. Clearing the key after
						// opening keeps the article from opening again on a later dismiss.
						String data = PrefsHelper.getString("saveChannelOriginalInfoRequest", "");
						if (!data.isEmpty()) {
							SaveChannelOriginalInfoResponse responseBean = SaveChannelOriginalInfoResponse.getclazz(data);
							if (responseBean == null) return;
							//只有返回状态为1000，才弹文章
							String articleId = responseBean.getArticleId();
							if (articleId != null && !TextUtils.isEmpty(articleId)) {
								PrefsHelper.putString("saveChannelOriginalInfoRequest", "");
								MainActivity.this.startActivity(ArticleInfoActivity.getIntent(MainActivity.this, articleId, true));
							}
						}
					}
				});
				// Written as soon as the dialog is shown, not when it is dismissed, so closing the
				// app with the dialog open still counts the user as returning next time.
				PrefsHelper.putString("IsUsedApp", "IsUsedApp");
			}
		}
		// 保存渠道原始信息
		boolean isfirstmain = PrefsHelper.getBoolean("isfirstmain", false);
		// "isfirstmain" becomes true only after a channel-info request gets a reply, so
		// attribution is retried on every launch until one succeeds.
		if (!isfirstmain) {
			saveChannelOriginalInfo();
		}
		// 保存app运行环境（是否模拟器）
		saveAndroidRunEnvironment();
		// 每次进入首页，检测作弊appList
		getCheatAppList();
	}
	private void initAllView() {
		// The badge is attached to the task-tab layout, offset 40 px horizontally, and starts at
		// 0; GetMyApprenticeNum and resetApprenticeNum change it later.
		mCountbadgeviewMy = new QBadgeView(this).bindTarget(ll_home_task).setBadgeNumber(0).setGravityOffset(40, 0, true);
	}
	/**
	 * Reads query parameters "a" and "b" of a launch URI as the key and IV for TaldabexKey.decrypt
	 * and stores the result as the openId.
	 */
	private void initBrowserStartParams() {
		Uri uri = getIntent().getData();
		if (uri != null) {
			String key = uri.getQueryParameter("a");
			String iv = uri.getQueryParameter("b");
			// An existing openId is never replaced by one from a link.
			if (!UserPrefs.getOpenId().isEmpty()) return;
			if (key == null || iv == null) return;
			try {
				// A null result leaves the user logged out without a message; only a thrown
				// exception shows the abnormal-user toast.
				String openId = TaldabexKey.decrypt(key, iv);
				if (openId == null) {
					return;
				}
				UserPrefs.setOpenId(openId);
			} catch (Exception e) {
				ToastUtils.showText(this, getResources().getString(R.string.abnormal_user));
			}
		}
	}
	/**
	 * A TAB2 target with class_sta "0" selects task sub-page 0; any other non-empty value selects
	 * 1. The offer-wall type (default 0) and app ID travel in the posted WebViewPageBean.
	 */
	private void initData(Intent intent) {
		String key = intent.getStringExtra("classname");
		String class_sta = intent.getStringExtra("class_sta");
		int offerWallType = intent.getIntExtra("offerWallType",0);
		String offerwallAppid = intent.getStringExtra("offerwallAppid");
		if (key != null && key.equals(TAB2) && !TextUtils.isEmpty(class_sta)) {
			if (class_sta.equals("0")) {
				selectPosition = 0;
				EventBus.getDefault().post(new WebViewPageBean("0",offerWallType,offerwallAppid));
			} else {
				selectPosition = 1;
				EventBus.getDefault().post(new WebViewPageBean("1",offerWallType,offerwallAppid));
			}
		}

		// Any non-empty class name is used as a fragment tag, so callers must pass one of
		// TAB1–TAB3 for controlTab to update the bar.
		if (!TextUtils.isEmpty(key)) {
			tabControler(key);
		}
	}

	/**
	 * Shared by onCreate and onNewIntent: tab routing first, then user-specific requests only with
	 * an openId, then the page menu only when no cached list exists.
	 */
	private void initMainData(Intent intent) {
		initData(intent);
		if (!UserPrefs.getOpenId().isEmpty()) {
			getUserInfo();
			GetMyApprenticeNum();
		}
		if (PageMenuUtil.getPageMenuList()==null||PageMenuUtil.getPageMenuList().size()<=0){
			GetWapPageMenuRequest();
		}

	}

	/**
	 * Returns true when the storage permission is still missing; it also lowers
	 * WRITE_EXTERNAL_STORAGE as a side effect.
	 */
	private boolean isShowRequestPermissionDialog() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			WRITE_EXTERNAL_STORAGE = false;
		}
		return !WRITE_EXTERNAL_STORAGE;
	}

	/**
	 * 处理推送、文章链接等唤起参数
	 */
	private void getWakeUri(Intent intent) {
		// Deferred app-link data is fetched only until the first channel report succeeds and is
		// sent with source "3". Push extras and article links are handled on every call, including
		// from onNewIntent.
		if (intent == null) return;
		if (!PrefsHelper.getBoolean("isfirstmain", false)) {
			AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
				@Override
				public void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
					if (appLinkData != null) {
						JSONObject linkJson = appLinkData.getAppLinkData();
						// The whole app-link JSON is sent as the campaign name, the ref as the
						// campaign ID and the promotion code as the app ID.
						String campaignName = linkJson != null ? linkJson.toString() : "";
						String campaignId = appLinkData.getRef();
						String appId = appLinkData.getPromotionCode();
						saveChannelOriginalInfoRequest("", "3", appId, campaignId, campaignName);
					}
				}
			});
		}
		Bundle extras = intent.getExtras();
		// A push payload is recognised by both "title" and "body" extras, with the body as JSON; a
		// plain "articleid" extra is only checked when no push payload is present.
		if (extras != null && extras.containsKey("title") && extras.containsKey("body")) {
			PushMessageResponse pushMessage = PushMessageResponse.getclazz(extras.getString("body"));
			if (pushMessage != null) {
				// Types 1 and 2 pass the push URL as the jump target, while every other type
				// passes the extra field twice. For example, type "2" with url "u" and extra "x"
				// calls buildJumpIntent(this, "2", "u", "x").
				int type = Integer.parseInt(pushMessage.getType());
				if (type != 1 && type != 2) {
					startActivity(IntentRouter.buildJumpIntent(this, "" + type, pushMessage.getExtra(), pushMessage.getExtra()));
				} else {
					startActivity(IntentRouter.buildJumpIntent(this, "" + type, pushMessage.getUrl(), pushMessage.getExtra()));
				}
			}
		} else if (extras != null && extras.containsKey("articleid")) {
			String articleId = extras.getString("articleid");
			if (articleId != null && !TextUtils.isEmpty(articleId)) {
				startActivity(ArticleInfoActivity.getIntent(this, articleId, true));
			}
		}
		// A VIEW intent can also carry "articleid" as a query parameter, so a link may open an
		// article alongside any extras handled above.
		String action = intent.getAction();
		if (action != null && Intent.ACTION_VIEW.equals(action)) {
			Uri data = intent.getData();
			if (data != null) {
				String articleId = data.getQueryParameter("articleid");
				if (articleId != null && !TextUtils.isEmpty(articleId)) {
					startActivity(ArticleInfoActivity.getIntent(this, articleId, true));
				}
			}
		}
	}

	/**
	 * 请求我的邀请人数--任务红点
	 */
	private void GetMyApprenticeNum() {
		//如果网络不给力
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			return;
		}
		// Both callbacks run after the request completes; onSuccess returns early if the badge was
		// nulled by onDestroy meanwhile.
		RequestHelper.sendEncryptedRequest(new GetMyApprenticeNumRequest(UserPrefs.getOpenId()), new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtils.showRes(MainActivity.this, R.string.net_request_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null || mCountbadgeviewMy == null) return;
				// Server messages use the form "flag|text": for "1|Done", platformInfo[0] is "1"
				// and the toast shows "Done". Every other request callback in this class uses the
				// same pattern.
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000://响应成功
						GetMyApprenticeNumResponse responseBean = GetMyApprenticeNumResponse.getclazz(response.getData());
						if (responseBean != null) {
							String openId = UserPrefs.getOpenId();
							// The openId is checked again here because the user may have logged
							// out while the request was running.
							if (StringUtils.isEmpty(openId)) {
								mCountbadgeviewMy.setBadgeNumber(0);
							} else {
								try {
									// Any positive total sets the badge to -1 instead of the
									// count, so 1 and 50 look the same; a non-numeric total throws
									// and leaves the badge unchanged.
									apprenticeNum = Integer.valueOf(responseBean.getTotalnum());
									if (apprenticeNum > 0) {
										mCountbadgeviewMy.setBadgeNumber(-1);
									} else {
										mCountbadgeviewMy.setBadgeNumber(0);
									}
								} catch (Exception e) {
								}
							}
						} else {
							mCountbadgeviewMy.setBadgeNumber(0);
						}

						break;
					default:
						// Any response code other than 1000 clears the badge.
						mCountbadgeviewMy.setBadgeNumber(0);
						break;
				}
			}
		});
	}

	/**
	 * Requests the page menu with the openId and a fixed "2" parameter; on code 1000 the raw data
	 * string is cached through PageMenuUtil, which initMainData checks before asking again.
	 */
	private void GetWapPageMenuRequest() {
		//如果网络不给力
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			// Each early return and callback dismisses the shared progress dialog, whether or not
			// this call showed it.
			ProgressDialogHelper.dismiss();
			return;
		}

		RequestHelper.sendEncryptedRequest(new GetWapPageMenuRequest(UserPrefs.getOpenId(), "2"), new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				ProgressDialogHelper.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressDialogHelper.dismiss();
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000://响应成功
						List<GetMyPageMenuResponse> responseState = GetMyPageMenuResponse.getclazz2(response.getData());
						// A null parse means unusable data, so nothing is cached and the next
						// initMainData asks again.
						if (responseState == null) return;
						GetMyPageMenuItemBean.getclazz2(response.getData());
						PageMenuUtil.savePageMenu(response.getData());
						break;
				}
			}
		});
	}

	/**
	 * Run 2000 ms after a refresh tap through mHandler.postDelayed, to end the spin that
	 * startAnimation began.
	 */
	private void stopAnimationLater() {
		stopAnimation();
	}

	/**
	 * 可用国家列表
	 */
	private void ListOfAvailableCountriesRequest() {
		//如果网络不给力
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			ProgressDialogHelper.dismiss();
			return;
		}

		// Runs on every onCreate, without login, to refresh the cached list of selectable
		// countries.
		RequestHelper.sendEncryptedRequest(new ListOfAvailableCountriesRequest(), new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				ProgressDialogHelper.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressDialogHelper.dismiss();
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000://响应成功
						List<ListOfAvailableCountriesResponse> responseList = ListOfAvailableCountriesResponse.getclazz2(response.getData());
						if (responseList == null) return;
						// An empty list keeps the old "ListOfAvailableCountriesResponse" value
						// rather than overwriting it with nothing.
						if (responseList.size() > 0) {
							PrefsHelper.putString("ListOfAvailableCountriesResponse", response.getData());
						}
						break;
				}
			}
		});
	}

	/**
	 * 根据ip获取国家code
	 */
	private void QueryCountryByIpRequest() {
		//如果网络不给力
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			ProgressDialogHelper.dismiss();
			return;
		}

		RequestHelper.sendEncryptedRequest(new QueryCountryByIpRequest(), new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				ProgressDialogHelper.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressDialogHelper.dismiss();
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000://响应成功
						// Parsed as a single country entry only to check that the data is valid;
						// the raw JSON string is what gets saved.
						ListOfAvailableCountriesResponse responseState = ListOfAvailableCountriesResponse.getclazz(response.getData());
						if (responseState == null) return;
						PrefsHelper.putString("QueryCountryByIpRequest", response.getData());
						break;
				}
			}
		});
	}

	/**
	 * 首页tab颜色切换
	 *
	 * @param nowShow
	 */
	private void controlTab(String nowShow) {
		// Maps a tab's class name to its layout ID; an unknown name returns before any view
		// changes. The article and "me" tabs swap icon and label colour, while the task tab only
		// changes its label to gold.
		int tabId = 0;
		if (TAB1.equals(nowShow)) {
			tabId = R.id.ll_home_work;
		} else if (TAB2.equals(nowShow)) {
			tabId = R.id.ll_home_task;
		} else if (TAB3.equals(nowShow)) {
			tabId = R.id.ll_home_home;
		}
		if (tabId == 0) return;
		ImageView iv_home_work = (ImageView) findViewById(R.id.iv_home_work);
		// Each view is looked up on every call, and the active or inactive style is chosen by
		// comparing against the same tabId.
		iv_home_work.setImageResource(tabId == R.id.ll_home_work ? R.drawable.read_show : R.drawable.read_no);
		TextView tv_home_work = (TextView) findViewById(R.id.tv_home_work);
		tv_home_work.setTextColor(tabId == R.id.ll_home_work ? ContextCompat.getColor(this, R.color.report_bug_btn) : ContextCompat.getColor(this, R.color.color_gray_bebebe));
		TextView tv_home_task = (TextView) findViewById(R.id.tv_home_task);
		tv_home_task.setTextColor(tabId == R.id.ll_home_task ? ContextCompat.getColor(this, R.color.color_gold_f9ae04) : ContextCompat.getColor(this, R.color.color_gray_bebebe));
		ImageView iv_home_home = (ImageView) findViewById(R.id.iv_home_home);
		iv_home_home.setImageResource(tabId == R.id.ll_home_home ? R.drawable.my_show : R.drawable.my_no);
		TextView tv_home_home = (TextView) findViewById(R.id.tv_home_home);
		tv_home_home.setTextColor(tabId == R.id.ll_home_home ? ContextCompat.getColor(this, R.color.report_bug_btn) : ContextCompat.getColor(this, R.color.color_gray_bebebe));
	}

	private FirebaseAnalytics mAnalytics;

	private GetAppTaskStateResponse taskStateResponse;

	/**
	 * Called from onResume for logged-in users, so the task red dot is refreshed each time the
	 * screen returns to the front.
	 */
	private void getAppTaskState() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			return;
		}
		RequestHelper.sendEncryptedRequest(new GetAppTaskStateRequest(UserPrefs.getOpenId()), new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				ToastUtils.showRes(MainActivity.this, R.string.net_request_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000://响应成功
						taskStateResponse = GetAppTaskStateResponse.getclazz2(response.getData());
						if (taskStateResponse != null) {
							// Red-point state "1" posts -1 to the TaskState channel and anything
							// else posts 0, the same values the badge uses for shown and hidden.
							if(taskStateResponse.getTaskRedPointState().equals("1")){//TaskState  0 没有，1有
								TodoEvents.getInstance().with(JumpAction.TaskState).postValue(-1);
							}else{
								TodoEvents.getInstance().with(JumpAction.TaskState).postValue(0);
							}
						}
						break;
				}
			}
		});
	}

	@Override
	@OnClick({R.id.ll_home_work, R.id.ll_home_home, R.id.ll_home_task})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_home_work:
				// Tapping the article tab while it is already shown starts a refresh: the icon
				// spins, a stop is scheduled 2000 ms later and MESSAGETABARTICLEREFERSH is posted.
				// While spinning, more taps do not restart it.
				if (MainActivity.nowShowView.equals(TAB1) && !isAnimation) {
					startAnimation();
					mHandler.postDelayed(() -> stopAnimationLater(), 2000);
					EventBus.getDefault().post(MessageCode.MESSAGETABARTICLEREFERSH);
				}
				//首页icon埋点
				mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("bottom_home_icon"));
				ClientCallbacks.logFacebookEvent(this, "home_access");
				if (MainActivity.nowShowView.equals(TAB1)) return;
				tabControler(TAB1);
				break;
			case R.id.ll_home_task:
				if (isAnimation) {
					stopAnimation();
				}
				// This runs before the same-tab check, so tapping the task tab while sub-page 1 is
				// shown returns to sub-page 0 without switching tabs.
				if (selectPosition != 0) {
					selectPosition = 0;
					EventBus.getDefault().post(new WebViewPageBean("0"));
				}
				if (MainActivity.nowShowView.equals(TAB2)) return;
				mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("rewards"));
				ClientCallbacks.logFacebookEvent(this, "video_access");
				tabControler(TAB2);
				break;
			case R.id.ll_home_home:
				if (isAnimation) {
					stopAnimation();
				}
				if (MainActivity.nowShowView.equals(TAB3)) return;
				mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me"));
				ClientCallbacks.logFacebookEvent(this, "me_access");
				tabControler(TAB3);
				break;
			default:
				break;
		}
	}

	/**
	 * Sets nowShowView first, hides all three fragments, then shows the requested tag in
	 * content_frame and restyles the bottom bar.
	 */
	public void tabControler(String className) {
		MainActivity.nowShowView = className;
		FragmentHelper.hideFragments(this, TAB1, TAB2, TAB3);
		FragmentHelper.showFragmentByTag(this, className, R.id.content_frame);
		controlTab(className);

	}

	/**
	 * Called from onCreate with isShowToast false, which hides the server's "1|text" message here;
	 * the update dialog, reward dialog and cache clearing run either way.
	 */
	public void CheckVersion(final boolean isShowToast) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			return;
		}
		RequestHelper.sendEncryptedRequest(new CheckVersionRequest(AppLauncher.getVersionName(getApplicationContext()), "1", AppLauncher.getVersionCode(this)), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0]) && isShowToast) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000:
						CheckVersionResponse responseBean = CheckVersionResponse.getclazz(response.getData());
						// Versions are compared as doubles: server code "2.3" against versionName
						// "2.1" gives 2.3 > 2.1, so the update dialog shows.
						if (responseBean != null && Double.parseDouble(responseBean.code) > Double.parseDouble(AppLauncher.getVersionName(getApplicationContext()))) {
							showDialog(responseBean);
						}
						if (responseBean == null) return;
						String reward = responseBean.rewardGold;
						if (reward != null && !TextUtils.isEmpty(reward)) {
							AwardDialogHelper dialogHelper = new AwardDialogHelper(MainActivity.this);
							dialogHelper.showAward(responseBean.rewardGold);
						}
						String h5Version = responseBean.h5Version;
						if (h5Version != null && !TextUtils.isEmpty(h5Version)) {
							// The H5 version is saved only when cache clearing is also requested
							// with state "1"; otherwise the stored value stays, and a later check
							// with the same version will compare again.
							float versionFloat = Float.parseFloat(responseBean.h5Version);
							float preVersionFloat = PrefsHelper.getFloat("h5Version", 0.0f);
							if (versionFloat > preVersionFloat) {
								String clearState = responseBean.h5CacheClearState;
								if (clearState != null && clearState.equals("1")) {
									clearCache();
									PrefsHelper.putFloat("h5Version", versionFloat);
								}
							}
						}
						break;
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	/**
	 * Wraps the base context in the locale from LocaleUtils so resources load in the app's chosen
	 * language, not the system one.
	 */
	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleContextWrapper.wrapContext(newBase, LocaleUtils.getLocale(newBase)));
	}

	/**
	 * 清除WebView缓存、Cookie及缓存目录
	 */
	public void clearCache() {
		// A temporary WebView is made only to clear the app-wide WebView cache, history and form
		// data, then destroyed; failures here do not stop the file cleanup below.
		try {
			WebView webView = new WebView(this);
			webView.clearCache(true);
			webView.clearHistory();
			webView.clearFormData();
			webView.destroy();
		} catch (Exception e) {
		}
		// Cookie removal, WebView database deletion and directory deletion run on the io
		// scheduler; the observable emits 0 and completes even when a step throws, and the
		// subscriber ignores the value.
		Observable.create(new Observable.OnSubscribe<Long>() {
			@Override
			public void call(Subscriber<? super Long> subscriber) {
				try {
					Thread.currentThread().getName();
					CookieSyncManager.createInstance(MainActivity.this);
					CookieManager.getInstance().removeAllCookie();
					CookieSyncManager.getInstance().sync();
					MainActivity.this.deleteDatabase("webview.db");
					MainActivity.this.deleteDatabase("webviewCache.db");
					String cacheDirPath = MainActivity.this.getApplicationContext().getCacheDir().getAbsolutePath();
					// Three folders under AppConfig.ROOT_PATH are removed in addition to the app's
					// internal cache directory.
					String cachePath = AppConfig.ROOT_PATH + AppConfig.CACHE_PATH;
					String imagePath = AppConfig.ROOT_PATH + AppConfig.IMAGE_PATH;
					String tempPath = AppConfig.ROOT_PATH + AppConfig.TEMP_PATH;
					FileUtils.deleteDir(cacheDirPath);
					FileUtils.deleteDir(cachePath);
					FileUtils.deleteDir(imagePath);
					FileUtils.deleteDir(tempPath);
					subscriber.onNext(0L);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onNext(0L);
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long result) {
			}
		});
	}

	/**
	 * Popups are requested only for logged-in users; this method is not called from this class.
	 */
	public void getAppPopup() {
		if (!UserPrefs.getOpenId().isEmpty()) {
			new AppPopupDialog(this).requestPopups();
		}
	}

	/**
	 * 版本升级提示框
	 * @param responseBean
	 */
	public void showDialog(final CheckVersionResponse responseBean) {
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle("" + responseBean.name);
		String msg = responseBean.intro;
		String cancel = getResources().getString(R.string.next);
		// An "important" update is non-cancelable and labels its cancel button Exit, so the user
		// can only download or leave.
		if ("1".equals(responseBean.important)) {
			cancel = getResources().getString(R.string.exit);
			dialog.setCancelable2(false);
		}
		dialog.getMessageView().setText(msg);
		dialog.getCancelButton().setText(cancel);
		dialog.getConfirmButton().setText(R.string.download_updates);
		// The confirm button opens the download URL without dismissing the dialog, so it stays
		// shown when the user comes back.
		dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppLauncher.openUrl(responseBean.url, MainActivity.this);
			}
		});
		dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declining an important update resets user data before finishing, so the user has
				// to log in again on the next start.
				if ("1".equals(responseBean.important)) {
					UserPrefs.resetUserData(getApplication());
					finish();
				} else {
					dialog.dismiss2();
				}
			}
		});
		dialog.show3();
	}

	/**
	 * 再按一次退出的计时
	 */
	private long mExitTime = 0;

	/**
	 * The fragment set via setSelectedFragment gets the first chance to consume the back press.
	 * Otherwise a non-empty back stack is popped, and an empty one needs two presses within 2000
	 * ms to exit.
	 */
	@Override
	public void onBackPressed() {
		// 添加对 子Fragment的onBackPressed拦截
		if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
			// 返回键的实现代码
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				// For example, a first press at t=10,000 ms stores that time and shows a toast; a
				// second at t=11,500 ms gives 1,500 ≤ 2,000 and exits.
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					ToastUtils.showRes(this, R.string.press_exit_again);
					mExitTime = System.currentTimeMillis();
				} else {
					// Set before finishing so that onDestroy does not kill the process for this
					// exit.
					MainActivity.isOriginalExit = true;
					super.onBackPressed();
				}
			} else {
				getSupportFragmentManager().popBackStack();
			}
		}
	}

	/**
	 * Delivered on the main thread because the handler starts requests and updates the badge; only
	 * MESSAGELOGINUPDATE is acted on, and only with an openId.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageCode event) {
		if (MessageCode.MESSAGELOGINUPDATE == event) {
			if (!UserPrefs.getOpenId().isEmpty()) {
				GetMyApprenticeNum();
				AdReporter.loadPageMenu();
				saveMyInterestLabel();
			}
		}
	}

	/**
	 * A new intent to the running activity is processed like a cold start: wake links and pushes
	 * first, then tab routing and user data.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getWakeUri(intent);
		initMainData(intent);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * isFront stays true from here until onStop. The task state is refreshed on each resume, and
	 * IronSource.onResume pairs with IronSource.onPause below.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isFront = true;
		//每次进入页面获取任务状态（任务红点）
		if (!TextUtils.isEmpty(UserPrefs.getOpenId())) {
			getAppTaskState();
		}
		googleApiAvailability = GoogleApiAvailability.getInstance();
		googleApiAvailability.makeGooglePlayServicesAvailable(this);
		IronSource.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		IronSource.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		isFront = false;
	}

	/**
	 * The badge is cleared only when this object is still the registered instance; the instance
	 * reference and the EventBus registration are dropped either way.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			mCountbadgeviewMy = null;
		}
		instance = null;
		EventBus.getDefault().unregister(this);
		//MainActivity销毁的时候，把原始退出的标志量变为true
		if (!isOriginalExit) {
			// The flag is set before killProcess so the process ends with it true; any exit not
			// via double back or a restricted account terminates the app here.
			isOriginalExit = true;
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}


	/**
	 * Fetches the profile for the stored openId and passes a code-1000 reply to
	 * resultHandlerMyUserInfo.
	 */
	public void getUserInfo() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			ProgressDialogHelper.dismiss();
			return;
		}
		GetMyInfoRequest mConfig = new GetMyInfoRequest(UserPrefs.getOpenId());
		RequestHelper.sendEncryptedRequest(mConfig, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				// After onDestroy getInstance is null, so a late failure shows no toast.
				if (MainActivity.getInstance() != null) {
					ToastUtils.showRes(MainActivity.this, R.string.net_request_failure);
				}

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000:
						resultHandlerMyUserInfo(response);
						break;

					default:
						break;
				}

			}
		});
	}

	/**
	 * Set by fragments through the FragmentSelectionListener callback; onBackPressed asks it
	 * first.
	 */
	private BaseBackHandledFragment mBackHandedFragment;

	@Override
	public void setSelectedFragment(BaseBackHandledFragment selectedFragment) {
		this.mBackHandedFragment = selectedFragment;
	}

	/**
	 * Preloads the "review_hot_list" ad placement with the application context when the activity
	 * is created.
	 */
	private void initAd() {
		AdManager.getInstance().preload(getApplicationContext(), "review_hot_list");
	}

	private void setListener() {
	}

	/**
	 * Saves the server's country when it is non-empty. Restrict state "-1" or "0" together with
	 * restrict-page flag "1" resets user data and sets isOriginalExit, so a later onDestroy does
	 * not kill the process.
	 */
	public void resultHandlerMyUserInfo(ApiResponse result) {
		UserInfo userInfo = UserInfo.getclazz(result.getData());
		if (userInfo == null) return;
		if (userInfo.getCountry() != null && !userInfo.getCountry().isEmpty()) {
			PrefsHelper.putString("country", userInfo.getCountry());
		}
		if ((userInfo.getRestrictstate().equals("-1") || userInfo.getRestrictstate().equals("0")) && userInfo.getIsshowrestrictpage().equals("1")) {
			isOriginalExit = true;
			UserPrefs.resetUserData(this);
		}
	}

	/**
	 * 首页任务数量角标清除
	 */
	public static void resetApprenticeNum() {
		// Does nothing when no activity has set up the badge, or after onDestroy has nulled it.
		if (mCountbadgeviewMy != null) {
			apprenticeNum = 0;
			mCountbadgeviewMy.setBadgeNumber(0);
		}
	}

	/**
	 * Last invite total parsed in GetMyApprenticeNum; resetApprenticeNum sets it back to 0.
	 */
	public static int apprenticeNum = 0;

	/**
	 * 保存渠道原始信息
	 */
	private void saveChannelOriginalInfo() {
		// Reads the install referrer from the Play Install Referrer service and reports it with
		// source "1"; exceptions from building or connecting are swallowed.
		try {
			final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
			referrerClient.startConnection(new InstallReferrerStateListener() {
				@Override
				public void onInstallReferrerSetupFinished(int responseCode) {
					// Only OK sends a report; not-supported and service-unavailable fall through,
					// so the next launch tries again because "isfirstmain" is still false.
					switch (responseCode) {
						case InstallReferrerClient.InstallReferrerResponse.OK:
							try {
								ReferrerDetails response = referrerClient.getInstallReferrer();
								String referrerUrl = response.getInstallReferrer();
								saveChannelOriginalInfoRequest(referrerUrl, "1", "", "", "");
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
							break;
						case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
							break;
					}
					// The connection is closed after any setup result, including errors.
					referrerClient.endConnection();
				}

				@Override
				public void onInstallReferrerServiceDisconnected() {
					// A dropped service connection reconnects with this same listener, which will
					// again report and close the connection.
					referrerClient.startConnection(this);
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * 保存渠道原始信息接口请求
	 */
	private void saveChannelOriginalInfoRequest(String referrerUrl,
												String isDefferld,
												String appId,
												String campaignId,
												String campaignName) {
		//网络不给力
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtils.showRes(this, R.string.net_no_networks_found);
			ProgressDialogHelper.dismiss();
			return;
		}
		// The device ID is sent with the referrer and campaign fields; the first parameter is
		// empty for app-link reports and the campaign fields are empty for referrer reports.
		RequestHelper.sendEncryptedRequest(new SaveChannelOriginalInfoRequest(DeviceId.generateDeviceId(this), referrerUrl, isDefferld, appId, campaignId, campaignName), new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				ProgressDialogHelper.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Saved before the response is parsed, so any successful HTTP reply ends
				// attribution on later launches, whatever its code.
				PrefsHelper.putBoolean("isfirstmain", true);
				ProgressDialogHelper.dismiss();
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (response.getCode()) {
					case 1000://响应成功
						SaveChannelOriginalInfoResponse responseBean = SaveChannelOriginalInfoResponse.getclazz(response.getData());
						if (responseBean == null) return;
						if (responseBean.getGgc() != null && !responseBean.getGgc().isEmpty()) {
							PrefsHelper.putString("invite_code", responseBean.getGgc());
						}
						if (responseBean.getChannelCode() != null && !responseBean.getChannelCode().isEmpty()) {
							PrefsHelper.putString("channelCode", responseBean.getChannelCode());
						}
						if (responseBean.getArticleId() != null && !responseBean.getArticleId().isEmpty()) {
							//隐私弹窗显示中则先保存，关闭弹窗后再打开文章
							if (!isUserPrivacyDialogShow) {
								String articleId = responseBean.getArticleId();
								if (articleId != null && !TextUtils.isEmpty(articleId)) {
									PrefsHelper.putString("saveChannelOriginalInfoRequest", "");
									MainActivity.this.startActivity(ArticleInfoActivity.getIntent(MainActivity.this, articleId, true));
								}
							} else {
								PrefsHelper.putString("saveChannelOriginalInfoRequest", response.getData());
							}
						}
						break;
				}
			}
		});
	}

	/** 开始旋转 */
	private void startAnimation() {
		// The article-tab icon spins a full turn every 1000 ms at linear speed and repeats until
		// stopAnimation; a new animator is created on each start.
		mRotateAnimator = ObjectAnimator.ofFloat(iv_home_work, "rotation", 0.0F, 360.0F);
		mRotateAnimator.setDuration(1000);
		mRotateAnimator.setInterpolator(new LinearInterpolator());
		mRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		mRotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
		mRotateAnimator.start();
		isAnimation = true;
	}

	/** 停止旋转 */
	private void stopAnimation() {
		// Resets the rotation to 0 after cancelling so the icon does not stay tilted.
		if (mRotateAnimator != null)
			mRotateAnimator.cancel();
		iv_home_work.setRotation(0);
		isAnimation = false;
	}

	/**
	 * True while the refresh spin runs; onClick uses it to ignore repeated refresh taps and to
	 * stop the spin when another tab is picked.
	 */
	private boolean isAnimation = false;

	/**
	 * Sends one "1"/"0" flag for each check: the EmulatorDetectUtil.IL1Iii result, debug, root,
	 * hook, su, VPN and proxy. The openId is "0" when logged out. Unlike most requests here, it is
	 * sent without checking the network first.
	 */
	public void saveAndroidRunEnvironment() {

		SaveAndroidRunEnvironmentRequest request = new SaveAndroidRunEnvironmentRequest(
				UserPrefs.getOpenId().isEmpty() ? "0" : UserPrefs.getOpenId(),
				EmulatorDetectUtil.IL1Iii(this) ? "1" : "0",
				EnvironmentChecker.isDebugEnvironment(this) ? "1" : "0",
				EnvironmentChecker.isRootEnvironment() ? "1" : "0",
				EnvironmentChecker.isHookEnvironment() ? "1" : "0",
				EnvironmentChecker.isSuEnvironment() ? "1" : "0",
				NetworkUtils.isVpnActive() ? "1" : "0",
				NetworkUtils.isProxySet(this) ? "1" : "0");

		RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				Logger2.error(e.getMessage());
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse response = ApiResponse.parse(responseInfo.result);
				if (response == null) return;
				String[] platformInfo = response.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
			}
		});
	}


	//每次进入app，获取作弊app列表，保存本机已安装的部分
	private void getCheatAppList() {
		// The reply holds a DES-encrypted package list. It is decrypted, filtered down to packages
		// installed on this device, and the remainder is sent back through saveCheatApp.
		RequestHelper.sendEncryptedRequest(new GetCheatAppListRequest(UserPrefs.getOpenId()), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse result = ApiResponse.parse(responseInfo.result);
				if (result == null) return;
				String[] platformInfo = result.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
				switch (result.getCode()) {
					case 1000:
						try {
							// Decryption or parse errors are swallowed, so a bad payload skips the
							// upload for this launch.
							String data = TaldabexDES.decryptDES(result.getData(), "CHANGEME");
							GetCheatAppListResponse getCheatAppListResponse = GetCheatAppListResponse.getclazz(data);
							if (getCheatAppListResponse != null && getCheatAppListResponse.getPackageName() != null && getCheatAppListResponse.getPackageName().size() > 0) {
								List<String> cheatApps = getCheatAppListResponse.getPackageName();//后台返回的疑似刷子app
								// Removing through the iterator changes the list in place while
								// walking it; calling remove on the list itself would throw
								// ConcurrentModificationException.
								Iterator<String> stringIterator = cheatApps.iterator();
								while (stringIterator.hasNext()) {
									String cheat = stringIterator.next();
									if (!SystemInfo.isAppInstalled(MainActivity.this, cheat)) {
										stringIterator.remove();
									}
								}
								// Runs even when every package was removed, so an empty list is
								// uploaded in that case.
								saveCheatApp(cheatApps);
							}
						} catch (Exception e) {

						}
						break;
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});

	}

	private void saveCheatApp(List<String> cheatApps) {
		RequestHelper.sendEncryptedRequest(new SaveCheatAppListRequest(UserPrefs.getOpenId(), cheatApps), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ApiResponse result = ApiResponse.parse(responseInfo.result);
				if (result == null) return;
				String[] platformInfo = result.getMessage().split("\\|");
				if ("1".equals(platformInfo[0])) {
					ToastUtils.showText(MainActivity.this, "" + platformInfo[1]);
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});

	}

	//登录后提交已选的兴趣标签
	private void saveMyInterestLabel() {
		// Labels picked while logged out wait in "select_label" and are sent after a login update;
		// only a code-1000 reply clears them, so a failed send retries on the next login.
		String selected_label = PrefsHelper.getString("select_label", "");
		if (!TextUtils.isEmpty(selected_label)) {
			RequestHelper.sendEncryptedRequest(new SaveMyInterestLabelRequest(UserPrefs.getOpenId(), selected_label), new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					ApiResponse result = ApiResponse.parse(responseInfo.result);
					if (result == null) return;
					switch (result.getCode()) {
						case 1000:
							PrefsHelper.putString("select_label", "");
							break;
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {

				}
			});
		}
	}
}
