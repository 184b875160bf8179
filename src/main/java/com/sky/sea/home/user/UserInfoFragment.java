/*
 * Shows the signed-in user's account screen and lets the user change the nickname and avatar and
 * link a phone, email, Facebook or Google account. initView takes a UserInfo from the host
 * activity's intent, or fetches one with GetMyInfoRequest, and then mHandler's REFRESH_UI message
 * paints every row from mUserInfo. Row taps go through onClick to other screens, to the nickname
 * dialog, or to a sign-in flow. Google sign-in returns through RxActivityResult to
 * onGoogleSignInResult and then AuthoriorBindGoogle. Facebook login returns through
 * onActivityResult to the CallbackManager, then a user fetch, then onCompleted and
 * AuthoriorBindFacebook. Avatar picks go through TakePhoto to takeSuccess and UpLoadPhoto, and
 * every server reply is read the same way: a "flag|text" message plus a code where 1000 means
 * success.
 */
package com.sky.sea.home.user;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import app.messages.MessageCode;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.common.lib.util.AssetPackManager;
import app.util.ClientCallbacks;
import app.util.FragmentHelper;
import app.util.ImageLoader;
import app.util.MaskUtils;
import app.util.PageMenuUtil;
import app.util.StringMasker;
import app.util.ToastUtils;
import app.common.core.util.dialog.NicknameDialog;
import lib.app.common.util.dialog.sheet.ActionSheetDialog;
import android.widget.AdapterView.OnItemClickListener;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.titlebar.TitleBarHolder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gengqiquan.result.Result;
import com.gengqiquan.result.RxActivityResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.supertextview.CircleImageView;
import com.sky.sea.MainApplication;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.GetUserCallback;
import com.sky.sea.callback.UserRequest;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.entities.User;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.home.main.HomeFragment;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.request.EditUserPhotoOSSRequest;
import com.sky.sea.net.request.FacebookGoogleBindleRequest;
import com.sky.sea.net.request.GetMyInfoRequest;
import com.sky.sea.usermanager.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;

import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;
import app.util.prefs.files.FileUtils;
import sdk.base.common.util.helper.NetworkUtil;

/**
 * Besides being a fragment, it receives TakePhoto results (takeSuccess, takeFail, takeCancel),
 * permission checks from the TakePhoto proxy (invoke), and the fetched Facebook user
 * (onCompleted).
 */
