/*
 * Runs article sharing as a chain of three server calls linked by static fields. loadShareInfo
 * stores the activity and share key and fetches per-platform share settings into shareInfoList.
 * requestShareUrl then picks the entry for the key and fetches share URL data into shareUrlInfo.
 * Depending on the returned status, it either opens an apply page or opens the platform share
 * through dispatchShare and records it with submitShareInfo, which notifies the ShareCallback if
 * one is set. Because all state is static, starting a new share replaces the activity, key and
 * results of any earlier share that is still in flight.
 */
package app.util;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.ui.dialog.ProgressDialogHelper;
import app.user.model.UserPrefs;
import app.common.core.util.dialog.LoginLauncher;
import sdk.base.common.util.helper.NetworkUtil;
import app.util.prefs.Logger2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.taldabex.oruitkey.TaldabexDES;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.GetArticleShareUrlRequest;
import com.sky.sea.net.request.SaveShareInfoRequest;
import com.sky.sea.net.response.GetArticleShareUrlResponse;
import com.sky.sea.net.response.GetShareInfoItemBean;
import com.sky.sea.net.response.GetShareInfoResponse;

import java.util.List;

public class ShareManager {

    /**
     * The activity of the current share. loadShareInfo sets it, and every later step uses it for
     * network checks, toasts and dialogs, so loadShareInfo must run before requestShareUrl or
     * submitShareInfo.
     */
    public static Activity activity;

    /**
     * Holds whatever the last code-1000 reply of requestShareUrl parsed to, which may be null;
     * submitShareInfo reads its article id and does nothing while it is null.
     */
    public static GetArticleShareUrlResponse shareUrlInfo;

    /**
     * Per-platform settings stored by loadShareInfo and searched by code in getShareInfo.
     */
    public static List<GetShareInfoResponse> shareInfoList;

    /**
     * Platform key of the current share as set by loadShareInfo; the message handler below also
     * sends it as the share type.
     */
    public static String shareKey;

    /**
     * Optional listener told when the server accepts a recorded share; when it is null, nobody is
     * told.
     */
    public static ShareCallback shareCallback;

