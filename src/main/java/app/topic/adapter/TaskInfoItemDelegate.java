/*
 * Renders each first-task entry in a popup's list as a title, an optional intro and a
 * state-dependent action button, and routes button taps to login, main-screen tabs or a lucky-draw
 * event. convert styles the button by taskState. For state "4" it starts a TickTimer, stored as
 * the row view's tag, that counts down from the item's remaining seconds minus the time since this
 * delegate was created; formatCountdown renders each tick. The timer callbacks read popupView to
 * stop or skip updates once the popup is gone. On finish they flip the item to state "3", the only
 * state onTaskClick acts on.
 */
package app.topic.adapter;

import app.user.model.UserPrefs;
import app.common.core.util.dialog.LoginLauncher;
import app.util.TickTimer;
import app.jump.JumpAction;
import app.event.TodoEvents;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.response.GetUserFirstTaskInfoResponse;
import com.sky.sea.net.response.GetUserFirstTaskInfoResponse.TaskInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 用户任务列表展示展示适配器
 */
public class TaskInfoItemDelegate implements AdapterItemDelegate<GetUserFirstTaskInfoResponse.TaskInfo> {
    public Activity activity;
    /**
     * Creation time in ms. Every countdown subtracts the time elapsed since then, so the
     * remaining-second values are treated as measured at this moment.
     */
    public long openTime;
    /**
     * The host popup: it is dismissed after a handled tap and polled by the timers to decide
     * whether to keep updating.
     */
    public BasePopupView popupView;

    public TaskInfoItemDelegate(Activity activity, BasePopupView popupView) {
        this.activity = activity;
        this.popupView = popupView;
        openTime = System.currentTimeMillis();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_task_info_layout;
    }

