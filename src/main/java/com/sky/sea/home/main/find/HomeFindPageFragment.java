/*
 * Runs the reading-reward circle on the discovery tab: it hosts two article lists and turns their
 * scroll callbacks into progress on a round progress view. Scrolls count only when the config
 * fetched at start allows it. Each counted scroll adds a RecordInfo entry to a local store. When
 * the circle is full, tapping the drag view sends all stored entries to the server, clears the
 * store, and shows a gold dialog, sometimes offering a rewarded video. Thresholds, timestamps and
 * the shared recordInfo buffer are fields that the scroll callback, the gyroscope listener, the
 * idle Timer and a main-thread Handler all read, so configuration must arrive before any scroll
 * can score.
 */
package com.sky.sea.home.main.find;

import core.json.factory.JsonSerializerFactory;
import com.lxj.xpopup.XPopup;
import app.feed.view.ReadRewardConfigView;
import core.app.common.config.SessionState;
import app.messages.navigator.FindTitleAdapter;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.presenter.ReadRewardConfigPresenter;
import app.ui.dialog.ProgressDialogHelper;
import app.user.model.UserPrefs;
import app.util.AdPositionHelper;
import app.util.AppLauncher;
import app.util.ClickThrottle;
import app.util.CrimeStore;
import app.util.DateUtils;
import app.util.PageMenuUtil;
import app.util.RandomUtil;
import app.util.ReadTaskRecordStore;
import app.util.RewardedVideoManager;
import app.util.ScreenUtils;
import app.util.SoundHelper;
import app.util.ToastUtils;
import app.common.core.util.dialog.CaptchaVerifier;
import app.common.core.util.dialog.LoginLauncher;
import app.util.prefs.PrefsHelper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseFragmentAdapter;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.IProgressMaxListener;
import com.sky.sea.callback.IRedTipDismisListener;
import com.sky.sea.callback.ScrollCallback;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.ArticleValidReadRewardRequest;
import com.sky.sea.net.request.GetReadRewardConfigRequest;
import com.sky.sea.net.request.RecordInfo;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleValidReadRewardResponse;
import com.sky.sea.net.response.GetReadRewardConfigResponse;
import com.sky.sea.net.response.ReadTaskRecordResponse;
import com.sky.sea.util.dialog.ReadRewardGoldShowVideDialog;
import com.sky.sea.util.dialog.ReadRewardVideDialog;
import com.sky.sea.util.dialog.ReadRewardVideGoldDialog;
import com.sky.sea.weight.DragView;
import com.sky.sea.weight.ReadGroupProgressView;
import com.sky.sea.weight.ReadTaskProgressView;
import com.sky.sea.weight.ShowTipTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 功能:发现
 */
