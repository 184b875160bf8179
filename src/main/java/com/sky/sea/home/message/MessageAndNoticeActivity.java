/*
 * Shows messages and notices as two swipeable tabs: a ViewPager holds a MessageFragment at index 0
 * and a NoticeFragment at index 1, and a MagicIndicator tab strip is bound to the same pager.
 * Callers build the launch intent with getIntent, and its showType extra picks the starting tab.
 * The right title text is the clear action. It is visible only while the message tab is selected,
 * and tapping it checks the message fragment's loaded count before it opens a clearing dialog.
 * Activity results are passed on to both fragments.
 */
package com.sky.sea.home.message;

import app.ui.dialog.ProgressDialogHelper;
import app.messages.navigator.TabNavigatorAdapter;
import app.feed.view.ReadDotView;
import app.feed.view.MessageRedDotView;
import app.presenter.MessageRedDotPresenter;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.common.core.util.dialog.ClearMessageHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.SaveHistoryPagerAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.cashzineForVietnam.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MessageAndNoticeActivity extends BaseActivity implements View.OnClickListener, ReadDotView {
    /**
     * Builds the launch intent. Pass "1" (JUMP_NOTICE) to open on the notice tab; any other
     * non-empty value opens the message tab, and null or empty leaves the pager on its default
     * first tab.
     */
    public static Intent getIntent(Context context, String showType) {
        Intent intent = new Intent(context, MessageAndNoticeActivity.class);
        intent.putExtra(SHOWTYPE, showType);
        return intent;
    }

    /**
     * Extra key written by getIntent and read back in onCreate, so both must use this same
     * constant.
     */
    private static final String SHOWTYPE = "showType";
    private final String JUMP_MESSAGE = "0";//跳到消息
    private final String JUMP_NOTICE = "1";//跳转到公告
    private String mShowType;
    private List<Fragment> fragmentList = new ArrayList<>();
    private TabNavigatorAdapter messageAndNoticeNavigatorAdapter;
    private boolean isFront = false;
    private MessageRedDotView presenter;
    private MessageFragment messageFragment;
    private NoticeFragment noticeFragment;

    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @ViewInject(R.id.vp_message_info)
    public ViewPager vp_message_info;

    @ViewInject(R.id.title_iv_left_image)
    public ImageView title_iv_left_image;

    @ViewInject(R.id.title_tv_right_text)
    public TextView title_tv_right_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views must be injected before initTitle and initAllView touch them,
        // and mShowType must be read before initAllView picks the starting tab. The page listener
        // is added afterwards, so initAllView sets the clear text's visibility for the starting
        // tab itself.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice_layout);
        ViewUtils.inject(this);
        presenter = new MessageRedDotPresenter(this);
        // Without the extra, mShowType stays null and the pager keeps its default first page.
        if (getIntent().hasExtra(SHOWTYPE)) {
            mShowType = getIntent().getStringExtra(SHOWTYPE);
        }
        initTitle();
        initAllView();
        initListener();
        initData();
    }

    private void initData() {

    }

    private void initAllView() {
        String[] tabText = {getString(R.string.message), getString(R.string.notice)};
        List<String> tabTitleStr = Arrays.asList(tabText);
        // One empty Bundle is shared as the arguments of both fragments.
        Bundle bundle = new Bundle();
        messageFragment = new MessageFragment();
        messageFragment.setArguments(bundle);
        noticeFragment = new NoticeFragment();
        noticeFragment.setArguments(bundle);
        // List order fixes the tab indexes: 0 is messages and 1 is notices, matching tabText and
        // the position check in onPageSelected.
        fragmentList.add(messageFragment);
        fragmentList.add(noticeFragment);
        SaveHistoryPagerAdapter adapter = new SaveHistoryPagerAdapter(getSupportFragmentManager(), tabText, fragmentList);
        // With only two pages, a limit of 2 keeps both fragments attached while swiping, so
        // messageFragment keeps its loaded list for the clear check.
        vp_message_info.setOffscreenPageLimit(2);
        vp_message_info.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        messageAndNoticeNavigatorAdapter = new TabNavigatorAdapter(this, tabTitleStr, vp_message_info);
        commonNavigator.setAdapter(messageAndNoticeNavigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        // Binding makes pager scrolls and page selections drive the indicator.
        ViewPagerHelper.bind(magic_indicator, vp_message_info);
        if (!TextUtils.isEmpty(mShowType)) {
            // Example: showType "1" selects index 1 and hides the clear text, while "0" or any
            // other value selects index 0 and shows it.
            if (mShowType.equals(JUMP_NOTICE)) {
                vp_message_info.setCurrentItem(1);
                title_tv_right_text.setVisibility(View.GONE);
            } else {
                vp_message_info.setCurrentItem(0);
                title_tv_right_text.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        vp_message_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The clear action is only offered on the message tab
            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    title_tv_right_text.setVisibility(View.VISIBLE);
                }else {
                    title_tv_right_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitle() {
        title_iv_left_image.setImageResource(R.drawable.back);
        title_iv_left_image.setVisibility(View.VISIBLE);
        // Starts visible; initAllView and the page listener hide it whenever the notice tab is
        // current.
        title_tv_right_text.setText(R.string.empty);
        title_tv_right_text.setTextColor(getResources().getColor(R.color.tv_e9445b));
        title_tv_right_text.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.title_iv_left_image, R.id.title_tv_right_text})
    public void onClick(View v) {
        // Taps that ClickThrottle reports as repeats for this view id are dropped before any
        // action runs.
        if (ClickThrottle.isRepeat(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_iv_left_image:
                finish();
                break;
            case R.id.title_tv_right_text: {
                mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("me_message_empty"));
                if (messageFragment != null) {
                    // The clear dialog opens only when the message fragment has at least one
                    // loaded item. With an empty list, the tap only logs the analytics event.
                    if (messageFragment.getDataSize() > 0) {
                        new ClearMessageHelper().showClearDialog(MessageAndNoticeActivity.this);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to both fragments regardless of request code, so each fragment
        // must ignore codes it did not issue.
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen_view analytics event each time the activity comes to the front, and skips
        // it if the application instance is null.
        if (null != MainApplication.getInstance()) {
            MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view",
                    MainApplication.getScreenBundle("Message_notice_page", getClass().getSimpleName()));
        }
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loading and toast callbacks for the red-dot presenter created in onCreate; the success
     * callback below does nothing.
     */
    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(this, msg);
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(this, msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void dealMessageRedDotSuccess() {

    }
}