    @Override
    public boolean isForViewType(TaskInfo item, int position) {
        // Single-type delegate: every TaskInfo uses this row layout.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, TaskInfo item, int position) {
        // A recycled row may still carry the TickTimer of the item it showed before. Cancelling it
        // and clearing the tag stops that old countdown from writing into this row.
        if (holder.getConvertView().getTag() != null) {
            ((TickTimer) holder.getConvertView().getTag()).cancel();
            holder.getConvertView().setTag(null);
        }
        TextView tv_task_info_title = holder.getView(R.id.tv_task_info_title);
        TextView tv_task_info_intro = holder.getView(R.id.tv_task_info_intro);
        TextView tv_task_info_right = holder.getView(R.id.tv_task_info_right);

        if (!TextUtils.isEmpty(item.getTaskTitle())) {
            tv_task_info_title.setText(item.getTaskTitle());
        } else {
            tv_task_info_title.setText("");
        }
        // The intro is reset to hidden for every state; only state "3" shows it again.
        tv_task_info_intro.setVisibility(View.GONE);
        tv_task_info_intro.setText("");
        //按任务状态设置右侧按钮（1-已失效，2-已完成，3-可开始，4-倒计时，5-已获得金币）
        if (!TextUtils.isEmpty(item.getTaskState())) {
            switch (item.getTaskState()) {
                case "1":
                    tv_task_info_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_task_info_gray));
                    tv_task_info_right.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                    tv_task_info_right.setText(R.string.expired);
                    break;
                case "2":
                    tv_task_info_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_task_info_green));
                    tv_task_info_right.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                    tv_task_info_right.setText(R.string.done);
                    break;
                case "3":
                    tv_task_info_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_task_info_red));
                    tv_task_info_right.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                    tv_task_info_right.setText(R.string.start);
                    if (!TextUtils.isEmpty(item.getTaskIntro())) {
                        tv_task_info_intro.setVisibility(View.VISIBLE);
                        // The intro is parsed as HTML, so any markup in it renders as styled text.
                        tv_task_info_intro.setText(Html.fromHtml(item.getTaskIntro()));
                    } else {
                        tv_task_info_intro.setVisibility(View.GONE);
                        tv_task_info_intro.setText("");
                    }
                    break;
                case "4":
                    tv_task_info_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_task_info_orange));
                    tv_task_info_right.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                    // Example: remainSecond 300, with the row bound 20 s after the delegate was
                    // made, gives 300000 - 20000 = 280000 ms, which formatCountdown renders as
                    // "00:04:40".
                    long remainTime = item.getRemainSecond() * 1000 - (System.currentTimeMillis() - openTime);
                    if (holder.getConvertView().getTag() == null) {
                        TickTimer ticker = new TickTimer(remainTime, 1000, new TickTimer.TickListener() {
                            @Override
                            public void onFinished() {
                                // Updates only while the popup is showing. Setting the item to "3"
                                // makes onTaskClick accept the tap, and a later rebind shows
                                // Start.
                                if (popupView.isShow()) {
                                    tv_task_info_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_task_info_red));
                                    tv_task_info_right.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                                    tv_task_info_right.setText(R.string.start);
                                    item.setTaskState("3");
                                }
                            }

                            @Override
                            public void onTicked(long millisUntilFinished, TickTimer ticker) {
                                // Once the popup is dismissed, the timer cancels itself instead of
                                // updating a row that is no longer visible.
                                if (popupView.isDismiss() && ticker != null) {
                                    ticker.cancel();
                                } else {
                                    tv_task_info_right.setText(formatCountdown(millisUntilFinished));
                                }
                            }
                        });
                        ticker.start();
                        // Storing the timer as the tag is what lets the next bind of this view
                        // find it and cancel it.
                        holder.getConvertView().setTag(ticker);
                    }

                    break;
                case "5":
                    tv_task_info_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_task_info_gold_with_line));
                    tv_task_info_right.setTextColor(ContextCompat.getColor(activity, R.color.color_task_info_red));
                    // The reward is shown as "+" followed by the gold amount, e.g. 50 gives "+50".
                    tv_task_info_right.setText("+" + item.getRewardGold());
                    break;
            }
        }
        tv_task_info_right.setOnClickListener((v) -> onTaskClick(item, v));
    }

    /**
     * 格式化倒计时时间
     *
     * @param millisUntilFinished
     * @return
     */
    public String formatCountdown(long millisUntilFinished) {
        // Splits whole seconds into hours, minutes and seconds, each padded to two digits, and
        // drops leftover milliseconds. For example, 3725000 ms is 3725 s: 1 hour with a remainder
        // of 125 s, which is 2 min 5 s, giving "01:02:05". 59999 ms becomes "00:00:59". Hours of
        // 100 or more print unpadded, e.g. "100:00:00".
        int totalSecond = (int) (millisUntilFinished / 1000);
        int hour = 0;
        int minute = 0;
        int second = 0;
        int remain = totalSecond % 3600;
        if (totalSecond >= 3600) {
            hour = totalSecond / 3600;
            if (remain != 0) {
                if (remain >= 60) {
                    minute = remain / 60;
                    int hms = remain % 60;
                    if (hms != 0) {
                        second = hms;
                    } else {
                        second = 0;
                    }
                } else {
                    second = remain;
                }
            } else {
                second = 0;
            }

        } else {
            minute = totalSecond / 60;
            int ms = totalSecond % 60;
            if (ms != 0) {
                second = ms;
            } else {
                second = 0;
            }
        }
        return (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second) + "";
    }

    /**
     * 任务点击事件
     *
     * @param item
     * @param v
     */
    private void onTaskClick(TaskInfo item, View v) {
        // Only state "3" (Start) reacts to a tap, and only when a jump type is present; other
        // states, including running countdowns, ignore taps.
        if (TextUtils.isEmpty(item.getTaskState()) || !"3".equals(item.getTaskState())) {
            return;
        }
        if (TextUtils.isEmpty(item.getJumpType())) {
            return;
        }
        // Without an openId the tap opens login and returns, leaving the popup open.
        if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
            LoginLauncher loginLauncher = new LoginLauncher();
            loginLauncher.launchLoginFromActivity(activity);
            return;
        }
        switch (item.getJumpType()) {
            //1-登录
            case "1":
                if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
                    LoginLauncher loginLauncher = new LoginLauncher();
                    loginLauncher.launchLoginFromActivity(activity);
                }

                // Login tasks simply close the popup once the user is signed in.
                if (popupView != null) {
                    popupView.dismiss();
                }
                break;
            //2-跳转主页 TAB1
            case "2":
                // Tab jumps start MainActivity on the given tab, then close the popup.
                activity.startActivity(MainActivity.getIntent(activity, MainActivity.TAB1));
                if (popupView != null) {
                    popupView.dismiss();
                }
                break;
            //3、5、6-关闭弹窗并发送 JumpToLuckyDraw 事件
            case "3":
            case "5":
            case "6":
                if (popupView != null) {
                    popupView.dismiss();
                }
                // The jump type itself is the value posted on the JumpToLuckyDraw channel, so its
                // observer receives "3", "5" or "6".
                TodoEvents.getInstance().channel(JumpAction.JumpToLuckyDraw).postValue(item.getJumpType());
                break;
            //4-跳转主页 TAB2
            case "4":
                // TAB2 is opened with an extra "0" argument passed to getIntent.
                activity.startActivity(MainActivity.getIntent(activity, MainActivity.TAB2, "0"));
                if (popupView != null) {
                    popupView.dismiss();
                }
                break;
        }

    }
}
