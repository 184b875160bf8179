/*
 * Fetches popup campaigns from the server and shows at most one of them as a non-cancelable image
 * dialog over an activity. requestPopups sends an encrypted request, guarded by the requesting
 * flag. On success it walks the returned list, picks the first entry that is due according to
 * stored preferences, and passes it to showPopup. showPopup builds the dialog and loads the image,
 * and shows the dialog only once the bitmap arrives and the SwitchFlags conditions hold. Tapping
 * the image opens the popup's target through IntentRouter and dismisses the dialog; the close
 * button only dismisses it.
 */
package app.common.core.util.dialog;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.ImageLoader;
import app.util.IntentRouter;
import app.util.ToastUtils;
import app.ui.message.MessageDialog;
import app.ui.dialog.ProgressDialogHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.AppPopupRequest;
import com.sky.sea.net.response.AppPopupResponse;

import java.util.List;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.NetworkUtil;

/**
 * APP 弹窗
 *
 */
public class AppPopupDialog {
    /**
     * Holds the most recently built dialog; showPopup replaces it on each call unless it is
     * showing, and the click handlers act on whatever this field holds when clicked.
     */
    public MessageDialog dialog;
    public Activity activity;
    /**
     * Set before sending and cleared in both callbacks, so calls made while a request is pending
     * return early.
     */
    public boolean requesting = false;

