/*
 * Shows a two-page pager, saved articles first and history second, under a title bar whose right
 * text button switches between edit, cancel and empty modes. Setup is deferred: onCreate posts
 * message 1 to mHandler, which runs initTitle, initData and initViewPager in that order, so
 * mHisTopicFragment exists before the pager's page list is built. The rightstate field is shared
 * by the page listener, the EventBus subscriber and the click listener. Page changes set it and
 * post message 2 so the handler relabels the button. Clicks broadcast the matching MessageCode
 * over EventBus for the page fragments to act on.
 */
package com.sky.sea.home.history;

import app.messages.MessageCode;
import app.jump.JumpAction;
import app.common.base.callback.ActionCallback;
import app.event.TodoEvents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.ninegrid.R;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.SaveHistoryPagerAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.home.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class SaveHistoryActivity extends BaseActivity implements ActionCallback {
    @ViewInject(R.id.title_iv_left_image)
    private ImageView title_iv_left_image;
    @ViewInject(com.sky.sea.cashzineForVietnam.R.id.title_tv_right_text)
    private TextView title_tv_right_text;
    @ViewInject(com.sky.sea.cashzineForVietnam.R.id.xTablayout)
    private XTabLayout xTablayout;
    @ViewInject(com.sky.sea.cashzineForVietnam.R.id.vp_savehistor)
    private ViewPager vp_savehistor;
    /**
     * True while the saved page is in edit mode, as reported by MESSAGECTIVITYCANCEL; read when
     * the user returns to page 0 so the button reads cancel again.
     */
    private boolean isedit;
    /**
     * Set only through onBackData; picks which clear event the "empty" click posts.
     */
    private int mSelPosition;
    private HisTopFragment mHisTopicFragment;
    /**
     * Handler message code for relabelling the right button; code 1 is the one-time setup.
     */
    private final int CHANGTITLERIGHT = 2;
    /**
     * Holds one of "edit", "cancel" or "empty"; any other value makes both the click switch and
     * the label switch do nothing.
     */
    private String rightstate = "edit";
    private static SaveHistoryActivity instance;

    /**
     * Returns null before onCreate has run and after onDestroy.
     */
    public static SaveHistoryActivity getInstance() {
        return instance;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SaveHistoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sky.sea.cashzineForVietnam.R.layout.save_history_activity);
        ViewUtils.inject(this);
        instance = this;
        EventBus.getDefault().register(this);
        // Setup runs from the handler on the main looper, after onCreate has returned.
        mHandler.sendEmptyMessage(1);
    }

    private void initTitle() {
        title_iv_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When MainActivity.getInstance() is null, a MainActivity is started before this
                // screen finishes.
                if (MainActivity.getInstance() == null) {
                    startActivity(MainActivity.getIntent(instance));
                }
                finish();
            }
        });
        // Matches the initial rightstate of "edit".
        title_tv_right_text.setText(com.sky.sea.cashzineForVietnam.R.string.edit);
        title_tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only posts an event and does not change the label itself; for example,
                // "edit" posts MESSAGEDITCOOLECT, and the label becomes cancel once
                // MESSAGECTIVITYCANCEL comes back through onMoonEvent.
                switch (rightstate) {
                    case "edit":
                        mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("savedhistory_saved_edit"));
                        EventBus.getDefault().post(MessageCode.MESSAGEDITCOOLECT);
                        break;
                    case "empty":
                        if (SaveHistoryActivity.this.mSelPosition == 0) {
                            mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("savedhistory_history_empty"));
                            // ViewHistoryFragment answers this event by showing a confirmation
                            // dialog when it holds any history.
                            EventBus.getDefault().post(MessageCode.MESSAGEHISTORYDELETE);
                        } else if (SaveHistoryActivity.this.mSelPosition == 1) {
                            EventBus.getDefault().post(MessageCode.TOPICS_DELETE);
                        } else if (SaveHistoryActivity.this.mSelPosition == 2) {
                            TodoEvents.getInstance().getEvent(JumpAction.ClearPointViewHistory).postValue(null);
                        }
                        break;
                    case "cancel":
                        mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("savedhistory_saved_cancle"));
                        EventBus.getDefault().post(MessageCode.MESSAGECANCELCOOLECT);
                        break;
                }
            }
        });
    }

    private void initData() {
        // Creates the fragment and registers the callback only once, so repeated setup reuses the
        // same instance.
        if (mHisTopicFragment == null) {
            mHisTopicFragment = new HisTopFragment();
            mHisTopicFragment.setCallBack(this);
        }
    }

    private void initViewPager() {
        String[] pagers = new String[]{getString(com.sky.sea.cashzineForVietnam.R.string.saved), getString(com.sky.sea.cashzineForVietnam.R.string.history)};
        ArrayList<Fragment> data = new ArrayList<>();
        // Page order must match the titles in pagers and the positions tested in onPageSelected: 0
        // is saved, 1 is history.
        data.add(new ReadCollectFragment());
        if (mHisTopicFragment != null) {
            data.add(mHisTopicFragment);
        }
        SaveHistoryPagerAdapter adapter = new SaveHistoryPagerAdapter(getSupportFragmentManager(), pagers, data);
        // Keeps both pages attached while the user swipes between them.
        vp_savehistor.setOffscreenPageLimit(2);
        vp_savehistor.setAdapter(adapter);
        xTablayout.setupWithViewPager(vp_savehistor);
        vp_savehistor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("savedhistory_saved"));
                    // Page 1 overwrote rightstate with "empty", so the saved page's label is
                    // rebuilt from isedit.
                    if (isedit) {
                        rightstate = "cancel";
                        mHandler.sendEmptyMessage(2);
                    } else {
                        rightstate = "edit";
                        mHandler.sendEmptyMessage(2);
                    }
                } else if (position == 1) {
                    mAnalytics.trackEvent("Action", MainApplication.getAnalyticsBundle("savedhistory_history"));
                    rightstate = "empty";
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Built without an explicit Looper, so it binds to the main thread's looper that constructs
     * the activity; every view update here runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initTitle();
                    initData();
                    initViewPager();
                    break;
                case CHANGTITLERIGHT:
                    switch (rightstate) {
                        case "edit":
                            title_tv_right_text.setText(com.sky.sea.cashzineForVietnam.R.string.edit);
                            break;
                        case "cancel":
                            title_tv_right_text.setText(com.sky.sea.cashzineForVietnam.R.string.cancel);
                            break;
                        case "empty":
                            title_tv_right_text.setText(com.sky.sea.cashzineForVietnam.R.string.empty);
                            break;
                    }
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageCode messageCode) {
        switch (messageCode) {
            case MESSAGECTIVITYEDIT:
                title_tv_right_text.setText(com.sky.sea.cashzineForVietnam.R.string.edit);
                isedit = false;
                rightstate = "edit";
                break;
            case MESSAGECTIVITYCANCEL:
                title_tv_right_text.setText(com.sky.sea.cashzineForVietnam.R.string.cancel);
                isedit = true;
                rightstate = "cancel";
                break;
        }
    }

    @Override
    public void onBackData(int sel, Object data) {
        switch (sel) {
            // selected tab position reported by the topic fragment
            case 39253:
                // The cast assumes the fragment passes an Integer for this code.
                mSelPosition = (int) data;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference, stops events and drops pending handler messages so nothing
        // touches this screen's views after it is destroyed.
        instance = null;
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
