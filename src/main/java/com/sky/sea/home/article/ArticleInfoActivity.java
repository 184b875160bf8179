/*
 * Shows one article in a two-tab pager (a content fragment and a chat fragment) together with a
 * draggable round reading-progress widget that fills as the fragments report scrolling and then
 * unlocks a gold reward. Fragments post RecordInfo and ArticlePageDetailResponse events over
 * EventBus. The detail event sets the step size and pace of the ring, and each RecordInfo event
 * makes setProgress store a scroll record and advance the ring. When the ring reaches 100,
 * onProgressMaxListener shows a chest, and tapping the drag view sends the stored records through
 * getArticleValidReadReward and shows a gold dialog. That dialog can offer a rewarded video after
 * a configured number of rewards. A main-thread Handler drives timed tip bubbles, and progress is
 * saved under "award_progress" so it carries across pauses and across article screens.
 */
package com.sky.sea.home.article;

import app.messages.MessageCode;
import core.app.common.config.SessionState;
import app.jump.JumpAction;
import app.messages.navigator.TabNavigatorAdapter;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.presenter.StubPresenter;
import app.feed.view.BaseMarkerView;
import app.feed.view.MarkerView;
import app.user.model.UserPrefs;
import app.util.AdPositionHelper;
import app.util.AppLauncher;
import app.util.CrimeStore;
import app.util.DateUtils;
import app.util.PageMenuUtil;
import app.util.RandomUtil;
import app.util.RewardedVideoManager;
import app.util.ScreenUtils;
import app.util.SoundHelper;
import app.util.ToastUtils;
import app.common.core.util.dialog.CaptchaVerifier;
import app.common.core.util.dialog.LoginLauncher;
import app.event.TodoEvents;
import app.ui.dialog.ProgressDialogHelper;
import app.util.prefs.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.badgeview.DisplayUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.SaveHistoryPagerAdapter;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.callback.IProgressMaxListener;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.request.ArticleValidReadRewardRequest;
import com.sky.sea.net.request.RecordInfo;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticlePageDetailResponse;
import com.sky.sea.net.response.ArticleValidReadRewardResponse;
import com.sky.sea.util.KeyboardUtils;
import com.sky.sea.util.dialog.ReadRewardGoldShowVideDialog;
import com.sky.sea.util.dialog.ReadRewardVideDialog;
import com.sky.sea.util.dialog.ReadRewardVideGoldDialog;
import com.sky.sea.weight.DragView;
import com.sky.sea.weight.ReadGroupProgressView;
import com.sky.sea.weight.ShowTipTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for clicks, presenter view callbacks, gyroscope readings,
 * ring-full notifications and rewarded-video results, so all of these callbacks meet on this one
 * instance and share its fields.
 */