public class HomeFindPageFragment extends BaseFragment implements View.OnClickListener, ReadRewardConfigView,
        ScrollCallback, SensorEventListener, IProgressMaxListener, IRedTipDismisListener, RewardedVideoManager.RewardListener {
    /**
     * Seconds after openTime during which scrolls may score; also the delay before the timeout
     * hint. Static, so every instance shares it and it survives fragment recreation.
     */
    public static int mSecondthresold;
    /**
     * Minimum seconds between two counted scrolls, also passed to the progress view as the
     * animation length. While it is zero, scrolledToDo and setProgress ignore every scroll.
     * initView resets it to zero until the config response sets it again.
     */
    public static int mTurnprogress;
    private ReadRewardConfigPresenter presenter;
    /**
     * awardTime marks the last counted scroll, and the idle check and the scroll interval are
     * measured from it; openTime starts the counting window checked against mSecondthresold.
     */
    public long awardTime, openTime;
    /**
     * Time of the last full-circle handling, so onProgressMaxListener reacts at most once per
     * mTurnprogress seconds.
     */
    private long lastupLoadTime;
    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @ViewInject(R.id.vp_article)
    public ViewPager vp_article;
    @ViewInject(R.id.dragView)
    public DragView dragView;
    @ViewInject(R.id.roundProgress)
    public ReadGroupProgressView roundProgress;
    @ViewInject(R.id.tv_words)
    public ShowTipTextView tv_words;
    @ViewInject(R.id.read_task_progress)
    public ReadTaskProgressView read_task_progress;
    @ViewInject(R.id.v_placeholder)
    public View v_placeholder;
    @ViewInject(R.id.title_iv_left_image)
    private ImageView title_iv_left_image;
    @ViewInject(R.id.fl_content)
    public FrameLayout fl_content;
    private final String POSITIONCODE = "findList";
    private FindTitleAdapter navigatorAdapter;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Tab titles, kept index-aligned with fragments so tab i shows fragment i.
     */
    private List<String> data = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The current IdleCheckTask. It is cancelled when the timeout hint fires, when the circle is
     * disabled, and on destroy.
     */
    private TimerTask mTimerTask;
    /**
     * Message codes handled by mHandler. setShowText takes one of them as the code that hides the
     * hint later.
     */
    public final int SHOW_SCROLL = 8;
    public final int HIDE_SCROLL = 9;
    public final int SHOW_TIMEOUT = 10;
    public final int SHOW_LOGIN = 15;
    public final int SHOW_CLICK_COLLECT = 16;
    private int screenHeight;
    private int screenWidth;
    /**
     * Buffer for the scroll being recorded: scrolledToDo and onSensorChanged fill it, setProgress
     * appends it to the store and then clears it with cleanDate.
     */
    private RecordInfo recordInfo = new RecordInfo();
    public boolean isLoadFinish = false;
    /**
     * True until the first scroll scores. Lets the first non-zero scroll count without waiting out
     * mTurnprogress.
     */
    public boolean isFristOpen = false;
    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;
    /**
     * Number of counted scrolls needed to fill the circle, taken from config. Zero means not
     * configured.
     */
    private int mSlidethresold = 0;
    private Sensor gyroSensor;
    private SensorManager sensorManager;
    public final int MAXValue = 100;// 进度总数
    /**
     * Circle value from 0 to MAXValue, persisted under "award_progress" so it survives pauses and
     * hides.
     */
    private int mProgress = 0;// 当前进度
    private int startProgress;// 开始进度
    private boolean isFront = false;
    private GetReadRewardConfigResponse mReadRewardRsp;
    private String getRewardgold;
    /**
     * Progress added per counted scroll, MAXValue / mSlidethresold with integer division. For
     * example, 3 gives 33, so three scrolls reach 99 and a fourth overshoots.
     */
    private int turnonce;
    private RewardedVideoManager mRewardAdUtil;
    /**
     * Period and initial delay, in seconds, of the idle check, and the idle time after which the
     * scroll hint is shown.
     */
    private int delayedTime = 16;
    /**
     * One Timer for the fragment's life. A java.util.Timer cannot schedule new tasks once cancel()
     * has run.
     */
    private Timer mTimer = new Timer();


    /**
     * Order matters: injection fills the views, the presenter must exist before initData requests
     * config, and initAllView must create the adapters before initData notifies them.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_layout_home_find_viewpage, null);
        ViewUtils.inject(this, view);
        presenter = new ReadRewardConfigPresenter(this);
        initTitle();
        initAllView();
        initListener();
        initData();
        initGyroSensor();
        isFristOpen = true;
        isLoadFinish = false;
        mTurnprogress = 0;
        // Restores the saved circle value so progress carries over from earlier sessions.
        mProgress = PrefsHelper.getInt("award_progress", 0);
        roundProgress.setProgressByInit(mProgress);
        awardTime = System.currentTimeMillis();
        openTime = System.currentTimeMillis();
        return view;
    }

    /**
     * @initTitle 初始化标题栏
     */
    private void initTitle() {
        // The click logs an analytics event first, then ignores repeated taps via ClickThrottle,
        // then sends logged-out users to login and others to the invite page.
        title_iv_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnalytics.logEvent("Invite", MainApplication.getAnalyticsBundle("invite_top_friend"));
                if (ClickThrottle.isRepeat(R.id.title_iv_left_image)) {
                    return;
                }
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                } else {
                    startActivity(TaskContreActivity.getIntent(getTopActivity(), PageMenuUtil.getPageMenuItem("app_h5_invitefriend").getLinkurl()));
                }
            }
        });
        title_iv_left_image.setImageResource(R.drawable.icon_friend);
        // The icon is configured but hidden, so this listener only matters if the view is made
        // visible.
        title_iv_left_image.setVisibility(View.GONE);
    }

    /**
     * 初始化页面
     */
    private void initAllView() {
        // The adapters wrap the same list objects that initData fills later, so
        // notifyDataSetChanged there is enough to show the new tabs.
        fragmentAdapter = new BaseFragmentAdapter(fragments, getChildFragmentManager());
        vp_article.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        navigatorAdapter = new FindTitleAdapter(getContext(), data, vp_article);
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        //设置四角的位置
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(getTopActivity());
        }
        int screenLeft = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Places the drag view at a random height between dp_10 and dp_250 above the screen
        // bottom. For example, on a 2000px screen where dp_10 is 30px and dp_250 is 750px, the top
        // falls between 30 and 1250.
        int screenTop = RandomUtil.randomInRange(screenLeft, screenHeight - getResources().getDimensionPixelSize(R.dimen.dp_250));
        dragView.moveTo(screenLeft, screenTop, 0, 0);
    }


    private void initData() {
        // Both lists report scrolls through ScrollBack. Titles are added in the same order as
        // fragments so the indicator and pager stay aligned.
        fragments.add(new DiscussFragment(1, this::ScrollBack));
        fragments.add(new DiscussBestNewFragment(this::ScrollBack));
        data.add(getString(R.string.best_hot));
        data.add(getString(R.string.best_new));
        fragmentAdapter.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();
        // Requests the reward config for position code "findList"; the reply arrives in
        // getReadRewardConfigSuccess, which enables scoring.
        presenter.getReadRewardConfig(new GetReadRewardConfigRequest("", POSITIONCODE));
    }

    /**
     * 初始化陀螺仪
     */
    private void initGyroSensor() {
        sensorManager = ContextCompat.getSystemService(getTopActivity(), SensorManager.class);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // Without a gyroscope, the recordInfo sent with records carries this marker text instead
        // of readings.
        if (gyroSensor == null) recordInfo.setGyroSensor("无陀螺仪");
    }

    /**
     * @initListener 初始化点击事件
     */
    private void initListener() {
        dragView.setOnDragViewClickListener(view -> handleDragClick(view));
        dragView.setOnDragViewTouchDownListener(view -> onDragTouchDown(view));
        roundProgress.setProgressMaxListener(this);
        vp_article.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magic_indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                magic_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magic_indicator.onPageSelected(position);
                // Bounds-checks the position before indexing fragments, then logs a screen_view
                // named after the selected fragment's class.
                if (fragments != null && fragments.size() > position && position >= 0 &&
                        MainApplication.getInstance() != null) {
                    MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view",
                            MainApplication.getScreenBundle(fragments.get(position).getClass().getSimpleName() + "_page", fragments.get(position).getClass().getSimpleName()));
                }
            }
        });

    }

    private void handleDragClick(View view) {
        // A missing login sends the user to the login screen; the literal text "null" is treated
        // as logged out too.
        if (UserPrefs.getOpenId().isEmpty() || UserPrefs.getOpenId() == null || UserPrefs.getOpenId().equals("null")) {
            new LoginLauncher().launchLoginFromActivity(getTopActivity());
        } else {
            // A full circle is reset to 0 and persisted before the claim request, so a second tap
            // cannot claim again while the request is pending.
            if (roundProgress.isMaxState()) {
                roundProgress.setMaxState(false);
                roundProgress.setProgressByInit(0);
                mProgress = 0;
                PrefsHelper.putInt("award_progress", mProgress);
                // Sends the stored scroll records for the reward. Otherwise the tap only opens the
                // rule page, if that menu item exists.
                getArticleValidReadReward();
            } else {
                if (PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule") != null)
                    startActivity(TaskContreActivity.getIntent(getTopActivity(), PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule").getLinkurl(), "app_h5_read_reward_gold_rule", "0"));
            }
        }
    }

    private void showRewardAd(View view) {
        if (mRewardAdUtil != null)
            mRewardAdUtil.showAd(this);
    }

    private void retryRewardAd(View view) {
        if (mRewardAdUtil != null)
            mRewardAdUtil.showAd(this);
    }

    private void onDragTouchDown(View view) {
        hideScrollTextView();
    }

    /**
     * Drops all stored scroll records, falling back to clearing the prefs copy if the store
     * throws, and zeroes the show-all counter.
     */
    private void cleanReadReward() {
        try {
            CrimeStore crimeStore = new CrimeStore(getTopActivity());
            crimeStore.saveRecords(new ArrayList<>());
        } catch (Exception e) {
            PrefsHelper.putString("ArticleBrowserRecord", "");
        }
        PrefsHelper.putInt("articlebrowserrecordshowallcount", 0);
    }

    /**
     * Collects the stored scroll records, from the store or else from the prefs JSON, clears both
     * copies, and posts them in one encrypted request. The response drives toasts, the gold
     * dialog, the read-task view and the daily-limit marker.
     */
    private void getArticleValidReadReward() {
        showLoading(AppLauncher.getString(getTopActivity(), R.string.loading));
        ArrayList<RecordInfo> list;
        CrimeStore crimeStore = new CrimeStore(getTopActivity());
        try {
            list = crimeStore.loadRecords();
        } catch (Exception e) {
            list = (ArrayList<RecordInfo>) RecordInfo.getclazz2(PrefsHelper.getString("ArticleBrowserRecord", ""));
        }
        if (list == null) {
            list = new ArrayList<RecordInfo>();
        }
        int showallcount = PrefsHelper.getInt("articlebrowserrecordshowallcount", 0);
        // The records are cleared before the request is sent, so they are submitted once whether
        // the request succeeds or fails.
        try {
            crimeStore.saveRecords(new ArrayList<>());
        } catch (Exception e) {
            PrefsHelper.putString("ArticleBrowserRecord", "");
        }
        PrefsHelper.putInt("articlebrowserrecordshowallcount", 0);
        // Integer.MAX_VALUE as a string is the id sent here, matching the article id that
        // setProgress writes into each record.
        RequestHelper.sendEncryptedRequest(new ArticleValidReadRewardRequest(UserPrefs.getOpenId() + "", Integer.MAX_VALUE + "", list, showallcount, "2"), new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(getTopActivity(), R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(stringResponseInfo.result);
                if (apiResponse == null) {
                    return;
                }
                if (apiResponse.getMessage() != null) {
                    String msg = apiResponse.getMessage();
                    // A message of the form "1|text" shows text as a toast. Any other prefix, or a
                    // message with no "|", shows nothing.
                    String[] array = msg.split("\\|");
                    if (array.length > 1) {
                        if ("1".equals(array[0])) {
                            ToastUtils.showLongToastText(getTopActivity(), array[1] + "");
                        }
                    }
                }
                // The reward is handled only for code 1000 and while the host activity is still
                // alive, so no dialog is shown on a destroyed activity.
                if (apiResponse.getCode() == 1000 && getTopActivity() != null && !getTopActivity().isDestroyed()) {
                    ArticleValidReadRewardResponse articleValidReadRewardResponse = ArticleValidReadRewardResponse.getclazz(apiResponse.getData());
                    getRewardgold = articleValidReadRewardResponse.getRewardgold();
                    // A rewardgold of "-1" only shows the article-count toast. Any other value
                    // plays the coin sound, refreshes the read task and opens the gold dialog.
                    if (getRewardgold.equals("-1")) {
                        ToastUtils.showLongToast(getTopActivity(), R.string.articel_number);
                    } else {
                        if (!getRewardgold.isEmpty() && !getRewardgold.equals("-1")) {
                            try {
                                SoundHelper.loadAndPlay(getTopActivity(), R.raw.transferdropgold);
                            } catch (Exception ignored) {
                            }
                        }
                        initObserverReadTaskView(articleValidReadRewardResponse);
                        try {
                            // A non-numeric rewardgold makes parseInt throw; the exception is
                            // caught, so no dialog appears.
                            showRewardGoldDialog(Integer.parseInt(articleValidReadRewardResponse.getRewardgold()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The centre window from CaptchaVerifier is shown only when showwindowstate is
                    // "1" and the fragment is resumed (isFront).
                    if (articleValidReadRewardResponse.getShowwindowstate() != null && isFront) {
                        String showwindowstate = articleValidReadRewardResponse.getShowwindowstate();
                        if ("1".equals(showwindowstate)) {//1为展示中间框
                            CaptchaVerifier captchaVerifier = new CaptchaVerifier();
                            captchaVerifier.show(getTopActivity(), articleValidReadRewardResponse.getShowcontent(), articleValidReadRewardResponse.getScrollnum(), articleValidReadRewardResponse.getScrolllength());
                        }
                    }
                    // Writing today's date here makes onProgressMaxListener take the limit-reached
                    // branch for the rest of the day.
                    if (articleValidReadRewardResponse.getIsRewardUpperLimit() == 1) {
                        PrefsHelper.putString("everyday_read_record", DateUtils.getToday());
                    }

                }
            }
        });

    }

    /**
     * Removes the pending hide message and cancels both animations before hiding, so a late
     * HIDE_SCROLL or a running animation cannot act on the hint afterwards.
     */
    private void hideScrollTextView() {
        if (mHandler.hasMessages(HIDE_SCROLL)) mHandler.removeMessages(HIDE_SCROLL);
        if (mHiddenAction != null) mHiddenAction.cancel();
        if (mShowAction != null) mShowAction.cancel();
        tv_words.setVisibility(View.GONE);
    }

    @Override
    public void onVisible() {
        super.onVisible();
         // SessionState.loggedIn is a one-shot flag: the first visible pass after it is set moves
         // the drag view, restarts the counting window, re-arms the timeout hint, and then clears
         // the flag.
         if(SessionState.loggedIn){
             hideScrollTextView();
             if (screenHeight == 0) {
                 screenHeight = ScreenUtils.getScreenHeight(getTopActivity());
             }
             //设置四角的位置
             int screenLeft = getResources().getDimensionPixelSize(R.dimen.dp_10);
             int screenTop = RandomUtil.randomInRange(screenLeft, screenHeight - getResources().getDimensionPixelSize(R.dimen.dp_250));
             dragView.moveTo(screenLeft, screenTop, 0, 0);
             openTime = System.currentTimeMillis();
             SessionState.loggedIn = false;
             // The timeout hint is re-armed only when the circle is enabled and a positive window
             // is set. Any pending copy is removed first so only one fires.
             if (mReadRewardRsp!=null&&mReadRewardRsp.getCircleState() == 1&&mSecondthresold>0){
                 if (mHandler.hasMessages(SHOW_TIMEOUT))mHandler.removeMessages(SHOW_TIMEOUT);
                 mHandler.sendEmptyMessageDelayed(SHOW_TIMEOUT, mSecondthresold*1000);
             }
         }
        // Logged-out users with the circle enabled get the read-only hint at once.
        if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
            if (mReadRewardRsp!=null&&mReadRewardRsp.getCircleState() == 1)
            mHandler.sendEmptyMessage(SHOW_LOGIN);
        }
        // Moves awardTime back by one interval so the next scroll after returning passes the
        // interval check. For example, with mTurnprogress 5 it moves back 5000 ms.
        awardTime = awardTime - mTurnprogress * 1000;
        mProgress = PrefsHelper.getInt("award_progress", 0);
        roundProgress.setProgressByInit(mProgress);
        reSetReadTask();
        if (fragments != null && vp_article != null && fragments.size() > vp_article.getCurrentItem() && vp_article.getCurrentItem() >= 0 &&
                MainApplication.getInstance() != null) {
            MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view",
                    MainApplication.getScreenBundle(fragments.get(vp_article.getCurrentItem()).getClass().getSimpleName() + "_page", fragments.get(vp_article.getCurrentItem()).getClass().getSimpleName()));
        }

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Progress is saved before the view is reset, so the value stored is the one shown, not
        // the reset one.
        if (mReadRewardRsp!=null&&mReadRewardRsp.getCircleState() == 1) PrefsHelper.putInt("award_progress", (int) roundProgress.getProgress());
        roundProgress.resetProgress();
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 展示文字框
     *
     * @param shorttext
     */
    public void setShowText(String shorttext, ShowTipTextView textView, int code) {
        // Puts the hint in the quadrant next to the drag view, starts a short slide-in, and
        // schedules the given code 3000 ms later, so HIDE_SCROLL callers get a hint that hides
        // itself.
        textView.setText(shorttext);
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(getTopActivity());
        }
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth(getTopActivity());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_words.getLayoutParams();
        // In the upper half, the hint goes below the drag view. In the lower half, it goes above,
        // using its own measured height. On the right half, it is shifted left by dp_120 so it
        // stays on screen.
        if (dragView.getmTop() < screenHeight / 2) {
            if (dragView.getmLeft() < screenWidth / 2) {
                //左上
                textView.showUpLeft();
                layoutParams.setMargins(dragView.getmLeft() + getResources().getDimensionPixelSize(R.dimen.dp_10), dragView.getmTop() + dragView.getHeight(), 0, 0);
            } else {
                //右上
                textView.showUpRight();
                layoutParams.setMargins(dragView.getmLeft() - getResources().getDimensionPixelSize(R.dimen.dp_120), dragView.getmTop() + dragView.getHeight(), 0, 0);
            }
        } else {
            // UNSPECIFIED specs measure the text at its natural size so its height is known before
            // layout places it.
            int layout_h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int layout_w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(layout_w, layout_h);
            int height = textView.getMeasuredHeight();
            if (dragView.getmLeft() < screenWidth / 2) {
                //左下
                textView.showDownLeft();
                layoutParams.setMargins(dragView.getmLeft() + getResources().getDimensionPixelSize(R.dimen.dp_10), dragView.getmTop() - height, 0, 0);
            } else {
                //右下
                textView.showDownRight();
                layoutParams.setMargins(dragView.getmLeft() - getResources().getDimensionPixelSize(R.dimen.dp_120), dragView.getmTop() - height, 0, 0);
            }
        }
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(View.VISIBLE);
        // Slides from 20% of its own height above to its resting place over 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -(0.2f), Animation.RELATIVE_TO_SELF, -(0.00f));
        mShowAction.setRepeatMode(Animation.REVERSE);
        mShowAction.setDuration(500);
        textView.startAnimation(mShowAction);
        mHandler.sendEmptyMessageDelayed(code, 3000);
    }

    /**
     * 隐藏文字框
     */
    public void hideText(View view) {
        view.setVisibility(View.GONE);
        // The view is set GONE before the animation starts.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -(0.2f));
        mHiddenAction.setDuration(500);
        view.startAnimation(mHiddenAction);
    }

    /**
     * A Handler built with no Looper argument binds to the thread that constructs the fragment.
     * The Timer task posts here instead of touching views from its own thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_SCROLL://展示文字
                    // The scroll hint is pointless once the circle is full, so it is skipped then.
                    if (!roundProgress.isMaxState()) {
                        setShowText(getString(R.string.try_scroll), tv_words, HIDE_SCROLL);
                    }
                    break;
                case HIDE_SCROLL://隐藏文字
                    hideText(tv_words);
                    break;
                case SHOW_TIMEOUT://超时提示
                    // When the counting window runs out, idle checks stop so the scroll hint no
                    // longer competes with the timeout hint.
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        tv_words.setVisibility(View.GONE);
                    }
                    setShowText(getString(R.string.choose_a_post_read), tv_words, HIDE_SCROLL);
                    break;
                case SHOW_LOGIN:
                    setShowText(getString(R.string.read_only), tv_words, HIDE_SCROLL);
                    break;
                case SHOW_CLICK_COLLECT:
                    // The collect hint is shown only if the circle is still full when the message
                    // is handled.
                    if (roundProgress.isMaxState()){
                        setShowText(getString(R.string.click_to_collect), tv_words, HIDE_SCROLL);
                    }
                    break;
            }
        }
    };

    /**
     * 滑动到某一条文章时执行
     *
     * @param position
     */
    @Override
    public void ScrollBack(int position) {
        // The list position becomes the id string. Position 0 gives "0", which the first-open
        // branch in scrolledToDo refuses.
        String artcleid = position + "";
        scrolledToDo(artcleid);

    }

    /**
     * 滑动到某一条文章时执行
     *
     * @param artcleid 文章id
     */
    private void scrolledToDo(String artcleid) {
        // Scrolls before config arrives, or while mTurnprogress is zero, are ignored.
        if (mTurnprogress == 0||mReadRewardRsp==null) {
            return;
        }
        if (mReadRewardRsp.getCircleState() != 1){
            return;
        }
        if (UserPrefs.getOpenId().isEmpty() || UserPrefs.getOpenId() == null) {
            return;
        }
        // Scrolls outside the window are ignored. For example, with mSecondthresold 60, only
        // scrolls within 60 s of openTime count; with 0, the window has already passed.
        if (System.currentTimeMillis() - openTime > 1000 * mSecondthresold) {
            return;
        }
        // A scroll scores when mTurnprogress seconds have passed since the last one and config has
        // loaded, or when it is the first scroll since opening and its id is not "0". Both paths
        // record the id, restart the interval, and register the gyroscope for one reading before
        // advancing progress.
        if (System.currentTimeMillis() - awardTime > mTurnprogress * 1000 && isLoadFinish) {
            //触发取得进度金币任务
            recordInfo.setScroll(artcleid);
            awardTime = System.currentTimeMillis();
            isFristOpen = false;
            recordInfo.setIsopen(false);
            // The listener is registered again for each scored scroll; onSensorChanged unregisters
            // it after a usable reading.
            if (sensorManager != null && gyroSensor != null)
                sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
            setProgress();
        } else if (isFristOpen && !"0".equals(artcleid)) {
            //触发取得进度金币任务
            recordInfo.setScroll(artcleid);
            awardTime = System.currentTimeMillis();
            isFristOpen = false;
            recordInfo.setIsopen(false);
            if (sensorManager != null && gyroSensor != null)
                sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
            setProgress();
        }
    }

    @Override
    public void msg(String str) {
        ToastUtils.showLongToastText(getTopActivity(), str);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {//陀螺仪
        // Stores the three axis values as "x|y|z" in recordInfo. The first reading with any
        // non-zero axis ends listening, so each registration supplies one sample.
        if (event == null)
            return;
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            recordInfo.setGyroSensor(event.values[0] + "|" + event.values[1] + "|" + event.values[2]);
            if (event.values[0] != 0 || event.values[1] != 0 || event.values[2] != 0) {
                recordInfo.setGyroSensor(event.values[0] + "|" + event.values[1] + "|" + event.values[2]);
                sensorManager.unregisterListener(HomeFindPageFragment.this);
            }
        }
    }

    /**
     * Runs every delayedTime seconds on the Timer thread. Once config has loaded, it posts
     * SHOW_SCROLL if no scroll has scored for more than delayedTime seconds, for example more than
     * 16,000 ms.
     */
    public class IdleCheckTask extends TimerTask {
        @Override
        public void run() {
            if (isLoadFinish) {
                if (mReadRewardRsp == null) return;
                if (System.currentTimeMillis() - awardTime > delayedTime * 1000) {
                    mHandler.sendEmptyMessage(SHOW_SCROLL);
                }
            }
        }


    }

    @Override
    public void onDestroy() {
        // Releases the sensor listener, stops the task and Timer, and drops every pending Handler
        // message so no hint runs after destroy.
        super.onDestroy();
        roundProgress.resetProgress();
        if (sensorManager != null) sensorManager.unregisterListener(this);
        if (mTimerTask != null) mTimerTask.cancel();
        if (mTimer != null)mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendScreenEvent() {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 设置进度
     */
    public void setProgress() {
        if (UserPrefs.getOpenId().isEmpty() || UserPrefs.getOpenId() == null) {
            return;
        }
        if (mSlidethresold <= 0 && mTurnprogress <= 0) {
            return;
        }
        // A full or overshot circle stops here. A step that overshoots, such as 99 + 33 = 132,
        // goes through to the clamped branch below.
        if (mProgress >= MAXValue) {
            return;
        }
        // startProgress is kept so the view can animate from the old value to the new one.
        startProgress = mProgress;
        mProgress = mProgress + turnonce;
        String scorolltime = DateUtils.getCurrentTime();
        // Each stored record carries Integer.MAX_VALUE as its article id and the current time as
        // its scroll time.
        recordInfo.setArticleid(Integer.MAX_VALUE + "");
        recordInfo.setScrollTime(scorolltime);
        ArrayList<RecordInfo> list;
        CrimeStore crimeStore = new CrimeStore(getTopActivity());
        // The record list is read from the store or, if that throws, from the prefs JSON copy. The
        // new record is appended and written back through the same kind of fallback.
        try {
            list = crimeStore.loadRecords();
        } catch (Exception e) {
            list = (ArrayList<RecordInfo>) RecordInfo.getclazz2(PrefsHelper.getString("ArticleBrowserRecord", ""));
        }
        if (list == null) {
            list = new ArrayList<RecordInfo>();
        }
        list.add(recordInfo);
        try {
            crimeStore.saveRecords(list);
        } catch (Exception e) {
            JsonSerializerFactory jsonSerializerFactory = new JsonSerializerFactory();
            jsonSerializerFactory.configure();
            PrefsHelper.putString("ArticleBrowserRecord", jsonSerializerFactory.create().toJson(list));
        }
        // Clears the shared buffer after the list has been written, so the next scroll starts
        // empty.
        recordInfo.cleanDate();
        // Below the maximum, the step animates over mTurnprogress. Otherwise it animates only to
        // 100, over the time the remaining gap would take at the normal rate.
        if (mProgress < MAXValue) {
            roundProgress.updateProgress(startProgress, mProgress, mTurnprogress);
        } else {
            // For example, with turnonce 33, mTurnprogress 5 and startProgress 80: stepPro is 6.6,
            // startPro is 20 / 6.6 ≈ 3.03, and adding 0.5 then rounding gives 4.
            float stepPro = 1f * turnonce / mTurnprogress;
            float startPro = (100 - startProgress) / stepPro;
            int timeMax = Math.round(startPro + 0.5f);
            roundProgress.updateProgress(startProgress, 100, Math.abs(timeMax));
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
         // With the circle enabled, the shown progress and the video counter are saved.
         // initRewardAdUtil reads the counter back when its in-memory value is -1.
         if (mReadRewardRsp!=null&&mReadRewardRsp.getCircleState() == 1) {
             PrefsHelper.putInt("award_progress", (int) roundProgress.getProgress());
             PrefsHelper.putInt("read_incentive_video_total_num", SessionState.loginType);
         }
        hideScrollTextView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        // The ad manager is built only while the fragment is visible, each time it resumes.
        if (mIsVisible) initRewardAdUtil("content_read_reward");
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(getTopActivity(), msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void getReadRewardConfigSuccess(GetReadRewardConfigResponse rsp) {
        if (rsp != null) {
            // The response is kept for every later gate that checks the circle state.
            mReadRewardRsp = rsp;
            initReadTaskView(rsp);
            if (rsp.getCircleState() == 1) {
                dragView.setVisibility(View.VISIBLE);
                // Logged-out users get the read-only hint instead of the idle timer, so idle
                // checks run only for logged-in users.
                if (UserPrefs.getOpenId() == null || UserPrefs.getOpenId().isEmpty()) {
                    mHandler.sendEmptyMessage(SHOW_LOGIN);
                } else {
                    mTimerTask = new IdleCheckTask();
                    // First run after delayedTime seconds, then repeats every delayedTime seconds.
                    mTimer.schedule(mTimerTask, delayedTime * 1000, delayedTime * 1000);
                }
            } else {
                dragView.setVisibility(View.GONE);
            }
            isLoadFinish = true;
            // Zero values leave the previous thresholds in place, so a partial config keeps
            // earlier settings.
            if (rsp.getSlidethresold() != 0) mSlidethresold = rsp.getSlidethresold();
            if (rsp.getTurnprogress() != 0) mTurnprogress = rsp.getTurnprogress();
            if (rsp.getSecondthresold() != 0) mSecondthresold = rsp.getSecondthresold();
            // 未配置滑动阈值时不增加进度
            turnonce = mSlidethresold != 0 ? MAXValue / mSlidethresold : 0;
            if (rsp.getCircleState() == 1) {
                dragView.setVisibility(View.VISIBLE);
                if (mSecondthresold>0){
                    if (mHandler.hasMessages(SHOW_TIMEOUT))mHandler.removeMessages(SHOW_TIMEOUT);
                    mHandler.sendEmptyMessageDelayed(SHOW_TIMEOUT, mSecondthresold*1000);
                }
            } else {
                dragView.setVisibility(View.INVISIBLE);
                // Cancelling mTimer is permanent, so a later config in this instance cannot
                // restart the idle checks.
                if (mTimerTask != null)mTimerTask.cancel();
                if (mTimer != null) mTimer.cancel();
            }
        }
    }

    @Override
    public void onProgressMaxListener(float MaxProgress) {
        // Acts only when the view reports exactly 100, and at most once per mTurnprogress seconds.
        if (MaxProgress == 100) {
            long interval = System.currentTimeMillis() - lastupLoadTime;
            if (interval > mTurnprogress * 1000 && mTurnprogress > 0) {
                lastupLoadTime = System.currentTimeMillis();
                // If the daily limit was recorded today, the full circle is not claimable: it is
                // reset and persisted, the records are dropped, and the video dialog may still be
                // offered.
                if (DateUtils.getToday().equals(PrefsHelper.getString("everyday_read_record", ""))) {
                    showRewardDialog();
                    roundProgress.setProgressByInit(0);
                    mProgress = 0;
                    PrefsHelper.putInt("award_progress", mProgress);
                    ToastUtils.showLongToast(getTopActivity(), R.string.articel_number);
                    cleanReadReward();
                } else {
                    // Otherwise a chest is shown and the collect hint appears; read_record_num
                    // only grows here, so the hint appears on at most 10 full circles.
                    roundProgress.showChest();
                    int value = PrefsHelper.getInt("read_record_num",0);
                    if (value < 10) {
                        PrefsHelper.putInt("read_record_num", value+1);
                        mHandler.sendEmptyMessage(SHOW_CLICK_COLLECT);
                    }
                }
            }
        }
    }

    private void showRewardDialog() {
        int goldCount = PrefsHelper.getInt("read_incentive_video_gold", 0);
        // SessionState.lastErrorCode holds the span and SessionState.loginType the running count.
        // The dialog is considered only when both the span and the video gold are positive and an
        // ad manager exists.
        if (SessionState.lastErrorCode > 0 && goldCount > 0) {//如果当前没有广告，什么弹窗都不增加
            if (mRewardAdUtil != null) {
                SessionState.loginType++;
                // For example, with a span of 3: counts 1 and 2 do nothing, and 3 checks the ad.
                // If it is not ready, the count stays at 3, so the next call reaches 4 and tries
                // again.
                if (SessionState.loginType >= SessionState.lastErrorCode) {
                    mRewardAdUtil.checkReady(rt -> showRewardVideoDialog(goldCount, rt));
                }
            }
        }
    }

    /**
     * 有广告，展示金币和视频广告弹窗
     *
     * @param rt
     */
    private void showRewardVideoDialog(int goldCount, boolean rt) {
        if (rt) {
            // The count restarts only when a video dialog is actually shown.
            SessionState.loginType = 0;
            XPopup.Builder builder = new XPopup.Builder(getTopActivity());
            BasePopupView basePopupView = new ReadRewardVideDialog(getTopActivity(), goldCount, view -> retryRewardAd(view));
            builder.asCustom(basePopupView);
            basePopupView.show();
        }
    }

    /**
     * 展示金币弹窗，有广告时展示视频广告领取金币的弹窗
     *
     * @param rewardgold
     */
    private void showRewardGoldDialog(int rewardgold) {
        int video = PrefsHelper.getInt("read_incentive_video_gold", 0);
        // Every gold reward with ads enabled advances the same counter as showRewardDialog. Below
        // the span, or with no ads, the plain gold dialog is shown.
        if (SessionState.lastErrorCode > 0 && video > 0 && mRewardAdUtil != null) {//有广告弹出视频广告领取金币的弹窗
            SessionState.loginType++;
            if (SessionState.loginType >= SessionState.lastErrorCode) {
                mRewardAdUtil.checkReady(rt -> showRewardGoldVideoDialog(rewardgold, video, rt));
            } else {
                XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                // The plain gold dialogs cannot be dismissed by tapping outside or pressing back.
                builder.dismissOnTouchOutside(false).dismissOnBackPressed(false);
                BasePopupView basePopupView = new ReadRewardVideGoldDialog(getTopActivity(), rewardgold);
                builder.asCustom(basePopupView);
                basePopupView.show();
            }
        } else {//没广告弹出普通领取金币弹窗
            XPopup.Builder builder = new XPopup.Builder(getTopActivity());
            builder.dismissOnTouchOutside(false).dismissOnBackPressed(false);
            BasePopupView basePopupView = new ReadRewardVideGoldDialog(getTopActivity(), rewardgold);
            builder.asCustom(basePopupView);
            basePopupView.show();
        }

    }

    private void showRewardGoldVideoDialog(int rewardgold, int video, boolean rt) {
        if (rt) {
            // When the ad is ready, the gold dialog with a video option resets the counter. When
            // it is not, the plain gold dialog is shown and the counter stays at or above the
            // span.
            SessionState.loginType = 0;
            XPopup.Builder builder = new XPopup.Builder(getTopActivity());
            BasePopupView basePopupView = new ReadRewardGoldShowVideDialog(getTopActivity(), rewardgold, video, view -> showRewardAd(view));
            builder.asCustom(basePopupView);
            basePopupView.show();
        } else {
            XPopup.Builder builder = new XPopup.Builder(getTopActivity());
            builder.dismissOnTouchOutside(false).dismissOnBackPressed(false);
            BasePopupView basePopupView = new ReadRewardVideGoldDialog(getTopActivity(), rewardgold);
            builder.asCustom(basePopupView);
            basePopupView.show();
        }
    }


    private void initRewardAdUtil(String pageCode) {
        // The span is loaded from prefs only while it is unset (-1 or 0); a value already in
        // memory is kept.
        if (SessionState.lastErrorCode == -1 || SessionState.lastErrorCode == 0) {
            SessionState.lastErrorCode = PrefsHelper.getInt("read_incentive_video_span_num", 0);
        }

        if (SessionState.lastErrorCode > 0) {
            // The count is loaded from prefs only when it is -1, so a count in memory outranks the
            // stored one.
            if (SessionState.loginType == -1) {
                SessionState.loginType = PrefsHelper.getInt("read_incentive_video_total_num", 0);
            }
            // No manager is created when the ad position is off, so the dialog methods fall back
            // to the plain gold dialog.
            boolean showAd = AdPositionHelper.shouldShowAd(pageCode);
            if (!showAd) {
                return;
            }
            AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition(pageCode);

            mRewardAdUtil = new RewardedVideoManager(getTopActivity(), adListPositionResponse, true, this);
            mRewardAdUtil.preload(this);
        }
    }

    /**
     * 广告视频播放回调
     *
     * @param rewardVerify
     * @param provider
     * @param adType
     * @param eventType
     * @param code
     * @param msg
     */
    @Override
    public void onReward(boolean rewardVerify, String provider, String adType, String eventType, String code, String msg) {
        // A verified reward shows the configured video gold, provided the activity is still alive
        // and the amount is positive.
        if (rewardVerify && getTopActivity() != null && !getTopActivity().isDestroyed()) {
            int goldCount = PrefsHelper.getInt("read_incentive_video_gold", 0);
            if (goldCount > 0) {
                XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                builder.dismissOnTouchOutside(false).dismissOnBackPressed(false);
                BasePopupView basePopupView = new ReadRewardVideGoldDialog(getTopActivity(), goldCount);
                builder.asCustom(basePopupView);
                basePopupView.show();
            }
        }
    }

    /**
     * 初始化阅读任务布局
     *
     * @param rsp
     */
    private void initReadTaskView(GetReadRewardConfigResponse rsp) {
        if (rsp != null) {
            // The task numbers are cached first, so reSetReadTask can redraw them later without a
            // new request.
            ReadTaskRecordStore.saveReadTaskRecord(rsp.getReadRewardgold(), rsp.getReadTotalNum(), rsp.getReadIsShow(), rsp.getReadRemainNum());
            read_task_progress.setRedTipDismisListener(this);
            // The task bar and its placeholder are shown together, and only when both the read
            // task and the circle are enabled.
            if (rsp.getReadIsShow() == 1 && rsp.getCircleState() == 1) {//阅读任务显示，阅读圈显示
                // Progress is done out of total, where done is total minus remaining. For example,
                // total 10 with 4 remaining shows 6 of 10.
                read_task_progress.updateReadProgress(rsp.getReadTotalNum() - rsp.getReadRemainNum(), rsp.getReadTotalNum());
                read_task_progress.setReadGold(rsp.getReadRewardgold());
                v_placeholder.setVisibility(View.VISIBLE);
                read_task_progress.setVisibility(View.VISIBLE);
            } else {
                v_placeholder.setVisibility(View.GONE);
                read_task_progress.setVisibility(View.GONE);
            }
        }
    }

    private void reSetReadTask() {
        ReadTaskRecordResponse readTaskRecordResponse = ReadTaskRecordStore.getReadTaskRecord();
        // Redraws from the cache only when the circle is enabled. The bar is hidden once no reads
        // remain.
        if (readTaskRecordResponse == null||mReadRewardRsp == null||mReadRewardRsp.getCircleState() != 1) {
            return;
        }

//缓存里的数据显示阅读任务
        if (readTaskRecordResponse != null && readTaskRecordResponse.getReadIsShow() == 1 && readTaskRecordResponse.getReadRemainNum() > 0) {
            read_task_progress.updateReadProgress(readTaskRecordResponse.getReadTotalNum() - readTaskRecordResponse.getReadRemainNum(), readTaskRecordResponse.getReadTotalNum());
            read_task_progress.setReadGold(readTaskRecordResponse.getReadRewardgold());
            v_placeholder.setVisibility(View.VISIBLE);
            read_task_progress.setVisibility(View.VISIBLE);
        } else {
            v_placeholder.setVisibility(View.GONE);
            read_task_progress.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化阅读任务布局
     *
     * @param rsp
     */
    private void initReadTaskView(ArticleValidReadRewardResponse rsp) {
        if (rsp != null) {
            read_task_progress.setRedTipDismisListener(this);
            // Unlike the config overload, this one checks only readIsShow, not the circle state.
            if (rsp.getReadIsShow() == 1) {//阅读任务显示
                read_task_progress.updateReadProgress(rsp.getReadTotalNum() - rsp.getReadRemainNum(), rsp.getReadTotalNum());
                read_task_progress.setReadGold(rsp.getReadRewardgold());
                v_placeholder.setVisibility(View.VISIBLE);
                read_task_progress.setVisibility(View.VISIBLE);
            } else {
                v_placeholder.setVisibility(View.GONE);
                read_task_progress.setVisibility(View.GONE);
            }
        }
    }

    private void initObserverReadTaskView(ArticleValidReadRewardResponse rsp) {
        // Caches the new task numbers. A visible bar receives the whole response; a hidden one
        // goes through initReadTaskView.
        if (mActivity == null || mActivity.isDestroyed() || rsp == null) return;
        ReadTaskRecordStore.saveReadTaskRecord(rsp.getReadRewardgold(), rsp.getReadTotalNum(), rsp.getReadIsShow(), rsp.getReadRemainNum());
        // Both values zero hides the bar and its placeholder.
        if (rsp.getReadIsShow() == 0 && rsp.getReadTotalNum() == 0) {//阅读红包被关闭或者完成，任务隐藏
            read_task_progress.setVisibility(View.GONE);
            v_placeholder.setVisibility(View.GONE);
        } else if (read_task_progress.getVisibility() == View.VISIBLE) {
            read_task_progress.setReadRewardResponse(rsp);
        } else {
            initReadTaskView(rsp);
        }

    }


    @Override
    public void onRedTipDismis(ArticleValidReadRewardResponse rsp) {
        if (rsp == null) return;
        if (mActivity == null || mActivity.isDestroyed()) return;
        // Any readIsShow other than 1 hides the task bar and its placeholder when the red tip
        // closes.
        if (rsp.getReadIsShow() != 1) {//阅读的奖励弹窗关闭，阅读红包被关闭，任务隐藏
            read_task_progress.setVisibility(View.GONE);
            v_placeholder.setVisibility(View.GONE);
        }
    }
}
