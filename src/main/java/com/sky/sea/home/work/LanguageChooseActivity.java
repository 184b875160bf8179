/*
 * Lists eight languages with a check mark on the current one and applies a new choice when the
 * title bar's OK text is tapped. initDate builds the list, preselects from the saved "language"
 * preference or the launcher default, and hands the same list to the adapter. Row taps change the
 * isselect flags in that shared list. OK reads them back, stores the code, moves the Firebase
 * topic subscription to that code, sets the locale and restarts the app from WelcomeActivity in a
 * fresh process.
 */
package com.sky.sea.home.work;

import app.util.AppLauncher;
import app.locale.LocaleUtils;
import app.ui.titlebar.TitleBarHolder;
import app.util.prefs.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.luckchoudog.utils.StringUtils;
import com.sky.sea.MainApplication;
import com.sky.sea.WelcomeActivity;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.LanguageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageChooseActivity extends BaseActivity {

    @ViewInject(R.id.language_choose_recycler)
    private RecyclerView language_choose_recycler;

    private LanguageChooseAdapter adapter;

    /**
     * This same list object goes to the adapter. Row clicks change its flags in place, and OK
     * reads them through getListInfo.
     */
    private List<LanguageBean> mlanguageBeanList = new ArrayList<>();

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LanguageChooseActivity.class);
        return intent;
    }

    /**
     * Message 1 sent from onCreate has no action here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:

                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_choose_layout);
        ViewUtils.inject(this);;

        // Builds the list and attaches the adapter. The OK listener checks the adapter only when
        // clicked, so it does not depend on this order.
        initDate();

        initTitle();

        mHandler.sendEmptyMessage(1);
    }

    /**
     * Every bean starts unselected, and exactly one is then marked. The order in which they are
     * added is the display order and the adapter index.
     */
    private void initDate() {
        LanguageBean enusLanguage = new LanguageBean("en_US","English",false);
        LanguageBean zhCNLanguage = new LanguageBean("zh_CN","简体中文",false);
        LanguageBean BahasaMelayuMalaysia = new LanguageBean("ms_MY","Bahasa Melayu",false);
        LanguageBean Indonesia = new LanguageBean("id_ID","Bahasa Indonesia",false);
        LanguageBean Vietnam = new LanguageBean("vi_VN","Tiếng Việt",false);
        LanguageBean Thailand = new LanguageBean("th_TH","ภาษาไทย",false);
        LanguageBean ES_ES = new LanguageBean("es_ES","Reino de España",false);
        LanguageBean PT_PT = new LanguageBean("pt_PT","República Portuguesa",false);

        //设置默认选择
        String mLanguage;
        // A non-empty saved "language" preference wins; otherwise the launcher default is used.
        if (!StringUtils.isEmpty(PrefsHelper.getString("language", ""))) {
            mLanguage = PrefsHelper.getString("language", "");
        } else {
            mLanguage = AppLauncher.getDefaultLanguage();
        }
        // Each case selects exactly one bean. An unlisted code such as "fr_FR" falls through to
        // English, so the check mark always appears once.
        switch (mLanguage) {
            case "en_US":
                enusLanguage.setIsselect(true);
                break;
            case "zh_CN":
                zhCNLanguage.setIsselect(true);
                break;
            case "ms_MY":
                BahasaMelayuMalaysia.setIsselect(true);
                break;
            case "id_ID":
                Indonesia.setIsselect(true);
                break;
            case "vi_VN":
                Vietnam.setIsselect(true);
                break;
            case "th_TH":
                Thailand.setIsselect(true);
                break;
            case "es_ES":
                ES_ES.setIsselect(true);
                break;
            case "pt_PT":
                PT_PT.setIsselect(true);
                break;
            default:
                enusLanguage.setIsselect(true);
                break;
        }


        mlanguageBeanList.add(enusLanguage);
        mlanguageBeanList.add(zhCNLanguage);
        mlanguageBeanList.add(BahasaMelayuMalaysia);
        mlanguageBeanList.add(Indonesia);
        mlanguageBeanList.add(Vietnam);
        mlanguageBeanList.add(Thailand);
        mlanguageBeanList.add(ES_ES);
        mlanguageBeanList.add(PT_PT);

        adapter = new LanguageChooseAdapter(this, mlanguageBeanList);
        // A vertical list with one row per language, in the order added above.
        language_choose_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        language_choose_recycler.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a message 1 that is still pending once the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);

    }

    private void initTitle() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);

        titleBarHolder.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        titleBarHolder.leftImage.setImageResource(R.drawable.back);
        titleBarHolder.leftImage.setVisibility(View.VISIBLE);
        titleBarHolder.title.setText(R.string.select_language);

        // The OK action is what applies the choice; tapping a row only changes the in-memory
        // flags.
        titleBarHolder.rightText.setText("OK");
        titleBarHolder.rightText.setTextSize(17);
        titleBarHolder.rightText.setTextColor(ContextCompat.getColor(this,R.color.invite_code));
        titleBarHolder.rightText.setVisibility(View.VISIBLE);
        titleBarHolder.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first selected bean is taken. Row clicks keep exactly one selected, so this
                // is the tapped or the initially chosen language.
                if (adapter != null && adapter.getListInfo() != null && adapter.getListInfo().size() > 0) {
                    List<LanguageBean> mList = adapter.getListInfo();
                    LanguageBean mLanguageBean = null;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isIsselect()) {
                            mLanguageBean = mList.get(i);
                            break;
                        }
                    }
                    if (mLanguageBean != null) {
                        // When the chosen code equals the current language, nothing is saved or
                        // restarted and the screen stays open.
                        if (!mLanguageBean.getCode().equals(LocaleUtils.getLanguage())) {
                            // Saving the code makes the next initDate preselect it.
                            PrefsHelper.putString("language", mLanguageBean.getCode());

                            // All eight language topics are unsubscribed before the chosen one is
                            // subscribed, so the device stays on one language topic.
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("en_US");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("ms_MY");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("id_ID");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("vi_VN");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("th_TH");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("zh_CN");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("es_ES");
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("pt_PT");

                            FirebaseMessaging.getInstance().subscribeToTopic(mLanguageBean.getCode());

                            // Each case sets its Locale and then restarts. Indonesian uses Java's
                            // legacy "in" language code, and an unknown code falls back to US
                            // English.
                            switch (mLanguageBean.getCode()) {
                                case "en_US":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, Locale.US);
                                    restartApplication();
                                    break;
                                case "zh_CN":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, Locale.SIMPLIFIED_CHINESE);
                                    restartApplication();
                                    break;
                                case "ms_MY":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, new Locale("ms", "MY"));
                                    restartApplication();
                                    break;
                                case "id_ID":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, new Locale("in", "ID"));
                                    restartApplication();
                                    break;
                                case "vi_VN":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, new Locale("vi", "VN"));
                                    restartApplication();
                                    break;
                                case "th_TH":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, new Locale("th", "TH"));
                                    restartApplication();
                                    break;
                                case "es_ES":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, new Locale("es", "ES"));
                                    restartApplication();
                                    break;
                                case "pt_PT":
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, new Locale("pt", "PT"));
                                    restartApplication();
                                    break;
                                //默认英文
                                default:
                                    LocaleUtils.setLocale(LanguageChooseActivity.this, Locale.US);
                                    restartApplication();
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 重启应用
     */

    private void restartApplication() {
       // The task is cleared and WelcomeActivity starts fresh, then the process is killed. Nothing
       // after a call to this method runs, so the breaks that follow it are never reached.
       final Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Holds the activity's list object itself, so selection changes are visible to the OK handler
     * without any copy.
     */
    public class LanguageChooseAdapter extends RecyclerView.Adapter<LanguageChooseAdapter.ViewHolder> {
        private List<LanguageBean> listInfo;

        private Context context;

        public LanguageChooseAdapter(Context context, List<LanguageBean> listInfo) {
            this.context = context;
            this.listInfo = listInfo;
        }

        @Override
        public int getItemCount() {
            return listInfo == null ? 0 : listInfo.size();
        }

        /**
         * Returns the live list and not a copy; the OK handler reads the current flags through it.
         */
        public List<LanguageBean> getListInfo() {
            return listInfo;
        }

        @Override
        public void onBindViewHolder(
                final ViewHolder holder, final int position) {
            final LanguageBean mLanguageBean = listInfo.get(position);

            holder.tv_language_choose_language.setText(mLanguageBean.getLanguage());
            // Only the selected language shows the check image; the rest use GONE so they take no
            // space.
            if (mLanguageBean.isIsselect()) {
                holder.iv_language_choose_selsct.setVisibility(View.VISIBLE);
            } else {
                holder.iv_language_choose_selsct.setVisibility(View.GONE);
            }

            // The last row hides its bottom divider; with eight languages that is position 7.
            if (position == listInfo.size() - 1) {
                holder.view_language_choose_bottom_line.setVisibility(View.GONE);
            } else {
                holder.view_language_choose_bottom_line.setVisibility(View.VISIBLE);
            }



            // Logs an "Action" event with a name such as "language_vi_VN". It then marks the
            // tapped row selected, clears every other row and redraws the whole list. Nothing is
            // saved until OK is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //点击统计
                    mAnalytics.logEvent("Action",
                            MainApplication.getAnalyticsBundle("language_"+listInfo.get(position).getCode()));


                    // The tapped row is set first and all other rows are cleared afterwards, which
                    // keeps exactly one flag true.
                    listInfo.get(position).setIsselect(true);

                    for (int i = 0; i < listInfo.size(); i++) {
                        if (i != position) {
                            listInfo.get(i).setIsselect(false);
                        }
                    }

                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(context).inflate(
                    R.layout.language_choose_item_layout, parent, false);

            ViewHolder vh = new ViewHolder(v);

            return vh;
        }


        /**
         * Caches the label, check image and divider so binding avoids repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_language_choose_language;
            public ImageView iv_language_choose_selsct;
            public View view_language_choose_bottom_line;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_language_choose_language = (TextView) itemView
                        .findViewById(R.id.tv_language_choose_language);

                iv_language_choose_selsct = (ImageView) itemView
                        .findViewById(R.id.iv_language_choose_selsct);

                view_language_choose_bottom_line = itemView
                        .findViewById(R.id.view_language_choose_bottom_line);

            }
        }


    }

}
