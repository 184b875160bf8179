/*
 * Carries out share and redirect actions for one Activity, chosen by string action codes and
 * platform names. handleAction and handleActionExtended send a code to a toast, a task screen, a
 * browser, a plain-text share, or share. share routes a link to a messaging app by package name,
 * to the Facebook SDK share or message dialogs, or to a URI scheme. Code "4" first shows a loading
 * dialog through ProgressDialogHelper, and every branch of share dismisses it afterwards,
 * including the branch for unknown platforms. onClick separately maps clicks on share-sheet rows
 * to positions for an OnShareItemClickListener.
 */
package app.util;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import app.ui.dialog.ProgressDialogHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.response.GetShareInfoResponse;

import java.net.URLEncoder;
import java.util.List;

public class ShareDialog implements View.OnClickListener {

    /**
     * Dialog shown by outside code; onClick closes it if it is still showing.
     */
    public Dialog shareDialog;
    /**
     * Receives the row position from onClick; if it is null, a click only dismisses the dialog.
     */
    public OnShareItemClickListener listener;
    public Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;

    }

    /**
     * Returns the first item whose code matches, compared with TextUtils.equals, so a null code
     * matches an item with a null code. A null list or no match gives null.
     */
    public static GetShareInfoResponse findByCode(List<GetShareInfoResponse> list, String code) {
        if (list == null)
            return null;
        for (GetShareInfoResponse i : list) {
            if (TextUtils.equals(i.getCode(), code))
                return i;
        }
        return null;
    }

    /**
     * sharePlatform must be non-null because it is compared with equals. Only url is sent to the
     * target; title, description and imageUrl are not used here.
     */
    public void share(String title, String description, String imageUrl, String url, String sharePlatform) {
        if (sharePlatform.equals("Twitter")) {
            // When the target package is missing, the user sees a toast and the loading dialog is
            // dismissed before returning, so it does not stay on screen.
            if (!AppLauncher.isAppInstalled(activity, "com.twitter.android")) {
                ToastUtils.showLongToast(activity,R.string.please_install_the_app);
                ProgressDialogHelper.dismiss();
                return;
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            // Setting the package limits the chooser to that one app; the text extra carries only
            // the link.
            sendIntent.setPackage("com.twitter.android");
            activity.startActivity(Intent.createChooser(sendIntent, "Share to"));
            ProgressDialogHelper.dismiss();
        } else if (sharePlatform.equals("Whatsapp")) {
            if (!AppLauncher.isAppInstalled(activity, "com.whatsapp")) {
                ToastUtils.showLongToast(activity,R.string.please_install_the_app);
                ProgressDialogHelper.dismiss();
                return;
            }
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            sendIntent.setPackage("com.whatsapp");
            activity.startActivity(Intent.createChooser(sendIntent, "Share to"));
            ProgressDialogHelper.dismiss();
        } else if (sharePlatform.equals("Facebook")) {
            CallbackManager callbackManager = CallbackManager.Factory.create();

            com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(activity);

            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onCancel() {
                    ProgressDialogHelper.dismiss();
                }

                @Override
                public void onSuccess(Sharer.Result result) {
                    ProgressDialogHelper.dismiss();
                }

                @Override
                public void onError(FacebookException error) {
                    ProgressDialogHelper.dismiss();
                }
            });


            ShareLinkContent shareContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url)).build();

            // The link goes through the SDK's static show helper, and the loading dialog is
            // dismissed right away without waiting for the share to finish.
            com.facebook.share.widget.ShareDialog.show(activity, shareContent);

            ProgressDialogHelper.dismiss();
        } else if (sharePlatform.equals("Messenger")) {
            com.facebook.share.widget.MessageDialog messageDialog = new com.facebook.share.widget.MessageDialog(activity);
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url)).build();
            // Sends the link through the SDK message dialog; this branch makes no install check.
            messageDialog.show(linkContent);
            ProgressDialogHelper.dismiss();
        } else if (sharePlatform.equals("Line")) {
            // The helper starts the app itself; the loading dialog is dismissed here whether or
            // not that worked.
            shareToLine(url);
            ProgressDialogHelper.dismiss();
        }else  if (sharePlatform.equals("Telegram")){
            shareToTelegram(url);
            ProgressDialogHelper.dismiss();
        }
        else if (sharePlatform.equals("Zalo")){
            shareToZalo(url);
            ProgressDialogHelper.dismiss();
        }
        else {
            // An unknown platform name shares nothing but still closes the loading dialog.
            ProgressDialogHelper.dismiss();
        }
    }

    public void handleAction(String title, String description, String imageUrl, String url, String action, String mActionValue, String isForwardUrl, String sharePlatform) {
        // "5" opens a browser, "0" toasts mActionValue, "1" opens TaskContreActivity with
        // isForwardUrl when it is non-empty, "4" shows loading and calls share, and "6" sends
        // plain text. Any other code does nothing, and a null code throws at the switch.
        switch (action) {
            case "5":
                openBrowser(url, isForwardUrl);
                break;
            case "0":
                ToastUtils.showLongToastText(activity, mActionValue);
                break;
            case "1":
                if (!TextUtils.isEmpty(isForwardUrl)) {
                    activity.startActivity(TaskContreActivity.getIntent(activity, isForwardUrl));
                }
                break;
            case "4":
                ProgressDialogHelper.showById(activity, R.string.loading);
                share(title, description, imageUrl, url, sharePlatform);
                break;
            case "6":
                // shareText reads only title and url, so the remaining arguments do not change
                // what is sent.
                shareText(title, description, imageUrl, url, "", action, mActionValue, isForwardUrl);
                break;
        }
    }

    // 分享方法 Text传字符串内容 type:为6时，直接发送字符串就可以
    public void shareText(String title, String description, String imageUrl, String url, String isForwardUrl, String action, String mActionValue, String sharePlatform) {
        // A plain ACTION_SEND with no chooser or package, so the system picks the handling app;
        // the subject is the title and the body is the link.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(shareIntent);
    }

    //用QQ浏览器打开
    public void openQqBrowser(String browserUrl) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // getLaunchIntentForPackage returns null when the package is absent. The next call
            // then throws, and the catch shows a toast with the exception message instead of
            // opening anything.
            Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mtt");
            it.setAction(Intent.ACTION_VIEW);
            it.addCategory(Intent.CATEGORY_DEFAULT);
            it.setData(Uri.parse(browserUrl));
            activity.startActivity(it);
        } catch (Exception e) {
            Toast.makeText(activity, "没有安装QQ浏览器" + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }


    public final void shareToTelegram(String url) {
        // Uses the same install check and send intent as the share branches; any exception while
        // starting the activity is caught and ignored, so the caller sees no error.
        try {
            if (!AppLauncher.isAppInstalled(activity, "org.telegram.messenger")) {
                ToastUtils.showLongToast(activity,R.string.please_install_the_app);
                return;
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            sendIntent.setPackage("org.telegram.messenger");
            activity.startActivity(Intent.createChooser(sendIntent, "Share to"));
            ProgressDialogHelper.dismiss();
        } catch (Exception e) {

        }
    }

    public final void shareToZalo(String url) {

        if (!AppLauncher.isAppInstalled(activity, "com.zing.zalo")) {
            ToastUtils.showLongToast(activity,R.string.please_install_the_app);
            return;
        }


        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/*");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setPackage("com.zing.zalo");
        activity.startActivity(Intent.createChooser(sendIntent, "Share to"));

    }


    /**
     * 发送到line
     */
    public final void shareToLine(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + URLEncoder.encode(url, "UTF-8")));
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    //用UC浏览器打开
    public void openUcBrowser(String browserUrl) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // Same flow as openQqBrowser, for the other browser package; a missing package leads
            // to the catch and its toast.
            Intent it = packageManager.getLaunchIntentForPackage("com.UCMobile");
            it.setAction(Intent.ACTION_VIEW);
            it.addCategory(Intent.CATEGORY_DEFAULT);
            it.setData(Uri.parse(browserUrl));
            activity.startActivity(it);
        } catch (Exception e) {
            Toast.makeText(activity, "没有安装UC浏览器" + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

    public void handleActionExtended(String title, String description, String imageUrl, String url, String action, String mActionValue, String isForwardUrl, String sharePlatform, String buttonText, String buttonAction) {
        // Handles the same codes with the same effects as handleAction.
        switch (action) {
            case "1":
                if (!TextUtils.isEmpty(isForwardUrl)) {
                    activity.startActivity(TaskContreActivity.getIntent(activity, isForwardUrl));
                }
                break;

            case "0":
                ToastUtils.showLongToastText(activity, mActionValue);
                break;

            case "4":
                ProgressDialogHelper.showById(activity, R.string.loading);
                share(title, description, imageUrl, url, sharePlatform);
                break;
            case "5":
                openBrowser(url, isForwardUrl);
                break;
            case "6":
                shareText(title, description, imageUrl, url, "", action, mActionValue, isForwardUrl);
                break;
        }
    }
    // 先用QQ浏览器打开，其次UC浏览器；都没有安装就提示，并用系统方式打开备用链接。
    public void openBrowser(String url, String isForwardUrl) {
        if (AppLauncher.isAppInstalled(activity, "com.tencent.mtt")) {
            openQqBrowser(url);
        } else if (AppLauncher.isAppInstalled(activity, "com.UCMobile")) {
            openUcBrowser(url);
        } else {
            Toast.makeText(activity, "请先下载浏览器(err：1003)", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(isForwardUrl));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before anything else, so even the cancel button, which returns
        // early, dismisses it.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Ids not listed below keep position 0 and are still passed to the listener.
        int pos = 0;
        switch (v.getId()) {
            case R.id.ll_share_wechatmoments:
                pos = 1;
                break;
            case R.id.ll_share_qq:
                pos = 2;
                break;
            case R.id.ll_share_qzone:
                pos = 3;
                break;
            case R.id.ll_share_sina:
                pos = 4;
                break;
            case com.jph.takephoto.R.id.btn_cancel:
                return;
        }
        if (listener != null) {
            listener.onItemClick(pos, v);
        }
    }

    /**
     * onClick calls this with position 1 to 4 for a share row or 0 for any other non-cancel view,
     * together with the clicked view.
     */
    public interface OnShareItemClickListener {
        public void onItemClick(int position, View v);
    }
}
