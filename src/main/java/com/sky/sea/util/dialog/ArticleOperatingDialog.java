/*
 * Popup attached to an article item that offers three actions: complaint, copy link and not
 * interested. Each completed action posts an ArticleRemoveBean on the EventBus, tagged with its
 * MoreType, so subscribers can react, and then dismisses the popup. Copy link and not interested
 * first require a stored openId; without one the login screen is launched and the popup stays
 * open. Placement above or below the anchor is chosen at show time from the anchor's screen
 * position, and show refuses to run for a dead activity.
 */
package com.sky.sea.util.dialog;

import app.util.ScreenUtils;
import app.ui.dialog.ProgressDialogHelper;
import app.user.model.UserPrefs;
import app.util.ShareManager;
import app.common.core.util.dialog.LoginLauncher;
import app.locale.LocaleUtils;
import app.net.api.RequestHelper;
import sdk.base.common.util.helper.NetworkUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.ArticleRemoveBean;
import com.sky.sea.net.MoreType;
import com.sky.sea.net.request.UserDislikeItemRequest;
import com.sky.sea.net.response.ArticleNewPageListResponse;

public class ArticleOperatingDialog extends AttachPopupView implements View.OnClickListener {
    public String baseUrl;
    public ArticleNewPageListResponse article;
    /**
     * Passed unchanged into every posted ArticleRemoveBean, while network requests and the
     * complaint URL use article.getArticleid() instead.
     */
    public String articleId;
    public Activity activity;

    public ArticleOperatingDialog(@NonNull Activity activity, String baseUrl, ArticleNewPageListResponse article, String articleId) {
        super(activity);
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.article = article;
        this.articleId = articleId;
    }

    /**
     * Picks the side and swaps the arrow images to match, so exactly one of iv_up and iv_down is
     * visible after the call.
     */
    @Override
    public boolean isShowUpToTarget() {
        ImageView iv_up = (ImageView) findViewById(R.id.iv_up);
        ImageView iv_down = (ImageView) findViewById(R.id.iv_down);

        int[] location = new int[2];
        popupInfo.getAtView().getLocationOnScreen(location);
        // Example with a 2000px screen: an anchor at y=1200 is at or past 1000, so the popup opens
        // above with the down arrow; an anchor at y=400 opens below with the up arrow.
        int viewHeight = ScreenUtils.getScreenHeight(getContext());

        // Anchor in the lower half of the screen: show the popup above it
        if (location[1] >= viewHeight / 2) {
            iv_up.setVisibility(View.GONE);
            iv_down.setVisibility(View.VISIBLE);
            return true;
        } else {
            iv_up.setVisibility(View.VISIBLE);
            iv_down.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Returns null instead of this when the activity is gone, so callers that chain on the result
     * must check for null.
     */
    @Override
    public BasePopupView show() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return null;
        }

        super.show();
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LinearLayout ll_not_interested = (LinearLayout) findViewById(R.id.ll_not_interested);
        LinearLayout ll_copy_link = (LinearLayout) findViewById(R.id.ll_copy_link);
        LinearLayout ll_complaint = (LinearLayout) findViewById(R.id.ll_complaint);

        // All three rows share this listener; onClick tells them apart by view id.
        ll_not_interested.setOnClickListener(this);
        ll_copy_link.setOnClickListener(this);
        ll_complaint.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_article_operating_layout;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.ll_complaint:
                // Text is appended straight after baseUrl, so baseUrl must already end where a
                // query parameter can follow; the result looks like baseUrl +
                // "lancode=<lang>&aid=<id>&".
                StringBuffer url = new StringBuffer();
                url.append(baseUrl).append("lancode=").append(LocaleUtils.getLanguage());
                url.append("&aid=").append(article.getArticleid()).append("&");

                activity.startActivity(TaskContreActivity.getIntent(activity, url.toString()));

                // Unlike the other two actions, a complaint needs no login and posts its event
                // without checking article for null.
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new ArticleRemoveBean(articleId, article, MoreType.COMPLAINT));
                dismiss();
                break;
            case R.id.ll_copy_link:
                // Not logged in: launch login and return without dismissing, so the user can retry
                // after signing in.
                if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
                    new LoginLauncher().launchLoginFromActivity(activity);
                } else {
                    if (article != null) {
                        ShareManager.shareWithLogin(article.getArticleid(), "Copy", activity, false);

                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new ArticleRemoveBean(articleId, article, MoreType.COPY_LINK));
                    }
                    // Dismisses even when article is null, in which case nothing is shared and no
                    // event is posted.
                    dismiss();
                }

                break;
            case R.id.ll_not_interested:
                if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
                    new LoginLauncher().launchLoginFromActivity(activity);
                } else {
                    if (article != null) {
                        dislike(article.getArticleid());
                        org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new ArticleRemoveBean(articleId, article, MoreType.NOT_INTERESTED));
                    }
                    dismiss();
                }
                break;
        }
    }

    /**
     * Sends the not-interested request for the given article id with the current openId.
     */
    public final void dislike(String aid) {
        // When offline, returns without sending and without notice, while the caller still posts
        // its event and dismisses.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            return;
        }
        UserDislikeItemRequest request = new UserDislikeItemRequest(UserPrefs.getOpenId(), "1", aid);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
            }
        });
    }

}