public class ArticleInfoActivity extends BaseActivity implements View.OnClickListener, BaseMarkerView,
        SensorEventListener, IProgressMaxListener , RewardedVideoManager.RewardListener {

    /**
     * Set only by initRewardAdUtil when the span setting is positive and the ad position is
     * allowed; it stays null otherwise, and every reward-dialog path checks for null before using
     * it.
     */
    private RewardedVideoManager mRewardAdUtil;
    /**
     * Called on every onResume. The SessionState fields are static, so they keep their values
     * across activity instances. The span is reloaded from preferences whenever it is -1 or 0. The
     * counter is loaded only while it is still -1, so a count already in memory is not
     * overwritten. Each qualifying resume builds a new manager and preloads an ad.
     */
    private void initRewardAdUtil(String adPosition) {
        if (SessionState.lastErrorCode == -1 ||
                SessionState.lastErrorCode == 0){
            // If the preference is also 0, the span stays 0, the block below is skipped, and the
            // next resume reads the preference again.
            SessionState.lastErrorCode = PrefsHelper.getInt("read_incentive_video_span_num",0);
        }

        if (SessionState.lastErrorCode >0) {
            // onPause writes this counter back under read_incentive_video_total_num, so loading it
            // here restores the count after the static state has been lost.
            if (SessionState.loginType == -1){
                SessionState.loginType = PrefsHelper.getInt("read_incentive_video_total_num",0);
            }

            // Returning here leaves mRewardAdUtil as it was, which may be a manager created on an
            // earlier resume.
            if (!AdPositionHelper.shouldShowAd(adPosition)) {
                return;
            }
            AdListPositionResponse adPositionConfig = AdPositionHelper.getAdPosition(adPosition);
            // Passing this as the listener routes a finished video to onReward.
            mRewardAdUtil = new RewardedVideoManager(this, adPositionConfig, true, this);
            mRewardAdUtil.preload(this);
        }
    }

    /**
     * Latest article detail received over EventBus; its string fields supply the reward and
     * threshold settings read in onEventPraiseCount.
     */
    private ArticlePageDetailResponse mArticlePageDetailResponse;
    /**
     * Recreated by every setShowText and hideText call, and kept in fields so onDragViewTouchDown
     * can cancel a running bubble animation.
     */
    private TranslateAnimation mShowAction, mHiddenAction;
    @ViewInject(R.id.tv_words)
    private ShowTipTextView tv_words;
    private String recommendFlag;
    private String commendId;
    public static final String AUTHOR = "author";
    public static final String TOPICID = "topicId";
    public static final String TITLE = "title";


    /**
     * Intent and Bundle keys shared by the static factory methods, onCreate and the fragment
     * arguments built in initAllView.
     */
    private static final String ISOUTSIDEWAKEUP = "isoutsidewakeup";
    private static final String COMMENDID = "commendId";
    private static final String valueRecommendFlag = "recommendFlag";
    public static final String PUBLISHTIME = "publishtime";
    private boolean isOutSideWakeup;
    private static final String ISSHOWCHAT = "isShowChat";
    private boolean isShowChat;
    private static final String Article_Id = "article_id";
    /**
     * Optional extras; each stays null when its extra is absent and is forwarded to the fragments
     * as is.
     */
    private String mTilte, mAuthor, mPublishTime, mTopicId;
    private int screenWidth;
    @ViewInject(R.id.vp_article_info)
    public ViewPager vp_article_info;
    @ViewInject(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    private int selectPosition;
    private ArticleLookFragment articleLookFragment;
    private ArticleChatFragment articleChatFragment;
    private String articleId;
    /**
     * When false, initAllView drops the chat fragment and hides the tab indicator.
     */
    private boolean isOpenChat = true;
    /**
     * Index 0 holds the content fragment and index 1 the chat fragment; selectPosition and the
     * analytics lookups index into this list.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    @ViewInject(R.id.roundProgress)
    private ReadGroupProgressView roundProgress;
    @ViewInject(R.id.dragView)
    private DragView dragView;
    private int screenHeight;
    private MarkerView presenter;
    /**
     * Static flags are reset in onCreate because they would otherwise carry over from an earlier
     * article screen. isLoadFinish becomes true when the detail event arrives, and ReadTimeTask
     * waits for it.
     */
    public static boolean isShowAll = false;
    public static   boolean isLoadFinish=false;
    /**
     * Number of seconds after the detail event before the SHOW_TIMEOUT tip appears; only positive
     * values schedule it.
     */
    public static int mSecondthresold;
    /**
     * getRewardgold holds the gold amount from the reward response and mRewardgold the one from
     * the article detail.
     */
    private String getRewardgold, mRewardgold;
    /**
     * Drives two things: the animation pacing passed to updateProgress, and the minimum number of
     * seconds between two ring-full triggers in onProgressMaxListener.
     */
    public static int mTurnprogress;
    private String mTimesthresold;

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Passed to the rules page; stays empty until the article detail supplies a non-empty value.
     */
    private String clickgold = "";
    /**
     * Number of scroll steps needed to fill the ring; turnonce is derived from it as 100 /
     * mSlidethresold.
     */
    private int mSlidethresold = 0;
    private SensorManager sensorManager;
    private Sensor gyroSensor;

    public final int MAXValue = 100;
    /**
     * Local copy of the ring value from 0 to 100, seeded from the "award_progress" preference and
     * moved forward by turnonce on each step.
     */
    private int mProgress = 0;
    /**
     * True between onResume and onPause; the captcha after a reward is only shown while the screen
     * is in front.
     */
    private boolean isFront = false;
    /**
     * Ring value before the current step, used as the start point of the animation.
     */
    private int startProgress;
    /**
     * A single reused record that sensor readings and RecordInfo events fill in. setProgress
     * appends it to the stored list and then clears it for the next step.
     */
    private RecordInfo recordInfo = new RecordInfo();

    public final int SHOW_SCROLL = 8;
    /**
     * Time of the last handled ring-full event. It starts at 0, so the first full ring always
     * passes the time-gap check whenever mTurnprogress is positive.
     */
    private long lastupLoadTime;
    private boolean showProgressInChat;
    /**
     * Progress added per scroll step, using integer division. For example, a threshold of 5 gives
     * 20 per step. A threshold of 3 gives 33, so three steps reach 99 and the fourth reaches 132,
     * which setProgress handles as the final step.
     */
    private int turnonce;
    public final int HIDE_SCROLL = 9;
    public final int SHOW_TIMEOUT = 10;

    public final int SHOW_LOGIN = 15;
    public final int SHOW_CLICK_COLLECT = 16;
    /**
     * Reference time for ReadTimeTask; it is set in onCreate and moved earlier by onRestart.
     */
    public static long awardTime;
    public static  boolean isFristOpen=false;
    public static long openTime;
    /**
     * Created once in onCreate, and only for a logged-in user. The SHOW_TIMEOUT message cancels
     * the task and onDestroy cancels both the timer and the task.
     */
    private TimerTask mTimerTask;
    private Timer mTimer = new Timer();
    /**
     * Seconds used for the timer's first delay, for its period, and for the idle threshold in
     * ReadTimeTask.
     */
    private int delayedTime = 16;
    /**
     * Created on the main thread, so messages sent from the timer thread are handled on the UI
     * thread. Each show case goes through setShowText, which schedules HIDE_SCROLL 3 seconds
     * later.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The scroll prompt is only shown while the ring is not yet full.
                case SHOW_SCROLL:
                    if (!roundProgress.isMaxState())
                        setShowText(getString(R.string.try_scroll), tv_words, HIDE_SCROLL);
                    break;
                case HIDE_SCROLL:
                    hideText(tv_words);
                    break;
                // Cancelling the read task stops any further scroll prompts once the timeout tip
                // appears. The reference is kept, so onDestroy cancels the same task again.
                case SHOW_TIMEOUT:
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        tv_words.setVisibility(View.GONE);
                    }
                    setShowText(getString(R.string.try_another_read), tv_words, HIDE_SCROLL);
                    break;
                // Skipped while the first-open guide is on screen; dismissing the guide in onClick
                // sends this message again for logged-out users.
                case SHOW_LOGIN:
                    if (!(rl_guide.isShown())) {
                        setShowText(getString(R.string.read_only), tv_words, HIDE_SCROLL);
                    }
                    break;
                // Shown only while the ring is full, prompting the user to tap the drag view.
                case SHOW_CLICK_COLLECT:
                    if (roundProgress.isMaxState()) {
                        setShowText(getString(R.string.click_to_collect), tv_words, HIDE_SCROLL);
                    }
                    break;
            }

        }
    };

    @ViewInject(R.id.rl_guide)
    private RelativeLayout rl_guide;
    /**
     * Stays -1 until recordBoardHeight sees the first non-zero keyboard height.
     */
    private int boardHeight = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
        ViewUtils.inject(this);
        EventBus.getDefault().register(this);
        initObserver();
        // Static handle returned by getInfoActivity; onDestroy clears it.
        infoActivity = ArticleInfoActivity.this;
        presenter = new StubPresenter(this);
        if (!getIntent().hasExtra(Article_Id))
            finish();
        articleId = (getIntent().getStringExtra(Article_Id));
        if (articleId == null || TextUtils.isEmpty(articleId)) {
            finish();
        }
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenWidth = ScreenUtils.getScreenWidth(this);

        if (getIntent().hasExtra(TITLE)) {
            mTilte = (getIntent().getStringExtra(TITLE));
        }
        if (getIntent().hasExtra(AUTHOR)) {
            mAuthor = (getIntent().getStringExtra(AUTHOR));
        }
        if (getIntent().hasExtra(PUBLISHTIME)) {
            mPublishTime = (getIntent().getStringExtra(PUBLISHTIME));
        }
        if (getIntent().hasExtra(ISSHOWCHAT)) {
            isShowChat = (getIntent().getBooleanExtra(ISSHOWCHAT, false));
        }
        if (getIntent().hasExtra(valueRecommendFlag)) {
            recommendFlag = (getIntent().getStringExtra(valueRecommendFlag));
        }
        if (getIntent().hasExtra(COMMENDID)) {
            commendId = (getIntent().getStringExtra(COMMENDID));
        }
        if (getIntent().hasExtra(TOPICID)) {
            mTopicId = (getIntent().getStringExtra(TOPICID));
        }

        // The guide overlay appears until it is first tapped, since onClick stores false under
        // this key, and never when the screen opens on the chat tab. The drag view is hidden while
        // the guide is up.
        if( PrefsHelper.getBoolean("first_open_article_info", true)&&!isShowChat ){
            rl_guide.setVisibility(View.VISIBLE);
            dragView.setVisibility(View.GONE);
        }
        isOutSideWakeup = (getIntent().getBooleanExtra(ISOUTSIDEWAKEUP, false));
        isShowAll =false;
        isLoadFinish=false;

        mTurnprogress=0;
        // Progress is shared through preferences, so a partly filled ring continues on the next
        // article.
        mProgress = PrefsHelper.getInt("award_progress", 0);
        roundProgress.setProgressByInit(mProgress);
        awardTime=System.currentTimeMillis();
        openTime =System.currentTimeMillis();
        isFristOpen=true;
        // initAllView needs the extras read above, initListener needs the views it creates, and
        // the gyroscope must be looked up before RecordInfo events try to register it.
        initTitle();
        initAllView();
        initListener();
        initGyroSensor();
        initData();
        // With a 16-second delayedTime, the first tick runs after 16 seconds and then every 16
        // seconds. Logged-out users get the login tip instead.
        if(UserPrefs.getOpenId()!=null&&!UserPrefs.getOpenId().isEmpty()) {
            if (mTimerTask == null ) {
                mTimerTask = new ReadTimeTask();
                mTimer.schedule(mTimerTask, delayedTime * 1000, delayedTime * 1000);
            }
        }else{
            mHandler.sendEmptyMessage(SHOW_LOGIN);
        }
    }

    private void initTitle() {

    }

    public void UserArticleFavoritesDealSuccess(String reson) {
    }


    private void initData() {

    }


    private static ArticleInfoActivity infoActivity;

    public static ArticleInfoActivity getInfoActivity() {
        return infoActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        infoActivity = null;
        roundProgress.resetProgress();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        roundProgress.cancelAnimation();

        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Only looks the gyroscope up. Registration happens in onResume and on each RecordInfo event,
     * and onSensorChanged unregisters after the first non-zero reading.
     */
    private void initGyroSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroSensor == null) {
            // Without a gyroscope, the record carries this fixed text in place of axis readings.
            recordInfo.setGyroSensor("无陀螺仪");
        }

    }

    /**
     * The commendId argument is stored under the recommendFlag key, not under COMMENDID.
     */
    public static Intent getIntent(Context context, String articleId, String commendId) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(valueRecommendFlag, commendId);
        return intent;
    }

    /**
     * Opens on the chat tab when isShowChat is true, because initAllView selects page 1 in that
     * case.
     */
    public static Intent getIntentIsShowChat(Context context, String articleId, String commendId, boolean isShowChat) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(valueRecommendFlag, commendId);
        intent.putExtra(ISSHOWCHAT, isShowChat);
        return intent;
    }

    /**
     * Always requests the chat tab.
     */
    public static Intent getIntentIsShowChat(Context context, String articleId, String commendId) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(valueRecommendFlag, commendId);
        intent.putExtra(ISSHOWCHAT, true);
        return intent;
    }

    /**
     * Like the chat variant above, and also passes a topic id to both fragments.
     */
    public static Intent getIntentIsShowChatAndTopID(Context context, String articleId, String commendId, boolean ischat, String topicId) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(valueRecommendFlag, commendId);
        intent.putExtra(ISSHOWCHAT, ischat);
        intent.putExtra(TOPICID, topicId);
        return intent;
    }

    public static Intent getIntentTopicID(Context context, String articleId, String commendId, String topicId) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(valueRecommendFlag, commendId);
        intent.putExtra(TOPICID, topicId);
        return intent;
    }

    /**
     * Also carries a title, author and publish time, which are handed to the fragments as
     * arguments.
     */
    public static Intent getIntent(Context context, String articleId, String commendId, String title, String author, String publishtime) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(valueRecommendFlag, commendId);
        intent.putExtra(TITLE, title);
        intent.putExtra(AUTHOR, author);
        intent.putExtra(PUBLISHTIME, publishtime);
        return intent;
    }

    /**
     * Unlike the three-argument overload, this one stores the flag and the id under separate keys.
     * A non-empty commendId makes initAllView open the chat tab.
     */
    public static Intent getIntent(Context context, String articleId, String recommendFlag, String commendId) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(valueRecommendFlag, recommendFlag);
        intent.putExtra(COMMENDID, commendId);
        return intent;
    }

    /**
     * Used for launches that arrive from outside the normal feed; the flag is passed to the
     * fragments.
     */
    public static Intent getIntent(Context context, String articleId, boolean isoutsideWakeUp) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(ISOUTSIDEWAKEUP, isoutsideWakeUp);
        return intent;
    }

    /**
     * Both fragments receive the same argument bundle. The titles list for the tab indicator is
     * built from the full two-entry array before any tab is removed.
     */
    private void initAllView() {

        String[] strArray;
        List<String> titles;
        strArray = new String[]{getString(R.string.article_look), getString(R.string.article_chat)};
        titles = Arrays.asList(strArray);

        Bundle data = new Bundle();
        data.putString(Article_Id, articleId);
        data.putString(valueRecommendFlag, recommendFlag);
        data.putBoolean(ISOUTSIDEWAKEUP, isOutSideWakeup);
        data.putBoolean(ISSHOWCHAT, isShowChat);
        data.putString(COMMENDID, commendId);
        data.putString(TITLE, mTilte);
        data.putString(AUTHOR, mAuthor);
        data.putString(PUBLISHTIME, mPublishTime);
        data.putString("topicId", mTopicId);
        articleLookFragment = new ArticleLookFragment();
        articleLookFragment.setArguments(data);
        articleChatFragment = new ArticleChatFragment();
        articleChatFragment.setArguments(data);

        fragmentList.add(articleLookFragment);
        fragmentList.add(articleChatFragment);

        if (!isOpenChat) {
            strArray = new String[]{getString(R.string.article_look)};
            fragmentList.remove(1);
            magic_indicator.setVisibility(View.GONE);
        }
        SaveHistoryPagerAdapter pagerAdapter = new SaveHistoryPagerAdapter(getSupportFragmentManager(),
                strArray,  fragmentList);

        // An offscreen limit of 2 keeps both fragments alive, so switching tabs does not recreate
        // them or lose their state.
        vp_article_info.setOffscreenPageLimit(2);
        vp_article_info.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TabNavigatorAdapter(this, titles, vp_article_info));
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_article_info);

        // The screen opens on the chat tab when requested or when a comment id is present. The
        // drag view stays hidden there until the article detail enables progress in chat.
        if (isShowChat || !TextUtils.isEmpty(commendId)) {
            dragView.setVisibility(showProgressInChat ? View.VISIBLE : View.GONE);
            selectPosition = 1;
            vp_article_info.setCurrentItem(1);
        }

        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(this);
        }
        // The drag view starts at the dp_10 inset from the left, at a random top offset. For
        // example, with a screen height of 2000 px, dp_10 = 30 px and dp_250 = 750 px, the top
        // lies between 30 and 1250 px.
        int dp15 = getResources().getDimensionPixelSize(R.dimen.dp_10);
        int top = RandomUtil.randomInRange(dp15, screenHeight - getResources().getDimensionPixelSize(R.dimen.dp_250));
        dragView.moveTo(dp15, top, 0, 0);
    }


    private void initListener() {
        dragView.setOnDragViewClickListener(view -> {
            onDragViewClicked(view);
        });

        dragView.setOnDragViewTouchDownListener(view -> {
            onDragViewTouchDown(view);
        });

        // Tracks the selected tab, logs analytics, and shows or hides the drag view. The content
        // tab always shows it and hides the keyboard; the chat tab shows it only when
        // showProgressInChat is set and also shows the comment guide.
        vp_article_info.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                if (position == 0) {
                    mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_top_tab_topic"));
                    dragView.setVisibility(View.VISIBLE);
                    if (KeyboardUtils.isKeyboardShowing(ArticleInfoActivity.this)) {
                        KeyboardUtils.hideKeyboard(ArticleInfoActivity.this);
                    }
                } else {
                    mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_top_tab_view"));
                    dragView.setVisibility(showProgressInChat ? View.VISIBLE : View.GONE);
                    if (articleChatFragment != null) {
                        articleChatFragment.showCommentGuideView();
                    }
                }

                // The bounds check keeps the screen_view log from indexing past the fragment list.
                if (fragmentList != null && fragmentList.size() > selectPosition && selectPosition >= 0) {
                    if (MainApplication.getInstance() != null)
                        MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view",
                                MainApplication.getScreenBundle(fragmentList.get(selectPosition).getClass().getSimpleName() + "_page", fragmentList.get(selectPosition).getClass().getSimpleName()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Feeds keyboard heights into recordBoardHeight; isShouldHideKeyboard depends on the value
        // recorded there.
        KeyboardUtils.observeKeyboardHeight(this, (height) -> {
            recordBoardHeight(height);
        });
        // Lets the ring report reaching its maximum through onProgressMaxListener.
        roundProgress.setProgressMaxListener(this);
    }

    /**
     * 初始化livedata观察者
     */
    private void initObserver() {
        // The channel is bound to this activity's lifecycle, so switchToChatPage only runs while
        // the activity is active.
        TodoEvents.getInstance()
                .getChannel(JumpAction.ArticleToChat)
                .observe(this, o -> switchToChatPage(o));
    }

    /**
     * 切换到聊天页
     */
    private void switchToChatPage(Object object) {
        // Selecting the last index reaches the chat tab when it exists, and falls back to the only
        // page when the chat fragment was removed.
        if (vp_article_info != null && fragmentList != null && fragmentList.size() > 0) {
            vp_article_info.setCurrentItem(fragmentList.size() - 1);
        }
    }

    /**
     * 记录键盘高度
     */
    private void recordBoardHeight(int height) {
        // Only the first non-zero height is kept; later changes such as a different keyboard
        // layout are ignored.
        if (boardHeight == -1 && height != 0) {
            boardHeight = height;
        }
    }

    @OnClick({R.id.title_iv_left_image, R.id.title_iv_right_image,R.id.rl_guide})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_left_image:
                finish();
                break;
            case R.id.title_iv_right_image:
                mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_top_rule"));
                // Logged-out users, including an id stored as the text "null", are sent to login
                // instead of the rules page.
                if(UserPrefs.getOpenId().isEmpty()||UserPrefs.getOpenId()==null||UserPrefs.getOpenId().equals("null")){
                    new LoginLauncher().launchLoginFromActivity(this);
                    return;
                }

                KeyboardUtils.hideKeyboard(this);

                // The rules page opens only if the page-menu entry exists, and receives clickgold
                // from the article detail.
                if (PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule") != null)
                    startActivity(TaskContreActivity.getIntent(this,
                            PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule").getLinkurl(), "app_h5_read_reward_gold_rule", clickgold));

                break;
            case R.id.rl_guide: {
                dragView.setVisibility(View.VISIBLE);
                rl_guide.setVisibility(View.GONE);

                // Writing false makes onCreate skip the guide on every later visit.
                PrefsHelper.putBoolean("first_open_article_info",false);
                if (TextUtils.isEmpty(UserPrefs.getOpenId()))
                    mHandler.sendEmptyMessage(SHOW_LOGIN);
            }break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoToArticleChat(MessageCode msg) {
        if (MessageCode.MESSAGEGoToArticleChat == msg || MessageCode.MESSAGEGoToArticleChatAndShowSoftKey == msg) {
            //切到评论
            selectPosition = 1;
            vp_article_info.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoToArticleChat(RecordInfo info) {
        if (info != null) {
            recordInfo.setDate(info);
            if (sensorManager != null) {
                if (gyroSensor != null)
                    sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            setProgress();
        }
    }

    public class ReadTimeTask extends TimerTask {

        @Override
        public void run() {
            if(isLoadFinish&&(System.currentTimeMillis() - awardTime) >delayedTime * 1000) {
                mHandler.sendEmptyMessage(SHOW_SCROLL);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPraiseCount(ArticlePageDetailResponse response) {
        if (response != null) {
            // The value "1" turns on the progress widget for the chat tab; it is made visible at
            // once unless the guide overlay is showing.
            if (!TextUtils.isEmpty(response.getCommentCircleState()) && "1".equals(response.getCommentCircleState())) {
                showProgressInChat = true;
                if(!rl_guide.isShown()) {
                    dragView.setVisibility(View.VISIBLE);
                }
            } else {
                showProgressInChat = false;
            }
            // Lets ReadTimeTask start posting scroll prompts.
            isLoadFinish=true;
            mArticlePageDetailResponse = response;
            if (mArticlePageDetailResponse.getClickgold() != null && !mArticlePageDetailResponse.getClickgold().isEmpty()) {
                clickgold = mArticlePageDetailResponse.getClickgold();
            }
            if (mArticlePageDetailResponse.getRewardgold() != null && !mArticlePageDetailResponse.getRewardgold().isEmpty()) {
                mRewardgold = mArticlePageDetailResponse.getRewardgold();
            }
            if (mArticlePageDetailResponse.getTimesthresold() != null && !mArticlePageDetailResponse.getTimesthresold().isEmpty()) {
                mTimesthresold = mArticlePageDetailResponse.getTimesthresold();
            }

            if (mArticlePageDetailResponse.getSlidethresold() != null && !mArticlePageDetailResponse.getSlidethresold().isEmpty()) {
                // Integer.valueOf throws NumberFormatException on non-numeric text; the three
                // numeric thresholds are parsed the same way.
                mSlidethresold = Integer.valueOf(mArticlePageDetailResponse.getSlidethresold());
            }

            if (mArticlePageDetailResponse.getTurnprogress() != null && !mArticlePageDetailResponse.getTurnprogress().isEmpty()) {
                mTurnprogress = Integer.valueOf(mArticlePageDetailResponse.getTurnprogress());
            }
            if (mArticlePageDetailResponse.getSecondthresold() != null && !mArticlePageDetailResponse.getSecondthresold().isEmpty()) {
                mSecondthresold = Integer.valueOf(mArticlePageDetailResponse.getSecondthresold());
            }
            // A slide threshold of 0 leaves turnonce at its previous value, which is 0 on a fresh
            // screen.
            if (mSlidethresold != 0) {
                turnonce = 100 / mSlidethresold;
            }
            // Any pending timeout is removed first, so only the latest detail event schedules the
            // tip.
            if (mSecondthresold > 0) {
                if (mHandler.hasMessages(SHOW_TIMEOUT)){
                    mHandler.removeMessages(SHOW_TIMEOUT);
                }
                mHandler.sendEmptyMessageDelayed(SHOW_TIMEOUT, (mSecondthresold * 1000));
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The keyboard is hidden when the touch lies higher than the keyboard height plus 60 dp above
     * the bottom of the screen. For example, with a 2000 px screen, an 800 px keyboard and 60 dp =
     * 180 px, the limit is 980. A touch at y = 900 gives 1100 > 980 and hides the keyboard; a
     * touch at y = 1200 gives 800 and does not. Before any keyboard height is recorded,
     * boardHeight is -1, so the limit is 60 dp minus 1.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(this);
        }

        float y = ev.getRawY();

        int dp60 = DisplayUtil.dp2px(this, 60);
        int diff = boardHeight + dp60;
        return (screenHeight - y) > diff;
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show2(this, msg);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(this, msg);
    }


    @Override
    public void onReward(boolean isCompleteReward, String subRewardGold, String showOrderType, String showAdCount, String invokeCallback, String exposureReportData) {
        if (isCompleteReward && !this.isDestroyed()) {
            int rewardGold = PrefsHelper.getInt("read_incentive_video_gold",0);
            if (rewardGold > 0) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
                BasePopupView popupView = new ReadRewardVideGoldDialog(this, rewardGold);
                builder.asCustom(popupView);
                popupView.show();
            }
        }
    }

    /**
     * Loads the stored scroll records and the show-all count, clears both from storage, and then
     * sends them with the user and article ids. Because storage is cleared before the request, a
     * failed request does not resend the same records. The empty string before the open id turns a
     * null id into the text "null".
     */
    public void getArticleValidReadReward() {

        ProgressDialogHelper.show2(this, AppLauncher.getMessage(this, R.string.loading));

        ArrayList<RecordInfo> clibRecord = null;
        CrimeStore mCrimeStore = new CrimeStore(this);

        try {
            clibRecord = mCrimeStore.loadRecords();
        } catch (Exception e) {
            // If CrimeStore fails, the records are parsed from the JSON that setProgress writes
            // under ArticleBrowserRecord.
            clibRecord = ((ArrayList<RecordInfo>) RecordInfo.getclazz2(PrefsHelper.getString("ArticleBrowserRecord", "")));
        }

        if (clibRecord == null || clibRecord.size() == 0)
            clibRecord = new ArrayList<RecordInfo>();


        int clibShowRecordNumber = PrefsHelper.getInt("articlebrowserrecordshowallcount", 0);
        try {
            // Clearing uses the same fallback: if CrimeStore cannot save, the preference copy is
            // emptied instead.
            mCrimeStore.saveRecords(new ArrayList<RecordInfo>());
        } catch (Exception e) {
            PrefsHelper.putString("ArticleBrowserRecord", "");
        }
        PrefsHelper.putInt("articlebrowserrecordshowallcount", 0);

        ArticleValidReadRewardRequest request = new ArticleValidReadRewardRequest("" + UserPrefs.getOpenId(), articleId, clibRecord, clibShowRecordNumber, "1");

        // The dialog is dismissed on both paths. Failures only show a network toast; success
        // parses the response and may show several messages.
        RequestHelper.sendEncryptedRequest(request, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String msg) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(ArticleInfoActivity.this, R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                if (apiResponse == null) {
                    return;
                }

                if (apiResponse.getMessage() != null) {
                    // The message is split on "|". For example, "1|Some text" shows a toast with
                    // "Some text"; any other first part, or a message without "|", shows nothing.
                    String[] array = apiResponse.getMessage().split("\\|");
                    if (array.length > 1 && "1".equals(array[0])) {
                        ToastUtils.showLongToastText(ArticleInfoActivity.this, array[1] + "");
                    }
                }

                // Code 1000 marks success; the destroyed check stops dialogs from being shown on a
                // closed activity.
                if (apiResponse.getCode() == 1000) {
                    if (isDestroyed()) {
                        return;
                    }
                    ArticleValidReadRewardResponse response = ArticleValidReadRewardResponse.getclazz(apiResponse.getData());
                    getRewardgold = response.getRewardgold();
                    // A reward of "-1" only shows the limit toast. Any other non-empty value plays
                    // the coin sound, publishes the response on the ReadReward channel and shows
                    // the gold dialog. A non-numeric amount makes parseInt throw, which is caught,
                    // so the dialog is skipped.
                    if (getRewardgold.equals("-1")) {
                        ToastUtils.showLongToast(ArticleInfoActivity.this, R.string.articel_number);
                    } else {
                        if (!getRewardgold.isEmpty() && !getRewardgold.equals("-1")) {
                            try {
                                SoundHelper.loadAndPlay(ArticleInfoActivity.this, R.raw.transferdropgold);
                            } catch (Exception e) {
                            }
                        }
                        TodoEvents.getInstance()
                                .getChannel(JumpAction.ReadReward)
                                .postValue(response);
                        try {
                            showRewardGoldDialog(Integer.parseInt(response.getRewardgold()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (response.getShowwindowstate() != null) {
                        // The captcha appears only when the server asks for it and the screen is
                        // in front.
                        if (isFront && "1".equals(response.getShowwindowstate())) {
                            new CaptchaVerifier().show(ArticleInfoActivity.this, response.getShowcontent(),response.getScrollnum(),response.getScrolllength());
                        }
                    }

                    // Marks today as capped; onProgressMaxListener compares this date with today
                    // to take its limit path.
                    if (response.getIsRewardUpperLimit() == 1) {
                        PrefsHelper.putString("everyday_read_record", DateUtils.getTodayDate());
                    }
                }
            }
        });

    }

    /**
     * Used on the daily-limit path. Each call counts one more reward, and once the count reaches
     * the span, the manager is asked whether a video is ready. For example, with a span of 3, the
     * first two calls raise the counter to 1 and 2 and do nothing; the third reaches 3 and calls
     * checkReady.
     */
    private void showRewardDialog(){
        int  lastId = PrefsHelper.getInt("read_incentive_video_gold",0);
        if (SessionState.lastErrorCode >0 && lastId > 0) {
            if (mRewardAdUtil != null) {
                SessionState.loginType++;
                if (SessionState.loginType >= SessionState.lastErrorCode) {
                    mRewardAdUtil.checkReady((canShowVideo) -> {
                        showRewardVideoDialog(lastId, canShowVideo);
                    });
                }
            }
        }
    }

    /**
     * 展示视频奖励对话框
     */
    private void showRewardVideoDialog(int lastErrorCode, boolean canShowVideo) {
        if (canShowVideo) {
            SessionState.loginType = 0;
            XPopup.Builder builder = new XPopup.Builder(this);
            BasePopupView popupView = new ReadRewardVideDialog(this, lastErrorCode, (view) -> {
                onRewardVideoDialogConfirm(view);
            });
            builder.asCustom(popupView);
            popupView.show();
        }
    }

    /**
     * 展示金币对话框
     */
    private void showRewardGoldDialog(int lastErrorCode){
        int  lastId = PrefsHelper.getInt("read_incentive_video_gold",0);
        if (SessionState.lastErrorCode >0 && lastId > 0) {
            if (mRewardAdUtil != null) {
                SessionState.loginType++;
                if (SessionState.loginType >= SessionState.lastErrorCode) {
                    mRewardAdUtil.checkReady((canShowVideo) -> {
                        showRewardGoldVideoDialog(lastErrorCode, lastId, canShowVideo);
                    });
                } else {
                    XPopup.Builder builder = new XPopup.Builder(this);
                    builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
                    BasePopupView popupView = new ReadRewardVideGoldDialog(this, lastErrorCode);
                    builder.asCustom(popupView);
                    popupView.show();
                }
            } else {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
                BasePopupView popupView = new ReadRewardVideGoldDialog(this, lastErrorCode);
                builder.asCustom(popupView);
                popupView.show();
            }
        } else {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
            BasePopupView popupView = new ReadRewardVideGoldDialog(this, lastErrorCode);
            builder.asCustom(popupView);
            popupView.show();
        }
    }

    /**
     * 展示金币视频对话框，不能播放视频时只展示金币
     */
    private void showRewardGoldVideoDialog(int lastErrorCode, int lastId, boolean canShowVideo) {
        if (canShowVideo) {
            SessionState.loginType = 0;
            XPopup.Builder builder = new XPopup.Builder(this);
            BasePopupView popupView = new ReadRewardGoldShowVideDialog(this, lastErrorCode, lastId, (view) -> {
                onRewardGoldDialogConfirm(view);
            });
            builder.asCustom(popupView);
            popupView.show();
        } else {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
            BasePopupView popupView = new ReadRewardVideGoldDialog(this, lastErrorCode);
            builder.asCustom(popupView);
            popupView.show();
        }
    }

    /**
     * 金币对话框确认事件
     */
    private void onRewardGoldDialogConfirm(View view){
        if (mRewardAdUtil != null) {
            mRewardAdUtil.showAd(this);
        }
    }

    /**
     * 点击视频奖励对话框确认事件
     */
    private void onRewardVideoDialogConfirm(View view){
        if (mRewardAdUtil != null) {
            mRewardAdUtil.showAd(this);
        }
    }

    /**
     * Adds one step for a logged-in user. It does nothing when both thresholds are non-positive or
     * when the ring is already at 100. Each step stores the current record with the article id and
     * scroll time before the ring is animated.
     */
    public void setProgress() {

        if(!UserPrefs.getOpenId().isEmpty()&&UserPrefs.getOpenId()!=null) {
            if (mSlidethresold <= 0 && mTurnprogress <= 0)
                return;

            // The ring can be ahead of the local copy, for example after progress is restored, so
            // the larger value is taken before stepping.
            if (mProgress < roundProgress.getProgress()) {
                mProgress = (int) roundProgress.getProgress();
            }
            if (mProgress == 100)
                return;
            startProgress = mProgress;
            mProgress += turnonce;
            String scrolltime = DateUtils.getCurrentTime();
            recordInfo.setArticleid(articleId);
            recordInfo.setScrollTime(scrolltime);

            CrimeStore mCrimeStore = new CrimeStore(this);
            ArrayList<RecordInfo> clibRecord = null;
            try {
                clibRecord = mCrimeStore.loadRecords();
            } catch (Exception e) {
                clibRecord = ((ArrayList<RecordInfo>) RecordInfo.getclazz2(PrefsHelper.getString("ArticleBrowserRecord", "")));
            }

            if (clibRecord == null || clibRecord.size() == 0) {
                clibRecord = new ArrayList<RecordInfo>();
            }
            // Records build up across steps until getArticleValidReadReward or cleanReadReward
            // clears them.
            clibRecord.add(recordInfo);

            try {
                mCrimeStore.saveRecords(clibRecord);
            } catch (Exception e) {
                // If CrimeStore cannot save, the list is kept as JSON with null fields included,
                // in the same preference that the load fallback parses.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                String records = gsonBuilder.create().toJson(clibRecord);
                PrefsHelper.putString("ArticleBrowserRecord", records);
            }

            // Clears the shared record so the next event starts from empty fields.
            recordInfo.cleanDate();
            if (mProgress < MAXValue) {
                roundProgress.updateProgress(startProgress, mProgress, mTurnprogress);
            } else {
                // For the final step the end is clamped to 100 and the timing is scaled to the
                // shorter distance. For example, with startProgress 80, turnonce 25 and
                // mTurnprogress 5, the remaining 20 divided by 5 gives 4, plus 0.5 gives 4.5,
                // which Math.round turns into 5.
                int hao = 100 - startProgress;
                int num = Math.round(hao / ((1.0f * turnonce / mTurnprogress)) + 0.5F);
                roundProgress.updateProgress(startProgress, 100, Math.abs(num));
            }
        }
    }


    /**
     * Places the bubble beside the drag view according to the screen quarter it sits in. In the
     * top half the bubble goes below the view; in the bottom half it goes above, using its
     * measured height. On the left half it is shifted right by dp_10, and on the right half left
     * by dp_120. It then slides in over 500 ms and posts what after 3 seconds.
     */
    public void setShowText(String showText, ShowTipTextView tv, int what) {
        tv.setText(showText);

        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(this);
        }

        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth(this);
        }
        // Layout params are read from tv_words; every caller in this class passes tv_words as tv.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_words.getLayoutParams();
        if (dragView.getmTop() < (screenHeight / 2)) {
            if (dragView.getmLeft() < (screenWidth / 2)) {
                tv.showUpLeft();
                params.setMargins(dragView.getmLeft() + getResources().getDimensionPixelSize(R.dimen.dp_10), dragView.getmTop() + dragView.getHeight(), 0, 0);
            } else {
                tv.showUpRight();
                params.setMargins(dragView.getmLeft() - getResources().getDimensionPixelSize(R.dimen.dp_120), dragView.getmTop() + dragView.getHeight(), 0, 0);
            }
        } else {
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int heigth = tv.getMeasuredHeight();
            if (dragView.getmLeft() < (screenWidth / 2)) {
                tv.showDownLeft();
                params.setMargins(dragView.getmLeft() + getResources().getDimensionPixelSize(R.dimen.dp_10), dragView.getmTop() - heigth, 0, 0);
            } else {
                tv.showDownRight();
                params.setMargins(dragView.getmLeft() - getResources().getDimensionPixelSize(R.dimen.dp_120), dragView.getmTop() - heigth, 0, 0);
            }
        }
        tv.setLayoutParams(params);
        tv.setVisibility(View.VISIBLE);
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.2f, TranslateAnimation.RELATIVE_TO_SELF, -0.0f);
        mShowAction.setRepeatMode(Animation.REVERSE);
        mShowAction.setDuration(500);
        tv.startAnimation(mShowAction);
        mHandler.sendEmptyMessageDelayed(what, 3 * 1000);

    }


    /**
     * Hides the view at once and then runs a 500 ms slide upward by 20% of its own height.
     */
    public void hideText(View tv) {
        tv.setVisibility(View.GONE);
        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -0.2f);
        mHiddenAction.setDuration(500);
        tv.startAnimation(mHiddenAction);
    }

    /**
     * For a logged-in user, a full ring resets to 0 both on screen and in preferences before the
     * reward is claimed; a ring that is not full opens the rules page instead.
     */
    private void onDragViewClicked(View view) {

        mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_read_progress"));
        if(UserPrefs.getOpenId().isEmpty()||UserPrefs.getOpenId()==null||UserPrefs.getOpenId().equals("null")){
            new LoginLauncher().launchLoginFromActivity(this);
            return;
        }
        if (roundProgress.isMaxState()) {
            roundProgress.setMaxState(false);
            roundProgress.setProgressByInit(0);

            mProgress=0;
            PrefsHelper.putInt("award_progress", 0);
            getArticleValidReadReward();
        } else {
            if (PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule") != null)
                startActivity(TaskContreActivity.getIntent(this,
                        PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule").getLinkurl(), "app_h5_read_reward_gold_rule", clickgold));
        }
    }


    /**
     * Starting a drag removes the pending hide message and cancels both animations, so no bubble
     * is left beside a view that is moving.
     */
    private void onDragViewTouchDown(View view) {
        if (mHandler.hasMessages(HIDE_SCROLL)) {
            mHandler.removeMessages(HIDE_SCROLL);
        }
        if (mHiddenAction != null) {
            mHiddenAction.cancel();
        }
        if (mShowAction != null) {
            mShowAction.cancel();
        }
        tv_words.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        PrefsHelper.putInt("award_progress", (int) roundProgress.getProgress());
        PrefsHelper.putInt("read_incentive_video_total_num", SessionState.loginType);
    }


    @Override
    public void onRestart() {
        super.onRestart();
        awardTime-= (mTurnprogress * 1000);
        mProgress = PrefsHelper.getInt("award_progress", 0);
        roundProgress.setProgressByInit(mProgress);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentList != null && fragmentList.size() > selectPosition && selectPosition >= 0) {
            if (MainApplication.getInstance() != null)
                MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent("screen_view",
                        MainApplication.getScreenBundle(fragmentList.get(selectPosition).getClass().getSimpleName() + "_page", fragmentList.get(selectPosition).getClass().getSimpleName()));
        }
        isFront = true;
        if (sensorManager != null) {
            if (gyroSensor != null)
                sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        initRewardAdUtil("content_read_reward");
    }

    @Override
    public void onStop() {
        super.onStop();
        PrefsHelper.putInt("award_progress", (int) roundProgress.getProgress());
        roundProgress.resetProgress();
    }


    @Override
    public void onProgressMaxListener(float progress) {


        if (progress == 100) {
            long difdinstance = System.currentTimeMillis()-lastupLoadTime;

            if (difdinstance> (mTurnprogress*1000) && mTurnprogress >0) {
                lastupLoadTime=System.currentTimeMillis();
                if(DateUtils.getTodayDate().equals(PrefsHelper.getString("everyday_read_record", ""))){
                    showRewardDialog();
                    roundProgress.setProgressByInit(0);
                    mProgress=0;
                    PrefsHelper.putInt("award_progress", 0);
                    ToastUtils.showLongToast(ArticleInfoActivity.this, R.string.articel_number);
                    cleanReadReward();
                    return;
                }
                roundProgress.showChest();
               int readnum= PrefsHelper.getInt("read_record_num",0);
                if(readnum<10){
                    readnum++;
                    PrefsHelper.putInt("read_record_num",readnum);
                    mHandler.sendEmptyMessage(SHOW_CLICK_COLLECT);
                }
            }
        }
    }

    /**
     * Empties the stored scroll records, falling back to the preference copy, and resets the
     * show-all count.
     */
    private void cleanReadReward(){

        try {
            List<RecordInfo> clibRecord = new ArrayList<>();
            CrimeStore mCrimeStore = new CrimeStore(ArticleInfoActivity.this);
            mCrimeStore.saveRecords(clibRecord);
        } catch (Exception e) {
            PrefsHelper.putString("ArticleBrowserRecord", "");
        }
        PrefsHelper.putInt("articlebrowserrecordshowallcount", 0);
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null)
            return;
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

            recordInfo.setGyroSensor(event.values[0] + "|" + event.values[1] + "|" + event.values[2]);
            //收集到陀螺仪数据之后，就取消注册
            if (event.values[0] != 0 || event.values[1] != 0 || event.values[2] != 0) {
                recordInfo.setGyroSensor(event.values[0] + "|" + event.values[1] + "|" + event.values[2]);
                sensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