    public AppPopupDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 弹窗
     */
    public final void showPopup(final Activity activity, final AppPopupResponse appPopupResponse) {
        if (null != activity && !activity.isDestroyed()) {

            // A stored "AppSo" value of 1 suppresses every popup; any other value, or no value
            // (default 0), lets it proceed.
            int isUpDateNeed = PrefsHelper.getInt("AppSo", 0);
            if (isUpDateNeed == 1) {
                return;
            }


            // A popup that arrives while another is visible is dropped, not queued.
            if (null != dialog && dialog.isShowing()) {
                return;
            }
            // Popcontent is used as the image URL, so without it no dialog is built.
            String image = appPopupResponse.getPopcontent();
            if (null == image || image.isEmpty()) {
                return;
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_popup_layout, null);
            dialog = new MessageDialog(activity);
            dialog.setWrapContentView(view);
            dialog.setCancelable(false);
            ImageView ivPopupBg = (ImageView) view.findViewById(R.id.iv_popup_bg);
            ImageView iv_popup_close = (ImageView) view.findViewById(R.id.redpacket_close);
            iv_popup_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != AppPopupDialog.this.getDialog(AppPopupDialog.this))
                        AppPopupDialog.this.getDialog(AppPopupDialog.this).dismiss();
                }
            });
            ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
            ImageLoader.display(activity, image, ivPopupBg, new BitmapLoadCallBack() {

                @Override
                public void onLoadCompleted(View container, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                    // The load can finish after the activity is destroyed, so the views are only
                    // touched while it is still alive.
                    if (null != activity && !activity.isDestroyed()) {
                        ivPopupBg.setImageBitmap(bitmap);
                        // The dialog shows only when enabledFlagB is false and enabledFlagC is
                        // true, and setting enabledFlagB then blocks further popups until the
                        // dismiss listener clears it. If the load fails, the dialog is built but
                        // never shown.
                        if (!SwitchFlags.enabledFlagB && SwitchFlags.enabledFlagC) {
                            AppPopupDialog.this.getDialog(AppPopupDialog.this).show();
                            SwitchFlags.enabledFlagB = true;
                        }
                    }
                }

                @Override
                public void onLoadFailed(View container, String url, Drawable drawable) {

                }

            });
            ivPopupBg.setOnClickListener( (clickedView)-> { onPopupClicked(activity, appPopupResponse, clickedView); });
            // Any dismissal, by the close button or an image click, clears enabledFlagB so the
            // next popup can show.
            dialog.getDialog().setOnDismissListener(di -> SwitchFlags.enabledFlagB = false );
        }
    }

    private void onPopupClicked(Activity activity, AppPopupResponse appPopupResponse, View view) {
        // Navigation is skipped if the activity is finishing, but the dialog is still dismissed.
        if (null != activity && !activity.isFinishing()) {
            Intent intent = IntentRouter.buildJumpIntent(activity, appPopupResponse.getProptype(), appPopupResponse.getPopurl(), appPopupResponse.getExtra());
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }


    public static void showPopupFor(AppPopupDialog appPopupDialog, Activity activity , AppPopupResponse appPopupResponse) {
        appPopupDialog.showPopup(activity, appPopupResponse);
    }

    public static MessageDialog getDialog(AppPopupDialog appPopupDialog) {
        return appPopupDialog.dialog;
    }

    public static Activity getActivity(AppPopupDialog appPopupDialog) {
        return appPopupDialog.activity;
    }

    public void requestPopups() {
        if (null == activity) return;
        // With no network it shows a toast and closes the shared progress dialog, and requesting
        // is left unchanged.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showLongToast(activity, R.string.net_no_networks_found);
            ProgressDialogHelper.dismiss();
        } else {
            if (requesting) return;
            requesting = true;
            RequestHelper.sendEncryptedRequest(new AppPopupRequest(UserPrefs.getOpenId() + ""), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    requesting = false;
                    final ApiResponse response = ApiResponse.parse(responseInfo.result);
                    if (response == null) return;
                    String text = response.getMessage();
                    if (text != null) {
                        // A message like "1|Welcome" toasts "Welcome"; messages without a bar, or
                        // whose first part is not "1", show nothing.
                        String[] texts = text.split("\\|");
                        if (texts.length > 1 && "1".equals(texts[0]))
                            ToastUtils.showLongToastText(activity, "" + texts[1]);
                    }
                    // Only code 1000 is read for a popup list; other codes end here after the
                    // message handling.
                    if (response.getCode() == 1000) {
                        List<AppPopupResponse> list = AppPopupResponse.getclazz2(response.getData());
                        if (null != list && !list.isEmpty()) {
                            try {
                                for (int i = 0; i < list.size(); i++) {
                                    AppPopupResponse appPopupResponse = list.get(i);
                                    // Begin and end times are epoch milliseconds compared with
                                    // currentTimeMillis; a non-numeric value throws, and the catch
                                    // below abandons the rest of the list.
                                    long beginTiem = Long.parseLong(appPopupResponse.getBegintime());
                                    long endTime = Long.parseLong(appPopupResponse.getEndtime());
                                    long now = System.currentTimeMillis();
                                    // skip a popup already shown that is out of its time window or still within its repeat interval (hours)
                                    if (PrefsHelper.getString("appPopupID" + i, appPopupResponse.getPopid()).equals(appPopupResponse.getPopid()) && (now < beginTiem || now > endTime || (now - PrefsHelper.getLong("appPopupTime" + i, 0L) < appPopupResponse.getPoprate() * 60 * 60 * 1000))) {
                                        // The stored ID defaults to the current popid, so an
                                        // unused slot counts as matching, and with its stored time
                                        // defaulting to 0 it is skipped only outside its window.
                                        // An ID that differs from the stored one is shown even
                                        // outside its window. Example: poprate 2 and a last show
                                        // one hour ago gives 3,600,000 < 7,200,000 ms, so it is
                                        // skipped.
                                        continue;
                                    } else {
                                        // History is keyed by list position, not popid, so
                                        // reordering the server list changes which record applies.
                                        // Only the first due entry is used, and its time is
                                        // recorded even if showPopup then declines to show it.
                                        AppPopupDialog.this.showPopupFor(AppPopupDialog.this, AppPopupDialog.this.getActivity(AppPopupDialog.this), appPopupResponse);
                                        PrefsHelper.putString("appPopupID" + i, appPopupResponse.getPopid());
                                        PrefsHelper.putLong("appPopupTime" + i, now);
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // Clearing the guard lets a later call retry.
                    requesting = false;
                    ToastUtils.showLongToast(AppPopupDialog.this.getActivity(AppPopupDialog.this), R.string.net_request_failure);
                }
            });
        }
    }
}
