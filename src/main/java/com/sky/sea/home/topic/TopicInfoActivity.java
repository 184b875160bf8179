/*
 * Runs a topic page with four parts: a header of topic details, a vote block shown as an option
 * list or as a head-to-head view, a paged discussion list with ad placeholders mixed in, and a
 * scroll-based reading reward ring on a draggable button. onCreate reads the ids and starts
 * presenter requests, and the TopicView callbacks fill each part. Scrolls of the app bar or the
 * list go through scrolledToDo to setProgress, which grows the ring and stores one RecordInfo per
 * counted step. A full ring is claimed by tapping the button, which sends the stored records and
 * shows gold dialogs. Progress is kept between visits under the award_progress preference.
 */
package com.sky.sea.home.topic;

import app.ui.titlebar.TitleBarHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.messages.MessageCode;
import app.topic.adapter.TopicHotArticleDelegate;
import app.topic.adapter.CommentFootDelegate;
import app.topic.adapter.TopicDiscussDelegate2;
import app.topic.adapter.TopicVoteItemAdapter;
import app.feed.view.TopicView;
import app.presenter.TopicPresenter2;
import core.app.common.config.SessionState;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.jump.JumpAction;
import app.util.PageMenuUtil;
import app.util.AdManager;
import app.util.AppLauncher;
import app.common.core.util.dialog.LoginLauncher;
import app.common.core.util.dialog.CaptchaVerifier;
import app.util.ImageLoader;
import app.util.CrimeStore;
import app.util.ScreenUtils;
import app.util.DateUtils;
import app.util.ReadTaskRecordStore;
import app.util.RewardedVideoManager;
import app.util.ToastUtils;
import app.util.SoundHelper;
import app.util.ClickThrottle;
import app.util.RandomUtil;
import app.util.AdPositionHelper;
import app.util.ArticleJumpUtils;
import app.util.AdReporter;
import app.event.TodoEvents;
import app.util.prefs.Logger2;
import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.DeviceId;
import sdk.base.common.util.helper.NetworkUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.adapter.Delagate.ArticleLookItemFacebookDelagate;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.callback.INativeAdCloseOnClick;
import com.sky.sea.callback.IProgressMaxListener;
import com.sky.sea.callback.IRedTipDismisListener;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.CommentFootBean;
import com.sky.sea.net.request.ArticleValidReadRewardRequest;
import com.sky.sea.net.request.CancelHuatiVoteRequest;
import com.sky.sea.net.request.CommitHuatiVoteRequest;
import com.sky.sea.net.request.EventLogRequest;
import com.sky.sea.net.request.GetArticleTopicDetailRequest;
import com.sky.sea.net.request.GetHuatiVoteInfoRequest;
import com.sky.sea.net.request.GetTopicHotDiscussListlRequest;
import com.sky.sea.net.request.RecordInfo;
import com.sky.sea.net.request.SaveAttentionTopicRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.ArticleValidReadRewardResponse;
import com.sky.sea.net.response.GetArticleTopicDetailResponse;
import com.sky.sea.net.response.GetHuatiVoteInfoResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.net.response.GetTopicHotDiscussListResponse;
import com.sky.sea.net.response.ReadTaskRecordResponse;
import com.sky.sea.net.response.TopicHotDiscussListResponse;
import com.sky.sea.util.dialog.ReadRewardGoldShowVideDialog;
import com.sky.sea.util.dialog.ReadRewardVideDialog;
import com.sky.sea.util.dialog.ReadRewardVideGoldDialog;
import com.sky.sea.util.dialog.TopicCancelVoteDialog;
import com.sky.sea.util.view.EmptyView;
import com.sky.sea.util.view.NoScrollRecyclerView;
import com.sky.sea.util.view.ResizableImageView;
import com.sky.sea.weight.DragView;
import com.sky.sea.weight.ReadGroupProgressView;
import com.sky.sea.weight.ReadTaskProgressView;
import com.sky.sea.weight.ShowTipTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener for list item taps, ad closes, the gyroscope,
 * the ring reaching its maximum, task bar dismissal and rewarded video results, so most of its
 * behavior arrives through these callbacks rather than from its own calls.
 */
public class TopicInfoActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, TopicView, ITopicItemOnClick, INativeAdCloseOnClick, SensorEventListener, IProgressMaxListener, IRedTipDismisListener, RewardedVideoManager.RewardListener {
    /**
     * Intent extra keys. Either may be missing, but onCreate finishes the activity when both are
     * empty; when only the article id is given, the topic id is taken later from the detail
     * response.
     */
    public final static String TOPICID = "topicId";

    public final static String ARTICLEID = "articleId";

    /**
     * Injected by ViewUtils.inject in onCreate, so these view fields are null until that call has
     * run.
     */
    @ViewInject(R.id.srl)
    public SmartRefreshLayout srl;
    @ViewInject(R.id.roundProgress)
    public ReadGroupProgressView roundProgress;
    //话题头部信息
    public TextView tv_topic_title;
    public TextView tv_topic_content;
    public TextView tv_topic_follow;
    public TextView tv_topic_read_count;
    public TextView tv_topic_comment_count;
    public TextView tv_join_usernum;
    public ResizableImageView iv_backdrop;
    public RelativeLayout rl_topic_gold;
    //投票
    private TextView tv_vote_title;
    private TextView tv_user_joined;
    private NoScrollRecyclerView srv_vote_list;
    private LinearLayout mLlytPkView;
    //内容列表
    private TextView tv_best_hot;
    private TextView tv_best_new;
    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;
    @ViewInject(R.id.fl_article_list)
    public FrameLayout fl_article_list;
    private RelativeLayout rl_vote_top;
    //滑动阅读提示文案
    @ViewInject(R.id.tv_words)
    public ShowTipTextView tv_words;
    //阅读任务进度
    @ViewInject(R.id.read_task_progress)
    public ReadTaskProgressView read_task_progress;
    @ViewInject(R.id.v_placeholder)
    public View v_placeholder;
    /**
     * Built in initTitle; its right-hand text is the publish entry, whose visibility is later set
     * from the detail response.
     */
    private TitleBarHolder title;
    private TopicHotArticleDelegate topicArticleDelagate;
    private TopicDiscussDelegate2 topicUserOpinionArticleDelagate;
    private TopicVoteItemAdapter topicVoteDelagate;
    private BaseRecyclerAdapter adapter;
    private BaseRecyclerAdapter voteAdapter;
    /**
     * May start empty when the page is opened by article id; getTopicDetailSuccess then fills it
     * in, and the list and vote requests wait for it.
     */
    private String topicID;
    private String articleID;
    private TopicPresenter2 presenter;
    private EmptyView emptyView;
    /**
     * Shared with the list adapter, which picks a delegate per item type. It holds discussion
     * items, ad placeholders built with the type "wenzhang", and commentFootBean as an empty-state
     * footer. Any change here must be followed by an adapter notify call.
     */
    private List data = new ArrayList<>();
    private CommentFootBean commentFootBean;
    /**
     * Paging cursor taken from the last list response; an empty string asks for the first page,
     * and load-more sends the stored value.
     */
    private String pageTime = "";
    private String pageSize = "10";
    /**
     * Options of a list-style ("M2O") vote, shared with voteAdapter. Vote positions passed from
     * item clicks index this list directly, without a header offset.
     */
    private List<GetHuatiVoteInfoResponse.VoteOptionItem> votedata = new ArrayList<>();
    /**
     * Last vote info from the server. The commit and cancel success handlers change its counts and
     * state in place instead of fetching it again.
     */
    private GetHuatiVoteInfoResponse voteInfoResponse;
    /**
     * Topic detail; it stays null until getTopicDetailSuccess runs, so the click and scroll
     * handlers check it before reading topic fields.
     */
    private GetArticleTopicDetailResponse mResponse;
    private PKView mPKView;

    private List mFacebookNativeAds = new ArrayList();
    private ArticleLookItemFacebookDelagate mFacebookDelagate;
    /**
     * Number of discussion items between two ad slots, drawn in loadNativeAds. Zero or less turns
     * ad insertion off.
     */
    private int mBannerRandomNumber;
    private String enableflag;
    /**
     * Whether the leading ad slot was already added in the current refresh cycle; a non-append
     * list response resets it so the new first page again starts with an ad.
     */
    private boolean isFirstAD;
    //阅读任务记录
    private RecordInfo recordInfo = new RecordInfo();
    /**
     * Also registered in onResume and after each counted scroll step, and unregistered in
     * onSensorChanged once a non-zero reading arrives, so each stored record carries a fresh
     * gyroscope reading.
     */
    private SensorManager sensorManager;
    //陀螺仪sensor
    private Sensor gyroSensor;
    //加载完成
    public boolean isLoadFinish = false;
    //首次进入页面
    public boolean isFristOpen = false;
    //滑动阈值
    private int mSlidethresold = 0;
    //阅读计数达到时间阈值
    public static int mTurnprogress;
    //阅读阈值时间
    public static int mSecondthresold;
    //最大进度值
    public final int MAXValue = 100;
    //当前进度
    private int mProgress = 0;
    //开始进度
    private int startProgress;
    //初始每阈值奖励增值
    private int turnonce;
    //阅读奖励时间
    public long awardTime;
    //阅读奖励宝箱识别时间
    private long lastupLoadTime;
    //进入页面时间
    private long logOpenTime;
    //进入页面时间
    public long openTime;
    /**
     * Message codes handled by mHandler. Each code that shows a tip is followed by a HIDE_SCROLL
     * message three seconds later, which setShowText posts.
     */
    public final int SHOW_SCROLL = 8;
    public final int HIDE_SCROLL = 9;
    public final int SHOW_TIMEOUT = 10;
    public final int SHOW_LOGIN = 15;
    public final int SHOW_CLICK_COLLECT = 16;


