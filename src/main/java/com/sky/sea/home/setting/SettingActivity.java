/*
 * Shows a settings screen whose content is a four-column grid of menu items loaded from the
 * server, and passes a version-check result into the same grid adapter. onCreate starts both
 * requests through initDate before initTitle and initView build the title bar, the empty-state
 * view and the adapter, so the version callback tests the adapter for null before using it.
 * getMyMenu moves the empty view between loading, error, no-data and hidden states, and the empty
 * view's retry click calls getMyMenu again. Both requests parse the reply with ApiResponse, may
 * toast a flagged server message, and treat only code 1000 as success.
 */
package com.sky.sea.home.setting;

import app.ui.titlebar.TitleBarHolder;
import app.net.api.ApiResponse;
import app.user.model.UserPrefs;
import app.util.AppLauncher;
import app.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.HomemenuListAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.CheckVersionRequest;
import com.sky.sea.net.request.GetMyPageMenuRequest;
import com.sky.sea.net.response.CheckVersionResponse;
import com.sky.sea.net.response.GetMyPageMenuItemBean;
import com.sky.sea.util.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import app.net.api.RequestHelper;
import app.ui.dialog.ProgressDialogHelper;
import sdk.base.common.util.helper.NetworkUtil;

public class SettingActivity extends BaseActivity {


    /**
     * Injected by ViewUtils.inject in onCreate, so it is null before that call.
     */
    @ViewInject(R.id.recycler)
    public RecyclerView recycler;
    private HomemenuListAdapter mhomeadapter;

    /**
     * Reassigned to the parsed list on each successful menu reply; the code allows the parsed
     * value to be null.
     */
    private List<GetMyPageMenuItemBean> menuList = new ArrayList<>();
    private EmptyView emptyView;
    /**
     * Last parsed version-check data, set only on a code-1000 reply and also pushed into the
     * adapter when it exists.
     */
    private CheckVersionResponse mCheckVersionResponse;


    @ViewInject(R.id.fl_content)
    public FrameLayout fl_content;

    private TitleBarHolder title;


    /**
     * Builds a plain launch intent; this screen reads no extras.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_layout);
        // Must run after setContentView so the @ViewInject fields are looked up in the inflated
        // layout.
        ViewUtils.inject(this);
        // Runs before initView, so mhomeadapter and emptyView are not yet created when the
        // requests are sent.
        initDate();
        initTitle();
        initView();
    }


    private void checkVersion() {

        // When offline, only a toast is shown and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(SettingActivity.this, R.string.net_no_networks_found);
            return;
        }
        CheckVersionRequest mCheckVersionRequest = new CheckVersionRequest(AppLauncher.getVersionName(this), "2", AppLauncher.getVersionCode(this));
        RequestHelper.sendEncryptedRequest(mCheckVersionRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
                ToastUtils.show(SettingActivity.this, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                ProgressDialogHelper.dismiss();

                final ApiResponse result = ApiResponse.parse(responseInfo.result);
                // An unparsable response returns silently. In getMyMenu, this case shows the error
                // view instead.
                if (null == result) {
                    return;
                }

                // Server messages use the form flag|text and only flag 1 is shown: "1|New version"
                // toasts "New version", while "0|x" or a message without a bar shows nothing.
                if (null != result.getMessage()) {
                    String[] split = result.getMessage().split("\\|");
                    if (split.length > 1) {
                        String messageFlag = split[0];
                        String messageString = split[1];
                        if ("1".equals(messageFlag)) {
                            ToastUtils.showMessage(SettingActivity.this, messageString + "");
                        }
                    }
                }

                if (result.getCode() == 1000) {

                    mCheckVersionResponse = CheckVersionResponse.getclazz(result.getData());

                    // If the adapter does not exist yet, the data is kept only in
                    // mCheckVersionResponse and does not reach the grid.
                    if (null != mhomeadapter && null != mCheckVersionResponse) {
                        mhomeadapter.setCheckVersionResponse(mCheckVersionResponse);
                    }

                }
            }
        });


    }


    private void initDate() {
        getMyMenu();
        checkVersion();
    }

    private void initTitle() {
        title = new TitleBarHolder(this);
        title.titleText.setText(R.string.notification_open_setting_me);
        title.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.leftImage.setImageResource(R.drawable.back);
        title.leftImage.setVisibility(View.VISIBLE);

    }

    private void initView() {
        // The retry handler shows the loading state only when the network is available; offline,
        // getMyMenu just toasts and returns, so the current state stays on screen.
        emptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isNetworkAvailable(SettingActivity.this)) {
                    emptyView.showLoading();
                }
                getMyMenu();
            }
        });
        emptyView.showLoading();
        fl_content.addView(emptyView.getView());
        // Four menu items per row.
        GridLayoutManager ms = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(ms);

        mhomeadapter = new HomemenuListAdapter(this, new HomemenuListAdapter.InterInvitationCodeListener() {
            @Override
            public void handleMenuItem(GetMyPageMenuItemBean getMyPageMenuItemBean) {
            }
        });

        recycler.setAdapter(mhomeadapter);
    }


    /**
     * Public and reused as the retry action; each call sends a new menu request built from the
     * stored open id.
     */
    public void getMyMenu() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(SettingActivity.this, R.string.net_no_networks_found);
            return;
        }
        GetMyPageMenuRequest mGetMyPageMenuRequest = new GetMyPageMenuRequest("" + UserPrefs.getOpenId(), "2");
        RequestHelper.sendEncryptedRequest(mGetMyPageMenuRequest, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                emptyView.showError();
                ToastUtils.show(SettingActivity.this, R.string.net_request_failure);
            }

            @Override

            public void onSuccess(ResponseInfo<String> responseInfo) {

                final ApiResponse result = ApiResponse.parse(responseInfo.result);
                if (null == result) {
                    emptyView.showError();
                    return;
                }


                if (null != result.getMessage()) {
                    String[] split = result.getMessage().split("\\|");
                    if (split.length > 1) {
                        String messageFlag = split[0];
                        String messageString = split[1];
                        if ("1".equals(messageFlag)) {
                            ToastUtils.showMessage(SettingActivity.this, messageString + "");
                        }
                    }
                }

                // Code 1000 with a non-empty list shows the grid, code 1000 with an empty or null
                // list shows the no-data state, and any other code shows the error view.
                if (result.getCode() == 1000) {
                    // Empties the old list object before the field is pointed at the newly parsed
                    // list.
                    menuList.clear();
                    menuList = GetMyPageMenuItemBean.getclazz2(result.getData());

                    if (null != menuList && menuList.size() > 0) {


                        // The list goes to the adapter through addDataCommentListResponse, and the
                        // empty view is then hidden so the grid is visible.
                        mhomeadapter.addDataCommentListResponse(menuList);
                        emptyView.hide();
                    } else {
                        emptyView.showNoData();
                    }

                } else {
                    emptyView.showError();
                }


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen_view event to Firebase Analytics on every resume, and skips it when the
        // application instance is null.
        if (null != MainApplication.getInstance()) {
            MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view", MainApplication.getScreenBundle("Setting_page", getClass().getSimpleName()));
        }

    }
}
