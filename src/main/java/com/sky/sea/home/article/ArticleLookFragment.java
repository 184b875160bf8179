/*
 * Shows one article's detail screen: a WebView header holding the article page, a RecyclerView
 * list beneath it, and a bottom bar for share, like, favourite, recommend and comment entry.
 * initView reads the arguments and starts loadArticleDetail. Its success stores articleObj, loads
 * the page URL and asks for topic recommendations or hot comments. When the article's
 * appArticleEnable is "1" it also asks for recommended articles. Each of these results is spliced
 * into the shared data list, at positions found through marker beans kept in fields. Calls from
 * page JavaScript go through mHandler message codes or runOnUiThread, and onDestroy tears down
 * EventBus, the handler, the ad loaders and the lists.
 */
package com.sky.sea.home.article;

import app.topic.adapter.ArticleBigImageAdapter;
import app.topic.adapter.ArticleThreeImageItem;
import app.topic.adapter.CommentHeadDelegate;
import app.topic.adapter.CommentItemDelegate;
import app.topic.adapter.MoreCommentFootDelegate;
import app.topic.adapter.OneImageArticleDelegate;
import app.topic.adapter.TopicRecommendDelegate;
import app.feed.view.TopicArticleLoader;
import app.feed.view.TopicArticleView;
import app.presenter.TopicPresenter;
import app.net.api.ApiResponse;
import app.net.api.RequestHelper;
import app.user.model.UserPrefs;
import app.messages.MessageCode;
import app.jump.JumpAction;
import app.ui.dialog.ProgressDialogHelper;
import com.lxj.xpopup.XPopup;
import app.event.TodoEvents;
import app.util.AdManager;
import app.util.AdPositionHelper;
import app.util.AppLauncher;
import app.util.ArticleJumpUtils;
import app.util.BannerAdLoader;
import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.SignInResultRunnable;
import app.util.IntentRouter;
import app.util.RandomUtil;
import app.util.ReadTaskRecordStore;
import app.util.ScreenUtils;
import app.util.SoundHelper;
import app.util.ToastUtils;
import app.common.core.util.dialog.LoginLauncher;
import app.common.core.util.dialog.ShareDialogController;
import app.locale.LocaleUtils;
import app.util.prefs.PrefsHelper;
import app.util.prefs.Logger2;
import sdk.base.common.util.helper.NetworkUtil;
import sdk.base.common.util.helper.SystemInfo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lxj.xpopup.core.BasePopupView;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.adapter.Delagate.ArticleLookItemFacebookDelagate;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.ICommentItemDialogOnClick;
import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.callback.INativeAdCloseOnClick;
import com.sky.sea.callback.IRedTipDismisListener;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.CommentFootBean;
import com.sky.sea.net.CommentHeadBean;
import com.sky.sea.net.MyWebViewDownLoadListener;
import com.sky.sea.net.TaskContreJavascriptInterfaceSuperclass;
import com.sky.sea.net.TextSize;
import com.sky.sea.net.request.ArticleDetailRecommendListRequest;
import com.sky.sea.net.request.ArticlePageDetailRequest;
import com.sky.sea.net.request.CancelMyRecommendArticleRequest;
import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleHotCommendFromDetailRequest;
import com.sky.sea.net.request.GetArticleShareInfoRequest;
import com.sky.sea.net.request.GetTopicArticleRecommendRequest;
import com.sky.sea.net.request.RecordInfo;
import com.sky.sea.net.request.SaveArticleBrowsingRequest;
import com.sky.sea.net.request.SaveRecommendArticleRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.request.UserArticleFavoritesDealRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.ArticleListResponse;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.ArticlePageDetailResponse;
import com.sky.sea.net.response.ArticleValidReadRewardResponse;
import com.sky.sea.net.response.CancelMyRecommendArticleResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.net.response.GetShareInfoResponse;
import com.sky.sea.net.response.GetTopicArticleRecommendResponse;
import com.sky.sea.net.response.ReadTaskRecordResponse;
import com.sky.sea.net.response.SaveRecommendArticleResponse;
import com.sky.sea.util.dialog.BeingBannedDialog;
import com.sky.sea.util.dialog.DeleteMyCommentDialog;
import com.sky.sea.util.dialog.RecommendNoFriendDialog;
import com.sky.sea.util.dialog.ReportCommentDialog;
import com.sky.sea.util.view.TRSWebView;
import com.sky.sea.weight.ReadTaskProgressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleLookFragment extends BaseFragment implements View.OnClickListener, TopicArticleView, ICommentItemOnClick, ICommentItemDialogOnClick, INativeAdCloseOnClick, IRedTipDismisListener {
    /**
     * Argument keys read in initView. "title", "author", "publishtime" and "topicId" are read
     * there as inline literals instead of constants.
     */
    private static final String Article_Id = "article_id";
    private static final String valueRecommendFlag = "recommendFlag";
    private static final String ISOUTSIDEWAKEUP = "isoutsidewakeup";
    private static final String ISSHOWCHAT = "isShowChat";

    /**
     * Message codes for mHandler. Codes 2 to 5 are handled there as bare literals: 2 reloads the
     * detail, 3 opens the complaint page, 4 shows the share dialog and 5 plays the gold sound.
     */
    public final int REFRESH_UI = 6;
    public final int HIDE_SHARETEXT = 14;
    public final int GET_ARTICLELIST = 16;

    private BaseRecyclerAdapter adapter;

    /**
     * Rows of mixed types: articles, comments, comment head and foot markers, topic and ad marker
     * rows. The list carries no header, so a row's index in data is its adapter position minus
     * recycler_view.getHeaderCount(). With the single WebView header, adapter position 3 maps to
     * data index 2.
     */
    public List data = Collections.synchronizedList(new ArrayList<>());

    @ViewInject(R.id.recycler_view)
    private SwipeRecyclerView recycler_view;

    public int pageSize = 10;
    public int pageindex = 1;
    /**
     * The same list instance is handed to the article delegates in initAllView. It is filled in
     * place with clear and addAll, so those delegates see share data that arrives later.
     */
    private List<GetShareInfoResponse> shareInfoResponseList = new ArrayList<>();
    /**
     * Replaced by openNewUrl when the page asks for another article, before the detail is
     * reloaded. Every request built afterwards uses the new id.
     */
    private String articleid = "";
    /**
     * Appended to the page URL as the Reward parameter. It only changes when the detail response
     * carries a non-empty value, so the previous article's value stays otherwise.
     */
    private String clickgold = "";
    /**
     * Passed to the share dialog opened from the bottom bar, with the same keep-last-non-empty
     * rule as clickgold.
     */
    private String clickgoldStr = "";

    /**
     * Base address for the complaint page opened by handler code 3.
     */
    private String complainurl = "";
    /**
     * Font size key sent to the page as fontType. It is reread from preferences in init, and
     * onEventTextSize writes that preference, so the default "2" applies only until the user picks
     * a size.
     */
    private String textSize = "2";

    /**
     * Null until the first detail load succeeds. Most bottom-bar handlers check it, and some fall
     * back to loadArticleDetail when it is missing.
     */
    private ArticlePageDetailResponse articleObj; // 文章详情数据
    private LinearLayout ll_ad_view;
    private LinearLayout ll_ad_view_center;

    public SignInResultRunnable myWebChromeClient;
    private ProgressBar progressBar;

    private View headView;
    private FrameLayout fl_web_content;
    private TRSWebView mWebView;

    private TopicArticleLoader presenter;

    private TextView tv_split, tv_source_url; // 原文链接
    private TextView tv_article_title, tv_article_time, tv_article_authname;  //头部文章标题、作者、时间
    private RelativeLayout rl_attile_top_info;
    /**
     * Number of recommended articles between two native ad rows, picked in loadNativeAds. At 0 or
     * below, setTypeArticlePageList adds no ad rows.
     */
    private int mBannerRandomNumber = 0;

    private String mTilte, mAuthor, mPublishTime, mTopicId;

    /**
     * Native ads collected for the "articledetail_recommend" position. The list is shared with the
     * item delegate, and a non-empty list is one of the conditions for inserting ad rows.
     */
    private List mFacebookNativeAds = new ArrayList();

    private TopicRecommendDelegate articleLookTopicDelagate;
    private ArticleLookItemFacebookDelagate mFacebookDelagate;

    /**
     * Marker rows that bracket the hot comment block. They are found with contains and indexOf by
     * identity, so topic rows can be inserted before the head and whole blocks can be removed when
     * their last comment is deleted.
     */
    private CommentHeadBean hotcommentHeadBean;
    private CommentFootBean hotcommentFootBean;
    /**
     * Marker row for the topic recommendation. Hot comments are inserted directly after it when it
     * is already in data.
     */
    private ArticleNewPageListResponse topicBean;
    /**
     * Ad row that may be placed at the top of the list when the expand banner position is off and
     * the comment-top native position is on. It is created in initData.
     */
    private ArticleNewPageListResponse articletopBannerBean;

    /**
     * Copied from the ad position in loadNativeAds. Only "1" lets setTypeArticlePageList
     * interleave ad rows.
     */
    private String enableflag;

    /**
     * Set once resultHanlder appends recommended articles. Only after that does reaching the list
     * bottom post the ArticleToChat event.
     */
    private boolean isListLoadFinsh;
    private List<BannerAdLoader> bannerADUtilList = new ArrayList<BannerAdLoader>();//关闭时统一销毁

    private TranslateAnimation mHiddenAction;

    @ViewInject(R.id.iv_coment_write)
    public ImageView iv_coment_write;
    @ViewInject(R.id.tv_info_recommend)
    public TextView tv_info_recommend;
    @ViewInject(R.id.iv_info_praise)
    public ImageView iv_info_praise;
    @ViewInject(R.id.tv_sharetext)
    private TextView tv_sharetext;
    @ViewInject(R.id.tv_info_coment_count)
    public TextView tv_info_coment_count;
    @ViewInject(R.id.tv_info_praise_count)
    public TextView tv_info_praise_count;
    @ViewInject(R.id.rl_tip_comment)
    public RelativeLayout rl_tip_comment;
    @ViewInject(R.id.v_placeholder)
    public View v_placeholder;
    @ViewInject(R.id.read_task_progress)
    public ReadTaskProgressView read_task_progress;
    /**
     * showAllTime and showAllBackTime are sent with SaveArticleBrowsingRequest and reset to ""
     * right after sending, so each report carries only the latest show-all pair.
     */
    private String recommendFlag, showAllTime, showAllBackTime;

    private TaskCentreJsInterface taskContreJavascriptInterface;
    private boolean isOutSideWakeup;

    /**
     * Time of the last article like tap, used for the 3-second guard on un-liking in onClick.
     */
    private long tLastClickTime;

    /**
     * The order of steps matters. Views are injected before rl_tip_comment is used. EventBus is
     * registered before any load posts events. The presenter exists before initData triggers
     * requests that use it. initAllView creates the adapter that initListener attaches to, and it
     * inflates the header views that initData fills.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_layout_article_look_layout, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        presenter = new TopicPresenter(this);
        articleid = getArguments().getString(Article_Id);
        recommendFlag = getArguments().getString(valueRecommendFlag);
        mTilte = getArguments().getString("title");
        mAuthor = getArguments().getString("author");
        mPublishTime = getArguments().getString("publishtime");
        isOutSideWakeup = getArguments().getBoolean(ISOUTSIDEWAKEUP, false);
        mTopicId = getArguments().getString("topicId");

        // The comment tip appears only when the screen was not opened for chat,
        // "first_open_article_info" is already false, and "first_open_article_comment" is still
        // true. Clearing the flag right away shows the tip once. REFRESH_UI sets it back to true
        // when a ban hides the tip.
        if (!getArguments().getBoolean(ISSHOWCHAT) && !PrefsHelper.getBoolean("first_open_article_info", true) && PrefsHelper.getBoolean("first_open_article_comment", true)) {
            rl_tip_comment.setVisibility(View.VISIBLE);
            floatAnim(rl_tip_comment, 100);
            PrefsHelper.putBoolean("first_open_article_comment", false);
        }
        initAllView();
        initListener();
        initData();
        initShareInfo();
        initObserver();
        return view;
    }

    /**
     * Makes the view bob between -15 and +15 px on translationY, one 1500 ms cycle repeated
     * without end. The delay is set on the AnimatorSet, and the same animator is also started
     * directly.
     */
    @SuppressLint("WrongConstant")
    private void floatAnim(View view, int delay) {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", -15f, 15f, -15f);
        translation.setDuration(1500);
        translation.setRepeatCount(ObjectAnimator.INFINITE);
        translation.setRepeatMode(ObjectAnimator.INFINITE);
        translation.start();

        animators.add(translation);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }

    /**
     * One instance is reused for every post from scrolledToDo. Each EventBus subscriber gets the
     * same object, whose scroll and isopen fields are overwritten by the next post.
     */
    private RecordInfo recordInfo = new RecordInfo();
    /**
     * Runs UI work asked for by JavaScript bridge calls and network callbacks. Each message first
     * checks getTopActivity, so a message that arrives after the fragment has lost its activity
     * does nothing. onDestroy removes any pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getTopActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    loadArticleDetail();
                    break;
                case 3:
                    // Builds complainurl + "?content_id=" + articleid + "&". For example, a base
                    // ending in "/complain" and article id "42" give
                    // ".../complain?content_id=42&".
                    startActivity(TaskContreActivity.getIntent(getTopActivity(), complainurl + "?content_id=" + articleid + "&"));
                    break;
                case 4:
                    new ShareDialogController().showShareDialog(getTopActivity(), shareInfoResponseList, articleid, "");
                    break;
                case 5:
                    SoundHelper.loadAndPlay(getTopActivity(), R.raw.transferdropgold);
                    break;
                // Refreshes the bottom bar and header from articleObj. It is sent after a detail
                // load and after a recommendation is cancelled.
                case REFRESH_UI:
                    if (articleObj != null) {
                        // Comment ban states. "1" is a timed ban: the time since getNoWTime,
                        // stamped when the detail arrived, is compared with
                        // getCommentForbiddenTime seconds. With 600 s and a detail loaded 120 s
                        // ago, 120000 < 600000 ms, so the bar shows the banned text. A refresh
                        // after 600 s shows the normal input again. "2" shows the banned text with
                        // no time check, and any other value or null shows the normal input.
                        if (articleObj.getCommentForbidden() != null) {
                            switch (articleObj.getCommentForbidden()) {
                                case "1":
                                    if (rl_tip_comment.isShown()) {
                                        rl_tip_comment.setVisibility(View.GONE);
                                        PrefsHelper.putBoolean("first_open_article_comment", true);
                                    }
                                    long time = articleObj.getCommentForbiddenTime();
                                    long result = System.currentTimeMillis() - articleObj.getNoWTime();
                                    if (result < time * 1000) {
                                        tv_info_recommend.setText(R.string.being_banned);
                                        iv_coment_write.setVisibility(View.GONE);
                                        tv_info_recommend.setGravity(Gravity.CENTER);

                                    } else {
                                        tv_info_recommend.setText(R.string.article_chat_thoughts);
                                        iv_coment_write.setVisibility(View.VISIBLE);
                                        tv_info_recommend.setGravity(Gravity.LEFT);
                                    }
                                    break;
                                case "2":
                                    if (rl_tip_comment.isShown()) {
                                        rl_tip_comment.setVisibility(View.GONE);
                                        PrefsHelper.putBoolean("first_open_article_comment", true);
                                    }
                                    tv_info_recommend.setText(R.string.being_banned);
                                    iv_coment_write.setVisibility(View.GONE);
                                    tv_info_recommend.setGravity(Gravity.CENTER);
                                    break;
                                default:
                                    tv_info_recommend.setText(R.string.article_chat_thoughts);
                                    iv_coment_write.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            tv_info_recommend.setText(R.string.article_chat_thoughts);
                            iv_coment_write.setVisibility(View.VISIBLE);
                        }
                        //给文章标题、作者、时间赋值
                        if (!TextUtils.isEmpty(articleObj.getTitle())) {
                            tv_article_title.setText(articleObj.getTitle());
                        }
                        if (!TextUtils.isEmpty(articleObj.getAuthor())) {
                            tv_article_authname.setText(articleObj.getAuthor());
                        }
                        // The source link and its separator are only ever made visible here. No
                        // branch hides them again.
                        if (!TextUtils.isEmpty(articleObj.getUrl())) {
                            tv_split.setVisibility(View.VISIBLE);
                            tv_source_url.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(articleObj.getPublishtime())) {
                            tv_article_time.setText(articleObj.getPublishtime());
                        }
                        // A comment count of "0" hides the badge, and null leaves it unchanged. A
                        // like count of "0" keeps whatever text is already shown.
                        if (articleObj.getCommendNum() != null) {
                            if (!"0".equals(articleObj.getCommendNum())) {
                                tv_info_coment_count.setVisibility(View.VISIBLE);
                                tv_info_coment_count.setText(articleObj.getCommendNum());
                            } else {
                                tv_info_coment_count.setVisibility(View.GONE);
                            }
                        }
                        if (articleObj.getZanNum() != null) {
                            if (!"0".equals(articleObj.getZanNum())) {
                                tv_info_praise_count.setText(articleObj.getZanNum());
                            }
                        }
                        // A like state of "1" selects the heart and colours the count red. Any
                        // other non-null value clears both, and null leaves them unchanged.
                        if (articleObj.getIsZan() != null) {
                            if ("1".equals(articleObj.getIsZan())) {
                                iv_info_praise.setSelected(true);
                                tv_info_praise_count.setTextColor(ContextCompat.getColor(getTopActivity(), R.color.red_e70034));
                            } else {
                                iv_info_praise.setSelected(false);
                                tv_info_praise_count.setTextColor(ContextCompat.getColor(getTopActivity(), R.color.invitation_code));
                            }
                        }
                    }
                    break;
                case HIDE_SHARETEXT:
                    // Handler code for hiding the share text label through hideText.
                    hideText(tv_sharetext);
                    break;
                case GET_ARTICLELIST:
                    // Loads the recommended article list. init sends this message only when the
                    // detail's appArticleEnable is "1".
                    getArticleValidReadReward(pageSize, pageindex);
                    break;
            }
        }
    };


    /**
     * Registers one delegate per row kind on the multi-type adapter. For each row of data, the
     * adapter picks the delegate that accepts that row's class or marker. The article delegates
     * get shareInfoResponseList so their share actions use the live list.
     */
    private void initAllView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getTopActivity().getApplicationContext()));
        adapter = new BaseRecyclerAdapter(getTopActivity().getApplicationContext(), data);
        adapter.addItemViewDelegate(new OneImageArticleDelegate(getTopActivity(), shareInfoResponseList, true));
        adapter.addItemViewDelegate(new ArticleThreeImageItem(getTopActivity(), shareInfoResponseList, true));
        adapter.addItemViewDelegate(new ArticleBigImageAdapter(getTopActivity(), shareInfoResponseList, true));
        adapter.addItemViewDelegate(new CommentItemDelegate(getTopActivity(), this));
        adapter.addItemViewDelegate(new CommentHeadDelegate(getTopActivity()));
        adapter.addItemViewDelegate(new MoreCommentFootDelegate(getTopActivity(), this));
        articleLookTopicDelagate = new TopicRecommendDelegate(getTopActivity());
        adapter.addItemViewDelegate(articleLookTopicDelagate);

        mFacebookDelagate = new ArticleLookItemFacebookDelagate(getTopActivity(), getLifecycle(), this, "articledetail_recommend");
        adapter.addItemViewDelegate(mFacebookDelagate);
        // Change animations are switched off so the notifyItemRangeChanged calls that follow every
        // insert redraw rows without a cross-fade.
        recycler_view.setAdapter(adapter);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // The header holds the article title block, the inline ad containers, a progress bar and
        // the WebView frame. Adding it as a header view makes getHeaderCount 1 for all index math
        // on data.
        headView = View.inflate(getTopActivity(), R.layout.item_article_look_top_view, null);
        fl_web_content = headView.findViewById(R.id.fl_web_content);
        rl_attile_top_info = headView.findViewById(R.id.rl_attile_top_info);
        tv_article_title = headView.findViewById(R.id.tv_article_title);
        tv_article_authname = headView.findViewById(R.id.tv_article_authname);
        tv_split = headView.findViewById(R.id.tv_split);
        tv_source_url = headView.findViewById(R.id.tv_source_url);
        tv_source_url.setOnClickListener(this);
        tv_article_time = headView.findViewById(R.id.tv_article_time);
        ll_ad_view = headView.findViewById(R.id.ll_ad_view);
        ll_ad_view_center = headView.findViewById(R.id.ll_ad_view_center);
        progressBar = headView.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.INVISIBLE);
        recycler_view.addHeaderView(headView);
        mWebView = new TRSWebView(getTopActivity());
        initWebview(mWebView);
        // The WebView starts at half the screen height. The JavaScript resize bridge later sets it
        // to the page's measured height, so the whole article scrolls inside the list instead of
        // inside the WebView.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getTopActivity()) / 2);
        mWebView.setLayoutParams(params);

        fl_web_content.addView(mWebView);
        // This tag is how the touch listener below recognises the header among the list's
        // children.
        headView.setTag("topwebview");

        // When a touch lands on the header, requestDisallowInterceptTouchEvent(true) is called on
        // it, which asks its ancestors not to intercept the gesture, leaving it to the page.
        // Returning false still lets the RecyclerView process the event itself.
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null) {
                    View view = recycler_view.findChildViewUnder(event.getX(), event.getY());
                    if (view != null) {
                        if (view.getTag() != null) {
                            if (view.getTag().equals("topwebview")) {
                                ((ViewGroup) view).requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Reads nummin and nummax for the "articledetail_recommend" position and picks an ad spacing
     * between them, both ends included. For example "3" and "5" give 3, 4 or 5. enableflag is
     * stored before parsing. Empty, null or non-numeric bounds leave mBannerRandomNumber at its
     * previous value, 0 at first, because the NumberFormatException is caught. The collected ads
     * then replace the list the delegate shows.
     */
    private void loadNativeAds() {
        AdListPositionResponse adPositionResponse = AdPositionHelper.getAdPosition("articledetail_recommend");
        if (adPositionResponse != null) {
            try {
                String starQiu = adPositionResponse.getNummin();
                String endQiu = adPositionResponse.getNummax();
                enableflag = adPositionResponse.getEnableflag();
                if (endQiu != null && starQiu != null) {
                    if (!TextUtils.equals("", endQiu) && !TextUtils.equals("", starQiu)) {
                        mBannerRandomNumber = RandomUtil.randomInclusive(Integer.valueOf(starQiu), Integer.valueOf(endQiu));
                        mFacebookNativeAds.clear();
                        mFacebookNativeAds.addAll(AdManager.getInstance()
                                .collectAds(getTopActivity().getApplicationContext(), "articledetail_recommend"));
                        if (mFacebookDelagate != null) {
                            mFacebookDelagate.setAdList(mFacebookNativeAds);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Puts the title and author from the arguments into the header so they show before the network
     * reply. It then starts the detail request and loads both kinds of ads. The callbacks that use
     * articletopBannerBean check it for null.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mTilte) && tv_article_title != null) {
            tv_article_title.setText(mTilte);
        }
        if (!TextUtils.isEmpty(mAuthor) && tv_article_authname != null) {
            tv_article_authname.setText(mAuthor);
        }
        loadArticleDetail();
        loadNativeAds();
        initAd("articledetail_expand", ll_ad_view_center);
        articletopBannerBean = new ArticleNewPageListResponse("wenzhang");
    }

    /**
     * Shows a banner in the given container only when AdPositionHelper allows the position. Each
     * loader is kept in bannerADUtilList so onDestroy can destroy it, and any exception leaves the
     * container empty.
     */
    private void initAd(String adPositionName, LinearLayout ll_ad_view) {
        try {
            if (!AdPositionHelper.shouldShowAd(adPositionName)) {
                return;
            }
            AdListPositionResponse adPositionResponse = AdPositionHelper.getAdPosition(adPositionName);
            BannerAdLoader loader = new BannerAdLoader(getTopActivity(), ll_ad_view);
            loader.showBanner(adPositionName, adPositionResponse);
            bannerADUtilList.add(loader);
        } catch (Exception e) {
        }
    }

    /**
     * Asks the presenter for the article's hot comments. The reply arrives in
     * getArticleHotCommendFromDetailSuccess.
     */
    private void getArticleHotCommendFromDetail() {
        presenter.getArticleHotCommendFromDetail(new GetArticleHotCommendFromDetailRequest(articleid));
    }

    /**
     * Every scroll step forwards its dy as a string to scrolledToDo, which may report reading
     * progress. When scrolling stops and the list cannot scroll further down, the ArticleToChat
     * event is posted with a null value, but only after recommended articles were appended.
     */
    private void initListener() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledToDo(dy + "");
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        if (isListLoadFinsh) {
                            TodoEvents.getInstance().getEvent(JumpAction.ArticleToChat).postValue(null);
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position includes the header, so the header count is subtracted before indexing
                // data. Marker rows built with a type string, such as ad rows and the topic row,
                // have a non-null typeBanner, so only real articles open the detail page.
                if (position - recycler_view.getHeaderCount() < data.size()) {
                    mAnalytics.logEvent("Action", MainApplication.getAnalyticsBundle("article_recommend"));
                    if (data.get(position - recycler_view.getHeaderCount()) instanceof ArticleNewPageListResponse) {
                        ArticleNewPageListResponse articlePageBean = (ArticleNewPageListResponse) data.get(position - recycler_view.getHeaderCount());
                        if (articlePageBean.getTypeBanner() == null) {
                            ArticleJumpUtils.openArticleWithDetails(getTopActivity(), articlePageBean);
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

    @Override
    public void sendScreenEvent() {

    }

    /**
     * The fragment is the lifecycle owner, so the observer stops receiving ReadReward values once
     * the fragment's lifecycle ends.
     */
    private void initObserver() {
        /**文章返回奖励接口数据改变*/
        TodoEvents.getInstance().getEvent(JumpAction.ReadReward).observe(this, (Object message) -> {
            onReadRewardChanged(message);
        });
    }

    /**
     * Saves each reward response to ReadTaskRecordStore, for reSetReadTask to use later. When both
     * readIsShow and readTotalNum are 0, the bar and its placeholder are hidden. Otherwise a
     * visible bar is updated in place, and a hidden bar goes through initReadTaskView, which shows
     * it only when readIsShow is 1.
     */
    private void onReadRewardChanged(Object message) {
        if (message instanceof ArticleValidReadRewardResponse) {
            if (mActivity != null) {
                if (!mActivity.isDestroyed()) {
                    if (message != null) {
                        ArticleValidReadRewardResponse articleValidReadRewardResponse = (ArticleValidReadRewardResponse) message;
                        ReadTaskRecordStore.saveReadTaskRecord(articleValidReadRewardResponse.getReadRewardgold(), articleValidReadRewardResponse.getReadTotalNum(), articleValidReadRewardResponse.getReadIsShow(), articleValidReadRewardResponse.getReadRemainNum());
                        if (articleValidReadRewardResponse.getReadIsShow() == 0 && articleValidReadRewardResponse.getReadTotalNum() == 0) {
                            read_task_progress.setVisibility(View.GONE);
                            v_placeholder.setVisibility(View.GONE);
                        } else {
                            if (read_task_progress.getVisibility() == View.VISIBLE) {
                                read_task_progress.setReadRewardResponse(articleValidReadRewardResponse);
                            } else {
                                initReadTaskView(articleValidReadRewardResponse);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存文章浏览记录
     */
    private void saveArticleBrowsing() {
        // Sends the browsing record and ignores the result either way. The request is built before
        // the two show-all fields are cleared, so it carries their values, and the next report
        // starts from empty strings.
        RequestHelper.sendEncryptedRequest(new SaveArticleBrowsingRequest(UserPrefs.getOpenId(), articleid, showAllTime, showAllBackTime, recommendFlag), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
            }
        });
        showAllTime = "";
        showAllBackTime = "";
    }

    /**
     * Posts recordInfo on EventBus to report reading progress, using statics shared with
     * ArticleInfoActivity. It does nothing unless mTurnprogress is non-zero, the detail is loaded
     * and the user has an open id, and it stops once mSecondthresold seconds have passed since
     * openTime. After that, a post needs more than mTurnprogress seconds since awardTime and
     * isLoadFinish. Before the first post, any non-"0" scroll also posts. For example, with
     * mTurnprogress 5, a scroll 6 s after the last post is reported and one 3 s after is not.
     */
    private void scrolledToDo(String scroll) {
        if (ArticleInfoActivity.mTurnprogress != 0 && articleObj != null && !UserPrefs.getOpenId().isEmpty() && UserPrefs.getOpenId() != null) {
            if (System.currentTimeMillis() - ArticleInfoActivity.openTime > ArticleInfoActivity.mSecondthresold * 1000) {
                return; //关闭计时时间大于秒阈值
            } else if (System.currentTimeMillis() - ArticleInfoActivity.awardTime > ArticleInfoActivity.mTurnprogress * 1000 && ArticleInfoActivity.isLoadFinish) {
                recordInfo.setScroll(scroll);
                ArticleInfoActivity.awardTime = System.currentTimeMillis();
                ArticleInfoActivity.isFristOpen = false;
                recordInfo.setIsopen(ArticleInfoActivity.isShowAll);
                EventBus.getDefault().post(recordInfo);
            } else {
                if (ArticleInfoActivity.isFristOpen) {
                    if (!"0".equals(scroll)) {
                        recordInfo.setScroll(scroll);
                        ArticleInfoActivity.awardTime = System.currentTimeMillis();
                        ArticleInfoActivity.isFristOpen = false;
                        recordInfo.setIsopen(ArticleInfoActivity.isShowAll);
                        EventBus.getDefault().post(recordInfo);
                    }

                }
            }
        }
    }


    /**
     * JavaScript must be on for the "taskCentre" bridge and the resize call. Text zoom is fixed at
     * 100 so the system font scale does not resize the page. The font size is chosen through the
     * fontType URL parameter and resetFontSize instead.
     */
    private void initWebview(final TRSWebView webView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false); //滚动条
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings.setSupportZoom(false);//关闭缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setAllowContentAccess(true);    //是否可访问Content Provider的资源,默认值true
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //当webview加载https网页时，页面中的http图片等资源仍可加载出来，http脚本不加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);// 启用DOM存储
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);      //设置缓存大小
        webSettings.setAppCachePath(getTopActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(false);   //设置是否可以访问本地文件,默认值 true
        webSettings.setAppCacheEnabled(true);  // 启用或禁用应用程序缓存api。其有效性取决于setappcachepath（string）方法是否提供一个有效的路径供应用程序缓存内容
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);   //不允许JS自动打开窗口
        webSettings.setLoadsImagesAutomatically(true);

        taskContreJavascriptInterface = new TaskCentreJsInterface(getTopActivity(), webView);
        // Page scripts call the bridge under the name taskCentre, for example
        // taskCentre.resize(...) and taskCentre.openNewUrl(...).
        webView.addJavascriptInterface(taskContreJavascriptInterface, "taskCentre");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Once the page has loaded, it reports its body height through the bridge, and resize
            // sets the WebView to that height.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
                webView.loadUrl("javascript:taskCentre.resize(document.body.offsetHeight)");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            // The default handling from the superclass is kept, which cancels the load. Only the
            // progress dialog is dismissed here.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                ProgressDialogHelper.dismiss();
            }

        });

        webView.setWebChromeClient(myWebChromeClient = new SignInResultRunnable(getTopActivity(), new SignInResultRunnable.WebChromeListener() {
            @Override
            public void onTitleChanged(WebView view, String title) {

            }

            @Override
            public void onChooserStart() {

            }
        }) {
            // The progress bar is hidden once progress passes 90, so it does not wait for
            // onPageFinished.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 90) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

        });

        webView.setDownloadListener(new MyWebViewDownLoadListener(getTopActivity()));
        // Measures the page again whenever its content changes, for example after images load or
        // the font changes, so the WebView height follows the page.
        webView.setOnContentChangeListener(() -> {
            webView.loadUrl("javascript:taskCentre.resize(document.body.offsetHeight)");
        });

    }

    /**
     * Hides the view right away, then plays a 500 ms translation from its place to one full
     * own-height upward.
     */
    public void hideText(View view) {
        view.setVisibility(View.GONE);
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, (float) -1);
        mHiddenAction.setDuration((long) 500);
        view.startAnimation(mHiddenAction);
    }

    /**
     * Asks the server for share channels, after showing a toast and stopping when there is no
     * network. Server messages have the form "flag|text", and the text is toasted only when the
     * flag is "1". "1|Done" shows "Done", while "0|Done" or "Done" show nothing. On code 1000 with
     * a non-empty list, the shared list is refilled in place and the raw data is cached under
     * "GetArticleShareInfo" for initShareInfo.
     */
    public void GetAticleShareInfo() {
        if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            return;
        }
        RequestHelper.sendEncryptedRequest(new GetArticleShareInfoRequest(UserPrefs.getOpenId(), articleid), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                Logger2.error(exception.getMessage());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse base = ApiResponse.parse(responseInfo.result);
                if (base == null) {
                    return;
                }
                /*
                    ResponseData数据中有message字段，有返回，则意味着需要显示给用户看，没有的话，用户根据code显示的固定文字
                */
                if (base.getMessage() != null) {
                    String[] str = base.getMessage().split("\\|");
                    if (str.length > 1) {
                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getTopActivity(), "" + str[1]);
                        }
                    }
                }
                if (base.getCode() == 1000) {
                    List<GetShareInfoResponse> getShareInfoResponse = GetShareInfoResponse.getclazz2(base.getData());
                    if (getShareInfoResponse != null && getShareInfoResponse.size() > 0) {
                        shareInfoResponseList.clear();
                        shareInfoResponseList.addAll(getShareInfoResponse);
                        PrefsHelper.putString("GetArticleShareInfo", base.getData());
                    }
                }
            }
        });

    }

    /**
     * Uses the cached share data first and asks the server only when the cache is empty or parses
     * to no entries. Once a usable copy is cached, this path does not refresh it.
     */
    private void initShareInfo() {
        String GetArticleShareInfo = PrefsHelper.getString("GetArticleShareInfo", "");
        if (!GetArticleShareInfo.isEmpty()) {
            List<GetShareInfoResponse> getShareInfoResponse = GetShareInfoResponse.getclazz2(GetArticleShareInfo);
            if (getShareInfoResponse != null && getShareInfoResponse.size() > 0) {
                shareInfoResponseList.clear();
                shareInfoResponseList.addAll(getShareInfoResponse);
            } else {
                GetAticleShareInfo();
            }
        } else {
            GetAticleShareInfo();
        }
    }

    public class TaskCentreJsInterface extends TaskContreJavascriptInterfaceSuperclass {

        public TaskCentreJsInterface(FragmentActivity activity, WebView browser) {
            super(activity, browser);
        }

        /**
         * The string is stored as the article id, and handler code 2 reloads the detail with it.
         * loadArticleDetail clears the old rows on success.
         */
        @JavascriptInterface
        public void openNewUrl(String url) {
            articleid = url;
            mHandler.sendEmptyMessage(2);
        }

        @JavascriptInterface
        public void openComplaint() {
            mHandler.sendEmptyMessage(3);
        }

        @JavascriptInterface
        public void showShareView() {
            mHandler.sendEmptyMessage(4);

        }

        /**
         * Marks the article as fully shown through the static isShowAll and records the time. For
         * a user with an open id, it also increments a stored counter and reports the event
         * through scrolledToDo, whose post carries isShowAll as its isopen flag.
         */
        @JavascriptInterface
        public void clickShowAll() {
            ArticleInfoActivity.isShowAll = true;
            showAllTime = DateUtils.getCurrentTime();
            if (!UserPrefs.getOpenId().isEmpty() && UserPrefs.getOpenId() != null) {
                PrefsHelper.putInt("articlebrowserrecordshowallcount", PrefsHelper.getInt("articlebrowserrecordshowallcount", 0) + 1);
                scrolledToDo("clickShowAll");
            }
        }

        @Override
        @JavascriptInterface
        public void goldVoice() {
            mHandler.sendEmptyMessage(5);
        }

        /**
         * The height arrives in CSS pixels and is multiplied by the display density. For example,
         * 1200 at density 2.75 gives 3300 px. An exception, such as missing layout params, leaves
         * the height unchanged.
         */
        @JavascriptInterface
        public void resize(final float height) {
            getTopActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                        params.height = (int) (height * getResources().getDisplayMetrics().density);
                        mWebView.setLayoutParams(params);
                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void jumpWay(String action, String params) {
            super.jumpWay(action, params);
        }

        @Override
        @JavascriptInterface
        public void jumpView(String url) {
            super.jumpView(url);
        }

        @Override
        @JavascriptInterface
        public void shareChannel(String platform, String title, String titleUrl, String imageUrl) {
            super.shareChannel(platform, title, titleUrl, imageUrl);
        }

        @Override
        @JavascriptInterface
        public void loginApp() {
            super.loginApp();
        }

        /**
         * These page requests (refresh state, title, right button, close and left buttons) have
         * empty bodies, so they change nothing on this screen.
         */
        @Override
        @JavascriptInterface
        public void changSwipeRefreshLayoutState(String state) {
        }

        @Override
        @JavascriptInterface
        public void changeTitle(String title) {
        }

        @Override
        @JavascriptInterface
        public void jumpRightBtn(String text, String action, String params) {
        }

        @Override
        @JavascriptInterface
        public void showCloseBtn(String show) {
        }

        @Override
        @JavascriptInterface
        public void showLeftBtn(String show) {
        }
    }

    public void loadURL(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Loads the detail for the current articleid, sending "" for a null recommendFlag. The
     * outside-wakeup flag is sent only until the first success, after which it is reset. On code
     * 1000 the list is cleared and the read task view updated. NoWTime is stamped before
     * articleObj is posted, so timed bans count from its arrival. A theme article ("1") asks for
     * topic recommendations, and any other value asks for hot comments. init then loads the page,
     * and REFRESH_UI fills the bar.
     */
    public void loadArticleDetail() {
        String recommendFlag = this.recommendFlag;
        RequestHelper.sendEncryptedRequest(new ArticlePageDetailRequest(articleid, isOutSideWakeup, recommendFlag == null ? "" : recommendFlag), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(getTopActivity(), R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                isOutSideWakeup = false;
                ProgressDialogHelper.dismiss();
                ApiResponse base = ApiResponse.parse(responseInfo.result);
                if (base == null) {
                    return;
                }
                /*
                ResponseData数据中有message字段，有返回，则意味着需要显示给用户看，没有的话，用户根据code显示的固定文字
                 */
                if (base.getMessage() != null) {
                    String[] str = base.getMessage().split("\\|");
                    if (str.length > 1) {
                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getTopActivity(), "" + str[1]);
                        }
                    }
                }
                if (base.getCode() == 1000) {
                    articleObj = ArticlePageDetailResponse.getclazz(base.getData());
                    if (articleObj != null) {
                        // Clearing data also removes the previous article's marker rows. The
                        // contains checks in the insert callbacks then fail, and those callbacks
                        // insert their blocks at the top.
                        data.clear();
                        adapter.notifyDataSetChanged();
                        initReadTaskView(articleObj);
                        if (articleObj != null) {
                            articleObj.setNoWTime(System.currentTimeMillis());
                            EventBus.getDefault().post(articleObj);
                        }

                        complainurl = articleObj.getComplainurl();
                        if (!TextUtils.isEmpty(articleObj.getIsThemeArticle())) {
                            if ("1".equals(articleObj.getIsThemeArticle())) {
                                presenter.getTopicArticleRecommend(new GetTopicArticleRecommendRequest(TextUtils.isEmpty(mTopicId) ? "0" : mTopicId, articleid));
                            } else {
                                getArticleHotCommendFromDetail();
                            }
                        } else {
                            getArticleHotCommendFromDetail();
                        }

                        if (articleObj.getClickgold() != null && !articleObj.getClickgold().isEmpty()) {
                            clickgold = articleObj.getClickgold();
                        }
                        if (articleObj.getClickgoldStr() != null && !articleObj.getClickgoldStr().isEmpty()) {
                            clickgoldStr = articleObj.getClickgoldStr();
                        }
                        init(articleObj);
                        mHandler.sendEmptyMessage(REFRESH_UI);
                    }
                }
            }
        });
    }

    /**
     * When getJumpToOriginLink is 1, the title block is hidden and showurl is loaded as is.
     * Otherwise, display parameters are joined on with "&", so showurl is expected to carry a
     * query already. These include fontType from the saved text size, language, clickgold as
     * Reward, the article id, the country, the app name and the package name.
     */
    private void init(ArticlePageDetailResponse articleObj) {
        textSize = PrefsHelper.getString("ARTICLEBROWSERTEXTSIZE", "2");
        if (articleObj.getJumpToOriginLink() == 1) {
            rl_attile_top_info.setVisibility(View.GONE);
            loadURL(articleObj.getShowurl());
        } else {
            loadURL(articleObj.getShowurl() + "&showtype=2.0&v=" + AppLauncher.getVersionName(getTopActivity()) + "&s=2&fontType=" + textSize + "&lang=" + LocaleUtils.getLanguage() + "&Reward=" + clickgold + "&articleid=" + articleid
                    + "&country=" + PrefsHelper.getString("country", "") + "&appName=" + AppLauncher.getAppName(getTopActivity(), R.string.app_name) + "&packageName=" + SystemInfo.getPackageName(getTopActivity()));
        }
        if (articleObj != null && !TextUtils.isEmpty(articleObj.getAppArticleEnable()) && articleObj.getAppArticleEnable().equals("1")) {
            mHandler.sendEmptyMessage(GET_ARTICLELIST);
        }
    }

    /**
     * The argument is the current favourite state, and the request asks for the opposite. true
     * sends "0" to remove the favourite, and false sends "1" to add it.
     */
    private void Selected(boolean isCollect) {
        if (!isCollect) {
            Collect("1");
        } else {
            Collect("0");
        }
    }

    /**
     * art_isfavorite 0取消收藏 1收藏
     */
    public void Collect(String art_isfavorite) {
        // Sends "1" to add or "0" to remove the favourite. The local isfavorites flag and the
        // default toast are handled only when the reply has a message and code 1000. The default
        // saved or cancelled toast shows only when the message flag is not "1", because flag "1"
        // already showed the server text. "0|ok" on an add shows successful_saved, while a message
        // without "|" updates the flag and shows no toast.
        if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            return;
        }
        RequestHelper.sendEncryptedRequest(new UserArticleFavoritesDealRequest(UserPrefs.getOpenId() + "", articleid, art_isfavorite), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                Logger2.error(exception.getMessage());
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse base = ApiResponse.parse(responseInfo.result);
                if (base == null) {
                    return;
                }
                /*
                ResponseData数据中有message字段，有返回，则意味着需要显示给用户看，没有的话，用户根据code显示的固定文字
                */
                if (base.getMessage() != null) {
                    String[] str = base.getMessage().split("\\|");
                    if (str.length > 1) {
                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getTopActivity(), "" + str[1]);
                        }
                    }
                    if (base.getCode() == 1000) {
                        String msg = str.length > 1 ? str[1] : "";
                        if (TextUtils.equals(art_isfavorite, "1")) {
                            if (str.length > 1) {
                                if (!"1".equals(str[0])) {
                                    ToastUtils.showLongToast(getTopActivity(), R.string.successful_saved);
                                }
                            }
                            if (articleObj != null) {
                                articleObj.setIsfavorites("1");
                            }

                        } else if (TextUtils.equals(art_isfavorite, "0")) {
                            if (str.length > 1) {
                                if (!"1".equals(str[0])) {
                                    ToastUtils.showLongToast(getTopActivity(), R.string.saved_cancelled);
                                }
                            }
                            if (articleObj != null) {
                                articleObj.setIsfavorites("0");
                            }
                        }
                    }
                }
            }
        });
    }

    private DeleteMyCommentDialog deleteMyCommentDialog;

    /**
     * Tells the page to change its font with resetFontSize and saves the size, which init and the
     * share dialog read later. Sizes "1" to "4" each log their own analytics label, and any other
     * value logs nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTextSize(TextSize textSizes) {
        if (textSizes != null) {
            mWebView.loadUrl("javascript:resetFontSize(" + textSizes.getTextSize() + ")");
            PrefsHelper.putString("ARTICLEBROWSERTEXTSIZE", textSizes.getTextSize());
            switch (textSizes.getTextSize()) {
                case "1":
                    mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_more_font_small"));
                    break;
                case "2":
                    mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_more_font_medium"));
                    break;
                case "3":
                    mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_more_font_large"));
                    break;
                case "4":
                    mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_more_font_xlarge"));
                    break;
            }
        }
    }


    /**
     * The YES and NO codes are handled alike: each toggles from the current articleObj state
     * rather than from the message. A favourite with unknown state reloads the detail instead, and
     * a user without an open id is sent to login. A recommendation is cancelled when
     * getIsrecommend is 1, and saved otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageCode enter) {
        switch (enter) {
            case MESSAGECOLLECTYES:
            case MESSAGECOLLECTNO:
                if (!UserPrefs.getOpenId().isEmpty()) {
                    if (articleObj != null && articleObj.getIsfavorites() != null) {
                        if (articleObj.getIsfavorites().equals("1")) {
                            Selected(true);
                        } else {
                            Selected(false);
                        }
                    } else {
                        loadArticleDetail();
                    }
                } else {
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                }
                break;
            case MESSAGERECOMMENDYES:
            case MESSAGERECOMMENDTNO:
                if (!UserPrefs.getOpenId().isEmpty()) {
                    if (articleObj != null && articleObj.getIsrecommend() == 1) {
                        cancelMyRecommendArticle();
                    } else {
                        saveRecommendArticle();
                    }
                } else {
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the bottom bar and the source link. isShareing is cleared on every tap, and a
     * repeat tap on the same view within 500 ms is ignored. Share needs a loaded favourite state,
     * or it reloads the detail instead. Comment posts MESSAGEGoToArticleChat, and the source link
     * opens articleObj's url.
     */
    @Override
    @OnClick({R.id.iv_share_more, R.id.iv_info_comment, R.id.tv_source_url, R.id.iv_info_praise, R.id.ll_to_chat})
    public void onClick(View v) {
        isShareing = false;
        if (ClickThrottle.isRepeatWithin(v.getId(), 500)) {
            //过多的点击监听限制
            return;
        }
        switch (v.getId()) {
            case R.id.iv_share_more:
                mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_bottom_more_button"));
                if (articleObj != null && articleObj.getIsfavorites() != null) {
                    new ShareDialogController(true, "1".equals(articleObj.getIsfavorites()), articleObj.getIsrecommend() == 1, PrefsHelper.getString("ARTICLEBROWSERTEXTSIZE", "2")).showShareDialog(getTopActivity(), shareInfoResponseList, articleid, clickgoldStr);
                } else {
                    loadArticleDetail();
                }
                break;
            case R.id.iv_info_comment:
                mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_bottom_topic_button"));
                rl_tip_comment.setVisibility(View.GONE);
                EventBus.getDefault().post(MessageCode.MESSAGEGoToArticleChat);
                break;
            case R.id.tv_source_url:
                if (articleObj != null) {
                    if (!TextUtils.isEmpty(articleObj.getUrl())) {
                        AppLauncher.openUrl(articleObj.getUrl(), getTopActivity());
                    }
                }
                break;
            case R.id.iv_info_praise:
                mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_bottom_great_button"));
                if (!UserPrefs.getOpenId().isEmpty()) {
                    if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
                        ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
                        return;
                    }
                    // Un-liking is guarded for 3 seconds. If the article is liked and the last tap
                    // was under 3000 ms ago, the tap only refreshes tLastClickTime, so quick
                    // repeated taps keep pushing the window out. A like sends "1" and an un-like
                    // sends "2". The UI is updated locally at once, since updateArticleZanSuccess
                    // does nothing.
                    if (presenter != null && articleObj != null && articleObj.getIsZan() != null) {
                        /*
                         * 快速点击取消点赞，要判断时间
                         * */
                        if (articleObj.getIsZan().equals("1")) {
                            if (System.currentTimeMillis() - tLastClickTime < 3000) {
                                tLastClickTime = System.currentTimeMillis();
                                return;
                            }
                        }
                        tLastClickTime = System.currentTimeMillis();
                        presenter.updateArticleZan(new UpdateArticleZanRequest(articleid, articleObj.getIsZan().equals("1") ? "2" : "1"));
                        updateArticleZanLocal(articleObj.getIsZan().equals("1") ? "2" : "1");
                    }
                } else {
                    new LoginLauncher().launchLoginFromActivity(getTopActivity());
                }
                break;
            case R.id.ll_to_chat:
                //虚拟键盘
                rl_tip_comment.setVisibility(View.GONE);
                mAnalytics.logEvent("article_content_view", MainApplication.getAnalyticsBundle("article_content_bottom_input"));
                // A timed ban ("1") still in force shows BeingBannedDialog with the milliseconds
                // left. With 600 s and 120000 ms elapsed, that is 600000 - 120000 = 480000. A ban
                // of type "2" passes getCommentForbiddenTime unchanged. When no ban applies,
                // MESSAGEGoToArticleChatAndShowSoftKey asks for the chat with the keyboard open.
                if (articleObj != null && articleObj.getCommentForbidden() != null) {
                    switch (articleObj.getCommentForbidden()) {
                        case "1":
                            long time = articleObj.getCommentForbiddenTime();
                            long result = System.currentTimeMillis() - articleObj.getNoWTime();
                            if (result < time * 1000) {
                                tv_info_recommend.setText(R.string.being_banned);
                                iv_coment_write.setVisibility(View.GONE);
                                tv_info_recommend.setGravity(Gravity.CENTER);
                                XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                                BasePopupView popupView = new BeingBannedDialog(getTopActivity(), articleObj.getCommentForbidden(), time * 1000 - (System.currentTimeMillis() - articleObj.getNoWTime()));
                                popupBuilder.asCustom(popupView);
                                popupView.show();
                            } else {
                                tv_info_recommend.setText(R.string.article_chat_thoughts);
                                tv_info_recommend.setGravity(Gravity.LEFT);
                                iv_coment_write.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(MessageCode.MESSAGEGoToArticleChatAndShowSoftKey);
                            }
                            break;
                        case "2": {
                            tv_info_recommend.setText(R.string.being_banned);
                            iv_coment_write.setVisibility(View.GONE);
                            tv_info_recommend.setGravity(Gravity.CENTER);
                            XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                            BasePopupView popupView = new BeingBannedDialog(getTopActivity(), articleObj.getCommentForbidden(), articleObj.getCommentForbiddenTime());
                            popupBuilder.asCustom(popupView);
                            popupView.show();
                            break;
                        }
                        default:
                            tv_info_recommend.setText(R.string.article_chat_thoughts);
                            iv_coment_write.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(MessageCode.MESSAGEGoToArticleChatAndShowSoftKey);
                            break;
                    }
                } else {
                    tv_info_recommend.setText(R.string.article_chat_thoughts);
                    iv_coment_write.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(MessageCode.MESSAGEGoToArticleChatAndShowSoftKey);
                }
                break;
            case R.id.tv_tip_comment:
                rl_tip_comment.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateArticleZanSuccess(String isZan) {
        //文章  点赞/取消点赞 成功
    }

    /**
     * Applies a like ("1") or an un-like (any other value, such as the "2" sent from onClick) to
     * articleObj and the bar. The count moves by one, and a result of 0 or less is stored but
     * shown as empty text. For example, un-liking at "1" stores "0" and clears the label. A
     * non-numeric count stays as stored and is shown unless it is "0".
     */
    private void updateArticleZanLocal(String isZan) {
        if (isZan != null) {
            if (articleObj != null) {
                if (isZan.equals("1")) {
                    articleObj.setIsZan("1");
                    iv_info_praise.setSelected(true);
                    tv_info_praise_count.setTextColor(ContextCompat.getColor(getTopActivity(), R.color.red_e70034));
                    if (articleObj.getZanNum() != null) {
                        try {
                            int num = Integer.valueOf(articleObj.getZanNum()) + 1;
                            if (num > 0) {
                                articleObj.setZanNum("" + num);
                                tv_info_praise_count.setText(articleObj.getZanNum());
                            } else {
                                articleObj.setZanNum("" + num);
                                tv_info_praise_count.setText("");
                            }
                        } catch (Exception e) {
                            if (!"0".equals(articleObj.getZanNum())) {
                                tv_info_praise_count.setText(articleObj.getZanNum());
                            }
                        }
                    }
                } else {
                    articleObj.setIsZan("0");
                    iv_info_praise.setSelected(false);
                    tv_info_praise_count.setTextColor(ContextCompat.getColor(getTopActivity(), R.color.invitation_code));
                    if (articleObj.getZanNum() != null) {
                        try {
                            int num = Integer.valueOf(articleObj.getZanNum()) - 1;
                            if (num > 0) {
                                articleObj.setZanNum("" + num);
                                tv_info_praise_count.setText(articleObj.getZanNum());
                            } else {
                                articleObj.setZanNum("" + num);
                                tv_info_praise_count.setText("");
                            }
                        } catch (Exception e) {
                            if (!"0".equals(articleObj.getZanNum())) {
                                tv_info_praise_count.setText(articleObj.getZanNum());
                            }
                        }
                    }
                }
            }
        }
    }

    public void getArticlePageDetailSuccess(ArticlePageDetailResponse articleObj) {
        //文章详情  成功
    }

    /**
     * Puts a new "Topic" row just before the hot comment head when comments are already listed.
     * Otherwise it goes at the top, preceded by the top ad row when the expand banner is off, the
     * comment-top native position is on and ads exist. The hot comment request is always scheduled
     * 300 ms later, even for a null response. Arriving after the topic row, the comments can then
     * be placed after it.
     */
    @Override
    public void getTopicArticleRecommendSuccess(GetTopicArticleRecommendResponse recommendResponse) {
        if (recommendResponse != null) {
            if (articleLookTopicDelagate != null) {
                articleLookTopicDelagate.setTopicResponse(recommendResponse);
            }
            List tempList = new ArrayList();
            topicBean = new ArticleNewPageListResponse("Topic");
            tempList.add(topicBean);
            if (hotcommentHeadBean != null && data.contains(hotcommentHeadBean)) {
                int index = data.indexOf(hotcommentHeadBean);
                data.addAll(index, tempList);
                adapter.notifyItemRangeInserted(recycler_view.getHeaderCount() + index, tempList.size());
            } else {
                if (articletopBannerBean != null && !data.contains(articletopBannerBean)) {
                    if (!AdPositionHelper.shouldShowAd("articledetail_expand") && AdPositionHelper.shouldShowAd("articledetail_comment_top_native")) {
                        if (mFacebookNativeAds != null && mFacebookNativeAds.size() > 0) {
                            tempList.add(0, articletopBannerBean);
                        }
                    }
                }
                data.addAll(0, tempList);
                adapter.notifyItemRangeInserted(recycler_view.getHeaderCount(), tempList.size());
            }
            adapter.notifyItemRangeChanged(recycler_view.getHeaderCount(), data.size());
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getArticleHotCommendFromDetail();
            }
        }, 300);
    }

    public void getAticleShareInfoSuccess(List<GetShareInfoResponse> getShareInfoResponse, String data) {
        //分享信息  成功
    }

    /**
     * Builds one block: head, then the comments with delete hidden and the last one's bottom line
     * removed, then foot. The block goes right after the topic row when that row is listed.
     * Otherwise it goes at the top, with the same optional top ad row as the topic path. For
     * example, [Topic, a1] becomes [Topic, head, c1, c2, foot, a1]. An empty or null list adds
     * nothing.
     */
    @Override
    public void getArticleHotCommendFromDetailSuccess(GetNewArticleCommendListResponse recommendListResponse) {
        if (recommendListResponse != null && recommendListResponse.getList() != null && recommendListResponse.getList().size() > 0) {
            List tempList = new ArrayList();
            hotcommentHeadBean = new CommentHeadBean(1);
            hotcommentFootBean = new CommentFootBean(1);
            tempList.add(hotcommentHeadBean);
            for (int i = 0; i < recommendListResponse.getList().size(); i++) {
                recommendListResponse.getList().get(i).setNotShowDelete(true);
                if (i == recommendListResponse.getList().size() - 1) {
                    recommendListResponse.getList().get(i).setNotShowBottomLine(true);
                }
            }
            tempList.addAll(recommendListResponse.getList());
            tempList.add(hotcommentFootBean);

            if (topicBean != null && data.contains(topicBean)) {
                int index = data.indexOf(topicBean);
                data.addAll(index + 1, tempList);
                adapter.notifyItemRangeInserted(recycler_view.getHeaderCount() + index + 1, tempList.size());
            } else {
                if (articletopBannerBean != null && !data.contains(articletopBannerBean)) {
                    if (!AdPositionHelper.shouldShowAd("articledetail_expand") && AdPositionHelper.shouldShowAd("articledetail_comment_top_native")) {
                        if (mFacebookNativeAds != null && mFacebookNativeAds.size() > 0) {
                            tempList.add(0, articletopBannerBean);
                        }
                    }
                }
                data.addAll(0, tempList);
                adapter.notifyItemRangeInserted(recycler_view.getHeaderCount(), tempList.size());
            }
            adapter.notifyItemRangeChanged(recycler_view.getHeaderCount(), data.size());
        }
    }

    /**
     * position is an adapter position. When the deleted comment has replies, only the row's last
     * reply is dropped through deleteLastComment. Otherwise the row is removed, and the head and
     * foot go with it when it was the only comment between them. For example, in [head, c1, foot],
     * c1 is at index 1, which equals 2 - 1 for the foot and 0 + 1 for the head, so all three rows
     * are removed.
     */
    @Override
    public void deleteMessageSuccess(ArticleCommentResponse commendResponse, int position) {
        if (data.size() > 0) {
            if (data.get(position - recycler_view.getHeaderCount()) instanceof ArticleCommentResponse) {
                if (commendResponse.getSonList() != null && commendResponse.getSonList().size() > 0) {
                    ArticleCommentResponse articleCommentResponse = (ArticleCommentResponse) data.get(position - recycler_view.getHeaderCount());
                    articleCommentResponse.deleteLastComment();
                    adapter.notifyDataSetChanged();
                } else {
                    if (hotcommentHeadBean != null && hotcommentHeadBean != null && data.contains(hotcommentHeadBean) && data.contains(hotcommentFootBean)) {
                        if (position - recycler_view.getHeaderCount() == data.indexOf(hotcommentFootBean) - 1 && position - recycler_view.getHeaderCount() - 1 == data.indexOf(hotcommentHeadBean)) {
                            data.remove(position - recycler_view.getHeaderCount());
                            data.remove(hotcommentHeadBean);
                            data.remove(hotcommentFootBean);
                        } else {
                            data.remove(position - recycler_view.getHeaderCount());
                        }
                    } else {
                        data.remove(position - recycler_view.getHeaderCount());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void updateCommendZanSuccess(UpdateCommendZanRequest updateCommendZanRequest, boolean isReplay, int position, int zanNum) {
        //评论点赞  成功
    }

    /**
     * Sends ArticleDetailRecommendListRequest for this article. The page arguments go only to
     * resultHanlder. It returns silently when detached, and shows a toast when there is no
     * network. The same "flag|text" message rule applies, and code 1000 with a parsed list goes to
     * resultHanlder.
     */
    public void getArticleValidReadReward(int pageSize, int pageIndex) {
        if (getActivity() == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getTopActivity())) {
            ProgressDialogHelper.dismiss();
            ToastUtils.showLongToast(getTopActivity(), R.string.net_no_networks_found);
            return;
        }

        RequestHelper.sendEncryptedRequest(new ArticleDetailRecommendListRequest(UserPrefs.getOpenId() + "", articleid), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ProgressDialogHelper.dismiss();
                ToastUtils.showLongToast(getTopActivity(), R.string.net_request_failure);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse base = ApiResponse.parse(responseInfo.result);
                if (base == null) {
                    return;
                }
                /**
                 * ResponseData数据中有message字段，有返回，则意味着需要显示给用户看，没有的话，用户根据code显示的固定文字
                 */
                if (base.getMessage() != null) {
                    String[] str = base.getMessage().split("\\|");
                    if (str.length > 1) {
                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getTopActivity(), "" + str[1]);
                        }
                    }
                }
                if (base.getCode() == 1000) {
                    ArticleListResponse articleListResponse = ArticleListResponse.getclazz(base.getData());
                    if (articleListResponse == null) {
                        return;
                    }
                    List<ArticleNewPageListResponse> contentList = articleListResponse.getArticleList();
                    resultHanlder(contentList, pageSize, pageIndex);
                }
            }
        });
    }

    /**
     * Appends the recommended articles at the end of data and marks the list as loaded. A null or
     * empty list changes nothing. The insert count is taken from the size change, so added ad rows
     * are included. Six existing rows plus 10 articles at spacing 4 insert 13 rows (1 + 10 + 2)
     * starting at header count + 6.
     */
    public void resultHanlder(final List<ArticleNewPageListResponse> articleList, final int pageSize, final int pageIndex) {
        if (articleList == null || articleList.size() <= 0) return;
        if (articleList.isEmpty()) {
            return;
        }
        isListLoadFinsh = true;
        int index = data.size();
        data.addAll(setTypeArticlePageList(articleList));
        adapter.notifyItemRangeInserted(recycler_view.getHeaderCount() + index, data.size() - index);
        adapter.notifyItemRangeChanged(recycler_view.getHeaderCount(), data.size());

    }

    /**
     * Returns the list unchanged unless enableflag is "1", the position allows ads, ads are loaded
     * and the spacing is above 0. Otherwise it starts with an ad row and adds another after every
     * mBannerRandomNumber articles. With spacing 3 and seven articles, the result is [ad, a1, a2,
     * a3, ad, a4, a5, a6, ad, a7]. Each ad row is a new "wenzhang" bean.
     */
    private List<ArticleNewPageListResponse> setTypeArticlePageList(List<ArticleNewPageListResponse> articleList) {
        if (TextUtils.isEmpty(enableflag) || !enableflag.equals("1")) {
            return articleList;
        }
        if (!AdPositionHelper.shouldShowAd("articledetail_recommend")) {
            return articleList;
        }
        if (mFacebookNativeAds == null || mFacebookNativeAds.size() <= 0) {
            return articleList;
        }
        if (mBannerRandomNumber <= 0) {
            return articleList;
        }
        List resultList = new ArrayList();
        int detail = 0;
        resultList.add(new ArticleNewPageListResponse("wenzhang"));
        for (int i = 0; i < articleList.size(); i++) {
            detail += 1;
            resultList.add(articleList.get(i));
            if (detail == mBannerRandomNumber) {
                resultList.add(new ArticleNewPageListResponse("wenzhang"));
                detail = 0;
            }
        }
        return resultList;
    }

    /**
     * cancelLoading, showLoading and msg let the presenter drive the progress dialog and toasts
     * for requests it runs.
     */
    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogHelper.show(getContext(), msg);
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }

    public void saveArticleValidReadRewardSuccess(ArticleValidReadRewardResponse readRewardResponse) {

    }

    public void getArticleDetailRecommendListSuccess(List<ArticleNewPageListResponse> contentList) {

    }

    /**
     * The four-argument overloads here and below have empty bodies. The shorter overloads carry
     * the handling.
     */
    @Override
    public void onCommentDialogClickListener(View view, int position, ArticleCommentResponse articleCommentResponse, String replluid) {

    }

    //删除评论
    @Override
    public void onCommentDialogClickListener(View view, int position, ArticleCommentResponse articleCommentResponse) {
        // Handles the delete button in DeleteMyCommentDialog. A delete is sent only when the
        // comment's user id matches the open id, and position is passed through to
        // deleteMessageSuccess. A user without an open id is sent to login instead.
        if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
            //过多的点击监听限制
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete:
                if (!UserPrefs.getOpenId().isEmpty()) {
                    if (articleCommentResponse.getCommendUserId() != null && UserPrefs.getOpenId().equals(articleCommentResponse.getCommendUserId())) {
                        presenter.deleteMessage(new DeleteMessageRequest(articleCommentResponse.getCommendId(), articleid), articleCommentResponse, position);
                    }
                } else {
                    new LoginLauncher().launchLoginFromContext(getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentClickListener(View view, int position, ArticleCommentResponse articleCommentResponse, int isReplay) {

    }

    //点赞
    @Override
    public void onCommentClickListener(View view, int position, ArticleCommentResponse articleCommentResponse) {
        // Handles taps inside comment rows, each view id throttled for 500 ms. The praise toggle
        // has the same 3-second un-pick guard as the article like. The row's flag and pickNum
        // change locally right after the request, and pickNum never goes below 0. The report
        // button opens the delete dialog for one's own comment and the report dialog for others.
        if (ClickThrottle.isRepeatWithin(view.getId(), 500)) {
            //过多的点击监听限制
            return;
        }
        switch (view.getId()) {
            case R.id.iv_comment_praise:
            case R.id.tv_comment_praise_count:
                if (!UserPrefs.getOpenId().isEmpty()) {
                    int positions = position - recycler_view.getHeaderCount();
                    if ("1".equals(articleCommentResponse.getIsPick())) {
                        if (System.currentTimeMillis() - articleCommentResponse.getLastClickTime() < 3000) {
                            if (data.get(positions) instanceof ArticleCommentResponse) {
                                ArticleCommentResponse article = (ArticleCommentResponse) data.get(positions);
                                article.setLastClickTime(System.currentTimeMillis());
                                adapter.notifyItemChanged(positions);
                            }
                            return;
                        }
                    }
                    presenter.updateCommendZan(new UpdateCommendZanRequest(articleCommentResponse.getCommendId(),
                            "1".equals(articleCommentResponse.getIsPick()) ? "2" : "1"), false, positions, 0);
                    if (data.get(positions) instanceof ArticleCommentResponse) {
                        ArticleCommentResponse article = (ArticleCommentResponse) data.get(positions);
                        article.setLastClickTime(System.currentTimeMillis());
                        if ("1".equals(articleCommentResponse.getIsPick())) {
                            ((ArticleCommentResponse) data.get(positions)).setIsPick("0");
                            try {
                                int pickNum = Integer.valueOf(((ArticleCommentResponse) data.get(positions)).getPickNum()) - 1;
                                ((ArticleCommentResponse) data.get(positions)).setPickNum(pickNum >= 0 ? pickNum + "" : "0");
                            } catch (Exception e) {
                            }
                        } else {
                            ((ArticleCommentResponse) data.get(positions)).setIsPick("1");
                            try {
                                int pickNum = Integer.valueOf(((ArticleCommentResponse) data.get(positions)).getPickNum()) + 1;
                                ((ArticleCommentResponse) data.get(positions)).setPickNum(pickNum + "");
                            } catch (Exception e) {
                            }
                        }
                        adapter.notifyItemChanged(positions);
                    }
                } else {
                    new LoginLauncher().launchLoginFromContext(getContext());
                }
                break;
            case R.id.iv_comment_report_or_delete:
                if (!UserPrefs.getOpenId().isEmpty()) {
                    if (articleCommentResponse.getCommendUserId() != null && UserPrefs.getOpenId().equals(articleCommentResponse.getCommendUserId())) {
                        deleteMyCommentDialog = new DeleteMyCommentDialog(getTopActivity(), this, articleCommentResponse, position);
                        XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                        popupBuilder.asCustom(deleteMyCommentDialog);
                        deleteMyCommentDialog.show();
                    } else {
                        XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                        BasePopupView popupView = new ReportCommentDialog(getTopActivity(), articleCommentResponse);
                        popupBuilder.asCustom(popupView);
                        popupView.show();
                    }
                } else {
                    new LoginLauncher().launchLoginFromContext(getContext());
                }
                break;
            // Replying follows the same ban checks as the bottom input, but returns early after
            // showing the dialog. When no ban blocks it, the comment is flagged to open the
            // keyboard. The chat navigation code is posted first and the comment object after it.
            case R.id.tv_comment_reply:
                if (!UserPrefs.getOpenId().isEmpty()) {
                    if (articleObj != null && articleObj.getCommentForbidden() != null) {
                        switch (articleObj.getCommentForbidden()) {
                            case "1":
                                long time = articleObj.getCommentForbiddenTime();
                                long result = System.currentTimeMillis() - articleObj.getNoWTime();
                                if (result < time * 1000) {
                                    tv_info_recommend.setText(R.string.being_banned);
                                    tv_info_recommend.setGravity(Gravity.CENTER);
                                    iv_coment_write.setVisibility(View.GONE);
                                    XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                                    BasePopupView popupView = new BeingBannedDialog(getTopActivity(), articleObj.getCommentForbidden(),
                                            time * 1000 - (System.currentTimeMillis() - articleObj.getNoWTime()));
                                    popupBuilder.asCustom(popupView);
                                    popupView.show();
                                    return;
                                } else {
                                    tv_info_recommend.setText(R.string.article_chat_thoughts);
                                    iv_coment_write.setVisibility(View.VISIBLE);
                                    tv_info_recommend.setGravity(Gravity.LEFT);
                                }
                                break;
                            case "2": {
                                tv_info_recommend.setText(R.string.being_banned);
                                iv_coment_write.setVisibility(View.GONE);
                                tv_info_recommend.setGravity(Gravity.CENTER);
                                XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                                BasePopupView popupView = new BeingBannedDialog(getTopActivity(), articleObj.getCommentForbidden(), articleObj.getCommentForbiddenTime());
                                popupBuilder.asCustom(popupView);
                                popupView.show();
                                return;
                            }
                            default:
                                tv_info_recommend.setText(R.string.article_chat_thoughts);
                                iv_coment_write.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        tv_info_recommend.setText(R.string.article_chat_thoughts);
                        iv_coment_write.setVisibility(View.VISIBLE);
                    }
                    articleCommentResponse.setShowKeyboard(true);
                    EventBus.getDefault().post(MessageCode.MESSAGEGoToArticleChat);
                    EventBus.getDefault().post(articleCommentResponse);
                } else {
                    new LoginLauncher().launchLoginFromContext(getContext());
                }
                break;
            // Tapping the comment text opens the chat with the comment but without the keyboard.
            case R.id.tv_comment_content:
                articleCommentResponse.setShowKeyboard(false);
                EventBus.getDefault().post(MessageCode.MESSAGEGoToArticleChat);
                EventBus.getDefault().post(articleCommentResponse);
                break;
            case R.id.tv_comment_bottom_title:
                // The adapter position is turned into a data index before the foot marker is
                // looked up and posted along with the chat navigation code.
                position = position - recycler_view.getHeaderCount();
                if (data.size() > position) {
                    if (data.get(position) instanceof CommentFootBean) {
                        EventBus.getDefault().post(MessageCode.MESSAGEGoToArticleChat);
                        EventBus.getDefault().post(data.get(position));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * A failed topic request falls back to the hot comments, so the list still gets its comment
     * block.
     */
    @Override
    public void getTopicArticleRecommendError() {
        getArticleHotCommendFromDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The request code from IntentRouter marks a return from the full-article screen. It is
     * reported as "ShowAllBack" before the return time is stamped, and then saved as a browsing
     * record for a user with an open id. Every result is also forwarded to the chrome client and
     * the bridge object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == IntentRouter.activityRequestCode) {
            scrolledToDo("ShowAllBack");
            showAllBackTime = DateUtils.getCurrentTime();
            if (!UserPrefs.getOpenId().isEmpty()) {
                saveArticleBrowsing();
            }
        }
        if (myWebChromeClient != null) {
            myWebChromeClient.onActivityResult(requestCode, resultCode, intent);
        }
        if (taskContreJavascriptInterface != null) {
            taskContreJavascriptInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Destroys every banner loader and the bridge object, then unregisters EventBus. Pending
     * handler messages are removed so no REFRESH_UI or reload runs after teardown. The shared
     * lists are cleared before the superclass call.
     */
    @Override
    public void onDestroy() {
        if (bannerADUtilList != null && bannerADUtilList.size() > 0) {
            for (BannerAdLoader adNewUtil : bannerADUtilList) {
                if (adNewUtil != null) {
                    adNewUtil.destroy();
                }
            }
        }
        if (taskContreJavascriptInterface != null) {
            taskContreJavascriptInterface.destroy();
        }
        EventBus.getDefault().unregister(ArticleLookFragment.this);
        mHandler.removeCallbacksAndMessages(null);
        mFacebookNativeAds.clear();
        bannerADUtilList.clear();
        data.clear();
        shareInfoResponseList.clear();
        super.onDestroy();
    }

    /**
     * When true at onStop, the progress dialog is dismissed and the flag is cleared. onClick sets
     * it to false on every tap.
     */
    public boolean isShareing = false;

    @Override
    public void onStop() {
        super.onStop();
        if (isShareing) {
            ProgressDialogHelper.dismiss();
            isShareing = false;
        }
    }

    /**
     * Removes a closed ad row. When the item is in data, its own index is used. Otherwise the row
     * at the adapter position minus the header count is removed, but only when it is a "wenzhang"
     * ad row. A null item is ignored.
     */
    @Override
    public void onItemNativeAdCloseListener(View view, int position, Object item) {
        if (item != null) {
            if (data.contains(item)) {
                int index = data.indexOf(item);
                if (adapter != null) {
                    data.remove(index);
                    adapter.notifyItemRemoved(index);
                    adapter.notifyItemRangeChanged(index, data.size());
                }
            } else {
                int index = position - recycler_view.getHeaderCount();
                if (index < data.size()) {
                    if (data.get(index) instanceof ArticleNewPageListResponse) {
                        ArticleNewPageListResponse article = (ArticleNewPageListResponse) data.get(index);
                        if (!TextUtils.isEmpty(article.getTypeBanner()) && article.getTypeBanner().equals("wenzhang")) {
                            data.remove(index);
                            adapter.notifyItemRemoved(index);
                            adapter.notifyItemRangeChanged(index, data.size());
                        }
                    }
                }
            }
        }
    }


    /**
     * Called from onMoonEvent only when articleObj is loaded and recommended, so articleObj is
     * non-null here. On success it resets the recommend state and id and copies the server's time
     * fields. It then sends REFRESH_UI.
     */
    private void cancelMyRecommendArticle() {
        RequestHelper.sendEncryptedRequest(new CancelMyRecommendArticleRequest(UserPrefs.getOpenId(), articleObj.getRecommendid()), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                Logger2.error(exception.getMessage());
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse base = ApiResponse.parse(responseInfo.result);
                if (base == null) {
                    return;
                }
                /*
                ResponseData数据中有message字段，有返回，则意味着需要显示给用户看，没有的话，用户根据code显示的固定文字
                 */
                if (base.getMessage() != null) {
                    String[] str = base.getMessage().split("\\|");
                    if (str.length > 1) {
                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getTopActivity(), "" + str[1]);
                        }
                    }
                }
                if (base.getCode() == 1000) {
                    CancelMyRecommendArticleResponse cancelMyRecommendArticleResponse = CancelMyRecommendArticleResponse.getclazz(base.getData());
                    if (cancelMyRecommendArticleResponse == null) {
                        return;
                    }
                    articleObj.setIsrecommend(0);
                    articleObj.setRecommendid("0");
                    articleObj.setSystemtime(cancelMyRecommendArticleResponse.getSystemtime());
                    articleObj.setLastrecommendtime(cancelMyRecommendArticleResponse.getLastrecommendtime());
                    articleObj.setRecommendlimittime(cancelMyRecommendArticleResponse.getRecommendlimittime());
                    mHandler.sendEmptyMessage(REFRESH_UI);
                }
            }
        });

    }

    /**
     * On success it marks the article recommended and stores the new recommend id. Reply code 2003
     * shows RecommendNoFriendDialog instead. Both paths dismiss the progress dialog first.
     */
    private void saveRecommendArticle() {
        RequestHelper.sendEncryptedRequest(new SaveRecommendArticleRequest(UserPrefs.getOpenId(), articleid), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                Logger2.error(exception.getMessage());
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProgressDialogHelper.dismiss();
                ApiResponse base = ApiResponse.parse(responseInfo.result);
                if (base == null) {
                    return;
                }
                /*
                 * ResponseData数据中有message字段，有返回，则意味着需要显示给用户看，没有的话，用户根据code显示的固定文字
                 */
                if (base.getMessage() != null) {
                    String[] str = base.getMessage().split("\\|");
                    if (str.length > 1) {
                        if ("1".equals(str[0])) {
                            ToastUtils.showLongToastText(getTopActivity(), "" + str[1]);
                        }
                    }
                }
                if (base.getCode() == 1000) {
                    SaveRecommendArticleResponse saveRecommendArticleResponse = SaveRecommendArticleResponse.getclazz(base.getData());
                    if (saveRecommendArticleResponse == null) {
                        return;
                    }
                    if (articleObj != null) {
                        articleObj.setIsrecommend(1);
                        articleObj.setRecommendid(saveRecommendArticleResponse.getrecommendId());
                    }


                } else if (base.getCode() == 2003) {
                    XPopup.Builder popupBuilder = new XPopup.Builder(getTopActivity());
                    BasePopupView popupView = new RecommendNoFriendDialog(getTopActivity());
                    popupBuilder.asCustom(popupView);
                    popupView.show();
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each time the fragment becomes visible, the read task bar is rebuilt from the stored record,
     * which may have changed on another screen.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        reSetReadTask();
    }

    /**
     * Differs from initReadTaskView in that the bar shows only when readIsShow is 1 and some reads
     * remain. A stored record with readRemainNum 0 hides it. Nothing happens before the detail has
     * loaded.
     */
    private void reSetReadTask() {
        ReadTaskRecordResponse response = ReadTaskRecordStore.getReadTaskRecord();
        if (response == null || articleObj == null) {
            return;
        }
        if (response.getReadIsShow() == 1 && response.getReadRemainNum() > 0) {
            read_task_progress.updateReadProgress(response.getReadTotalNum() - response.getReadRemainNum(), response.getReadTotalNum());
            read_task_progress.setReadGold(response.getReadRewardgold());
            v_placeholder.setVisibility(View.VISIBLE);
            read_task_progress.setVisibility(View.VISIBLE);
        } else {
            v_placeholder.setVisibility(View.GONE);
            read_task_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the detail's read task numbers, then shows progress as total minus remaining when
     * readIsShow is 1. For example, total 10 and remaining 3 show 7 of 10.
     */
    private void initReadTaskView(ArticlePageDetailResponse articleObj) {
        if (articleObj != null) {
            ReadTaskRecordStore.saveReadTaskRecord(articleObj.getReadRewardgold(), articleObj.getReadTotalNum(), articleObj.getReadIsShow(), articleObj.getReadRemainNum());
            read_task_progress.setRedTipDismisListener(this);
            if (articleObj.getReadIsShow() == 1) {
                read_task_progress.updateReadProgress(articleObj.getReadTotalNum() - articleObj.getReadRemainNum(), articleObj.getReadTotalNum());
                read_task_progress.setReadGold(articleObj.getReadRewardgold());
                v_placeholder.setVisibility(View.VISIBLE);
                read_task_progress.setVisibility(View.VISIBLE);
            } else {
                v_placeholder.setVisibility(View.GONE);
                read_task_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same display as the detail overload, without saving, because onReadRewardChanged saves
     * before calling it.
     */
    private void initReadTaskView(ArticleValidReadRewardResponse articleObj) {
        if (articleObj != null) {
            read_task_progress.setRedTipDismisListener(this);
            if (articleObj.getReadIsShow() == 1) {
                read_task_progress.updateReadProgress(articleObj.getReadTotalNum() - articleObj.getReadRemainNum(), articleObj.getReadTotalNum());
                read_task_progress.setReadGold(articleObj.getReadRewardgold());
                v_placeholder.setVisibility(View.VISIBLE);
                read_task_progress.setVisibility(View.VISIBLE);
            } else {
                v_placeholder.setVisibility(View.GONE);
                read_task_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the bar and its placeholder after the red tip closes, unless the response still has
     * readIsShow 1, and only while the activity is alive.
     */
    @Override
    public void onRedTipDismis(ArticleValidReadRewardResponse articleObj) {
        if (articleObj != null) {
            if (mActivity != null) {
                if (!mActivity.isDestroyed()) {
                    if (articleObj.getReadIsShow() != 1) {
                        read_task_progress.setVisibility(View.GONE);
                        v_placeholder.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