    //激励视频广告
    private RewardedVideoManager mRewardAdUtil;
    //是否在前台
    private boolean isFront = false;
    //滑动提示的间隔秒数
    private int delayedTime = 16;
    //记时器
    private Timer mTimer = new Timer();
    /**
     * Periodic scroll-tip task on mTimer. It is scheduled at most once, and only when a logged-in
     * user opens a reward-enabled topic; it is cancelled by the timeout message, by a topic
     * without reward, or on destroy.
     */
    private TimerTask mTimerTask;
    @ViewInject(R.id.mainappbar)
    public AppBarLayout mainappbar;
    /**
     * Last app bar offset seen. Zero means no earlier offset, so the next change is only recorded
     * and not counted as reading.
     */
    private int oldY;
    //文案动画
    private TranslateAnimation mShowAction, mHiddenAction;
    //获取的临时金币
    private String getRewardgold;
    /**
     * Created during construction on the main thread, so the tip code it runs can touch views.
     * ScrollTipTask posts to it from the timer thread for that reason.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_SCROLL:
                    if (!roundProgress.isMaxState()) {
                        setShowText(getString(R.string.try_scroll), tv_words, HIDE_SCROLL);
                    }
                    break;
                case HIDE_SCROLL:
                    hideText(tv_words);
                    break;
                // Once the reading window has passed, the periodic "try scrolling" tip is stopped
                // and the timeout tip is shown in its place.
                case SHOW_TIMEOUT:
                    if (null != mTimerTask) {
                        mTimerTask.cancel();
                        tv_words.setVisibility(View.GONE);
                    }
                    setShowText(getString(R.string.try_another_read), tv_words, HIDE_SCROLL);
                    break;
                case SHOW_LOGIN:
                    setShowText(getString(R.string.read_only), tv_words, HIDE_SCROLL);
                    break;
                case SHOW_CLICK_COLLECT:
                    if (roundProgress.isMaxState()) {
                        setShowText(getString(R.string.click_to_collect), tv_words, HIDE_SCROLL);
                    }
                    break;
            }
        }
    };

    /**
     * The ids are read before initAllView because the list and vote delegates are built with
     * topicID. finish() does not return, so setup and requests go on even when both ids are empty.
     * The ring is restored from the award_progress preference after the views exist, and both
     * timestamps start the reading window.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_info_layout);
        ViewUtils.inject(this);
        EventBus.getDefault().register(this);
        SessionState.topicPageOpened = true;
        mAnalytics.logEvent("Home", MainApplication.getAnalyticsBundle("Home_topic_details"));
        presenter = new TopicPresenter2(this);
        topicID = getIntent().getStringExtra(TOPICID);
        articleID = getIntent().getStringExtra(ARTICLEID);
        // Only both ids empty closes the page; one id alone is enough for the detail request.
        if (TextUtils.isEmpty(topicID) && TextUtils.isEmpty(articleID)) {
            finish();
        }
        initNineGridViewImageLoad();
        initTitle();
        initAllView();
        initListener();
        initData();
        initObserver();
        initGyroSensor();
        // Allows one scroll to count at once after opening, before the first mTurnprogress
        // interval has passed; see scrolledToDo.
        isFristOpen = true;
        isLoadFinish = false;
        // Reset to zero until the detail response sets it; scrolledToDo ignores scrolling while it
        // is zero.
        mTurnprogress = 0;
        mProgress = PrefsHelper.getInt("award_progress", 0);
        roundProgress.setProgressByInit(mProgress);
        awardTime = System.currentTimeMillis();
        openTime = System.currentTimeMillis();
        initShareInfo();
    }

    //屏幕宽高
    private int screenHeight, screenWidth;

    /**
     * Places the tip next to the drag button according to the screen quarter the button is in. In
     * the upper half the tip goes below the button; in the lower half it is measured and set above
     * it. On the right half it is moved left by dp_120. The tip then slides in over 500 ms, and
     * the message code given as time is posted 3000 ms later, which every caller uses to hide it
     * again.
     */
    public void setShowText(String str, ShowTipTextView showTipTextView, int time) {
        showTipTextView.setText(str);
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(this);
        }
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth(this);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_words.getLayoutParams();
        if (dragView.getmTop() < screenHeight / 2) {
            if (dragView.getmLeft() < screenWidth / 2) {
                showTipTextView.showUpLeft();
                layoutParams.setMargins(dragView.getmLeft() + getResources().getDimensionPixelSize(R.dimen.dp_10), dragView.getmTop() + dragView.getHeight(), 0, 0);
            } else {
                showTipTextView.showUpRight();
                layoutParams.setMargins(dragView.getmLeft() - getResources().getDimensionPixelSize(R.dimen.dp_120), dragView.getmTop() + dragView.getHeight(), 0, 0);
            }
        } else {
            // Measured with UNSPECIFIED specs so its natural height is known before layout, which
            // is needed to put its bottom edge at the button's top.
            showTipTextView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            int height = showTipTextView.getMeasuredHeight();
            if (dragView.getmLeft() < screenWidth / 2) {
                showTipTextView.showDownLeft();
                layoutParams.setMargins(dragView.getmLeft() + getResources().getDimensionPixelSize(R.dimen.dp_10), dragView.getmTop() - height, 0, 0);
            } else {
                showTipTextView.showDownRight();
                layoutParams.setMargins(dragView.getmLeft() - getResources().getDimensionPixelSize(R.dimen.dp_120), dragView.getmTop() - height, 0, 0);
            }
        }
        showTipTextView.setLayoutParams(layoutParams);
        showTipTextView.setVisibility(View.VISIBLE);
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.2f, Animation.RELATIVE_TO_SELF, -0.0f);
        mShowAction.setRepeatMode(Animation.REVERSE);
        mShowAction.setDuration(500);
        showTipTextView.startAnimation(mShowAction);
        mHandler.sendEmptyMessageDelayed(time, 3000);

    }

    /**
     * Hides the view at once and then plays a 500 ms upward slide; onDragViewTouchDown cancels
     * this animation when the user grabs the button.
     */
    public void hideText(View view) {
        view.setVisibility(View.GONE);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.2f);
        mHiddenAction.setDuration(500);
        view.startAnimation(mHiddenAction);
    }


    /**
     * Each resume restarts the dwell-time clock used by logEvent, marks the page as in front for
     * the captcha check, registers the gyroscope again and builds a new rewarded video manager for
     * the content_read_reward placement.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != MainApplication.getInstance()) {
            MainApplication.getInstance().getDefaultFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                    MainApplication.getScreenBundle("Topic_info_page", this.getClass().getSimpleName()));
        }
        logOpenTime = System.currentTimeMillis();
        isFront = true;
        if (null != sensorManager && null != gyroSensor) {
            sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        initRewardAdUtil("content_read_reward");
    }


    /**
     * The publish text needs a logged-in user, a known topicID and a loaded detail, because the
     * compose page is opened with the topic title.
     */
    private void initTitle() {
        title = new TitleBarHolder(this);
        title.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.backButton.setImageResource(R.drawable.back);
        title.backButton.setVisibility(View.VISIBLE);
        title.rightIcon.setVisibility(View.INVISIBLE);
        title.rightText.setText(R.string.publish);
        title.rightText.setTextColor(ContextCompat.getColor(this, R.color.color_red_e50134));
        title.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(TopicInfoActivity.this);
                } else {
                    if (!TextUtils.isEmpty(topicID) && null != mResponse) {
                        startActivity(AddTopicArticleActivity.getIntent(TopicInfoActivity.this, topicID, mResponse.getTopicTitle()));
                    }
                }
            }
        });
    }

    /**
     * Sets the image loader NineGridView uses for its grids. getCacheImage returns null, so the
     * grid has no cached bitmap and always loads through Glide.
     */
    private void initNineGridViewImageLoad() {
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // The placeholder is set before the null checks so a recycled image view never
                // keeps an earlier picture, even when the context or url is missing.
                if (null != imageView) {
                    imageView.setImageResource(R.drawable.empty_icon);
                    if (null == context || null == url) {
                        return;
                    }
                    RequestBuilder<Drawable> builder = Glide.with(context).load(url);
                    builder.placeholder(R.drawable.empty_icon);
                    builder.error(R.drawable.empty_icon);
                    builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                    builder.into(imageView);
                }
            }

            @Override
            public Bitmap getCacheImage(String url) {
                return null;
            }
        });
    }

    /**
     * Builds the list and vote adapters, finds the header views by id, and places the drag button.
     * The loading view stays on until the first list callback hides it.
     */
    private void initAllView() {
        srl.setOnRefreshListener(this);
        srl.setEnableOverScrollBounce(false);
        srl.setEnableOverScrollDrag(false);
        emptyView = new EmptyView(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        emptyView.showLoading();
        fl_article_list.addView(emptyView.getView());

        // Change animations are turned off so notifyItemChanged after a like does not flash the
        // row. It is done again after setItemAnimator below, because that call replaces the
        // animator.
        srv_article_list.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BaseRecyclerAdapter(this, data);
        // Stable ids let the list keep item identity when ads or the footer are inserted or
        // removed.
        adapter.setHasStableIds(true);
        topicArticleDelagate = new TopicHotArticleDelegate(this, topicID, this);

        topicUserOpinionArticleDelagate = new TopicDiscussDelegate2(this, topicID, this);

        adapter.addItemViewDelegate(topicArticleDelagate);
        adapter.addItemViewDelegate(topicUserOpinionArticleDelagate);
        adapter.addItemViewDelegate(new CommentFootDelegate(this, true));
        mFacebookDelagate = new ArticleLookItemFacebookDelagate(this, getLifecycle(), this, "topic_discuss_list", true);
        adapter.addItemViewDelegate(mFacebookDelagate);
        srv_article_list.setAdapter(adapter);
        srv_article_list.useDefaultLoadMore();
        srv_article_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);
        //头部内容
        rl_vote_top = (RelativeLayout) findViewById(R.id.rl_vote_top);
        tv_best_new = (TextView) findViewById(R.id.tv_best_new);
        tv_best_hot = (TextView) findViewById(R.id.tv_best_hot);
        tv_vote_title = (TextView) findViewById(R.id.tv_vote_title);
        tv_user_joined = (TextView) findViewById(R.id.tv_user_joined);
        srv_vote_list = (NoScrollRecyclerView) findViewById(R.id.srv_vote_list);
        mLlytPkView = (LinearLayout) findViewById(R.id.llyt_vote);
        tv_topic_title = (TextView) findViewById(R.id.tv_topic_title);
        tv_topic_content = (TextView) findViewById(R.id.tv_topic_content);
        tv_topic_follow = (TextView) findViewById(R.id.tv_topic_follow);
        tv_topic_follow.setOnClickListener(this);
        tv_topic_read_count = (TextView) findViewById(R.id.tv_topic_read_count);
        tv_topic_comment_count = (TextView) findViewById(R.id.tv_topic_comment_count);
        tv_join_usernum = (TextView) findViewById(R.id.tv_join_usernum);
        iv_backdrop = (ResizableImageView) findViewById(R.id.iv_backdrop);
        rl_topic_gold = (RelativeLayout) findViewById(R.id.rl_topic_gold);
        rl_topic_gold.setOnClickListener(this);
        srv_vote_list.setLayoutManager(new LinearLayoutManager(this));
        voteAdapter = new BaseRecyclerAdapter(this, votedata);
        // voteInfoResponse is still null here; getHuatiVoteInfoSuccess hands the real one to this
        // delegate through setVoteInfo.
        topicVoteDelagate = new TopicVoteItemAdapter(this, topicID, this, voteInfoResponse);
        voteAdapter.addItemViewDelegate(topicVoteDelagate);
        srv_vote_list.setAdapter(voteAdapter);
        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getScreenHeight(this);
        }
        // dragView.moveTo gets dp_10 as its first value and a random value between dp_10 and the
        // screen height minus dp_250 as its second, so the button starts at a varied position on
        // each open.
        int top = getResources().getDimensionPixelSize(R.dimen.dp_10);
        int left = screenHeight - getResources().getDimensionPixelSize(R.dimen.dp_250);
        dragView.moveTo(top, RandomUtil.randomInRange(top, left), 0, 0);              //拖动view
    }

    /**
     * loadNativeAds runs first so enableflag and mBannerRandomNumber are set before any list
     * response is merged. The detail is always requested; the list and vote requests need topicID,
     * and when it is empty they are sent from getTopicDetailSuccess once the id is known.
     */
    private void initData() {
        loadNativeAds();
        commentFootBean = new CommentFootBean();

        presenter.getTopicDetail(new GetArticleTopicDetailRequest(
                topicID,
                articleID));

        if (!TextUtils.isEmpty(topicID)) {
            pageTime = "";
            presenter.getTopicHotDiscussList(new GetTopicHotDiscussListlRequest(topicID, "", pageSize, postType), false);
            presenter.getHuatiVoteInfo(new GetHuatiVoteInfoRequest(topicID));
        }

    }

    //判断有没有陀螺仪
    private void initGyroSensor() {
        // A device without a gyroscope gets a fixed marker string in recordInfo, so its reading
        // records still carry a sensor value.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroSensor == null) {
            recordInfo.setGyroSensor("无陀螺仪");
        }
    }


    /**
     * Links the drag button, the ring, the app bar and the list to the reading logic. Both scroll
     * sources pass their offset or delta as a string to scrolledToDo, and only when the topic's
     * circle state is "1".
     */
    private void initListener() {
        dragView.setOnDragViewClickListener(view -> {
            onDragViewClick(view);
        });
        dragView.setOnDragViewTouchDownListener(view -> {
            onDragViewTouchDown(view);
        });
        roundProgress.setProgressMaxListener(this);
        mainappbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips the first callback and any repeated offset, so layout passes that do not
                // move the bar do not count as reading.
                if (oldY == verticalOffset || oldY == 0) {
                    oldY = verticalOffset;
                    return;
                }
                oldY = verticalOffset;
                // Counts only while the bar is partly collapsed: a negative offset whose size is
                // below the full scroll range. A fully open or fully closed bar is ignored.
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange() && verticalOffset < 0) {//appbar滑动中
                    if (mResponse == null || TextUtils.isEmpty(mResponse.getTopicCircleState()) || !"1".equals(mResponse.getTopicCircleState())) {
                        return;
                    } else {
                        scrolledToDo(verticalOffset + "");
                    }
                }
            }
        });
        srv_article_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mResponse == null || TextUtils.isEmpty(mResponse.getTopicCircleState()) || !"1".equals(mResponse.getTopicCircleState())) {
                    return;
                }
                scrolledToDo(dy + "");
            }
        });
        srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多。
                if (null != data && data.size() > 0) {
                    // A next page is asked for only when something is loaded; an empty list ends
                    // load-more with the empty flag set.
                    presenter.getTopicHotDiscussList(new GetTopicHotDiscussListlRequest(topicID, pageTime, pageSize, postType), true);
                } else {
                    srv_article_list.loadMoreFinish(true, true);
                }

            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Item positions include header views, so the header count is taken off and a
                // negative result is clamped to the first item.
                int pos = position - srv_article_list.getHeaderCount();
                if (pos < 0) {
                    pos = 0;
                }
                if (data.size() > pos) {
                    if (data.get(pos) instanceof TopicHotDiscussListResponse) {
                        TopicHotDiscussListResponse response = (TopicHotDiscussListResponse) data.get(pos);
                        if (TextUtils.isEmpty(response.getType())) {
                            return;
                        }
                        // Type "30" items open the opinion chat page, all other non-empty types
                        // open the article page, and a blank type does nothing.
                        if (response.getType().equals("30")) {
                            startActivity(TopicUserOpinionChatActivity.getIntent(TopicInfoActivity.this, topicID, response.getArticleId(), true));
                        } else {
                            ArticleJumpUtils.openArticle(TopicInfoActivity.this, response.getArticleId(), topicID);
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The observer is tied to this activity's lifecycle, so publish events stop arriving after it
     * is destroyed.
     */
    private void initObserver() {
        TodoEvents.get().with(JumpAction.AppUserUploadArticleSuccess).observe(this, response -> onArticlePublished(response));

    }

    /*用户发布文章成功后刷新列表*/
    private void onArticlePublished(Object response) {
        // On the new tab the list is refreshed in place; otherwise clicking the new tab switches
        // to it, and that click starts its own refresh.
        if (postType.equals("new")) {
            onRefresh(srl);
        } else {
            tv_best_new.performClick();
        }


    }

    /**
     * Returns the page unchanged unless enableflag is "1", the topic_discuss_list placement is
     * allowed, ads are available and the interval is positive. Otherwise a "wenzhang" placeholder
     * goes first once per refresh and then after every mBannerRandomNumber items. Example with
     * interval 3, seven items and no leading ad yet: ad, a1, a2, a3, ad, a4, a5, a6, ad, a7. The
     * counter restarts on each call, so a later page counts from its own first item.
     */
    private List setTypeArticlePageList(List mArticleNewPageList) {
        if (TextUtils.isEmpty(enableflag) || !enableflag.equals("1")) {
            return mArticleNewPageList;
        }
        if (!AdPositionHelper.shouldShowAd("topic_discuss_list")) {
            return mArticleNewPageList;
        }
        // The ad pool is fetched again for every page and handed to the ad delegate, which renders
        // the placeholders from it.
        mFacebookNativeAds.clear();
        mFacebookNativeAds.addAll(AdManager.getInstance().getNativeAds(
                getApplicationContext(),
                "topic_discuss_list"));
        List articlePageList;
        if (mFacebookNativeAds == null || mFacebookNativeAds.size() <= 0) {
            //没有广告
            articlePageList = mArticleNewPageList;
        } else {
            if (mBannerRandomNumber <= 0) {
                articlePageList = mArticleNewPageList;
            } else {
                if (mFacebookDelagate != null) {
                    mFacebookDelagate.setAdList(mFacebookNativeAds);
                }
                List wrapperLists = new ArrayList();
                if (!isFirstAD) {
                    ArticleNewPageListResponse articleNewPageListResponse = new ArticleNewPageListResponse("wenzhang");
                    wrapperLists.add(articleNewPageListResponse);
                    isFirstAD = true;
                }
                int mFlag = 0;
                for (int i = 0; i < mArticleNewPageList.size(); i++) {
                    mFlag++;
                    wrapperLists.add(mArticleNewPageList.get(i));
                    if (mFlag == mBannerRandomNumber) {
                        ArticleNewPageListResponse articleNewPageListResponse = new ArticleNewPageListResponse("wenzhang");
                        wrapperLists.add(articleNewPageListResponse);
                        mFlag = 0;
                    }
                }
                articlePageList = wrapperLists;
            }
        }
        return articlePageList;
    }


    /**
     * The two tab views are bound through the OnClick annotation, and the follow and gold views
     * through setOnClickListener in initAllView. A second tap on the same view within 500 ms is
     * dropped. Switching tabs clears the list and calls autoRefresh, which reaches onRefresh and
     * asks for the first page with the new postType.
     */
    @Override
    @OnClick({R.id.tv_best_new, R.id.tv_best_hot})
    public void onClick(View v) {
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_best_hot:
                if (postType.equals(HOT)) {
                    return;
                }
                postType = HOT;
                tv_best_hot.setTextColor(ContextCompat.getColor(this, R.color.color_red_e50134));
                tv_best_new.setTextColor(ContextCompat.getColor(this, R.color.gray_777777));
                if (topicUserOpinionArticleDelagate != null) {
                    // The newest tab shows post times in the discussion items and the hot tab
                    // hides them.
                    topicUserOpinionArticleDelagate.setShowTime(false);
                }
                data.clear();
                adapter.notifyDataSetChanged();
                srl.autoRefresh();
                break;
            case R.id.tv_best_new:
                if (postType.equals(NEW)) {
                    return;
                }
                postType = NEW;
                tv_best_hot.setTextColor(ContextCompat.getColor(this, R.color.gray_777777));
                tv_best_new.setTextColor(ContextCompat.getColor(this, R.color.color_red_e50134));
                if (topicUserOpinionArticleDelagate != null) {
                    topicUserOpinionArticleDelagate.setShowTime(true);
                }
                data.clear();
                adapter.notifyDataSetChanged();
                srl.autoRefresh();
                break;
            case R.id.tv_topic_follow:
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(this);
                    return;
                }
                mAnalytics.logEvent("Home_topic_details", MainApplication.getAnalyticsBundle("home_topic_details_follow"));
                if (mResponse != null) {
                    // Sends the opposite of the current state: "0" when the topic is followed
                    // ("1"), otherwise "1".
                    presenter.saveAttentionTopic(new SaveAttentionTopicRequest(mResponse.getTopicId(), "1".equals(mResponse.getIsAttentiond()) ? "0" : "1"));
                }
                break;
            case R.id.rl_topic_gold:
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(this);
                    return;
                }
                if (!TextUtils.isEmpty(topicID) && null != mResponse) {
                    mAnalytics.logEvent("Home_topic_details", MainApplication.getAnalyticsBundle("home_topic_details_join"));
                    startActivity(AddTopicArticleActivity.getIntent(TopicInfoActivity.this, topicID, mResponse.getTopicTitle()));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Always asks for the first page with an empty cursor. Without a topicID nothing can be
     * requested, so the spinner is stopped at once.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(topicID)) {
            presenter.getTopicHotDiscussList(new GetTopicHotDiscussListlRequest(topicID, "", pageSize, postType), false);
        } else {
            srl.finishRefresh();
        }

    }

    @Override
    public void showLoading(String message) {
        ProgressDialogHelper.show(this, message);

    }

    /**
     * Also ends the pull-to-refresh spinner, which the refresh request relies on to stop.
     */
    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        srl.finishRefresh();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(this, msg);
    }

    /**
     * Posts SaveAttentionTopic so other observers can update, and writes the new state back into
     * mResponse so the next tap on follow sends the opposite value.
     */
    @Override
    public void saveAttentionTopicSuccess(String attentionState) {
        if (isDestroyed()) {
            return;
        }
        TodoEvents.get().with(JumpAction.SaveAttentionTopic).postValue(null);

        if (null != mResponse) {
            mResponse.setIsAttentiond(attentionState);
        }
        if ("1".equals(attentionState)) {
            tv_topic_follow.setText(R.string.followed);
            tv_topic_follow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_topic_follow.setTextColor(ContextCompat.getColor(this, R.color.color_gray_999999));
        } else {
            tv_topic_follow.setText(AppLauncher.getString(this, R.string.follow));
            tv_topic_follow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.mipmap.icon_auth_add), null, null, null);
            tv_topic_follow.setTextColor(ContextCompat.getColor(this, R.color.color_red_e50134));
        }
    }

    /**
     * Fills the header and sets up the reading reward. A blank threshold keeps its earlier value.
     * The step size turnonce is 100 divided by the slide threshold, using integer division: "5"
     * gives 20, so five counted scrolls fill the ring; "3" gives 33, so the fourth step passes 100
     * and setProgress takes its end branch.
     */
    @Override
    public void getTopicDetailSuccess(GetArticleTopicDetailResponse response) {
        if (isDestroyed()) {
            return;
        }
        if (response != null) {
            mResponse = response;
            initReadTaskView(mResponse);
            // a PK vote that arrived first waited for this detail to build its view
            if (voteInfoResponse != null) getHuatiVoteInfoSuccess(voteInfoResponse);
            // From here scroll steps may be counted; the login event sets it back to false while
            // the detail is fetched again.
            isLoadFinish = true;
            mSlidethresold = TextUtils.isEmpty(mResponse.getSlidethresold()) ? mSlidethresold : Integer.valueOf(mResponse.getSlidethresold());
            mTurnprogress = TextUtils.isEmpty(mResponse.getTurnprogress()) ? mTurnprogress : Integer.valueOf(mResponse.getTurnprogress());
            mSecondthresold = TextUtils.isEmpty(mResponse.getSecondthresold()) ? mSecondthresold : Integer.valueOf(mResponse.getSecondthresold());
            turnonce = mSlidethresold > 0 ? MAXValue / mSlidethresold : turnonce;
            // Any circle state other than "1" turns the reward off: the button is hidden and the
            // tip timer stops. For "1" the button is shown, the tip task starts for logged-in
            // users (others get the login tip), and a timeout tip is scheduled mSecondthresold
            // seconds ahead.
            if (TextUtils.isEmpty(mResponse.getTopicCircleState()) || !"1".equals(mResponse.getTopicCircleState())) {
                dragView.setVisibility(View.INVISIBLE);
                if (null != mTimerTask) {
                    mTimerTask.cancel();//注销当前task
                }
                if (null != mTimer) {
                    mTimer.cancel();
                }
            } else {
                dragView.setVisibility(View.VISIBLE);
                // The null check keeps the task from being scheduled twice when the detail is
                // loaded again after login.
                if (null != UserPrefs.getOpenId() && !UserPrefs.getOpenId().isEmpty() && null == mTimerTask) {
                    mTimerTask = new ScrollTipTask();
                    try {
                        // The first run comes delayedTime seconds after scheduling and then
                        // repeats every delayedTime seconds, which is 16000 ms with the default of
                        // 16. The catch swallows the IllegalStateException that Timer.schedule
                        // throws when the timer was already cancelled.
                        mTimer.schedule(mTimerTask, delayedTime * 1000, delayedTime * 1000);
                    } catch (Exception ex) {
                    }
                } else {
                    mHandler.sendEmptyMessage(SHOW_LOGIN);
                }
                if (mSecondthresold > 0) {
                    if (mHandler.hasMessages(SHOW_TIMEOUT)) {
                        mHandler.removeMessages(SHOW_TIMEOUT);
                    }
                    // Any pending timeout is removed first so reloading the detail restarts the
                    // countdown instead of adding a second one.
                    mHandler.sendEmptyMessageDelayed(SHOW_TIMEOUT, mSecondthresold * 1000);
                }
            }
            // Only "1" shows the publish text and the join-with-gold entry; a blank or any other
            // value hides both.
            if (TextUtils.isEmpty(mResponse.getIsAllowViewpoint())) {
                title.rightText.setVisibility(View.GONE);
                rl_topic_gold.setVisibility(View.GONE);
            } else if ("1".equals(mResponse.getIsAllowViewpoint())) {
                title.rightText.setVisibility(View.VISIBLE);
                rl_topic_gold.setVisibility(View.VISIBLE);
            } else {
                title.rightText.setVisibility(View.GONE);
                rl_topic_gold.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mResponse.getTopicTitle())) {
                tv_topic_title.setText("#" + mResponse.getTopicTitle() + "#");
                title.titleText.setText(mResponse.getTopicTitle());
            }
            if (!TextUtils.isEmpty(mResponse.getTopicIntro())) {
                tv_topic_content.setText(mResponse.getTopicIntro());
            }
            if (!TextUtils.isEmpty(mResponse.getReadNum())) {
                tv_topic_read_count.setText(mResponse.getReadNum());
            }
            if (!TextUtils.isEmpty(mResponse.getCommentNum())) {
                tv_topic_comment_count.setText(mResponse.getCommentNum());
            }
            if (!TextUtils.isEmpty(mResponse.getJoinUserNum())) {
                tv_join_usernum.setText(getString(R.string.has_users_joined, mResponse.getJoinUserNum()));
            } else {
                tv_join_usernum.setText(getString(R.string.has_users_joined, "0"));

            }
            ImageLoader.setDefaultImages(R.mipmap.default_topic_bg, R.mipmap.default_topic_bg, R.mipmap.default_topic_bg);
            ImageLoader.load(this, mResponse.getTopicImage(), iv_backdrop);
            if ("1".equals(mResponse.getIsAttentiond())) {
                tv_topic_follow.setText(R.string.followed);
                tv_topic_follow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv_topic_follow.setTextColor(ContextCompat.getColor(this, R.color.color_gray_999999));
            } else {
                tv_topic_follow.setText(R.string.follow);
                tv_topic_follow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                        R.mipmap.icon_auth_add), null, null, null);
                tv_topic_follow.setTextColor(ContextCompat.getColor(this,
                        R.color.color_red_e50134));
            }
            // When the page was opened by article id, the topic id comes from here. It is passed
            // to the delegates, and the list and vote requests that initData skipped are sent now.
            if (TextUtils.isEmpty(topicID) && !TextUtils.isEmpty(mResponse.getTopicId())) {
                topicID = mResponse.getTopicId();
                if (topicArticleDelagate != null) {
                    topicArticleDelagate.setKeyword(topicID);
                }
                if (topicUserOpinionArticleDelagate != null) {
                    topicUserOpinionArticleDelagate.setKeyword(topicID);
                }

                if (topicVoteDelagate != null) {
                    topicVoteDelagate.setTopicId(topicID);
                }
                pageTime = "";
                presenter.getTopicHotDiscussList(new GetTopicHotDiscussListlRequest(topicID, "", pageSize, postType), false);
                presenter.getHuatiVoteInfo(new GetHuatiVoteInfoRequest(topicID));
            }
        }
    }

    /**
     * Removes the footer before adding items, so it never sits between real rows. A first-page
     * load replaces the list and resets isFirstAD; an append notifies only the new range. An empty
     * result ends load-more, and with nothing loaded it also adds the footer and removes the
     * load-more view and listener.
     */
    @Override
    public void getTopicHotDiscussListSuccess(GetTopicHotDiscussListResponse response, boolean isadd) {
        if (isDestroyed()) {
            return;
        }
        if (response != null) {
            emptyView.hide();
            // A blank cursor keeps the previous one, so the next load-more still moves forward.
            if (!TextUtils.isEmpty(response.getPageTime())) {
                pageTime = response.getPageTime();
            }
            if (response.getArticleList() != null && response.getArticleList().size() > 0) {
                if (commentFootBean != null && data.contains(commentFootBean)) {
                    data.remove(commentFootBean);
                }
                if (!isadd) {
                    isFirstAD = false;
                    data.clear();
                    data.addAll(setTypeArticlePageList(response.getArticleList()));
                    adapter.notifyDataSetChanged();
                } else {
                    int oldsize = data.size();
                    data.addAll(setTypeArticlePageList(response.getArticleList()));
                    adapter.notifyItemRangeInserted(oldsize, data.size() - oldsize);
                    adapter.notifyItemRangeChanged(oldsize, data.size() - oldsize);
                }

                // Arguments are data-empty and has-more, so this tells the list that more may
                // follow.
                srv_article_list.loadMoreFinish(false, true);
            } else {
                if (data.size() > 0) {
                    srv_article_list.loadMoreFinish(false, false);
                } else {
                    srv_article_list.loadMoreFinish(false, true);
                    if (null != commentFootBean && !data.contains(commentFootBean)) {
                        // The footer marks an empty topic; automatic loading, its view and its
                        // listener are all dropped so scrolling to the footer does not start a
                        // request.
                        srv_article_list.setAutoLoadMore(false);
                        srv_article_list.setLoadMoreView(null);
                        srv_article_list.setLoadMoreListener(null);
                        data.add(commentFootBean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            emptyView.hide();
            if (data.size() > 0) {
                srv_article_list.loadMoreFinish(false, false);
            } else {
                srv_article_list.loadMoreFinish(false, true);
                if (null != commentFootBean && !data.contains(commentFootBean)) {
                    srv_article_list.setAutoLoadMore(false);
                    srv_article_list.setLoadMoreView(null);
                    srv_article_list.setLoadMoreListener(null);
                    data.add(commentFootBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Handled like an empty response: with items loaded only load-more stops, and with nothing
     * loaded the footer is shown.
     */
    @Override
    public void getTopicHotDiscussListError() {
        if (isDestroyed()) {
            return;
        }
        emptyView.hide();
        if (data.size() > 0) {
            srv_article_list.loadMoreFinish(false, false);
        } else {
            srv_article_list.loadMoreFinish(false, true);
            if (null != commentFootBean && !data.contains(commentFootBean)) {
                srv_article_list.setAutoLoadMore(false);
                srv_article_list.setLoadMoreView(null);
                srv_article_list.setLoadMoreListener(null);
                data.add(commentFootBean);
                adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Style "M2O" shows the option list; any other style with at least two options shows the
     * head-to-head view, which needs the detail for its title and topic id. If the detail is not
     * loaded yet, getTopicDetailSuccess calls this again with the saved response. A null response
     * hides the whole vote block.
     */
    @Override
    public void getHuatiVoteInfoSuccess(GetHuatiVoteInfoResponse response) {
        if (isDestroyed()) {
            return;
        }
        if (response != null) {
            Logger2.log("getHuatiVoteInfoSuccess");
            voteInfoResponse = response;
            tv_vote_title.setText(TextUtils.isEmpty(response.getVoteTitle()) ? "" : response.getVoteTitle());
            // The total is joined to an empty string so the number is formatted through the
            // users_joined string resource.
            tv_user_joined.setText(getString(R.string.users_joined, "" + response.getVoteTotal()));
            if (response.getVoteOption() != null && response.getVoteOption().size() > 0) {
                if (response.getVoteStyle().equals("M2O")) {
                    rl_vote_top.setVisibility(View.VISIBLE);
                    tv_user_joined.setVisibility(View.VISIBLE);
                    srv_vote_list.setVisibility(View.VISIBLE);
                    votedata.clear();
                    votedata.addAll(response.getVoteOption());
                    if (topicVoteDelagate != null) {
                        topicVoteDelagate.setVoteInfo(voteInfoResponse);
                    }
                    voteAdapter.notifyDataSetChanged();
                } else {

                    if (response.getVoteOption() != null && response.getVoteOption().size() >= 2) {
                        rl_vote_top.setVisibility(View.VISIBLE);
                        srv_vote_list.setVisibility(View.GONE);
                        tv_user_joined.setVisibility(View.GONE);
                        if (mResponse != null) {
                            initPkView();
                        }

                    }

                }
            }

        } else {
            rl_vote_top.setVisibility(View.GONE);
        }
    }

    /**
     * Updates counts locally instead of fetching again: the total and the chosen option each gain
     * one, and the chosen option and state "Y" are stored. Nothing changes if the state is already
     * "Y", so a repeated success is not counted twice. Only the list style refreshes its adapter
     * here.
     */
    @Override
    public void commitHuatiVoteSuccess(int position) {
        if (isDestroyed()) {
            return;
        }
        if (voteInfoResponse.getVoteStyle().equals("M2O")) {
            if (votedata.size() > position) {
                if (null != voteInfoResponse && !"Y".equals(voteInfoResponse.getMyState())) {
                    voteInfoResponse.setVoteTotal(voteInfoResponse.getVoteTotal() + 1);
                    voteInfoResponse.setMyOptionId(votedata.get(position).getOptionId());
                    voteInfoResponse.setMyState("Y");
                    votedata.get(position).setVotes(votedata.get(position).getVotes() + 1);
                    voteAdapter.notifyDataSetChanged();
                    tv_user_joined.setText(getString(R.string.users_joined, "" + voteInfoResponse.getVoteTotal()));
                }
            }
        } else {
            if (null != voteInfoResponse && !"Y".equals(voteInfoResponse.getMyState())) {
                voteInfoResponse.setVoteTotal(voteInfoResponse.getVoteTotal() + 1);
                voteInfoResponse.setMyOptionId(voteInfoResponse.getVoteOption().get(position).getOptionId());
                voteInfoResponse.getVoteOption().get(position).setVotes(voteInfoResponse.getVoteOption().get(position).getVotes() + 1);
                voteInfoResponse.setMyState("Y");
                tv_user_joined.setText(getString(R.string.users_joined, "" + voteInfoResponse.getVoteTotal()));
            }
        }
    }


    /**
     * Reverses a vote locally: the total and the option each lose one, the chosen option is
     * cleared and the state becomes "N". Nothing changes if the state is already "N".
     */
    @Override
    public void cancelHuatiVoteSuccess(int position) {
        if (isDestroyed()) {
            return;
        }
        if (votedata.size() > position) {
            if (!"N".equals(voteInfoResponse.getMyState())) {
                if (null != voteInfoResponse) {
                    voteInfoResponse.setVoteTotal(voteInfoResponse.getVoteTotal() - 1);
                    voteInfoResponse.setMyOptionId("");
                    voteInfoResponse.setMyState("N");
                    votedata.get(position).setVotes(votedata.get(position).getVotes() - 1);
                    voteAdapter.notifyDataSetChanged();
                    tv_user_joined.setText(getString(R.string.users_joined, "" + voteInfoResponse.getVoteTotal()));
                }
            }

        }
    }


    /**
     * Dispatches taps on views inside list and vote items. Like and comment taps take the header
     * count off the position to index data; vote taps use the position directly on votedata. Every
     * branch except comment needs a login, and like also needs a network.
     */
    @Override
    public void onInItemViewClickListener(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_topic_praise_count:
            case R.id.iv_topic_praise:
                int pos = position - srv_article_list.getHeaderCount();
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(this);
                } else {
                    if (!NetworkUtil.isAvailable(this)) {
                        ToastUtils.showToast(this, R.string.net_no_networks_found);
                        return;
                    }
                    if (data.size() > pos) {
                        if (data.get(pos) instanceof TopicHotDiscussListResponse) {
                            if (!TextUtils.isEmpty(((TopicHotDiscussListResponse) data.get(pos)).getIsZan())) {
                                // A tap on an already liked item within three seconds of the
                                // previous tap is dropped, and the tap time is still updated, so
                                // repeated tapping keeps extending the wait.
                                if (((TopicHotDiscussListResponse) data.get(pos)).getIsZan().equals("1") && System.currentTimeMillis() - ((TopicHotDiscussListResponse) data.get(pos)).getLastClickTime() < 3 * 1000) {
                                    ((TopicHotDiscussListResponse) data.get(pos)).setLastClickTime(System.currentTimeMillis());
                                    return;
                                }
                                ((TopicHotDiscussListResponse) data.get(pos)).setLastClickTime(System.currentTimeMillis());
                                // Sends "2" to remove a like when the item is liked ("1") and "1"
                                // otherwise, then applies the same change to the row at once
                                // without waiting for the server.
                                presenter.updateArticleZan(new UpdateArticleZanRequest(((TopicHotDiscussListResponse) data.get(pos)).getArticleId(), ((TopicHotDiscussListResponse) data.get(pos)).getIsZan().equals("1") ? "2" : "1"));
                                updateArticleZanLocal(((TopicHotDiscussListResponse) data.get(pos)).getIsZan().equals("1") ? "2" : "1", pos);
                            }
                        }
                    }

                }
                break;
            case R.id.rl_comment:
                if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
                    return;
                }
                int pos2 = position - srv_article_list.getHeaderCount();
                if (data.size() > pos2) {
                    if (data.get(pos2) instanceof TopicHotDiscussListResponse) {
                        TopicHotDiscussListResponse response = (TopicHotDiscussListResponse) data.get(pos2);
                        if (TextUtils.isEmpty(response.getType())) {
                            return;
                        }
                        if (response.getType().equals("30")) {
                            startActivity(TopicUserOpinionChatActivity.getIntent(TopicInfoActivity.this, topicID, response.getArticleId(), true));
                        } else {
                            ArticleJumpUtils.openArticleChatTopic(TopicInfoActivity.this, response.getArticleId(), topicID);
                        }
                    }
                }
                break;
            case R.id.ll_cancel_vote:
                if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
                    return;
                }
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(this);
                    return;
                }
                if (votedata.size() > position) {
                    if (null != voteInfoResponse && !TextUtils.isEmpty(topicID)) {
                        presenter.cancelHuatiVote(new CancelHuatiVoteRequest(voteInfoResponse.getSubjectId(), voteInfoResponse.getVoteId(), votedata.get(position).getOptionId()), position);
                    }
                }
                break;
            case R.id.pro_vote:
                if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
                    return;
                }
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromActivity(this);
                    return;
                }
                if (votedata.size() > position) {
                    if (null != voteInfoResponse && !TextUtils.isEmpty(voteInfoResponse.getSubjectId())) {
                        // With a vote already placed, only a tap on the chosen option does
                        // something: it opens the cancel dialog. Taps on other options are
                        // ignored, and an unvoted user commits the tapped option.
                        if ("Y".equals(voteInfoResponse.getMyState())) {
                            //点击已投选项时弹出取消投票
                            if (voteInfoResponse.getMyOptionId().equals(votedata.get(position).getOptionId())) {
                                XPopup.Builder builder = new XPopup.Builder(this);
                                BasePopupView customPopup = new TopicCancelVoteDialog(this, position, this);
                                builder.asCustom(customPopup).show();
                            }
                        } else {
                            presenter.commitHuatiVote(new CommitHuatiVoteRequest(voteInfoResponse.getSubjectId(), voteInfoResponse.getVoteId(), votedata.get(position).getOptionId()), position);
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets the liked flag to "1" and adds one to the count, or sets it to "0" and takes one away.
     * The count never goes below zero: an unlike of "0" gives -1, which is stored as "0". A count
     * that is not a number is left as it is, and an out-of-range position or null item does
     * nothing.
     */
    private void updateArticleZanLocal(String type, int position) {
        if (type == null || data.size() <= position || data.get(position) == null) {
            return;
        }
        if (type.equals("1")) {
            ((TopicHotDiscussListResponse) data.get(position)).setIsZan("1");
            if (((TopicHotDiscussListResponse) data.get(position)).getZanNum() != null) {
                try {
                    int count = Integer.valueOf(((TopicHotDiscussListResponse) data.get(position)).getZanNum()) + 1;
                    if (count > 0) {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum("" + count);
                    } else {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum("0");
                    }
                } catch (Exception ex) {
                }
            }
            adapter.notifyItemChanged(position);
        } else {
            ((TopicHotDiscussListResponse) data.get(position)).setIsZan("0");
            if (((TopicHotDiscussListResponse) data.get(position)).getZanNum() != null) {
                try {
                    int count = Integer.valueOf(((TopicHotDiscussListResponse) data.get(position)).getZanNum()) - 1;
                    if (count > 0) {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum("" + count);
                    } else {
                        ((TopicHotDiscussListResponse) data.get(position)).setZanNum("0");
                    }
                } catch (Exception ex) {
                }
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * An ad delegate passes the ad object, which is removed wherever it now sits. Without an
     * object the adapter position, less the header count, is used, and the item is removed only
     * when it is a "wenzhang" placeholder. The range-changed call rebinds the rows after it so
     * their positions are current.
     */
    @Override
    public void onItemNativeAdCloseListener(View view, int position, Object data) {
        if (null != data) {
            if (!this.data.contains(data)) {
                return;
            }
            int datapos = this.data.indexOf(data);
            if (adapter != null) {
                this.data.remove(datapos);
                adapter.notifyItemRemoved(datapos);
                adapter.notifyItemRangeChanged(datapos, this.data.size());
            }
        } else {
            int pos = position - srv_article_list.getHeaderCount();
            if (pos < this.data.size()) {
                if (this.data.get(pos) instanceof ArticleNewPageListResponse) {
                    if (!TextUtils.isEmpty(((ArticleNewPageListResponse) this.data.get(pos)).getTypeBanner()) && ((ArticleNewPageListResponse) this.data.get(pos)).getTypeBanner().equals("wenzhang")) {
                        this.data.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        adapter.notifyItemRangeChanged(pos, this.data.size());
                    }
                }
            }
        }
    }

    /**
     * Writes x|y|z of each gyroscope event into recordInfo. After the first non-zero reading the
     * listener is removed; scrolledToDo registers it again for each counted step.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent == null) {
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            recordInfo.setGyroSensor(sensorEvent.values[0] + "|" + sensorEvent.values[1] + "|" + sensorEvent.values[2]);
            if (sensorEvent.values[0] != 0 || sensorEvent.values[1] != 0 || sensorEvent.values[2] != 0) {
                recordInfo.setGyroSensor(sensorEvent.values[0] + "|" + sensorEvent.values[1] + "|" + sensorEvent.values[2]);
                sensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * Progress is saved only for reward-enabled topics. The ring is reset in memory after saving,
     * and the dwell time since the last resume is logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mResponse != null && !TextUtils.isEmpty(mResponse.getTopicCircleState()) && "1".equals(mResponse.getTopicCircleState())) {
            PrefsHelper.putInt("award_progress", (int) roundProgress.getProgress());
        }
        roundProgress.resetProgress();
        logEvent();
    }

    /**
     * Removes all handler messages so delayed tips do not touch views after destruction, and stops
     * the timer and the sensor listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        roundProgress.resetProgress();
        if (null != sensorManager) {
            sensorManager.unregisterListener(this);
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();//注销当前task
        }
        if (null != mTimer) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves awardTime back by mTurnprogress seconds so the first scroll after returning can count
     * without a new wait. With mTurnprogress 5, a step counted one second before leaving is six
     * seconds old on return and passes the five-second check. The ring and the task bar are
     * restored from stored values.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        awardTime -= (mTurnprogress * 1000);
        mProgress = PrefsHelper.getInt("award_progress", 0);
        roundProgress.setProgressByInit(mProgress);
        reSetReadTask();
    }

    /**
     * Called by the ring; only a value of exactly 100 counts, and at most once per mTurnprogress
     * seconds. If the daily-limit date saved by the reward call is today, no chest is shown: the
     * video offer may appear, progress and stored records are cleared, and a toast is shown.
     * Otherwise a chest appears, and the tap-to-collect tip is shown on the first ten chests
     * overall, counted in read_record_num.
     */
    @Override
    public void onProgressMaxListener(float progressCount) {
        if (progressCount == 100) {
            if (System.currentTimeMillis() - lastupLoadTime > mTurnprogress * 1000 && mTurnprogress > 0) {
                lastupLoadTime = System.currentTimeMillis();
                if (DateUtils.getToday().equals(PrefsHelper.getString("everyday_read_record", ""))) {
                    showRewardDialog();
                    roundProgress.setProgressByInit(0);
                    mProgress = 0;
                    PrefsHelper.putInt("award_progress", 0);
                    ToastUtils.showToast(this, R.string.articel_number);
                    cleanReadReward();
                } else {
                    roundProgress.showChest();
                    int readNumPref = PrefsHelper.getInt("read_record_num", 0);
                    if (readNumPref < 10) {
                        ++readNumPref;
                        PrefsHelper.putInt("read_record_num", readNumPref);
                        mHandler.sendEmptyMessage(SHOW_CLICK_COLLECT);
                    }
                }
            }
        }
    }

    /**
     * Hides the task bar and its spacer when the dismissed tip's response says the task is no
     * longer shown (readIsShow other than 1).
     */
    @Override
    public void onRedTipDismis(ArticleValidReadRewardResponse readRewardResponse) {
        if (null != readRewardResponse && !isDestroyed() && readRewardResponse.getReadIsShow() != 1) {
            read_task_progress.setVisibility(View.GONE);
            v_placeholder.setVisibility(View.GONE);
        }
    }


    /**
     * Injected together with the other annotated views. Its position is read by setShowText to
     * place the tip, and its visibility follows the topic's circle state.
     */
    @ViewInject(R.id.dragView)
    public DragView dragView;

    //拖动View点击事件
    private void onDragViewClick(View view) {
        // A stored id of "null" also counts as logged out.
        if (UserPrefs.getOpenId().isEmpty() || UserPrefs.getOpenId() == null || UserPrefs.getOpenId().equals("null")) {
            new LoginLauncher().launchLoginFromActivity(this);
        } else {
            // A full ring is reset to zero in memory and in preferences before the reward request
            // is sent, whatever that request returns. A ring that is not full opens the rules page
            // when the app_h5_read_reward_gold_rule menu item exists.
            if (roundProgress.isMaxState()) {
                roundProgress.setMaxState(false);
                roundProgress.setProgressByInit(0);
                mProgress = 0;
                PrefsHelper.putInt("award_progress", 0);
                getArticleValidReadReward();
            } else {
                if (PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule") != null) {
                    startActivity(TaskContreActivity.getIntent(this, PageMenuUtil.getPageMenuItem("app_h5_read_reward_gold_rule").getLinkurl(), "app_h5_read_reward_gold_rule", "0"));
                }
            }
        }
    }

    //拖动View按下时隐藏提示文案
    private void onDragViewTouchDown(View view) {
        // Grabbing the button removes the pending hide, cancels both animations and hides the tip
        // at once, so it does not stay behind at the old place.
        if (mHandler.hasMessages(HIDE_SCROLL)) {
            mHandler.removeMessages(HIDE_SCROLL);
        }
        if (null != mHiddenAction) {
            mHiddenAction.cancel();
        }
        if (null != mShowAction) {
            mShowAction.cancel();
        }
        tv_words.setVisibility(View.GONE);

    }


    //上报阅读记录领取奖励并展现金币
    private void getArticleValidReadReward() {
        // Reads the stored records from CrimeStore, falling back to the JSON copy in preferences,
        // and clears both stores and the show-all counter before sending, so the same records are
        // not sent twice. The article id "-" plus topicID is the same form setProgress writes into
        // each record.
        ProgressDialogHelper.show(this, AppLauncher.getString(this, R.string.loading));
        ArrayList<RecordInfo> records = null;

        CrimeStore recordStore = new CrimeStore(this);
        try {
            records = recordStore.loadRecords();
        } catch (Exception e) {
            records = (ArrayList) RecordInfo.getclazz2(PrefsHelper.getString("ArticleBrowserRecord", ""));
        }
        if (records == null) {
            records = new ArrayList<>();
        }

        int showAllCount = PrefsHelper.getInt("articlebrowserrecordshowallcount", 0);
        try {
            recordStore.saveRecords(new ArrayList<>());
        } catch (Exception ex) {
            PrefsHelper.putString("ArticleBrowserRecord", "");
        }
        PrefsHelper.putInt("articlebrowserrecordshowallcount", 0);
        RequestHelper.sendEncryptedRequest(new ArticleValidReadRewardRequest("" + UserPrefs.getOpenId(), "-" + topicID, records, showAllCount, "2"),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        ProgressDialogHelper.dismiss();
                        ToastUtils.showToast(TopicInfoActivity.this, R.string.net_request_failure);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ProgressDialogHelper.dismiss();
                        ApiResponse apiResponse = ApiResponse.parse(responseInfo.result);
                        if (apiResponse == null) {
                            return;
                        }
                        // 服务端提示信息，格式为 "1|内容"
                        if (apiResponse.getMessage() != null) {
                            // split takes a regular expression, so the pipe is escaped. "1|text"
                            // gives ["1", "text"], and only a first part of "1" shows the second
                            // part.
                            String[] notice = apiResponse.getMessage().split("\\|");

                            if (notice.length > 1) {
                                if ("1".equals(notice[0])) {
                                    ToastUtils.showLongToastText(TopicInfoActivity.this, notice[1] + "");
                                }
                            }
                        }
                        // Code 1000 is success. The destroyed check comes after the notice toast,
                        // so that toast can still be shown.
                        if (apiResponse.getCode() == 1000) {
                            if (isDestroyed()) {
                                return;
                            }
                            ArticleValidReadRewardResponse response = ArticleValidReadRewardResponse.getclazz(apiResponse.getData());
                            getRewardgold = response.getRewardgold();
                            // A reward of "-1" means no gold for this claim and shows the same
                            // limit toast as the daily-limit path.
                            if (getRewardgold.equals("-1")) {
                                ToastUtils.showToast(TopicInfoActivity.this, R.string.articel_number);
                            } else {
                                if (!getRewardgold.isEmpty() && !getRewardgold.equals("-1")) {
                                    try {
                                        SoundHelper.loadAndPlay(TopicInfoActivity.this, R.raw.transferdropgold);
                                    } catch (Exception ex) {
                                    }
                                }
                                // 初始化滑动阅读任务view
                                initObserverReadTaskView(response);

                                // A reward that is not a number makes parseInt throw; the catch
                                // only prints it, so no gold dialog is shown.
                                try {
                                    showRewardGoldDialog(Integer.parseInt(response.getRewardgold()));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }


                            }
                            if (response.getShowwindowstate() != null) {
                                if (isFront && "1".equals(response.getShowwindowstate())) {
                                    // The check dialog is shown only while the page is in front
                                    // and the server asks for it with "1", using the server's
                                    // content and scroll values.
                                    new CaptchaVerifier().show(TopicInfoActivity.this, response.getShowcontent(), response.getScrollnum(), response.getScrolllength());
                                }
                            }
                            // Saves today's date so the next full ring takes the daily-limit path
                            // in onProgressMaxListener instead of offering a chest.
                            if (response.getIsRewardUpperLimit() == 1) {
                                PrefsHelper.putString("everyday_read_record", DateUtils.getToday());
                            }

                        }
                    }
                }
        );
    }


    //清除阅读记录
    private void cleanReadReward() {
        // Empties both the file store and the preference copy, and resets the show-all counter,
        // matching what getArticleValidReadReward clears before sending.
        try {
            ArrayList<RecordInfo> records = new ArrayList<>();
            CrimeStore recordStore = new CrimeStore(this);
            recordStore.saveRecords(records);
        } catch (Exception e) {
            PrefsHelper.putString("ArticleBrowserRecord", "");
        }
        PrefsHelper.putInt("articlebrowserrecordshowallcount", 0);
    }

    //激励视频奖励回调
    @Override
    public void onReward(boolean isreward, String sId, String sConvertedText, String sConvertedAmount, String type, String reward) {
        // After a completed rewarded video, shows the gold amount stored under
        // read_incentive_video_gold; a failed reward or a zero amount shows nothing.
        if (isreward) {
            if (isDestroyed()) {
                return;
            }
            int gold = PrefsHelper.getInt("read_incentive_video_gold", 0);
            if (gold > 0) {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
                BasePopupView dialog = new ReadRewardVideGoldDialog(this, gold);
                builder.asCustom(dialog).show();
            }
        }
    }


    /**
     * For reward-enabled topics, saves the ring value and the shared video counter so they outlast
     * this activity and the process.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
        if (mResponse == null || TextUtils.isEmpty(mResponse.getTopicCircleState()) || !"1".equals(mResponse.getTopicCircleState())) {
            return;
        }
        PrefsHelper.putInt("award_progress", (int) roundProgress.getProgress());
        PrefsHelper.putInt("read_incentive_video_total_num", SessionState.videoShownCount);
    }

    //累计滑动阅读进度并保存阅读记录
    public void setProgress() {
        // Stops for logged-out users, when both thresholds are zero, or when the ring is already
        // full. Each call adds turnonce, appends a copy of recordInfo with the "-" topic id and
        // the current time to the stored records, and clears recordInfo's data for the next step.
        if (UserPrefs.getOpenId().isEmpty() || UserPrefs.getOpenId() == null) {
            return;
        }
        if (mSlidethresold <= 0 && mTurnprogress <= 0) {
            return;
        }
        if (mProgress >= MAXValue) {
            return;
        }
        startProgress = mProgress;
        mProgress += turnonce;
        String startTime = DateUtils.getNowTime();
        recordInfo.setArticleid("-" + topicID);
        recordInfo.setScrollTime(startTime);
        ArrayList<RecordInfo> records = null;
        CrimeStore recordStore = new CrimeStore(this);
        try {
            records = recordStore.loadRecords();
        } catch (Exception e) {
            records = (ArrayList) RecordInfo.getclazz2(PrefsHelper.getString("ArticleBrowserRecord", ""));
        }
        if (records == null) {
            records = new ArrayList<>();
        }
        records.add(recordInfo);
        try {
            recordStore.saveRecords(records);
        } catch (Exception e) {
            GsonBuilder jsonfactory = new GsonBuilder();
            jsonfactory.serializeNulls();
            PrefsHelper.putString("ArticleBrowserRecord", jsonfactory.create().toJson(records));
        }
        recordInfo.cleanDate();
        //更新状态同时更新进度
        if (mProgress < MAXValue) {
            // Animates from the old value to the new one; the last argument is mTurnprogress,
            // which is non-zero because scrolledToDo, the only caller here, checks it.
            roundProgress.updateProgress(startProgress, mProgress, mTurnprogress);
        } else {
            // When the step reaches or passes 100, the duration is cut in proportion to the part
            // left. With turnonce 30, mTurnprogress 10 and start 90: percent 3, surplus 10, 10 / 3
            // + 0.5 = 3.83, which rounds to 4. With turnonce 33, mTurnprogress 5 and start 99:
            // percent 6.6, surplus 1, result 1.
            float percent = (float) turnonce / mTurnprogress;
            float surplus = (MAXValue - startProgress);
            int nummax = Math.round(surplus / percent + 0.5f);
            roundProgress.updateProgress(startProgress, 100, Math.abs(nummax));
        }
    }

    //滑动时记录阅读行为并推进进度
    private void scrolledToDo(String scroll) {
        // Counts only while the elapsed time since opening is within mSecondthresold seconds; with
        // a threshold of 0 the check fails at once and nothing counts. A step counts when
        // mTurnprogress seconds have passed since the last one and the detail is loaded, or on the
        // first non-zero scroll after opening. Example: mTurnprogress 3 and mSecondthresold 60
        // give at most one step every three seconds during the first minute.
        if (mTurnprogress != 0 && mResponse != null && !UserPrefs.getOpenId().isEmpty() && UserPrefs.getOpenId() != null) {
            if (System.currentTimeMillis() - openTime > mSecondthresold * 1000) {
                return;
            }
            if (System.currentTimeMillis() - awardTime > mTurnprogress * 1000 && isLoadFinish) {
                recordInfo.setScroll(scroll);
                awardTime = System.currentTimeMillis();
                isFristOpen = false;
                recordInfo.setIsopen(false);
                if (null != sensorManager && null != gyroSensor) {
                    sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                setProgress();
            } else if (isFristOpen && !"0".equals(scroll) && isLoadFinish) {
                recordInfo.setScroll(scroll);
                awardTime = System.currentTimeMillis();
                isFristOpen = false;
                recordInfo.setIsopen(false);
                if (null != sensorManager && null != gyroSensor) {
                    sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
                setProgress();
            }
        }
    }


    //记录停留时长
    private void logEvent() {
        // Sends the dwell time since the last onResume to Firebase, and to the app's own event log
        // when the behavior switch preference is 1. Nothing is logged without a topicID.
        MainApplication instance = MainApplication.getInstance();
        if (null != instance) {
            FirebaseAnalytics defaultFirebaseAnalytics = instance.getDefaultFirebaseAnalytics();
            if (null != defaultFirebaseAnalytics) {
                if (!TextUtils.isEmpty(topicID)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", topicID);
                    bundle.putString("enterTime", logOpenTime + "");
                    bundle.putString("finishTime", System.currentTimeMillis() + "");
                    bundle.putString("readTime", (System.currentTimeMillis() - logOpenTime) + "");
                    bundle.putString("userId", TextUtils.isEmpty(UserPrefs.getOpenId()) ? "0" : UserPrefs.getOpenId());
                    bundle.putString("deviceCode", DeviceId.generateDeviceId(instance));
                    defaultFirebaseAnalytics.logEvent("topicOperateLog", bundle);
                    //统一上报
                    if (PrefsHelper.getInt("app_config_view_point_behavior_switch", 0) == 1) {
                        EventLogRequest r = new EventLogRequest("topicOperateLog");
                        r.setTopicId(topicID);
                        r.setEnterTime(logOpenTime + "");
                        r.setFinishTime(System.currentTimeMillis() + "");
                        r.setReadTime((System.currentTimeMillis() - logOpenTime) + "");
                        AdReporter.logEvent(r);
                    }
                }
            }

        }
    }

    //定时检查是否需要显示滑动阅读提示
    public class ScrollTipTask extends TimerTask {
        /**
         * Runs on the timer thread, so it only reads fields and posts to mHandler. The tip is
         * posted when no step has been counted for delayedTime seconds.
         */
        @Override
        public void run() {
            if (isLoadFinish == false || mResponse == null) {
                return;
            } else {
                if (System.currentTimeMillis() - awardTime > delayedTime * 1000) {
                    mHandler.sendEmptyMessage(SHOW_SCROLL);
                }
            }

        }
    }

    /**
     * Opens the page by article only; the topic id comes from the detail response.
     */
    public static Intent getIntent(Context context, String articleId) {
        Intent intent = new Intent(context, TopicInfoActivity.class);
        intent.putExtra(ARTICLEID, articleId);
        return intent;
    }


    /**
     * A head-to-head update fetches the vote again. A login update does the same and, when a user
     * is now logged in, fetches the detail again; isLoadFinish stays false until it returns, so
     * scrolling is not counted meanwhile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageCode eventBusMessage) {
        if (MessageCode.PKUPDATE == eventBusMessage) {
            presenter.getHuatiVoteInfo(new GetHuatiVoteInfoRequest(topicID));
            Logger2.log("EventBusMessage.PKUPDATE");
        }
        if (MessageCode.MESSAGELOGINUPDATE == eventBusMessage) {
            presenter.getHuatiVoteInfo(new GetHuatiVoteInfoRequest(topicID));
            if (!TextUtils.isEmpty(UserPrefs.getOpenId())) {
                isLoadFinish = false;
                presenter.getTopicDetail(new GetArticleTopicDetailRequest(topicID, articleID));
            }
        }
    }

    //加载广告方法
    private void loadNativeAds() {
        // Draws the ad interval as a random whole number from nummin to nummax, both included; 3
        // and 6 give 3, 4, 5 or 6. Blank bounds, or values that are not numbers (caught), leave
        // the interval at 0, which turns insertion off.
        AdListPositionResponse HeaderAdListPositionResponse = AdPositionHelper.getAdPosition("topic_discuss_list");
        if (null != HeaderAdListPositionResponse) {
            try {
                String nummin = HeaderAdListPositionResponse.getNummin();
                String nummax = HeaderAdListPositionResponse.getNummax();
                enableflag = HeaderAdListPositionResponse.getEnableflag();
                if (nummax != null && nummin != null) {
                    if (!TextUtils.equals("", nummax) && !TextUtils.equals("", nummin)) {
                        mBannerRandomNumber = RandomUtil.randomInclusive(Integer.valueOf(nummin), Integer.valueOf(nummax));
                    }
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * The view is built once and reused. The container is emptied before it is added, so repeated
     * vote updates do not stack copies.
     */
    private void initPkView() {
        if (null == mPKView) {
            mPKView = new PKView(this);
            mPKView.initView();
        }
        mPKView.setData(voteInfoResponse, mResponse.getTopicTitle(), mResponse.getTopicId(), articleID);
        mLlytPkView.removeAllViews();
        mLlytPkView.addView(mPKView);
    }

    //初始化阅读任务
    private void initReadTaskView(ArticleValidReadRewardResponse readRewardResponse) {
        // Shows progress as done over total. A total of 10 with 3 remaining shows 7 of 10. A
        // readIsShow other than 1 hides the bar and its spacer.
        if (null != readRewardResponse) {
            read_task_progress.setRedTipDismisListener(this);
            if (readRewardResponse.getReadIsShow() == 1) {
                read_task_progress.updateReadProgress(readRewardResponse.getReadTotalNum() - readRewardResponse.getReadRemainNum(), readRewardResponse.getReadTotalNum());
                read_task_progress.setReadGold(readRewardResponse.getReadRewardgold());
                v_placeholder.setVisibility(View.VISIBLE);
                read_task_progress.setVisibility(View.VISIBLE);
            } else {
                v_placeholder.setVisibility(View.GONE);
                read_task_progress.setVisibility(View.GONE);
            }
        }
    }

    private void initReadTaskView(GetArticleTopicDetailResponse readRewardResponse) {
        // Also stores the task counts, which reSetReadTask reads on return. Unlike the other
        // overload, the bar is shown only when the topic's circle state is "1".
        if (null != readRewardResponse) {
            // 记录阅读任务数
            ReadTaskRecordStore.saveReadTaskRecord(
                    readRewardResponse.getReadRewardgold(),
                    readRewardResponse.getReadTotalNum(),
                    readRewardResponse.getReadIsShow(),
                    readRewardResponse.getReadRemainNum()
            );
            read_task_progress.setRedTipDismisListener(this);
            if (readRewardResponse.getReadIsShow() == 1 && !TextUtils.isEmpty(readRewardResponse.getTopicCircleState()) && readRewardResponse.getTopicCircleState().equals("1")) {
                read_task_progress.updateReadProgress(readRewardResponse.getReadTotalNum() - readRewardResponse.getReadRemainNum(), readRewardResponse.getReadTotalNum());
                read_task_progress.setReadGold(readRewardResponse.getReadRewardgold());
                v_placeholder.setVisibility(View.VISIBLE);
                read_task_progress.setVisibility(View.VISIBLE);
            } else {
                v_placeholder.setVisibility(View.GONE);
                read_task_progress.setVisibility(View.GONE);
            }
        }
    }

    private void reSetReadTask() {
        // Restores the bar from stored counts after returning, and only for reward-enabled topics.
        // It is hidden when the task is not shown or nothing remains.
        ReadTaskRecordResponse readTaskRecordResponse = ReadTaskRecordStore.getReadTaskRecord();
        if (null != readTaskRecordResponse) {
            if (null != mResponse && !TextUtils.isEmpty(mResponse.getTopicCircleState()) && mResponse.getTopicCircleState().equals("1")) {
                if (readTaskRecordResponse.getReadIsShow() == 1 && readTaskRecordResponse.getReadRemainNum() > 0) {
                    read_task_progress.updateReadProgress(readTaskRecordResponse.getReadTotalNum() - readTaskRecordResponse.getReadRemainNum(), readTaskRecordResponse.getReadTotalNum());
                    read_task_progress.setReadGold(readTaskRecordResponse.getReadRewardgold());
                    v_placeholder.setVisibility(View.VISIBLE);
                    read_task_progress.setVisibility(View.VISIBLE);
                } else {
                    v_placeholder.setVisibility(View.GONE);
                    read_task_progress.setVisibility(View.GONE);
                }
            }
        }

    }


    private void initObserverReadTaskView(ArticleValidReadRewardResponse articleValidReadRewardResponse) {
        // Stores the counts from the reward response. Zero for both show flag and total hides the
        // bar. A visible bar is given the response to update itself; a hidden one is set up from
        // the start.
        if (isDestroyed() || null == articleValidReadRewardResponse) {
            return;
        }
        ReadTaskRecordStore.saveReadTaskRecord(
                articleValidReadRewardResponse.getReadRewardgold(),
                articleValidReadRewardResponse.getReadTotalNum(),
                articleValidReadRewardResponse.getReadIsShow(),
                articleValidReadRewardResponse.getReadRemainNum()
        );
        if (articleValidReadRewardResponse.getReadIsShow() == 0 && articleValidReadRewardResponse.getReadTotalNum() == 0) {
            read_task_progress.setVisibility(View.GONE);
            v_placeholder.setVisibility(View.GONE);
            return;
        }
        if (read_task_progress.getVisibility() == View.VISIBLE) {
            read_task_progress.setReadRewardResponse(articleValidReadRewardResponse);
        } else {
            initReadTaskView(articleValidReadRewardResponse);
        }
    }


    /**
     * Main entry: either id may be empty, and onCreate closes the page only when both are.
     */
    public static Intent getIntent(Context context, String topicId, String articleId) {
        Intent intent = new Intent(context, TopicInfoActivity.class);
        intent.putExtra(TOPICID, topicId);
        intent.putExtra(ARTICLEID, articleId);
        return intent;
    }


    /**
     * 初始化广告单元
     */
    private void initRewardAdUtil(String placeId) {
        // SessionState keeps the video interval and the count of gold dialogs since the last video
        // across pages. A value of -1 or 0 is reloaded from preferences, and the manager is built
        // only when the interval is positive and the placement is allowed.
        if (SessionState.videoSpanNum == -1 || SessionState.videoSpanNum == 0) {
            SessionState.videoSpanNum = PrefsHelper.getInt("read_incentive_video_span_num", 0);
        }
        if (SessionState.videoSpanNum > 0) {
            if (SessionState.videoShownCount == -1) {
                SessionState.videoShownCount = PrefsHelper.getInt("read_incentive_video_total_num", 0);
            }
            if (!AdPositionHelper.shouldShowAd(placeId)) {
                return;
            }
            AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition(placeId);
            mRewardAdUtil = new RewardedVideoManager(this, adListPositionResponse, true, this);
            mRewardAdUtil.preload(this);
        }
    }

    /**
     * Button callback of the video offer dialog; it shows the preloaded rewarded video when a
     * manager was built.
     */
    private void showVideoRewardAd(View view) {
        if (null != mRewardAdUtil) {
            mRewardAdUtil.showAd(this);
        }
    }

    /**
     * Button callback of the gold-with-video dialog; it also shows the preloaded rewarded video
     * when a manager exists.
     */
    private void showGoldRewardAd(View popupWindowView) {
        if (null != mRewardAdUtil) {
            mRewardAdUtil.showAd(this);
        }
    }

    /**
     * Used on the daily-limit path. Each call adds one to the shared counter, and once it reaches
     * the interval the video offer is shown if the ad is ready. With an interval of 3, the third
     * call shows it and resets the counter; if the ad is not ready the counter is not reset, so
     * the next call tries again.
     */
    private void showRewardDialog() {
        int gold = PrefsHelper.getInt("read_incentive_video_gold", 0);
        if (SessionState.videoSpanNum > 0 && gold > 0) {
            if (null != mRewardAdUtil) {
                SessionState.videoShownCount += 1;
                if (SessionState.videoShownCount >= SessionState.videoSpanNum) {
                    mRewardAdUtil.checkReady(isReady -> {
                        showRewardVideoAdDialog(gold, isReady);
                    });
                }
            }
        }
    }

    /**
     * Shares the counter with showRewardDialog. Below the interval, or without a video amount,
     * interval or manager, only the plain gold dialog is shown; at the interval, a ready ad adds
     * the video offer to the gold dialog.
     */
    private void showRewardGoldDialog(int formulagold) {
        int goldVideo = PrefsHelper.getInt("read_incentive_video_gold", 0);
        if (SessionState.videoSpanNum > 0 && goldVideo > 0) {
            if (null != mRewardAdUtil) {
                SessionState.videoShownCount += 1;
                if (SessionState.videoShownCount >= SessionState.videoSpanNum) {
                    mRewardAdUtil.checkReady(isReady -> {
                        showRewardGoldVideoDialog(formulagold, goldVideo, isReady);
                    });
                } else {
                    XPopup.Builder builder = new XPopup.Builder(this);
                    builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
                    BasePopupView viDialog = new ReadRewardVideGoldDialog(this, formulagold);
                    builder.asCustom(viDialog).show();
                }
            } else {
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
                BasePopupView viDialog = new ReadRewardVideGoldDialog(this, formulagold);
                builder.asCustom(viDialog).show();
            }
        } else {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
            BasePopupView viDialog = new ReadRewardVideGoldDialog(this, formulagold);
            builder.asCustom(viDialog).show();
        }

    }

    /**
     * Nothing is shown when the ad is not ready, and the counter is left as it is.
     */
    private void showRewardVideoAdDialog(int formulagold, boolean isReady) {
        if (isReady) {
            SessionState.videoShownCount = 0;
            XPopup.Builder builder = new XPopup.Builder(this);
            BasePopupView viDialog = new ReadRewardVideDialog(this, formulagold, this::showVideoRewardAd);
            builder.asCustom(viDialog).show();
        }
    }

    /**
     * With a ready ad the counter is reset and the combined dialog is shown; otherwise the plain
     * gold dialog is shown, so the claimed gold is always displayed.
     */
    private void showRewardGoldVideoDialog(int currentGold, int videoGold, boolean isReady) {
        if (isReady) {
            SessionState.videoShownCount = 0;
            XPopup.Builder builder = new XPopup.Builder(this);
            BasePopupView viDialogs = new ReadRewardGoldShowVideDialog(this, currentGold, videoGold, this::showGoldRewardAd);
            builder.asCustom(viDialogs).show();
        } else {
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE);
            BasePopupView viDialog = new ReadRewardVideGoldDialog(this, currentGold);
            builder.asCustom(viDialog).show();
        }
    }

    private void initShareInfo() {
        // Loads share info cached in preferences by another part of the app; an empty or
        // unparsable cache leaves the list empty.
        String response = PrefsHelper.getString("GetArticleShareInfo", "");
        if (!response.isEmpty()) {
            List<GetShareInfoResponse> cacheArticleShareInfoResponse = GetShareInfoResponse.getclazz2(response);
            if (null != cacheArticleShareInfoResponse && cacheArticleShareInfoResponse.size() > 0) {
                shareInfoResponseList.addAll(cacheArticleShareInfoResponse);
            }
        }
    }


    /**
     * Values sent as postType in list requests; the tab handlers compare against them to ignore a
     * tap on the tab already selected.
     */
    private final String HOT = "hot";
    private final String NEW = "new";
    /**
     * Starts on the hot tab, so the first list request asks for hot posts.
     */
    private String postType = HOT;
    private List<GetShareInfoResponse> shareInfoResponseList = new ArrayList<>();


}
