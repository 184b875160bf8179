/*
 * Shows a seven-day check-in dialog from a SignInListResponse: each day's reward, the days already
 * reached, and a button that leads to the check-in tab. One MessageDialog is created in the
 * constructor and reused, and each showCheckIn call sets new content into it. showCheckIn must run
 * before any click, since it stores the activity that onCheckInClicked uses. Showing and
 * dismissing the dialog sets and clears SwitchFlags.enabledFlagB, the same flag AppPopupDialog
 * uses, so the two dialogs keep out of each other's way.
 */
package app.common.core.util.dialog;

import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.ui.message.MessageDialog;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sky.sea.MainApplication;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.net.response.SignInListResponse;

import app.util.prefs.PrefsHelper;

public class CheckInDialog {
    public MessageDialog dialog;
    /**
     * Not set by the constructor; showCheckIn fills it, and onCheckInClicked depends on it.
     */
    public Activity activity;
    /**
     * 签到
     */
    public CheckInDialog(Activity activity) {
        dialog = new MessageDialog(activity);
    }
    public void showCheckIn(Activity activity, SignInListResponse signInListResponse){
        // Needs at least seven list entries, because the seven day slots read indexes 0 through 6;
        // a shorter list or a destroyed activity shows nothing.
        if (null != activity && !activity.isDestroyed() && null != signInListResponse.getSignInList() && signInListResponse.getSignInList().size() >= 7) {

            final FirebaseAnalytics firebaseAnalytics = MainApplication.getInstance().getDefaultFirebaseAnalytics();
            long todyaLong = DateUtils.getTodayTime(23, 59, 59, 0).getTime();
            // Stores the value DateUtils.getTodayTime returns for 23, 59, 59, 0 under
            // "CheckInTime". This happens before the dialog is built, so it is saved even when the
            // flag check later keeps the dialog hidden.
            PrefsHelper.putLong("CheckInTime", todyaLong);
            this.activity = activity;
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_check_in_layout, null);
            final TextView tvCheckDay = (TextView) view.findViewById(R.id.tv_check_day);
            // Integer.valueOf throws NumberFormatException if the day count is not a plain
            // integer, which ends showCheckIn before the dialog is shown.
            int dayInt = Integer.valueOf(signInListResponse.getContinuousCumulateDays());
            // The font tags colour the number once Html.fromHtml parses the formatted string.
            String day =  "<font color='#F2A500'" + " >" + signInListResponse.getContinuousCumulateDays() + "</font>";
            String gold =  "<font color='#F2A500'" + " >" + signInListResponse.getGoldToday() + "</font>";
            tvCheckDay.setText(Html.fromHtml(this.activity.getString(R.string.already_check_in_for_days, "" + day)));
            final TextView tvCheckIn = (TextView) view.findViewById(R.id.tv_check_in);
            final TextView tvCheckGold = (TextView) view.findViewById(R.id.tv_check_gold);
            // "0" selects the active button with today's reward; any other value selects the grey
            // button with tomorrow's text. Both texts use the same getGoldToday value.
            if (signInListResponse.getSignInToday().equals("0")){
                tvCheckIn.setText(this.activity.getString(R.string.sigin));
                tvCheckIn.setBackgroundResource(R.drawable.qd_round_btn);
                tvCheckGold.setText(Html.fromHtml(this.activity.getString(R.string.today_check, gold)));
            }else {
                tvCheckIn.setText(this.activity.getString(R.string.already_checked));
                tvCheckIn.setBackgroundResource(R.drawable.qd_round_btn_gray);
                tvCheckGold.setText(Html.fromHtml(this.activity.getString(R.string.tomorrow_check, gold)));
            }

            final TextView tvGold1 = (TextView) view.findViewById(R.id.tv_gold_1);
            final TextView tvGold2 = (TextView) view.findViewById(R.id.tv_gold_2);
            final TextView tvGold3 = (TextView) view.findViewById(R.id.tv_gold_3);
            final TextView tvGold4 = (TextView) view.findViewById(R.id.tv_gold_4);
            final TextView tvGold5 = (TextView) view.findViewById(R.id.tv_gold_5);
            final TextView tvGold6 = (TextView) view.findViewById(R.id.tv_gold_6);
            final TextView tvGold7 = (TextView) view.findViewById(R.id.tv_gold_7);
            final ImageView ivGold1 = (ImageView) view.findViewById(R.id.iv_gold_1);
            final ImageView ivGold2 = (ImageView) view.findViewById(R.id.iv_gold_2);
            final ImageView ivGold3 = (ImageView) view.findViewById(R.id.iv_gold_3);
            final ImageView ivGold4 = (ImageView) view.findViewById(R.id.iv_gold_4);
            final ImageView ivGold5 = (ImageView) view.findViewById(R.id.iv_gold_5);
            final ImageView ivGold6 = (ImageView) view.findViewById(R.id.iv_gold_6);
            final ImageView ivGold7 = (ImageView) view.findViewById(R.id.iv_gold_7);
            final TextView tvDay1 = (TextView) view.findViewById(R.id.tv_day_1);
            final TextView tvDay2 = (TextView) view.findViewById(R.id.tv_day_2);
            final TextView tvDay3 = (TextView) view.findViewById(R.id.tv_day_3);
            final TextView tvDay4 = (TextView) view.findViewById(R.id.tv_day_4);
            final TextView tvDay5 = (TextView) view.findViewById(R.id.tv_day_5);
            final TextView tvDay6 = (TextView) view.findViewById(R.id.tv_day_6);
            final TextView tvDay7 = (TextView) view.findViewById(R.id.tv_day_7);

            final TextView tvContinuously = (TextView) view.findViewById(R.id.tv_continuously);
            ImageView iv_check_close = (ImageView) view.findViewById(R.id.iv_check_close);

            iv_check_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    firebaseAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("offers_checkin_close"));
                    getDialog(CheckInDialog.this).dismiss();
                }
            });

            final FirebaseAnalytics fa = firebaseAnalytics;
            // List index 0 is day 1 through index 6 for day 7; any extra entries are not shown in
            // these slots.
            tvGold1.setText("+"+signInListResponse.getSignInList().get(0));//0表示第一个（第一天）
            tvGold2.setText("+"+signInListResponse.getSignInList().get(1));
            tvGold3.setText("+"+signInListResponse.getSignInList().get(2));
            tvGold4.setText("+"+signInListResponse.getSignInList().get(3));
            tvGold5.setText("+"+signInListResponse.getSignInList().get(4));
            tvGold6.setText("+"+signInListResponse.getSignInList().get(5));
            tvGold7.setText("+"+signInListResponse.getSignInList().get(6));

            tvDay1.setText(this.activity.getString(R.string.day, "1"));
            tvDay2.setText(this.activity.getString(R.string.day, "2"));
            tvDay3.setText(this.activity.getString(R.string.day, "3"));
            tvDay4.setText(this.activity.getString(R.string.day, "4"));
            tvDay5.setText(this.activity.getString(R.string.day, "5"));
            tvDay6.setText(this.activity.getString(R.string.day, "6"));
            tvDay7.setText(this.activity.getString(R.string.day, "7"));
            // Uses the last list entry, which is index 6 when the list has exactly seven entries.
            // With eight entries it is index 7, a value none of the day slots show.
            tvContinuously.setText(this.activity.getString(R.string.continuously,""+signInListResponse.getSignInList().get(signInListResponse.getSignInList().size()-1)));

            // The day count fills slots from the start: 3 turns days 1–3 golden with the qd_yes
            // image and leaves 4–7 unchanged; 7 or more marks all seven, and 0 or less marks none.
            if (dayInt >= 1){
                tvGold1.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                tvDay1.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                ivGold1.setImageResource(R.drawable.qd_yes);
            }
            if (dayInt >= 2){
                tvGold2.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                tvDay2.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                ivGold2.setImageResource(R.drawable.qd_yes);
            }
            if (dayInt >= 3){
                tvGold3.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                tvDay3.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                ivGold3.setImageResource(R.drawable.qd_yes);
            }
            if (dayInt >= 4){
                tvGold4.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                tvDay4.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                ivGold4.setImageResource(R.drawable.qd_yes);
            }
            if (dayInt >= 5){
                tvGold5.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                tvDay5.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                ivGold5.setImageResource(R.drawable.qd_yes);
            }
            if (dayInt >= 6){
                tvGold6.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                tvDay6.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                ivGold6.setImageResource(R.drawable.qd_yes);
            }
            if (dayInt >= 7){
                tvGold7.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                tvDay7.setTextColor(this.activity.getResources().getColor(R.color.golden_fdbe55));
                ivGold7.setImageResource(R.drawable.qd_yes);
            }


            tvCheckIn.setOnClickListener((clickedView)->{onCheckInClicked(fa, clickedView);});

            // A width of 840 or less from ScreenUtils.getScreenWidth gets a 0.88 content ratio;
            // anything wider gets 0.8.
            if(ScreenUtils.getScreenWidth(activity) <= 840 ){
                dialog.setContentWidthRatio(view,0.88f);
            }else {
                dialog.setContentWidthRatio(view,0.8f);
            }
            // Unlike the app popup, this dialog can be closed with back or an outside touch, and
            // the dismiss listener below still clears the flag.
            dialog.setCancelable(true);
            dialog.getDialog().setOnDismissListener(di -> SwitchFlags.enabledFlagB = false);
            // SwitchFlags.enabledFlagB is shared with AppPopupDialog, so this dialog stays hidden
            // while another flagged dialog is up.
            if (!dialog.isShowing() && !SwitchFlags.enabledFlagB) {
                dialog.show();
                SwitchFlags.enabledFlagB = true;
            }
        }
    }

    public static MessageDialog getDialog(CheckInDialog checkInDialog) {
        return checkInDialog.dialog;
    }

    /**
     * Repeated clicks on the same view id, as judged by ClickThrottle, are ignored. Otherwise it
     * logs the event, opens MainActivity on TAB2 with "1", and closes the dialog.
     */
    private void onCheckInClicked(FirebaseAnalytics fa, View view) {
        if (ClickThrottle.isRepeat(view.getId())) return;
        fa.logEvent("Action", MainApplication.getAnalyticsBundle("offers_checkin_checkin"));
        activity.startActivity(MainActivity.getIntent(activity, MainActivity.TAB2, "1"));
        dialog.dismiss();
    }



}
