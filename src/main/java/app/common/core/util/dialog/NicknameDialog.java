/*
 * Shows a dialog for entering a new nickname, checks it locally, and sends it to the server as an
 * encrypted user-info edit. showDialog builds the view and stores the MessageDialog in the dialog
 * field. Its submit button calls requestModifyNickname, whose success callback dismisses that same
 * dialog, so showDialog must run first. On success the new nickname goes back to the caller
 * through the given Handler, under the given bundle key and message code. A pipe-separated server
 * message decides which toast, if any, appears.
 */
package app.common.core.util.dialog;

import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.ui.dialog.ProgressDialogHelper;
import app.ui.message.MessageDialog;
import app.user.model.UserPrefs;
import app.util.ToastUtils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.request.EditUserinfoDetailedRequest;

import sdk.base.common.util.helper.NetworkUtil;

public class NicknameDialog {
    public Activity activity;

    public NicknameDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set only by showDialog and dismissed both by the cancel button and by a successful server
     * response.
     */
    public MessageDialog dialog;

    /**
     * Static accessor the anonymous listeners and callbacks use to reach the activity for toasts.
     */
    public static Activity getActivity(NicknameDialog nicknameDialog) {
        return nicknameDialog.activity;
    }

    /**
     * 弹出修改昵称弹框
     */
    public void showDialog(final Handler handler, final int what, final String key) {
        final FirebaseAnalytics firebaseAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_modify_nickname, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_nickname);
        LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        LinearLayout llSubmit = (LinearLayout) view.findViewById(R.id.ll_submit);

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firebaseAnalytics.logEvent("Action",
                        MainApplication.getAnalyticsBundle("information_nickname_cancel"));
                dialog.dismiss();
            }
        });

        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                firebaseAnalytics.logEvent("Action",
                        MainApplication.getAnalyticsBundle("information_nickname_determine"));
                // Trimming makes a whitespace-only entry empty, so it gets the empty-name toast
                // rather than reaching the length or character checks.
                String nickname = editText.getText().toString().trim();
                if (nickname != null && !TextUtils.isEmpty(nickname)) {

                    // The limit applies to the trimmed text: 20 characters pass and 21 are
                    // rejected before any network call.
                    if (nickname.length() > 20) {
                        ToastUtils.showLongToast(getActivity(NicknameDialog.this), R.string.username_too_long);
                        return;
                    }

                    // Letters, digits, whitespace and the CJK ideograph range are allowed, so
                    // input such as "Tom_1" fails on the underscore and only a toast is shown.
                    if (nickname.matches("^[a-z0-9A-Z\u4e00-\u9fa5\\s]+$")) {
                        // The text is re-read and trimmed again, giving the same value as
                        // nickname; introduction and sex are passed as null.
                        requestModifyNickname(UserPrefs.getOpenId()
                                , editText.getText().toString().trim()
                                , null
                                , null
                                , handler
                                , what
                                , key);
                    } else {
                        ToastUtils.showLongToast(getActivity(NicknameDialog.this), R.string.username_contains_illegal_characters);
                    }
                } else {
                    ToastUtils.showLongToast(getActivity(NicknameDialog.this), R.string.username_can_not_empty);
                }
            }
        });
        dialog = new MessageDialog(activity);
        dialog.setWrapContentView(view);
        // A tap outside closes the dialog without logging the cancel event, which only the cancel
        // button sends.
        dialog.setCancelableOutside(true);
        dialog.display();
    }

    /**
     * 提交修改信息
     */
    public void requestModifyNickname(String openId, final String nickname, String introduction
            , String sex, final Handler handler, final int what, final String key) {
        // With no network the request is never built and the dialog stays open for another try.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showLongToast(activity, R.string.net_no_networks_found);
            return;
        }

        EditUserinfoDetailedRequest request = new EditUserinfoDetailedRequest(openId, nickname, introduction, sex);

        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String arg) {
                ToastUtils.showLongToast(getActivity(NicknameDialog.this), R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // An unparseable response returns here, leaving the nickname dialog open with no
                // message.
                ProgressDialogHelper.dismiss();
                //解析返回数据
                ApiResponse apiResponse = ApiResponse.parse(info.result);
                if (apiResponse == null) return;

                // The message has the form "flag|text"; a flag of "1" means the server's own text
                // is shown as the toast.
                String[] codes = apiResponse.getMessage().split("\\|");
                if ("1".equals(codes[0])) {
                    ToastUtils.showLongToastText(getActivity(NicknameDialog.this), "" + codes[1]);
                }

                // Code 1000 counts as success; any other code keeps the dialog open.
                if (apiResponse.getCode() == 1000) {
                    if (handler != null) {
                        // The receiving handler reads the nickname from the bundle using the same
                        // key the caller passed to showDialog.
                        Message message = Message.obtain();

                        Bundle bundle = new Bundle();
                        bundle.putString(key, nickname);
                        message.setData(bundle);
                        message.what = what;
                        handler.sendMessage(message);
                    }

                    // The local success toast appears only when the message has a second part and
                    // the server did not already supply its own text.
                    if (codes.length > 1) {
                        if (!"1".equals(codes[0])) {
                            ToastUtils.showLongToast(getActivity(NicknameDialog.this), R.string.successfully_modified);
                        }
                    }

                    dialog.dismiss();
                } else {
                    // As on success, the local failure toast is skipped when flag "1" has already
                    // shown the server text, or when the message has no second part.
                    if (codes.length > 1) {
                        if (!"1".equals(codes[0])) {
                            ToastUtils.showLongToast(getActivity(NicknameDialog.this), R.string.modification_failed);
                        }
                    }
                }
            }
        });
    }
}