public class UserInfoFragment extends BaseFragment
        implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener,
        GetUserCallback.IGetUserResponse {
    @ViewInject(R.id.civ_userphoto)
    public CircleImageView civ_userphoto;
    @ViewInject(R.id.ll_facebook_bind)
    public LinearLayout ll_facebook_bind;
    @ViewInject(R.id.ll_login_show)
    public LinearLayout ll_login_show;
    @ViewInject(R.id.tv_mobile)
    public TextView tv_mobile;
    /**
     * Message "what" values for mHandler. REFRESH_NICKNAME is handed to NicknameDialog together
     * with mHandler, and REFRESH_UI is sent whenever mUserInfo changes wholesale.
     */
    private final int REFRESH_NICKNAME = 1;
    private final int REFRESH_UI = 2;
    @ViewInject(R.id.ll_bingphone)
    public LinearLayout ll_bingphone;
    @ViewInject(R.id.ll_nickname)
    public LinearLayout ll_nickname;
    @ViewInject(R.id.tv_nickname)
    public TextView tv_nickname;
    @ViewInject(R.id.tv_google)
    public TextView tv_google;
    @ViewInject(R.id.tv_email)
    public TextView tv_email;
    @ViewInject(R.id.tv_faceboobk)
    public TextView tv_faceboobk;
    @ViewInject(R.id.v_line_bind_phone)
    public View v_line_bind_phone;
    @ViewInject(R.id.ll_google_bind)
    public LinearLayout ll_google_bind;
    @ViewInject(R.id.tv_country)
    public TextView tv_country;
    @ViewInject(R.id.iv_mobile_lock)
    public ImageView iv_mobile_lock;
    @ViewInject(R.id.iv_facebook_lock)
    public ImageView iv_facebook_lock;
    @ViewInject(R.id.iv_facebook_right)
    public ImageView iv_facebook_right;
    @ViewInject(R.id.iv_mobile_right)
    public ImageView iv_mobile_right;
    @ViewInject(R.id.iv_email_lock)
    public ImageView iv_email_lock;
    @ViewInject(R.id.iv_google_lock)
    public ImageView iv_google_lock;
    @ViewInject(R.id.iv_google_right)
    public ImageView iv_google_right;
    @ViewInject(R.id.iv_email_right)
    public ImageView iv_email_right;
    @ViewInject(R.id.ll_deactivate_account)
    public LinearLayout ll_deactivate_account;
    @ViewInject(R.id.tv_country_note_userinfo)
    public TextView tv_country_note_userinfo;

    /**
     * Profile shown on screen. It is null until it comes from the intent or the fetch, and again
     * after logout. The bind callbacks and onVisible update it in place, so onClick's "already
     * bound" guards see a new link without a refetch.
     */
    private UserInfo mUserInfo;
    /**
     * Bundle key under which handleMessage reads the new nickname from a REFRESH_NICKNAME message.
     */
    private final String NICKNAME = "nickname";
    /**
     * A 1:1 crop and the size and pixel caps, both built in initTakePhoto and passed to every
     * capture or gallery pick.
     */
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    /**
     * Created through getTakePhoto, so that permission checks pass through invoke before camera or
     * gallery use.
     */
    private TakePhoto takePhoto;
    /**
     * Action-sheet labels. Index 0 (take photo) and index 1 (album) must match the cases in
     * showActionSheetDialog's switch.
     */
    private String[] stringItems = new String[2];
    /**
     * Kept only when invoke gets WAIT, so that handlePermissionsResult can resume the pending
     * camera or gallery call once the user answers the permission prompt.
     */
    private InvokeParam invokeParam;
    /**
     * Target file for the cropped image. showActionSheetDialog creates a new one for each pick.
     */
    private Uri imageUri;
    /**
     * Stays null until bindFacebook runs, so onActivityResult forwards results to it only after a
     * Facebook login has been started.
     */
    private CallbackManager mCallbackManager;
    /**
     * Data-URI prefix that UpLoadPhoto puts in front of the base64 text. takeSuccess sets it from
     * the file's extension just before every upload, so the prefix always matches the image being
     * sent.
     */
    private String imageDate = "";
    private boolean flagType = false;

    /**
     * Links a Google account to the current user with a FacebookGoogleBindleRequest whose type is
     * "google" and whose first argument is the stored open id. On success it switches the Google
     * row to its bound state and records the id and name in mUserInfo. The shared progress dialog
     * is dismissed on every exit path.
     */
    private void AuthoriorBindGoogle(final String googleopenid,
                                     String googlephoto, String googlename, final String type,
                                     final Activity activity) {
        // With no connection, it shows a toast and sends no request.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtils.showLongToast(activity, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        PrefsHelper.getString("google_message_token", "");
        FacebookGoogleBindleRequest entity = new FacebookGoogleBindleRequest(
                UserPrefs.getOpenId(), googleopenid, googlephoto, googlename,
                type);
        // googleopenid, googlename and activity are final so that this anonymous callback can read
        // them after the request completes.
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                // The message is "flag|text". For example, "1|Linked" shows the toast "Linked",
                // while a first piece other than "1" shows nothing.
                String[] msgCodes = response.getMessage().split("\\|");
                if ("1".equals(msgCodes[0])) {
                    ToastUtils.showLongToastText(getActivity(), ""
                            + msgCodes[1]);
                }
                // Only code 1000 changes the screen. Any other code leaves the row unbound, apart
                // from the toast above.
                if (response.getCode() == 1000) {
                    iv_google_lock.setVisibility(View.VISIBLE);
                    iv_google_right.setVisibility(View.GONE);
                    tv_google.setText(googlename);
                    // mUserInfo can still be null here, if the first fetch has not finished or the
                    // user has logged out. In that case only the views change.
                    if (mUserInfo != null) {
                        mUserInfo.setGoogleopenid(googleopenid);
                        mUserInfo.setGooglename(googlename);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(activity,
                        R.string.net_request_failure);
            }
        };
        RequestHelper.sendEncryptedRequest(entity, callBack);
    }

    /**
     * Receives the Google sign-in activity result from RxActivityResult; it is declared to throw
     * so it can be used directly in the subscribe lambda. A null intent shows an error toast. An
     * intent whose result is not OK, such as a cancelled picker, returns without any message.
     */
    private void onGoogleSignInResult(Result result) throws Exception {
        Intent data = result.data;
        if (data != null) {
            if (result.isOK()) {
                // getResult(ApiException.class) throws ApiException when sign-in failed, and the
                // catch below turns that into the same error toast.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(
                            ApiException.class);
                    if (account != null) {
                        // 获取信息
                        String openid = account.getId();
                        account.getEmail();
                        // photo stays "" when the account has no photo URL, so the request never
                        // carries a null photo.
                        Uri img = null;
                        if (account.getPhotoUrl() != null) {
                            img = account.getPhotoUrl();
                        }
                        String photo = "";
                        if (img != null && img.toString() != null) {
                            photo = img.toString();
                        }
                        // Given and family names are joined with no separator, so "Ann" and "Lee"
                        // become "AnnLee". If either name is null, name stays "".
                        String name = "";
                        if (account.getGivenName() != null
                                && account.getFamilyName() != null) {
                            name = account.getGivenName()
                                    + account.getFamilyName();
                        }

                        // Without a Google id nothing is sent; only a toast is shown.
                        if (openid != null) {
                            AuthoriorBindGoogle(openid, photo, name, "google",
                                    getActivity());
                        } else {
                            ToastUtils.showLongToast(getActivity(),
                                    R.string.failed_login_information);
                        }
                    } else {
                        ToastUtils.showLongToast(getActivity(),
                                R.string.failed_login_information);
                    }
                } catch (ApiException e) {
                    // The ApiException status code indicates the detailed failure
                    // reason.
                    ToastUtils.showLongToast(getActivity(),
                            R.string.failed_login_information);
                }
            }
        } else {
            ToastUtils.showLongToast(getActivity(),
                    R.string.failed_login_information);
        }

    }

    /**
     * Facebook version of AuthoriorBindGoogle. It is called from onCompleted with the user
     * returned by the Facebook user request, and sends the same request type with "facebook" as
     * the type.
     */
    public void AuthoriorBindFacebook(User user) {
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtils.showLongToast(getActivity(),
                    R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        String openid = user.getId();
        Uri img = user.getPicture();
        String photo = "";
        // A missing picture becomes "" rather than null, as in the Google flow.
        if (img == null) {
            photo = "";
        } else {
            photo = img.toString();
        }
        String nickName = user.getName();
        final FacebookGoogleBindleRequest object = new FacebookGoogleBindleRequest(
                UserPrefs.getOpenId(), openid, photo, nickName, "facebook");
        // Final copies so the callback can write the id and name into the views and mUserInfo once
        // the reply arrives.
        final String FfacebookOpenidID = openid, FfacebookName = nickName;
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                String[] msgCodes = response.getMessage().split("\\|");
                if ("1".equals(msgCodes[0])) {
                    ToastUtils.showLongToastText(getActivity(), ""
                            + msgCodes[1]);
                }
                // Same success rule as the Google bind: only code 1000 locks the Facebook row and
                // records the link.
                if (response.getCode() == 1000) {
                    iv_facebook_lock.setVisibility(View.VISIBLE);
                    iv_facebook_right.setVisibility(View.GONE);
                    tv_faceboobk.setText(FfacebookName);
                    if (mUserInfo != null) {
                        mUserInfo.setFacebookopenid(FfacebookOpenidID);
                        mUserInfo.setFacebookname(FfacebookName);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(getActivity(),
                        R.string.net_request_failure);
            }
        };
        RequestHelper.sendEncryptedRequest(object, callBack);
    }

    /**
     * Uploads the picked avatar. It shows the progress dialog first, so each early return must
     * dismiss it. The file at imageString is encoded with AssetPackManager.toBase64, and a null
     * result means the file could not be read, which gives the "photo is incorrect" toast.
     */
    private void UpLoadPhoto(final String imageString) {
        ProgressDialogHelper.showById(getActivity(), R.string.loading);
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtils.showLongToast(getActivity(),
                    R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        String str = AssetPackManager.toBase64(imageString);
        if (str == null) {
            ToastUtils.showLongToast(getActivity(),
                    R.string.photo_is_incorrect);
            ProgressDialogHelper.dismiss();
            return;
        }
        // The payload is imageDate followed by the base64 text, for example
        // "data:image/png;base64," followed by the encoded bytes of a .png file.
        EditUserPhotoOSSRequest object = new EditUserPhotoOSSRequest(
                UserPrefs.getOpenId(), imageDate + str);
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(getActivity(),
                        R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                String[] MessageCodes = response.getMessage().split("\\|");
                if ("1".equals(MessageCodes[0])) {
                    ToastUtils.showLongToastText(getActivity(), ""
                            + MessageCodes[1]);
                }
                // On success the avatar view loads the local file path that was just uploaded, not
                // a server URL. The default images are set first so the loader's placeholder and
                // error images are default_photo.
                if (response.getCode() == 1000) {
                    ImageLoader.setDefaultImages(R.drawable.default_photo,
                            R.drawable.default_photo, R.drawable.default_photo);
                    ImageLoader.displayImage(getActivity(), imageString,
                            civ_userphoto);
                }
            }
        };

        RequestHelper.sendEncryptedRequest(object, callBack);
    }

    /**
     * ViewUtils.inject must run before any field view is touched. The action-sheet labels, the
     * title bar and TakePhoto are set up next, and only then is the profile loaded.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.user_info_layout, null);
        ViewUtils.inject(this, view);
        stringItems[0] = getString(R.string.take_photo);
        stringItems[1] = getString(R.string.choose_from_album);
        initTitle();
        initTakePhoto();
        // A UserInfo passed by the launching activity under "UserInfo" is used as it is; otherwise
        // the profile is fetched from the server.
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("UserInfo")) {
                mUserInfo = (UserInfo) getActivity().getIntent().getSerializableExtra(
                        "UserInfo");
            }
        }
        if (mUserInfo != null) {
            // The message is queued rather than handled inline, so the rows are painted after
            // initView returns the inflated view.
            mHandler.sendEmptyMessage(REFRESH_UI);
        } else {
            getUserInfo();
        }
        return view;
    }

    /**
     * The crop is forced square (1 by 1). On Android 10 (Q) and above, TakePhoto's own crop tool
     * is used. Compression caps the file at 20 * 1024 = 20480 and the size at 200 pixels.
     */
    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1)
                .setWithOwnCrop(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)// 使用自带裁切工具
                .create();

        compressConfig = new CompressConfig.Builder().setMaxSize(20 * 1024)
                .setMaxPixel(200).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    @Override
    @OnClick({R.id.ll_nickname, R.id.ll_bingphone, R.id.ll_change_password, R.id.ll_bindemail,
            R.id.ll_facebook_bind, R.id.ll_google_bind, R.id.ll_connectData, R.id.tv_logout,
            R.id.ll_deactivate_account, R.id.ll_modifycountryurl})
    public void onClick(View v) {
        switch (v.getId()) {
            // Logout clears the stored user data and mUserInfo, then sends REFRESH_UI.
            // handleMessage skips painting when mUserInfo is null, so the views keep their text.
            // Other screens are told through the MESSAGELOGINUPDATE event, and the app goes back
            // to MainActivity on the home fragment.
            case R.id.tv_logout:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("me_logout"));
                ClientCallbacks.logFacebookEvent(getActivity(), "me_out");
                MainActivity.isOriginalExit=true;
                UserPrefs.resetUserData(mActivity);
                mUserInfo = null;
                mHandler.sendEmptyMessage(REFRESH_UI);
                EventBus.getDefault().post(MessageCode.MESSAGELOGINUPDATE);
                startActivity(MainActivity.getIntent(mActivity, HomeFragment.class.getName()));
                break;
            case R.id.ll_nickname:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_nickname"));
                // The dialog reports the new nickname back through mHandler as a REFRESH_NICKNAME
                // message carrying a Bundle keyed by NICKNAME.
                NicknameDialog dialog = new NicknameDialog(getActivity());
                dialog.showDialog(mHandler, REFRESH_NICKNAME, NICKNAME);
                break;
            case R.id.ll_bingphone:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_number"));
                //去绑定
                if (mUserInfo != null && mUserInfo.getMobile() != null
                        && mUserInfo.getMobile().length() > 0) {
                    return;
                }
                // The user's mobile region code is passed to the bind-phone screen, or "" when the
                // profile is missing or has none.
                startActivity(HomeMoreActivity.getIntent(getActivity(),
                        BindPhoneFragment.class.getName(), mUserInfo != null && mUserInfo.getMobileRegionCode() != null ? mUserInfo.getMobileRegionCode() : ""));
                break;
            case R.id.ll_change_password:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_password"));
                startActivity(HomeMoreActivity.getIntent(getActivity(),
                        ChangePasswordFragment.class.getName(), mUserInfo != null && mUserInfo.getMobileRegionCode() != null ? mUserInfo.getMobileRegionCode() : ""));
                break;
            case R.id.ll_bindemail:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_email"));
                if (mUserInfo != null && mUserInfo.getEmail() != null
                        && mUserInfo.getEmail().length() > 0) {
                    return;
                }
                startActivity(HomeMoreActivity.getIntent(getActivity(), EmailBindFragment.class.getName()));
                break;
            case R.id.ll_facebook_bind:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_facebook"));
                if (mUserInfo != null && mUserInfo.getFacebookopenid() != null
                        && mUserInfo.getFacebookopenid().length() > 0) {
                    return;
                }
                bindFacebook();
                break;
            case R.id.ll_google_bind:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_google"));
                if (mUserInfo != null && mUserInfo.getGoogleopenid() != null
                        && mUserInfo.getGoogleopenid().length() > 0) {
                    return;
                }
                bindGoogle();
                break;
            case R.id.ll_connectData:
                mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_avatars"));
                showActionSheetDialog();
                break;
            case R.id.ll_deactivate_account:
                //注销账号
                if (mUserInfo != null) {
                    // Opens the web page of the page-menu item "app_h5_login_out" and passes the
                    // current profile along. It does nothing until a profile is loaded.
                    String actionUrl = PageMenuUtil.getPageMenuItem("app_h5_login_out").getLinkurl();
                    startActivity(TaskContreActivity.getIntent(getActivity(),
                            actionUrl, "app_h5_login_out", mUserInfo));
                }
                break;
            case R.id.ll_modifycountryurl:
                //修改国家
                if (mUserInfo != null && (!TextUtils.isEmpty(mUserInfo.getModifyCountryUrl()))) {
                    startActivity(TaskContreActivity.getIntent(getTopActivity(),
                            mUserInfo.getModifyCountryUrl()));
                    mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("analy_todo"));
                }
                break;
        }
    }

    /**
     * Starts Google sign-in, asking for an ID token for the server_client_id resource and for the
     * email. Signing out first clears the client's current sign-in state before the sign-in intent
     * is launched. The result goes through RxActivityResult straight to onGoogleSignInResult, not
     * through this fragment's onActivityResult.
     */
    private void bindGoogle() {
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getActivity().getString(R.string.server_client_id))
                .requestEmail()
                .build()
                ;
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        mGoogleSignInClient.signOut();
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        RxActivityResult.with(getActivity()).startActivityWithResult(signInIntent)
                .subscribe(result -> onGoogleSignInResult(result));
    }

    /**
     * The back button pops a nested fragment in content_frame when one exists, and finishes the
     * host activity otherwise.
     */
    private void initTitle() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(view);
        titleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FragmentHelper.popBackStackIfNested(
                        getActivity(), R.id.content_frame)) {
                    return;
                }
                mActivity.finish();
            }
        });
        titleBarHolder.leftImage.setImageResource(R.drawable.back);
        titleBarHolder.leftImage.setVisibility(View.VISIBLE);
        titleBarHolder.title.setText(R.string.account_information);
    }

    private void bindFacebook() {
        // A new CallbackManager is made for each attempt. The login started with this fragment
        // delivers its result to onActivityResult, which forwards it here.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        loginResult.getAccessToken();
                        UserRequest.makeUserRequest(new GetUserCallback(UserInfoFragment.this).getCallback());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });
        //去绑定
        loginManager.logInWithReadPermissions(
                this,
                Arrays.asList("public_profile"));
    }

    /**
     * The dialog is dismissed before the pick starts. Both options create a new imageUri and use
     * the shared cropOptions.
     */
    private void showActionSheetDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(),
                stringItems, null);
        dialog.setTitle(getString(R.string.select_image));
        dialog.setItemTextSize(14.5F);
        dialog.show();
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                switch (i) {
                    case 0:
                        mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_avatars_takephoto"));
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                        break;
                    case 1:
                        mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("information_avatars_select"));
                        imageUri = getImageCropUri();
                        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                        break;
                }
            }
        });
    }

    /**
     * Returns a file URI for the cropped image, named by the current time in milliseconds with a
     * .jpg suffix. On Android 10 and above the file goes in the app's own Pictures folder; below
     * that it goes in a temp folder under external storage. Missing parent folders are created
     * first.
     */
    private Uri getImageCropUri() {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android10以上需要
            file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString(), "/" + System.currentTimeMillis() + ".jpg");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        }
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type =
                PermissionManager.checkPermission(TContextWrap.of(this),
                        invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

//======================Fragment操作相机必须与PermissionManager一起使用start======================

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission outcome is passed to PermissionManager, which either resumes the saved
        // invokeParam or reports the denial through this fragment's TakePhoto listener.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            Logger2.error("getTakePhoto  error");
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        String imageString = "";
        if (result.getImage().isCompressed()) {
            imageString = result.getImage().getCompressPath();
        } else {
            imageString = result.getImage().getOriginalPath();
        }
        if (imageString.isEmpty()) {
            ToastUtils.showLongToast(getActivity(),
                    R.string.photo_is_incorrect);
            return;
        } else {
            if (!".jpg".equals(FileUtils.getExtension(imageString))
                    && !".png".equals(FileUtils.getExtension(imageString))) {
                ToastUtils.showLongToast(getActivity(),
                        R.string.jpg_or_png);
            } else {
                if (".jpg".equals(FileUtils.getExtension(imageString))) {
                    imageDate = "data:image/jpg;base64,";
                }
                if (".png".equals(FileUtils.getExtension(imageString))) {
                    imageDate = "data:image/png;base64,";
                }
                UpLoadPhoto(imageString);
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showLongToastText(getActivity(), msg);
    }

    @Override
    public void takeCancel() {
        ToastUtils.showLongToast(getActivity(),
                R.string.cancel);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //===============================Fragment操作相机必须与PermissionManager一起使用end===============================
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onCompleted(User user) {
        AuthoriorBindFacebook(user);
    }

    /**
     * Fetches the profile for the stored open id, showing the progress dialog until a reply or
     * failure arrives. On code 1000, the data is parsed into UserInfo, stored and painted through
     * REFRESH_UI.
     */
    public void getUserInfo() {
        ProgressDialogHelper.showById(getActivity(), R.string.loading);
        if (!NetworkUtil.isNetworkConnected(mActivity)) {
            ToastUtils.showLongToast(getActivity(),
                    R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
            return;
        }
        GetMyInfoRequest object = new GetMyInfoRequest(
                UserPrefs.getOpenId());
        RequestCallBack<String> callBack = new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(getActivity(),
                        R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null) {
                    return;
                }
                String[] msgCodes = response.getMessage().split("\\|");
                if ("1".equals(msgCodes[0])) {
                    ToastUtils.showLongToastText(getActivity(), ""
                            + msgCodes[1]);
                }
                if (response.getCode() == 1000) {
                    UserInfo userInfo = UserInfo.getclazz(response
                            .getData());
                    // If the data cannot be parsed into a profile, the host activity is closed
                    // instead of showing an empty screen.
                    if (userInfo == null) {
                        getActivity().finish();
                        return;
                    }
                    mUserInfo = userInfo;
                    mHandler.sendEmptyMessage(REFRESH_UI);
                }
            }
        };
        RequestHelper.sendEncryptedRequest(object, callBack);
    }

    /**
     * Runs the UI updates on the thread that created the fragment. REFRESH_UI paints the rows from
     * mUserInfo, and REFRESH_NICKNAME applies the nickname sent by NicknameDialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_UI:
                    // Each link row is only switched to its bound state here (lock shown, arrow
                    // hidden). Rows that are not bound keep whatever state the layout or an
                    // earlier refresh gave them.
                    if (mUserInfo != null) {
                        if (mUserInfo.getNickname() != null) {
                            tv_nickname.setText(mUserInfo.getNickname());
                        }
                        if (mUserInfo.getCountryName() != null) {
                            tv_country.setText(mUserInfo.getCountryName());
                            // An exact "Singapore" country name shows the extra country note; any
                            // other name hides it.
                            if(mUserInfo.getCountryName().equals("Singapore")){
                                tv_country_note_userinfo.setVisibility(View.VISIBLE);
                                tv_country_note_userinfo.setText(getActivity().getString(R.string.singapore_country_setting));
                            }else {
                                tv_country_note_userinfo.setVisibility(View.GONE);
                            }
                        }
                        // An empty or failing photo URL falls back to default_photo, so the avatar
                        // never stays blank.
                        if (mUserInfo.getPhoto() != null
                                && !TextUtils.isEmpty(mUserInfo.getPhoto())) {
                            //设置头像
                            try {
                                ImageLoader.setDefaultImages(R.drawable.default_photo,
                                        R.drawable.default_photo, R.drawable.default_photo);
                                ImageLoader.displayImage(getActivity(),
                                        mUserInfo.getPhoto(), civ_userphoto);
                            } catch (Exception e) {
                                civ_userphoto.setImageResource(R.drawable.default_photo);
                            }
                        } else {
                            civ_userphoto.setImageResource(R.drawable.default_photo);
                        }
                        if (mUserInfo.getGoogleopenid() != null
                                && mUserInfo.getGoogleopenid().length() > 0) {
                            iv_google_lock.setVisibility(View.VISIBLE);
                            iv_google_right.setVisibility(View.GONE);
                            if (mUserInfo.getGooglename() != null
                                    && mUserInfo.getGooglename().length() > 0) {
                                tv_google.setText(mUserInfo.getGooglename());
                            } else {
                                tv_google.setText("");
                            }
                        }
                        // A bound phone shows its number. Otherwise the row and its divider appear
                        // only when getCanBindingMobile is "1", and both are hidden for any other
                        // value or null.
                        if (mUserInfo.getMobile() != null
                                && mUserInfo.getMobile().length() > 0) {
                            iv_mobile_lock.setVisibility(View.VISIBLE);
                            iv_mobile_right.setVisibility(View.GONE);
                            ll_bingphone.setVisibility(View.VISIBLE);
                            v_line_bind_phone.setVisibility(View.VISIBLE);
                            tv_mobile.setText(mUserInfo.getMobile());
                        } else {
                            //是否能绑定
                            if (mUserInfo.getCanBindingMobile() != null
                                    && mUserInfo.getCanBindingMobile().equals("1")) {
                                ll_bingphone.setVisibility(View.VISIBLE);
                                v_line_bind_phone.setVisibility(View.VISIBLE);
                            } else {
                                ll_bingphone.setVisibility(View.GONE);
                                v_line_bind_phone.setVisibility(View.GONE);
                            }
                        }
                        if (mUserInfo.getEmail() != null
                                && mUserInfo.getEmail().length() > 0) {
                            iv_email_lock.setVisibility(View.VISIBLE);
                            iv_email_right.setVisibility(View.GONE);
                            // Emails longer than 15 characters are shown through
                            // StringMasker.maskMiddle with 4 and 10. An email of 15 characters or
                            // fewer is shown in full.
                            if (mUserInfo.getEmail().length() > 15) {
                                tv_email.setText(StringMasker.maskMiddle(mUserInfo.getEmail(), 4, 10));
                            } else {
                                tv_email.setText(mUserInfo.getEmail());
                            }

                        }
                        if (mUserInfo.getFacebookopenid() != null
                                && mUserInfo.getFacebookopenid().length() > 0) {
                            iv_facebook_lock.setVisibility(View.VISIBLE);
                            iv_facebook_right.setVisibility(View.GONE);
                            if (mUserInfo.getFacebookname() != null
                                    && mUserInfo.getFacebookname().length() > 0) {
                                tv_faceboobk.setText(mUserInfo.getFacebookname());
                            } else {
                                tv_faceboobk.setText("");
                            }
                        }
                    }
                    break;
                case REFRESH_NICKNAME:
                    Bundle bundle = msg.getData();
                    // Only a non-empty nickname changes the text, so an empty dialog result keeps
                    // the old one.
                    if (bundle != null && bundle.getString(NICKNAME) != null) {
                        String nickname = bundle.getString(NICKNAME);
                        if (nickname != null && !TextUtils.isEmpty(nickname)) {
                            tv_nickname.setText(nickname);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onVisible() {
        super.onVisible();
        String newmobile = PrefsHelper.getString("phone_number", "");
        if (!TextUtils.isEmpty(newmobile)) {
            if (mUserInfo != null && mUserInfo.getMobile() != null
                    && mUserInfo.getMobile().length() > 0) {
            } else {
                //自动代入
                tv_mobile.setText(MaskUtils.maskPhone(newmobile));
                iv_mobile_lock.setVisibility(View.VISIBLE);
                iv_mobile_right.setVisibility(View.GONE);
                if (mUserInfo != null) {
                    mUserInfo.setMobile(newmobile);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flagType = false;
        // Pending refresh messages are dropped so that none run against the views of a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null);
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
