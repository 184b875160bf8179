/*
 * Shows a reward dialog with the coin amount and, from its action button, opens the page for menu
 * code app_h5_shourumingxi. When that menu item is already cached, its link opens at once.
 * Otherwise requestTaskMenu fetches the page menu from the server, caches it, and launches the
 * item whose code matches. The dialog field always holds the dialog built last, and both buttons
 * dismiss it.
 */
package app.common.core.util.dialog;

import app.ui.message.MessageDialog;
import app.ui.dialog.ProgressDialogHelper;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.util.PageMenuUtil;
import app.util.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.GetWapPageMenuRequest;
import com.sky.sea.net.response.GetMyPageMenuItemBean;
import com.sky.sea.net.response.GetMyPageMenuResponse;

import java.util.List;

import sdk.base.common.util.helper.NetworkUtil;

/**
 * 奖励
 */
public class AwardDialogHelper {

    /**
     * Replaced on each showAward call; the click handlers read this field when clicked, so they
     * dismiss whichever dialog is current.
     */
    public MessageDialog dialog;
    public Activity activity;

    public AwardDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示应用奖励
     * @param rewardGold 奖励金币
     */
    public void showAward(String rewardGold) {
        View inflate2 = LayoutInflater.from(activity).inflate(R.layout.dialog_app_award_layout, null);
        TextView coinTextView = (TextView) inflate2.findViewById(R.id.tv_award_gold);
        // The amount is joined straight to the coins string with no separator, e.g. "50" becomes
        // "50" followed by that text.
        String sb = rewardGold + activity.getString(R.string.coins);
        coinTextView.setText(sb);
        ImageView close = (ImageView) inflate2.findViewById(R.id.iv_award_close);

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss2();
                }
            }
        });

        TextView go = (TextView) inflate2.findViewById(R.id.tv_award_click);

        go.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A cached menu item opens its link directly; with no cached item, the server
                // request opens the page itself once it succeeds.
                if (PageMenuUtil.getPageMenuItem("app_h5_shourumingxi") != null) {
                    activity.startActivity(TaskContreActivity.getIntent(activity, PageMenuUtil.getPageMenuItem("app_h5_shourumingxi").getLinkurl(), "app_h5_shourumingxi"));

                } else {
                    requestTaskMenu(activity, "app_h5_shourumingxi");
                }

                // Dismissal runs after the page or request starts, on both branches; the request's
                // callback uses the activity context, not the dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss2();
                }

            }
        });

        // Built after the listeners are set; they read the dialog field, so they still reach this
        // instance.
        dialog = new MessageDialog(activity);
        dialog.setWrapContentView(inflate2);
        dialog.setCancelable2(true);
        dialog.show3();
    }

    /**
     * 获取任务列表
     *
     * @param context  context
     * @param taskCode 任务编号
     */
    public final void requestTaskMenu(final Context context, final String taskCode) {

        // 没有可用的网络
        if (!NetworkUtil.isConnected(context)) {
            // With no network, no request is sent, and a progress dialog the caller may have shown
            // is closed.
            ToastUtils.showLongToastText(context,
                    context.getResources().getString(R.string.net_no_networks_found));
            ProgressDialogHelper.dismiss();
            return;
        }

        GetWapPageMenuRequest loginRequest = new GetWapPageMenuRequest(UserPrefs.getOpenId(),
                "2");

        RequestHelper.sendEncryptedRequest(loginRequest, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(final ResponseInfo<String> info) {
                ProgressDialogHelper.dismiss();
                // If the body fails to parse, nothing more happens; the progress dialog is already
                // dismissed.
                ApiResponse response = ApiResponse.parse(info.result);
                if (response == null)
                    return;
                // The message has the form status|text, e.g. "1|Done" gives ["1","Done"], and the
                // toast shows "Done".
                String[] arr = response.getMessage().split("\\|");

                // 状态为1时提示消息
                if ("1".equals(arr[0]) && arr.length > 1) {
                    ToastUtils.showLongToastText(context, "" + arr[1]);
                }

                // Any code other than 1000 shows the text after the bar, or the whole first part
                // when there is no bar: "0|Failed" and "Failed" both show "Failed".
                if (response.getCode() == 1000) {
                    if (GetMyPageMenuResponse.getclazz2(response.getData()) == null) {
                        return;
                    }
                    List<GetMyPageMenuItemBean> pageMenuItems = GetMyPageMenuItemBean.getclazz2(response.getData());
                    // The raw menu data is cached before the task code is checked, so a null or
                    // empty code only refreshes the cache.
                    PageMenuUtil.savePageMenuCode(response.getData());
                    if (taskCode == null || taskCode.isEmpty()) {
                        return;
                    }
                    // Only the first item whose menu code matches is launched; if none matches,
                    // nothing opens.
                    for (GetMyPageMenuItemBean item : pageMenuItems) {
                        if (taskCode.equals(item.getMenucode())) {
                            context.startActivity(TaskContreActivity.getIntent(context, item.getLinkurl(), taskCode));
                            break;
                        }
                    }
                } else {
                    ToastUtils.showLongToastText(context, "" + (arr.length > 1 ? arr[1] : arr[0]));
                }
            }

        });

    }

    public MessageDialog getDialog() {
        return dialog;
    }
}