    static {
        // On a message with what equal to 1, records a share for the stored key; any other message
        // code is ignored.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        handleSubmitMessage(getShareKey());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The open id counts as missing when it is null, empty, or the literal text "null". In that
     * case only the login screen opens, and the share request is dropped rather than queued.
     */
    public static void shareWithLogin(final String articleId, final String shareKey
            , final Activity _activity, boolean isApplyForSharing) {
        if (UserPrefs.getOpenId() == null || UserPrefs.getOpenId().isEmpty()
                || UserPrefs.getOpenId().equals("null")) {
            LoginLauncher launcher = new LoginLauncher();
            launcher.launchLoginFromActivity(_activity);
        } else {
            loadShareInfo(articleId, shareKey, _activity, isApplyForSharing);
        }
    }

    public static void loadShareInfo(final String articleId, final String shareKey
            , final Activity _activity, final boolean isApplyForSharing) {
        // Both values are stored in the static fields first because the callbacks and later steps
        // read the fields, not these parameters. The dialog opens before the network check, so the
        // no-network path must close it again.
        activity = _activity;
        ShareManager.shareKey = shareKey;
        ProgressDialogHelper.showById(activity, R.string.loading);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showLongToastText(activity, _activity.getResources().getString(R.string.net_no_networks_found));
            ProgressDialogHelper.dismiss();
            return;
        }

        // Appending "" turns a null open id into the text "null" instead of passing null.
        GetArticleShareInfoRequest request = new GetArticleShareInfoRequest(UserPrefs.getOpenId() + ""
                , articleId);
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                if (apiResponse == null) {
                    ProgressDialogHelper.dismiss();
                    return;
                }

                // The message follows a "flag|text" form, and the text is shown only when the flag
                // is "1". For example, "1|Done" splits into ["1","Done"] and shows "Done", while
                // "Done" splits into one part and shows nothing. The pipe is escaped because split
                // takes a regex, where a bare "|" would match at every position.
                final String[] split = apiResponse.getMessage().split("\\|");
                if (split.length > 1 && "1".equals(split[0])) {
                    ToastUtils.showLongToastText(activity, split[1] + "");
                }

                if (apiResponse.getCode() == 1000) {
                    List<GetShareInfoResponse> model = GetShareInfoResponse.getclazz2(apiResponse.getData());
                    // With no entries, the generic failure toast appears only when the message
                    // carried a flag other than "1". For example, "0|x" shows it, while a plain
                    // "x", or "1|x" (already shown above), adds nothing.
                    if (model == null || model.isEmpty()) {
                        ProgressDialogHelper.dismiss();
                        if (split.length > 1 && !"1".equals(split[0]))
                            ToastUtils.showLongToast(activity, R.string.sharing_information_acquisition_failure);
                        return;
                    }
                    // The list must be stored before startShare because requestShareUrl looks up
                    // the entry through getShareInfo, which reads the static field.
                    setShareInfoList(model);
                    startShare(articleId, shareKey);
                } else {
                    ProgressDialogHelper.dismiss();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(activity, R.string.net_request_failure);
            }
        });
    }

    public static void startShare(String articleId, String shareKey) {
        // Only forwards to requestShareUrl.
        requestShareUrl(articleId, shareKey);
    }

    public static void requestShareUrl(final String articleId, final String shareKey) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showLongToastText(activity, activity.getResources()
                    .getString(R.string.net_no_networks_found));
            ProgressDialogHelper.dismiss();
            return;
        }

        // If the list has no entry for the key, the chain stops here with the dialog closed.
        final GetShareInfoResponse shareInfo = getShareInfo(shareKey);
        if (shareInfo == null) {
            ProgressDialogHelper.dismiss();
            return;
        }
        // State and content type default to empty strings so the request never carries null; an
        // empty state is treated the same as a missing one.
        String state = "";
        if (shareInfo.getState() != null && !shareInfo.getState().isEmpty())
            state = shareInfo.getState();

        String sharecontenttype = "";
        if (shareInfo.getSharecontenttype() != null) {
            sharecontenttype = shareInfo.getSharecontenttype();
        }

        // Type is "1" for an article and "3" when articleId is "-1". For example, "-1" sends "3"
        // and "42" sends "1". A null articleId throws at the equals call.
        String type = "1";
        if (articleId.equals("-1")) {
            type = "3";
        }
        // A final copy is made so the anonymous callback can read the content type.
        final String fSharecontenttype = sharecontenttype;
        RequestHelper.sendEncryptedRequest(new GetArticleShareUrlRequest(UserPrefs.getOpenId(),
                articleId, type, AppLauncher.getClientInfo(activity), state, sharecontenttype, shareKey)
                , new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The dialog closes at the start, so every branch below ends with it
                        // closed; the second dismiss on a null parse repeats the first.
                        ProgressDialogHelper.dismiss();
                        ApiResponse response = ApiResponse.parse(responseInfo.result);
                        if (response == null) {
                            ProgressDialogHelper.dismiss();
                            return;
                        }

                        final String[] split = response.getMessage().split("\\|");
                        if (split.length > 1 && "1".equals(split[0])) {
                            ToastUtils.showLongToastText(getActivity(), split[1] + "");
                        }
                        if (response.getCode() == 1000) {
                            // If the data does not parse, shareUrlInfo becomes null. Nothing
                            // further happens, and a later submitShareInfo returns early.
                            setShareUrlInfo(GetArticleShareUrlResponse.getclazz(response.getData()));
                            if (getShareUrlInfo() != null && getShareUrlInfo().getShareStatus() != null
                                    && !TextUtils.isEmpty(getShareUrlInfo().getShareStatus())) {
                                // Status "1" opens the apply page in TaskContreActivity from the
                                // H5 URL, skipped when the activity or URL is missing. Status "2"
                                // opens the platform share and records it. Any other value does
                                // nothing.
                                switch (getShareUrlInfo().getShareStatus()) {
                                    case "1"://1-需要申请, 显示申请页
                                        if (getActivity() == null
                                                || getShareUrlInfo().getAppH5ApplyForSharing() == null)
                                            return;
                                        getActivity().startActivity(TaskContreActivity.getIntent(getActivity(),
                                                getShareUrlInfo().getAppH5ApplyForSharing()));
                                        break;
                                    case "2"://2-显示分享框
                                        shareToPlatform(shareKey, getShareUrlInfo(), fSharecontenttype,
                                                shareInfo);
                                        // The share is recorded right after the share UI is
                                        // started, not after the platform reports completion.
                                        handleSubmitMessage(shareKey);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ProgressDialogHelper.dismiss();
                        ToastUtils.showLongToast(getActivity(), R.string.net_request_failure);
                    }
                });
    }

    /**
     * The key is passed through as the share type to record.
     */
    public static void handleSubmitMessage(String type) {
        submitShareInfo(type);
    }

    public static void submitShareInfo(final String type) {
        // Needs the activity set by loadShareInfo. With no network it only shows a toast, and
        // nothing is recorded.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showLongToastText(activity, activity.getResources().
                    getString(R.string.net_no_networks_found));
            return;
        }

        if (shareUrlInfo == null) return;

        RequestHelper.sendEncryptedRequest(new SaveShareInfoRequest(UserPrefs.getOpenId() + "",
                shareUrlInfo.getArticleId(), type), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Closes any dialog still open from earlier in the chain before reading the reply.
                ProgressDialogHelper.dismiss();
                ApiResponse response = ApiResponse.parse(responseInfo.result);
                if (response == null)
                    return;

                final String[] split = response.getMessage().split("\\|");
                if (split.length > 1 && "1".equals(split[0])) {
                    ToastUtils.showLongToastText(getActivity(), split[1] + "");
                }
                // The callback fires only for code 1000 and only when a listener is set; a
                // flag-"1" message is still shown as a toast in any case.
                if (response.getCode() == 1000 && getShareCallback() != null)
                    getShareCallback().onFinished();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed record is only logged; the user is not told.
                Logger2.log(e.getMessage());
            }
        });
    }

    public static void shareToPlatform(String shareKey, GetArticleShareUrlResponse shareUrlInfo, String sharecontenttype, GetShareInfoResponse shareInfo) {
        dispatchShare(shareKey, shareUrlInfo, sharecontenttype, shareInfo);
    }

    /**
     * Chooses a share path by comparing the key with fixed platform names. shareKey must be
     * non-null, since switching on a null String throws NullPointerException. shareUrlInfo is
     * dereferenced on every path that reaches a dialog or the clipboard. Most cases stop when
     * shareInfo is null; Wechat, WechatMoments and Copy do not read it.
     */
    public static void dispatchShare(String shareKey, GetArticleShareUrlResponse shareUrlInfo, String sharecontenttype,
                                      GetShareInfoResponse shareInfo) {
        switch (shareKey) {
            case "Facebook":
                if (shareInfo == null) return;
                // When items exist, the first one is used. Its field is Base64-decoded (flag 0 is
                // Base64.DEFAULT), decrypted with a string resource as the key, trimmed, and
                // passed with the item's remark, URL and sapp value to the extended dialog. Any
                // exception prints a stack trace and returns with nothing opened.
                if (shareInfo.getItme() != null && shareInfo.getItme().size() > 0) {
                    GetShareInfoItemBean bean = shareInfo.getItme().get(0);
                    String hello_word = activity.getResources().getString(R.string.hello_world);
                    String teat;
                    try {
                        teat = TaldabexDES.decryptDES(new String(android.util.Base64.decode(bean.getTesat()
                                , 0)), hello_word);
                        // Drops the first 3 and last 5 characters. A 20-character result keeps
                        // indices 3 to 14, which is 12 characters. Anything shorter than 8
                        // characters throws, and the catch below handles it.
                        String xxx = teat.substring(3, (teat.length() - 5));
                        String sapp = bean.getSapp();
                        new ShareDialog(activity).handleActionExtended(
                                shareUrlInfo.getTitle(),
                                shareUrlInfo.getSummary(),
                                shareUrlInfo.getImage(),
                                shareUrlInfo.getShareurl(),
                                shareInfo.getState(),
                                bean.getRemark(),
                                bean.getUrl(),
                                "Facebook",
                                xxx, sapp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
                // With no items, the plain dialog opens with an empty remark and URL.
                new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareInfo.getState(),
                        "", "", "Facebook");
                return;
            case "Messenger":
                if (shareInfo == null) return;
                // Same steps as Facebook; only the platform name differs.
                if (shareInfo.getItme() != null && shareInfo.getItme().size() > 0) {
                    GetShareInfoItemBean bean = shareInfo.getItme().get(0);
                    String hello_word = activity.getResources().getString(R.string.hello_world);
                    String teat;
                    try {
                        teat = TaldabexDES.decryptDES(new String(android.util.Base64.decode(bean.getTesat()
                                , 0)), hello_word);
                        String xxx = teat.substring(3, (teat.length() - 5));
                        String sapp = bean.getSapp();
                        new ShareDialog(activity).handleActionExtended(
                                shareUrlInfo.getTitle(),
                                shareUrlInfo.getSummary(),
                                shareUrlInfo.getImage(),
                                shareUrlInfo.getShareurl(),
                                shareInfo.getState(),
                                bean.getRemark(),
                                bean.getUrl(),
                                "Messenger",
                                xxx, sapp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
                new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareInfo.getState(),
                        "", "", "Messenger");
                return;
            case "Twitter":
                if (shareInfo == null) return;
                // Same steps as Facebook; only the platform name differs.
                if (shareInfo.getItme() != null && shareInfo.getItme().size() > 0) {
                    GetShareInfoItemBean bean = shareInfo.getItme().get(0);
                    String hello_word = activity.getResources().getString(R.string.hello_world);
                    String teat;
                    try {
                        teat = TaldabexDES.decryptDES(new String(android.util.Base64.decode(bean.getTesat(), 0)), hello_word);
                        String xxx = teat.substring(3, (teat.length() - 5));
                        String sapp = bean.getSapp();
                        new ShareDialog(activity).handleActionExtended(
                                shareUrlInfo.getTitle(),
                                shareUrlInfo.getSummary(),
                                shareUrlInfo.getImage(),
                                shareUrlInfo.getShareurl(),
                                shareInfo.getState(),
                                bean.getRemark(),
                                bean.getUrl(),
                                "Twitter",
                                xxx, sapp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
                new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareInfo.getState(),
                        "", "", "Twitter");
                return;
            case "Whatsapp":
                if (shareInfo == null) return;
                // The first item's remark and URL are passed directly, with no decryption step and
                // no extended dialog.
                if (shareInfo.getItme() != null && shareInfo.getItme().size() > 0) {
                    GetShareInfoItemBean bean = shareInfo.getItme().get(0);
                    new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                            shareUrlInfo.getSummary(),
                            shareUrlInfo.getImage(),
                            shareUrlInfo.getShareurl(),
                            shareInfo.getState(),
                            bean.getRemark(),
                            bean.getUrl(),
                            "Whatsapp");
                    return;
                }
                new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareInfo.getState(),
                        "", "", "Whatsapp");
                return;
            case "Wechat":
                // Both WeChat keys only show a fixed notice, and no share is opened.
                ToastUtils.showLongToastText(activity,
                        "This sharing method is not supported at this time");
                return;
            case "WechatMoments":
                ToastUtils.showLongToastText(activity,
                        "This sharing method is not supported at this time");
                return;
            case "System":
                if (shareInfo == null) return;
                // Uses the text share path, which also takes the share type from shareUrlInfo.
                new ShareDialog(activity).shareText(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareUrlInfo.getType(),
                        shareInfo.getState(),
                        "",
                        "");
                return;
            case "Copy":
                // Copies only the share URL. A SecurityException from the clipboard is logged, and
                // no success toast appears.
                try {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null,
                            shareUrlInfo.getShareurl()));
                    ToastUtils.showLongToast(activity, R.string.copy_success);
                } catch (SecurityException e) {
                    Logger2.log("ClipboardManager had crash.");
                }
                break;
            case "Zalo":
                if (shareInfo == null) return;
                // Zalo, Line and Telegram all open the plain dialog with an empty remark and URL
                // and their own platform name.
                new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareInfo.getState(),
                        "", "", "Zalo");
                return;
            case "Line":
                if (shareInfo == null) return;
                new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareInfo.getState(),
                        "", "", "Line");
                return;
            case "Telegram":
                if (shareInfo == null) return;
                new ShareDialog(activity).handleAction(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareInfo.getState(),
                        "", "", "Telegram");

                return;
            default:
                // Any key not listed above falls back to the same text share as "System".
                if (shareInfo == null) return;
                new ShareDialog(activity).shareText(shareUrlInfo.getTitle(),
                        shareUrlInfo.getSummary(),
                        shareUrlInfo.getImage(),
                        shareUrlInfo.getShareurl(),
                        shareUrlInfo.getType(),
                        shareInfo.getState(),
                        "",
                        "");
        }
    }

    public static GetShareInfoResponse getShareInfo(String type) {
        GetShareInfoResponse shareInfo = new GetShareInfoResponse();
        // The result is whatever ShareDialog.findByCode returns for the stored list, and
        // requestShareUrl treats a null result as no entry.
        shareInfo = ShareDialog.findByCode(shareInfoList, type);
        return shareInfo;
    }

    public static List setShareInfoList(List shareInfoList) {
        // Takes a raw List and returns the same argument after storing it.
        ShareManager.shareInfoList = shareInfoList;
        return shareInfoList;
    }

    public static GetArticleShareUrlResponse getShareUrlInfo() {
        return shareUrlInfo;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static String getShareKey() {
        return shareKey;
    }

    public static GetArticleShareUrlResponse setShareUrlInfo(GetArticleShareUrlResponse shareUrlInfo) {
        // Stores the value, which may be null, and returns it.
        ShareManager.shareUrlInfo = shareUrlInfo;
        return shareUrlInfo;
    }

    public static ShareCallback getShareCallback() {
        return shareCallback;
    }

    /**
     * Implemented by callers that need to know when the server has accepted a recorded share.
     */
    public interface ShareCallback {
        public void onFinished();
    }

}
