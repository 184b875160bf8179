/*
 * Shows one user's opinion post under a topic as a list header, with a paged comment thread below
 * it. The screen lets the user like or delete the post, send comments and replies, and like,
 * delete or report comments. onCreate reads the article and topic ids from the intent and builds
 * the views, then asks the CommentLoader presenter for the first comment page and for the post
 * detail. Results come back through the ArticleCommentView callbacks, which fill the header and
 * the shared data list behind the adapter. The stored detail response drives the like state, the
 * comment-ban hints and the delete flow, and native banner ads are mixed into each page at a
 * configured interval.
 */
package com.sky.sea.home.topic;

import app.ui.titlebar.TitleBarHolder;
import app.ui.dialog.ProgressDialogHelper;
import app.messages.MessageCode;
import app.topic.adapter.CommentFootDelegate;
import app.topic.adapter.ChatMineDelegate;
import app.topic.adapter.ChatOtherDelegate;
import app.topic.adapter.CommentItemDelegate;
import app.topic.adapter.CommentHeadDelegate;
import app.topic.adapter.NativeBannerAdDelegate;
import app.feed.view.ArticleCommentView;
import app.feed.view.CommentLoader;
import app.presenter.ClientTask;
import core.app.common.config.SessionState;
import app.user.model.UserPrefs;
import app.jump.JumpAction;
import app.util.TextLinkUtil;
import app.util.PageMenuUtil;
import app.util.AppLauncher;
import app.util.AdReporter;
import app.common.core.util.dialog.LoginLauncher;
import app.util.ImageLoader;
import app.util.TextLayoutUtils;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.util.AdPositionHelper;
import app.util.RandomUtil;
import app.util.AdManager;
import com.lxj.xpopup.XPopup;
import app.util.DisplayUtil2;
import app.util.DisplayUtil2;
import app.event.TodoEvents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.luckchoudog.supertextview.CircleImageView;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.adapter.Delagate.ChatTitleItemRecyclerViewDelagate;
import com.sky.sea.base.BaseActivity;
import com.sky.sea.callback.ICommentItemDialogOnClick;
import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.callback.INativeBannerAdCloseOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.CommentFootBean;
import com.sky.sea.net.FacebookNativeBannerAdBean;
import com.sky.sea.net.request.DeleteArticleListRequest;
import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.EventLogRequest;
import com.sky.sea.net.request.GetNewArticleCommendListRequest;
import com.sky.sea.net.request.GetTopicViewPointArticleDetailRequest;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateArticleZanRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.net.response.GetTopicViewPointArticleDetailResponse;
import com.sky.sea.util.KeyboardUtils;
import com.sky.sea.util.dialog.BeingBannedDialog;
import com.sky.sea.util.dialog.DeleteMyCommentDialog;
import com.sky.sea.util.dialog.ReportCommentDialog;
import com.sky.sea.util.dialog.SendCommentDialog;
import com.sky.sea.util.dialog.TopicUserOperatingDialog;
import com.sky.sea.util.view.EmptyView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.prefs.PrefsHelper;
import sdk.base.common.util.helper.DeviceId;
import sdk.base.common.util.helper.NetworkUtil;

/**
 * Serves as the presenter's view, as the click listener for the header's like views, and as the
 * callback target for comment rows, comment dialogs and the ad close button, so one instance
 * handles every flow on the screen.
 */
public class TopicUserOpinionChatActivity extends BaseActivity implements View.OnClickListener,
        ArticleCommentView, ICommentItemOnClick, ICommentItemDialogOnClick, INativeBannerAdCloseOnClick {

    /**
     * Intent extra keys read in onCreate; Article_Id is private, so outside callers set it through
     * the getIntent helpers.
     */
    private static final String Article_Id = "article_id";
    public static final String TOPICID = "topicId";
    public static final String ISFROMTOPICINFO = "isFromTopicInfo";
    /**
     * Sent unchanged as the item type of every SendChatMessageRequest from this screen, for
     * top-level comments and replies alike.
     */
    private final String itemType = "1";
    private CommentLoader presenter;
    /**
     * False while a top-level comment send is in flight. onClick sets it false before the request,
     * and both sendChatMessageSuccess and sendChatMessageError set it back, so a failed send does
     * not leave the button locked.
     */
    private boolean canSend = true;
    private int pageSize = 10;
    /**
     * Page index from the last non-null list response; getChatList asks for pageIndex + 1 on
     * load-more, and the starting value of 1 matches the first request.
     */
    private int pageIndex = 1;
    /**
     * Paging cursor taken from list responses and sent with load-more requests. It keeps its old
     * value when a response carries none, and a fresh load sends an empty cursor instead of this
     * field.
     */
    private String lastCommendTime = "";
    private BaseRecyclerAdapter adapter;
    @ViewInject(R.id.tv_send_message)
    public TextView tv_send_message;
    @ViewInject(R.id.tv_comment_notice)
    public TextView tv_comment_notice;
    @ViewInject(R.id.et_message)
    public EditText et_message;
    @ViewInject(R.id.iv_input)
    public ImageView iv_input;
    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;
    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout srl_article_list;
    /**
     * Mixed row list shared by reference with the adapter: ArticleCommentResponse comments,
     * FacebookNativeBannerAdBean ad placeholders and the CommentFootBean footer. Indexes here are
     * data indexes, which differ from adapter positions by the header count.
     */
    private List data = Collections.synchronizedList(new ArrayList<>());
    private TitleBarHolder title;
    private SendCommentDialog sendCommentDialog;
    /**
     * Gate for replies sent from the comment dialog, set by the presenter through canSendMessage;
     * the main send button uses canSend instead.
     */
    private boolean mCanSendMessage = true;
    private EmptyView emptyView;
    @ViewInject(R.id.fl_video_list)
    public FrameLayout fl_video_list;
    private View headView;
    private CircleImageView civ_comment_pic;
    private TextView tv_user_nikename;
    private TextView tv_time;
    private ImageView iv_topic_praise;
    private TextView tv_topic_praise_count;
    private TextView tv_topic_content;
    private NineGridView ninegrid;
    private ImageView iv_topic_read_count;
    private TextView tv_topic_read_count;
    private RelativeLayout rl_topic_delete_show;
    private GetTopicViewPointArticleDetailResponse mTopicArticleDetailResponse;
    private String articleId;
    private String topicID;
    /**
     * Footer row added when the list is empty. The contains and remove checks compare by this
     * instance, and initData replaces it with a new one.
     */
    private CommentFootBean commentFootBean;
    /**
     * Time of the last post-like tap, accepted or rejected, used by the three-second unlike
     * throttle in updateArticleZanLocalRequest.
     */
    private long tLastClickTime;
    private DeleteMyCommentDialog deleteMyCommentDialog;
    private boolean mIsFromTopicInfo;
    /**
     * Number of comments between inserted ads. It stays 0, which inserts no ads, unless
     * loadNativeAds reads a numeric range from the ad position config.
     */
    private int mBannerRandomNumber;
    private NativeBannerAdDelegate mFacebookNativeBannerAdDelegate;
    /**
     * Reset on every onResume and read by logEvent from onStop, so readTime covers only the latest
     * visible stretch.
     */
    private long openTime;
    /**
     * First non-zero soft keyboard height reported; stays -1 until the keyboard has opened once.
     */
    private int boardHeight = -1;

    /**
     * Retry from the empty view re-runs both initial loads through initData.
     */
    private void onEmptyViewRetry(View view) {
        initData();
    }

    /**
     * Logged-out users are sent to login and the input loses focus. Otherwise, focusing the input
     * fires the focus listener from initListener, which runs the ban check and can clear focus
     * again before the keyboard is useful.
     */
    private void onTopicCommentEvent(Object o) {
        if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
            LoginLauncher loginLauncher = new LoginLauncher();
            loginLauncher.launchLoginFromActivity(this);
            et_message.clearFocus();
        } else {
            et_message.requestFocus();
            KeyboardUtils.showSoftInput(et_message);
        }
    }

    /**
     * Does nothing until the detail has loaded, because the id is taken from the detail response
     * rather than the intent; on success the presenter reports back through
     * deleteArticleListSuccess.
     */
    private void onTopicDeleteEvent(Object o) {
        if (mTopicArticleDetailResponse != null) {
            List<String> list = new ArrayList<>();
            list.add(mTopicArticleDetailResponse.getArticleId());
            presenter.deleteArticleList(new DeleteArticleListRequest(list));
        }
    }

    /**
     * Load-more asks for the page after the last one reported, with the saved cursor; a fresh load
     * asks for page 1 with an empty cursor. Example: after page 2 arrives with cursor T, the next
     * load-more sends (articleId, T, 10, 3).
     */
    private void getChatList(boolean hasMore) {
        if (hasMore) {
            presenter.getNewArticleCommendList(new GetNewArticleCommendListRequest(articleId, lastCommendTime, pageSize, pageIndex + 1));
        } else {
            presenter.getNewArticleCommendList(new GetNewArticleCommendListRequest(articleId, "", pageSize, 1));
        }
    }

    /**
     * Builds the launch intent without the from-topic-info flag, which onCreate then reads as
     * false, so tapping the topic link opens TopicInfoActivity.
     */
    public static Intent getIntent(Context context, String id, String articleId){
        Intent intent = new Intent(context,TopicUserOpinionChatActivity.class);
        intent.putExtra(TOPICID, id);
        intent.putExtra(Article_Id, articleId);
        return intent;
    }

    /**
     * Same intent plus the flag; true makes the topic link in the header close this screen instead
     * of opening another TopicInfoActivity.
     */
    public static Intent getIntent(Context context, String id, String articleId, boolean isFromTopic){
        Intent intent = new Intent(context,TopicUserOpinionChatActivity.class);
        intent.putExtra(TOPICID, id);
        intent.putExtra(Article_Id, articleId);
        intent.putExtra(ISFROMTOPICINFO,isFromTopic);
        return intent;
    }

    private void initAllView() {
        // The empty view covers the list container until the first list callback hides it, whether
        // that callback reports success or an error.
        emptyView = new EmptyView(this, view -> onEmptyViewRetry(view));
        emptyView.showSaveHint();
        fl_video_list.addView(emptyView.getView());
        TextLinkUtil.setLinkText(this, tv_comment_notice, AppLauncher.getString(this,R.string.banned_post_comments_violation_of_policy),AppLauncher.getString(this,R.string.violation_of_policy));
        // Pull-to-refresh and over-scroll are off; the list grows only through SwipeRecyclerView's
        // load-more.
        srl_article_list.setEnableRefresh(false);
        srl_article_list.setEnableOverScrollBounce(false);
        srl_article_list.setEnableOverScrollDrag(false);
        srv_article_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same data list, so every edit to data below shows up only after
        // one of the notify calls that follow it.
        adapter = new BaseRecyclerAdapter(this,data);
        // Each delegate renders one kind of object in data; an ad placeholder or the footer needs
        // its delegate registered here, or it has no view to bind to.
        adapter.addItemViewDelegate(new ChatTitleItemRecyclerViewDelagate(this, getLifecycle()));
        adapter.addItemViewDelegate(new ChatOtherDelegate(this));
        adapter.addItemViewDelegate(new ChatMineDelegate(this));
        adapter.addItemViewDelegate(new CommentItemDelegate(this,this));
        adapter.addItemViewDelegate(new CommentHeadDelegate(this));
        adapter.addItemViewDelegate(new CommentFootDelegate(this));
        //facebook
        mFacebookNativeBannerAdDelegate = new NativeBannerAdDelegate(this,getLifecycle(),this);
        adapter.addItemViewDelegate(mFacebookNativeBannerAdDelegate);
        srv_article_list.setAdapter(adapter);
        srv_article_list.useDefaultLoadMore();
        // Change animations are turned off, so notifyItemChanged after a like or reply rebinds the
        // row in place without a cross-fade.
        srv_article_list.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) srv_article_list.getItemAnimator()).setSupportsChangeAnimations(false);
        // The header is inflated once and added through SwipeRecyclerView, so positions reported
        // by row callbacks include it; the handlers subtract getHeaderCount before they index
        // data.
        headView = View.inflate(this, R.layout.item_topic_user_opinion_head_layout, null);
        civ_comment_pic = headView.findViewById(R.id.civ_comment_pic);
        tv_user_nikename = headView.findViewById(R.id.tv_user_nikename);
        tv_time = headView.findViewById(R.id.tv_time);
        iv_topic_praise = headView.findViewById(R.id.iv_topic_praise);
        // The icon, the count and the surrounding row all route to onClick, where each calls
        // updateArticleZanLocalRequest(true).
        iv_topic_praise.setOnClickListener(this);
        tv_topic_praise_count = headView.findViewById(R.id.tv_topic_praise_count);
        tv_topic_praise_count.setOnClickListener(this);
        tv_topic_content = headView.findViewById(R.id.tv_topic_content);
        ninegrid = headView.findViewById(R.id.ninegrid);
        iv_topic_read_count = headView.findViewById(R.id.iv_topic_read_count);
        tv_topic_read_count = headView.findViewById(R.id.tv_topic_read_count);
        rl_topic_delete_show = headView.findViewById(R.id.rl_topic_delete_show);
        LinearLayout ll_topic_praise = headView.findViewById(R.id.ll_topic_praise);
        ll_topic_praise.setOnClickListener(this);
        srv_article_list.addHeaderView(headView);
    }

    /**
     * A fresh footer bean, the first comment page and the post detail are requested together. The
     * two responses arrive independently, so neither callback can rely on the other having run.
     */
    private void initData() {
        commentFootBean = new CommentFootBean();
        getChatList(false);
        presenter.loadTopicViewPointDetail(new GetTopicViewPointArticleDetailRequest(articleId,topicID));
    }

    private void initListener() {
        // Fires when the list nears its end, until a page-1 empty or null response removes this
        // listener.
        srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more needs at least one row to continue from; with an empty list it only
                // ends the load-more state.
                if (data.size() > 0) {
                    getChatList(true);
                }else {
                    srv_article_list.loadMoreFinish(true,true);
                }
            }
        });
        et_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Ban rules come from the detail response; before it loads, the input just
                    // gets the normal hint.
                    if (mTopicArticleDetailResponse != null && mTopicArticleDetailResponse.getCommentForbidden() != null) {
                        switch (mTopicArticleDetailResponse.getCommentForbidden()) {
                            case "1":
                                long commentForbiddenTime = mTopicArticleDetailResponse.getCommentForbiddenTime();
                                // commentForbiddenTime is in seconds, since it is multiplied by
                                // 1000 to compare with elapsed milliseconds. The elapsed time runs
                                // from noWTime, the local time the detail loaded. Example: a 600 s
                                // ban loaded 120000 ms ago gives 120000 < 600000, so the ban holds
                                // and the dialog gets 480000 ms remaining.
                                if (System.currentTimeMillis() - mTopicArticleDetailResponse.getNoWTime() < commentForbiddenTime * 1000) {
                                    et_message.clearFocus();
                                    et_message.setHint(R.string.being_banned);
                                    iv_input.setVisibility(View.GONE);
                                    et_message.setGravity(Gravity.CENTER);
                                    XPopup.Builder popupBuilder = new XPopup.Builder(TopicUserOpinionChatActivity.this);
                                    BasePopupView basePopupView = new BeingBannedDialog(TopicUserOpinionChatActivity.this, mTopicArticleDetailResponse.getCommentForbidden(), (commentForbiddenTime * 1000) - (System.currentTimeMillis() - mTopicArticleDetailResponse.getNoWTime()));
                                    popupBuilder.asCustom(basePopupView);
                                    basePopupView.show();
                                    return;
                                } else {
                                    et_message.setHint(R.string.article_chat_message);
                                    iv_input.setVisibility(View.VISIBLE);
                                    et_message.setGravity(Gravity.LEFT);
                                    // An expired timed ban restores the normal input look and
                                    // falls through to the login check below.
                                    break;
                                }
                            // "2" bans without any time check, and its dialog gets the raw
                            // forbidden time rather than a remaining count.
                            case "2":
                                et_message.clearFocus();
                                et_message.setHint(R.string.being_banned);
                                iv_input.setVisibility(View.GONE);
                                et_message.setGravity(Gravity.CENTER);
                                XPopup.Builder popupBuilder = new XPopup.Builder(TopicUserOpinionChatActivity.this);
                                BasePopupView basePopupView = new BeingBannedDialog(TopicUserOpinionChatActivity.this, mTopicArticleDetailResponse.getCommentForbidden(), mTopicArticleDetailResponse.getCommentForbiddenTime());
                                popupBuilder.asCustom(basePopupView);
                                basePopupView.show();
                                return;
                            default:
                                et_message.setHint(R.string.article_chat_message);
                                break;
                        }
                    }else {
                        et_message.setHint(R.string.article_chat_message);
                    }
                    // Reached only when no ban dialog returned early, so a banned user who is
                    // logged out sees the ban, not the login screen.
                    if (UserPrefs.getOpenId().isEmpty()) {
                        LoginLauncher loginLauncher = new LoginLauncher();
                        loginLauncher.launchLoginFromActivity(TopicUserOpinionChatActivity.this);
                        et_message.clearFocus();
                    }
                }
            }
        });
        et_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button looks active whenever there is text, and the input icon hides
                // once typing starts; onClick still checks the text itself.
                if (s.length() > 0) {
                    iv_input.setVisibility(View.GONE);
                    tv_send_message.setBackgroundResource(R.drawable.shape_red_send);
                } else {
                    iv_input.setVisibility(View.VISIBLE);
                    tv_send_message.setBackgroundResource(R.drawable.shape_gray_send);
                }
            }
        });
        //添加监听
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Only the first non-zero height is kept, so isShouldHideKeyboard uses that height
                // from then on.
                if(boardHeight == -1 && height != 0){
                    boardHeight = height;
                }
                // The policy notice above the input is visible only while the keyboard is open.
                if(height > 0){
                    tv_comment_notice.setVisibility(View.VISIBLE);
                }else{
                    tv_comment_notice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Installs a static loader on NineGridView, so every nine-grid in the process uses it once
     * this screen has opened.
     */
    private static void initNineGridViewImageLoad() {
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                if (imageView != null) {
                    // The placeholder is set before the request, so a reused ImageView does not
                    // keep its old picture. A null context or URL leaves only the placeholder.
                    imageView.setImageResource(R.drawable.empty_icon);
                    if (context != null && url != null) {
                        RequestBuilder<Drawable> builder = Glide.with(context)
                                .load(url);
                        builder.placeholder(R.drawable.empty_icon)
                                .error(R.drawable.empty_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imageView);
                    }
                }
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // Returns null for every URL, so no cached bitmap is ever offered to the grid.
                return null;
            }
        });
    }

    /**
     * Each event is observed with this activity as owner, and each handler runs the same path as
     * the matching on-screen action: focus the input, like the post, or delete it.
     */
    private void initObserver() {
        TodoEvents.Companion companion = TodoEvents.Companion;
        companion.get().with(JumpAction.TopicComment)
                .observe(this, this::onTopicCommentEvent);
        companion.get().with(JumpAction.TopicPraise)
                .observe(this, this::onTopicPraiseEvent);
        companion.get().with(JumpAction.TopicDelete)
                .observe(this, this::onTopicDeleteEvent);
    }

    private void initTitle() {
        title = new TitleBarHolder(this);
        title.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.leftImage.setImageResource(R.drawable.back);
        title.leftImage.setVisibility(View.VISIBLE);
        title.bottomLine.setVisibility(View.INVISIBLE);
        title.rightImage.setImageResource(R.drawable.share_more);
        title.rightImage.setVisibility(View.VISIBLE);
        title.rightImage.setOnClickListener(this::showOperatingDialog);
    }

    // The keyboard is hidden when the touch lands above the soft keyboard and the input bar
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Example: with a 2000 px screen, a 700 px keyboard and 60 dp at 180 px, a tap at rawY
        // 1000 gives 1000 > 880, so the keyboard hides, while a tap at rawY 1500 gives 500 and it
        // stays. Before the first keyboard height arrives, boardHeight is -1 and the threshold
        // falls just under 60 dp.
        return DisplayUtil2.getScreenHeight() - event.getRawY() > boardHeight + DisplayUtil2.dp2px(60.0F);
    }

    /**
     * Passes false, so a like from the event stream skips the unlike throttle that header taps go
     * through.
     */
    private void onTopicPraiseEvent(Object o) {
        updateArticleZanLocalRequest(false);
    }

    /**
     * Opens the post's operations dialog with the loaded detail; before the detail loads, the more
     * button does nothing.
     */
    private void showOperatingDialog(View view) {
        if (mTopicArticleDetailResponse != null) {
            XPopup.Builder popupBuilder = new XPopup.Builder(TopicUserOpinionChatActivity.this);
            BasePopupView basePopupView = new TopicUserOperatingDialog(TopicUserOpinionChatActivity.this, mTopicArticleDetailResponse);
            popupBuilder.asCustom(basePopupView);
            basePopupView.show();
        }
    }

    /**
     * Reads the min and max for this ad slot and draws the interval from them through RandomUtil.
     * A missing config, a blank value or non-numeric text leaves mBannerRandomNumber at 0. Because
     * onCreate calls this once, one interval holds for the whole visit.
     */
    private void loadNativeAds() {
        String randomMax = "";
        AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition("topic_discuss_detail_list");
        if (adListPositionResponse != null) {
            try {
                String randomMin = adListPositionResponse.getNummin();
                randomMax = adListPositionResponse.getNummax();
                if (randomMax != null && randomMin != null) {
                    if (TextUtils.equals("", randomMax) || TextUtils.equals("", randomMin)) {
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException on non-numeric text, and the
                    // empty catch swallows it, leaving the interval unchanged.
                    mBannerRandomNumber = RandomUtil.randomInclusive(Integer.valueOf(randomMin), Integer.valueOf(randomMax));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Skipped when there is no analytics instance or no article id. readTime is the stop time
     * minus the last resume time. Example: resumed at 1000000 and stopped at 1045000 gives
     * readTime "45000".
     */
    private void logEvent() {
        MainApplication application = MainApplication.getInstance();
        if(application != null) {
            FirebaseAnalytics firebaseAnalytics = application.getDefaultFirebaseAnalytics();
            if (firebaseAnalytics != null && !TextUtils.isEmpty(articleId)) {
                Bundle bundle = new Bundle();
                bundle.putString("commentId", articleId);
                bundle.putString("enterTime", openTime + "");
                bundle.putString("finishTime", System.currentTimeMillis()+ "");
                bundle.putString("readTime", (System.currentTimeMillis() - openTime + ""));
                if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
                    bundle.putString("userId", "0");
                } else {
                    //是否登录
                    bundle.putString("userId", UserPrefs.getOpenId());
                }
                bundle.putString("deviceCode", DeviceId.generateDeviceId(application));
                firebaseAnalytics.logEvent("commentOperateLog", bundle);
                // The same event goes to AdReporter as well only when this int preference equals
                // 1; the default of 0 keeps it off.
                boolean reportSwitch = PrefsHelper.getInt("app_config_view_point_behavior_switch", 0) == 1;
                if(reportSwitch){
                    EventLogRequest request = new EventLogRequest("commentOperateLog");
                    request.setCommentId(articleId);
                    request.setEnterTime(openTime+"");
                    request.setFinishTime(System.currentTimeMillis()+"");
                    request.setReadTime(System.currentTimeMillis() - openTime+"");
                    AdReporter.logEvent(request);
                }
            }
        }
    }

    /**
     * Returns the page unchanged when it is null, when it has no more comments than the interval,
     * when the slot is not to show ads, or when AdManager has no ads. Otherwise it returns a new
     * list with an ad placeholder after every N comments.
     */
    private List setBannerAdList(List list) {
        if(list == null){
            return list;
        }
        if(list != null && list.size() <= mBannerRandomNumber){
            return list;
        }
        if(!AdPositionHelper.shouldShowAd("topic_discuss_detail_list")){
            return list;
        }
        List nativeBannerAds = AdManager.getInstance().getAds(getApplicationContext(),"topic_discuss_detail_list");
        if (nativeBannerAds != null && nativeBannerAds.size() > 0) {
            //对Facebook Native Banner广告数据预处理
            mFacebookNativeBannerAdDelegate.setAds(nativeBannerAds);
            if(mBannerRandomNumber <= 0){
                return list;
            }
            // The counter is local, so spacing restarts with each page rather than running across
            // pages.
            int adPosition = 0;
            List<Object> items = new ArrayList<>();
            // Example: with N = 3 and 7 comments the result is c1 c2 c3 AD c4 c5 c6 AD c7; with 6
            // comments it ends c6 AD, because the counter reaches 3 on the last item.
            for (int i = 0; i < list.size(); i++) {
                adPosition = adPosition + 1;
                items.add(list.get(i));
                if (adPosition == mBannerRandomNumber) {
                    items.add(new FacebookNativeBannerAdBean());
                    adPosition = 0;
                }
            }
            return items;
        }
        return list;
    }

    /**
     * Only "1" counts as liked; any other value, such as the "2" that updateArticleZanLocalRequest
     * passes, unlikes. Example: count "5" liked becomes "6"; count "1" unliked is stored as "0"
     * and shown blank. A non-numeric count throws inside the try, and the raw text is shown unless
     * it is "0".
     */
    private void updateArticleZanLocal(String isZan) {
        if (isZan != null && mTopicArticleDetailResponse != null) {
            String likesNum = null;
            if (isZan.equals("1")) {
                mTopicArticleDetailResponse.setIsZan("1");
                iv_topic_praise.setSelected(true);
                tv_topic_praise_count.setTextColor(ContextCompat.getColor(this, R.color.red_e70034));
                if (mTopicArticleDetailResponse.getZanNum() != null) {
                    try {
                        int likesTotal = Integer.valueOf(mTopicArticleDetailResponse.getZanNum()) + 1;
                        if (likesTotal > 0) {
                            likesNum = likesTotal + "";
                            mTopicArticleDetailResponse.setZanNum(likesNum);
                            tv_topic_praise_count.setText(mTopicArticleDetailResponse.getZanNum());
                        } else {
                            likesNum = "0";
                            mTopicArticleDetailResponse.setZanNum(likesNum);
                            tv_topic_praise_count.setText("");
                        }
                    } catch (Exception e) {
                        if (!"0".equals(mTopicArticleDetailResponse.getZanNum())) {
                            tv_topic_praise_count.setText(mTopicArticleDetailResponse.getZanNum());
                        }
                    }
                }
            } else {
                mTopicArticleDetailResponse.setIsZan("0");
                iv_topic_praise.setSelected(false);
                tv_topic_praise_count.setTextColor(ContextCompat.getColor(this, R.color.gray_777777));
                if (mTopicArticleDetailResponse.getZanNum() != null) {
                    try {
                        int likesTotal = Integer.valueOf(mTopicArticleDetailResponse.getZanNum()) - 1;
                        if (likesTotal > 0) {
                            likesNum = likesTotal + "";
                            mTopicArticleDetailResponse.setZanNum(likesNum);
                            tv_topic_praise_count.setText(mTopicArticleDetailResponse.getZanNum());
                        } else {
                            likesNum = "0";
                            mTopicArticleDetailResponse.setZanNum(likesNum);
                            tv_topic_praise_count.setText("");
                        }
                    } catch (Exception e) {
                        if (!"0".equals(mTopicArticleDetailResponse.getZanNum())) {
                            tv_topic_praise_count.setText(mTopicArticleDetailResponse.getZanNum());
                        }
                    }
                }
            }
        }
    }

    /**
     * Login and a network connection are checked first, then the presenter, the detail and its
     * isZan must all be present; otherwise the tap does nothing.
     */
    private void updateArticleZanLocalRequest(boolean shouldCheckClickTime) {
        if (UserPrefs.getOpenId().isEmpty()) {
            LoginLauncher loginLauncher = new LoginLauncher();
            loginLauncher.launchLoginFromActivity(this);
            return;
        }
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.showLongToast(this, R.string.net_no_networks_found);
            return;
        }
        if (presenter != null && mTopicArticleDetailResponse != null && mTopicArticleDetailResponse.getIsZan() != null) {
            String isZanRequest = "1";
            // The throttle applies only to unlike taps from the header. A rejected tap still
            // resets tLastClickTime. Example: liked at 0 ms, taps at 2000 and 4500 ms are
            // rejected, and only a tap 3 s after the previous one, say at 7600 ms, goes through.
            if (shouldCheckClickTime && mTopicArticleDetailResponse.getIsZan().equals("1")) {
                if (System.currentTimeMillis() - tLastClickTime < 3000) {
                    tLastClickTime = System.currentTimeMillis();
                    return;
                }
            }
            tLastClickTime = System.currentTimeMillis();
            // The local state flips right after the request, without waiting for its response.
            presenter.updateArticleZan(new UpdateArticleZanRequest(mTopicArticleDetailResponse.getArticleId(), mTopicArticleDetailResponse.getIsZan().equals("1") ? "2" : "1"));// 1 赞  2 取消赞
            // Currently liked passes "2", which unlikes locally; anything else passes "1", which
            // likes.
            updateArticleZanLocal(mTopicArticleDetailResponse.getIsZan().equals("1") ? "2" : isZanRequest);
        }
    }

    @Override
    public void showLoading(String desc) {
        ProgressDialogHelper.show2(this, desc);
    }

    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        // Also ends the refresh layout's load-more state, so a list request that finishes under a
        // loading dialog leaves no spinner behind.
        srl_article_list.finishLoadMore();
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(this, msg);
    }

    @Override
    public void getNewArticleCommendListSuccess(GetNewArticleCommendListResponse response, int pageIndex) {
        // Late callbacks after the activity is destroyed are dropped before touching views.
        if (isDestroyed()) {
            return;
        }
        if (emptyView != null) {
            emptyView.hide();
        }
        // A null response ends load-more. If it was page 1, load-more is torn down and the footer
        // is added unless it is already there.
        if (response == null) {
            if (data.size() > 1) {
                srv_article_list.loadMoreFinish(false, false);
            }else {
                srv_article_list.loadMoreFinish(false,true);
            }
            if (pageIndex == 1) {
                srv_article_list.loadMoreFinish(false, true);
                srv_article_list.setLoadMoreView(null);
                srv_article_list.setLoadMoreListener(null);
                if (commentFootBean != null && !data.contains(commentFootBean)) {
                    data.add(commentFootBean);
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // The page number and cursor are stored only for a non-null response, so a failed page can
        // be requested again with the same values.
        this.pageIndex = pageIndex;
        if (response.getLastCommendTime() != null) {
            lastCommendTime = response.getLastCommendTime();
        }
        // An empty page is handled like a null one, and on page 1 it also turns off auto
        // load-more.
        if (response.getList() == null || response.getList().size() <= 0) {
            if (data.size() > 1) {
                srv_article_list.loadMoreFinish(false, false);
            }else {
                srv_article_list.loadMoreFinish(false,true);
            }
            if (pageIndex == 1) {
                srv_article_list.loadMoreFinish(false, true);
                srv_article_list.setAutoLoadMore(false);
                srv_article_list.setLoadMoreView(null);
                srv_article_list.setLoadMoreListener(null);
                if (commentFootBean != null && !data.contains(commentFootBean)) {
                    data.add(commentFootBean);
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // The footer is removed before new comments are appended, so it never sits between two
        // pages.
        if (commentFootBean != null && data.contains(commentFootBean)) {
            data.remove(commentFootBean);
        }
        if (this.pageIndex == 1) {
            // Both branches append the page with ads inserted; earlier pages stay in data.
            data.addAll(setBannerAdList(response.getList()));
        } else {
            data.addAll(setBannerAdList(response.getList()));
        }
        adapter.notifyDataSetChanged();
        srv_article_list.loadMoreFinish(false, true);
    }

    @Override
    public void getNewArticleCommendListError(int pageIndex) {
        if (isDestroyed()) {
            return;
        }
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    @Override
    public void sendChatMessageSuccess(ArticleCommentResponse response, ArticleCommentResponse parent, int parentPosition) {
        canSend = true;
        tv_send_message.setBackgroundResource(R.drawable.shape_red_send);
        et_message.setText("");
        if (sendCommentDialog != null) {
            sendCommentDialog.dismiss();
        }
        if (response != null) {
            if (parent == null) {
                if (commentFootBean != null && data.contains(commentFootBean)) {
                    data.remove(commentFootBean);
                }
                // A new top-level comment goes to index 0, and the list scrolls to the top to show
                // it.
                data.add(0, response);
                adapter.notifyDataSetChanged();
                //可以刷新列表，也可以插入一条数据
                srv_article_list.scrollToPosition(0);
            } else {
                // parentPosition indexes data. The instanceof check skips the update when the row
                // there is no longer a comment.
                if (data.get(parentPosition) instanceof ArticleCommentResponse) {
                    ((ArticleCommentResponse) data.get(parentPosition)).addLastComment(response);
                    adapter.notifyItemChanged(parentPosition);
                }
            }
        }
    }

    @Override
    public void sendChatMessageError() {
        // Only re-enables sending; the typed text stays in the input so the user can try again.
        canSend = true;
        tv_send_message.setBackgroundResource(R.drawable.shape_red_send);
    }

    @Override
    public void getTopicViewPointArticleDetailSuccess(GetTopicViewPointArticleDetailResponse response) {
        if (isDestroyed()) {
            return;
        }
        if (response != null) {
            mTopicArticleDetailResponse = response;
            // Stamped with the local clock; every ban check measures the elapsed time from this
            // moment.
            mTopicArticleDetailResponse.setNoWTime(System.currentTimeMillis());
            title.titleText.setText(TextUtils.isEmpty(mTopicArticleDetailResponse.getTopicTitle()) ? "" : mTopicArticleDetailResponse.getTopicTitle());
            if (!TextUtils.isEmpty(mTopicArticleDetailResponse.getUserPhoto())) {
                ImageLoader.setDefaultImages(R.drawable.default_photo, R.drawable.default_photo, R.drawable.default_photo);
                ImageLoader.load(this, mTopicArticleDetailResponse.getUserPhoto(), civ_comment_pic);
            } else {
                civ_comment_pic.setImageResource(R.drawable.default_photo);
            }
            tv_user_nikename.setText(TextUtils.isEmpty(mTopicArticleDetailResponse.getNickName()) ? "" : mTopicArticleDetailResponse.getNickName());
            // "1" and "2" pick the man and woman icons; any other value, or none, clears the
            // drawable.
            if (!TextUtils.isEmpty(response.getSex())) {
                if ("1".equals(response.getSex())) {
                    tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.icon_man_small), null);
                } else if ("2".equals(response.getSex())) {
                    tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.mipmap.icon_woman_small), null);
                } else {
                    tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                tv_user_nikename.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            tv_time.setText(TextUtils.isEmpty(mTopicArticleDetailResponse.getCreateTime()) ? "" : mTopicArticleDetailResponse.getCreateTime());
            String topic = TextUtils.isEmpty(mTopicArticleDetailResponse.getTopicTitle()) ? "" : mTopicArticleDetailResponse.getTopicTitle();
            // Example: topic "Food" and summary "Best pho" give "#Food# Best pho", with "#Food# "
            // as the clickable part.
            String showTitle = "#" + topic + "# ";
            String showText = showTitle + (TextUtils.isEmpty(mTopicArticleDetailResponse.getSummary()) ? "" : mTopicArticleDetailResponse.getSummary());
            TextLinkUtil.setClickLinkText(this, tv_topic_content, showText, showTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When this screen was opened from topic info, finishing returns there instead
                    // of stacking another copy.
                    if(mIsFromTopicInfo) {
                        finish();
                    }else{
                        startActivity(TopicInfoActivity.getIntent(TopicUserOpinionChatActivity.this,topicID,articleId));
                    }
                }
            });
            // The read count and its icon are hidden when the value is empty or "0".
            if (!TextUtils.isEmpty(mTopicArticleDetailResponse.getReadNum())) {
                if ("0".equals(mTopicArticleDetailResponse.getReadNum())) {
                    iv_topic_read_count.setVisibility(View.GONE);
                    tv_topic_read_count.setVisibility(View.GONE);
                } else {
                    iv_topic_read_count.setVisibility(View.VISIBLE);
                    tv_topic_read_count.setVisibility(View.VISIBLE);
                    tv_topic_read_count.setText(mTopicArticleDetailResponse.getReadNum());
                }
            } else {
                iv_topic_read_count.setVisibility(View.GONE);
                tv_topic_read_count.setVisibility(View.GONE);
            }
            // The like count shows blank for an empty value or "0"; the icon and colour follow
            // isZan, and anything other than "1" shows as not liked.
            tv_topic_praise_count.setText(TextUtils.isEmpty(mTopicArticleDetailResponse.getZanNum()) || "0".equals(mTopicArticleDetailResponse.getZanNum()) ? "" : mTopicArticleDetailResponse.getZanNum());
            if (!TextUtils.isEmpty(mTopicArticleDetailResponse.getIsZan())) {
                if ("1".equals(mTopicArticleDetailResponse.getIsZan())) {
                    iv_topic_praise.setSelected(true);
                    tv_topic_praise_count.setTextColor(ContextCompat.getColor(this, R.color.red_e70034));
                } else {
                    iv_topic_praise.setSelected(false);
                    tv_topic_praise_count.setTextColor(ContextCompat.getColor(this, R.color.gray_777777));
                }
            } else {
                iv_topic_praise.setSelected(false);
                tv_topic_praise_count.setTextColor(ContextCompat.getColor(this, R.color.gray_777777));
            }
            // Each URL serves as both the thumbnail and the large image.
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<String> list = mTopicArticleDetailResponse.getImageItem();
            if (list != null) {
                for (String url : list) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(url);
                    imageInfo.add(info);
                }
            }
            // The click callback only logs to analytics and, when the preference switch is 1, to
            // AdReporter.
            ninegrid.setAdapter(new NineGridViewClickAdapter(this, imageInfo, (context, position) -> {
                MainApplication application = MainApplication.getInstance();
                if (application != null) {
                    FirebaseAnalytics firebaseAnalytics = application.getDefaultFirebaseAnalytics();
                    if (firebaseAnalytics != null && mTopicArticleDetailResponse != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("clickTime",System.currentTimeMillis()+ "");
                        bundle.putString("commentId", mTopicArticleDetailResponse.getArticleId());
                        if (TextUtils.isEmpty(UserPrefs.getOpenId())) {
                            //不登录
                            bundle.putString("userId", "0");
                        } else {
                            //是否登录
                            bundle.putString("userId", UserPrefs.getOpenId());
                        }
                        bundle.putString("deviceCode", DeviceId.generateDeviceId(application));
                        firebaseAnalytics.logEvent("commentImageClickLog", bundle);
                        boolean reportSwitch = PrefsHelper.getInt("app_config_view_point_behavior_switch", 0) == 1;
                        if(reportSwitch){
                            EventLogRequest request = new EventLogRequest("commentImageClickLog");
                            request.setClickTime(System.currentTimeMillis()+"");
                            request.setCommentId(mTopicArticleDetailResponse.getArticleId());
                            AdReporter.logEvent(request);
                        }
                    }
                }
            }));
            // A lone image gets a fixed width-to-height ratio.
            if (list != null && list.size() == 1) {
                ninegrid.setSingleImageRatio(0.665745856f);
            }
            // A deleted post keeps its header, but the content shrinks to the bare topic tag, the
            // images hide and the delete notice shows.
            if (mTopicArticleDetailResponse.getIsDelete() == 1) {
                String topicDelete = ("#" + ((!TextUtils.isEmpty(mTopicArticleDetailResponse.getTopicTitle())) ? mTopicArticleDetailResponse.getTopicTitle() : "") + "#");
                TextLinkUtil.setRegexLinkText(this, tv_topic_content, topicDelete, topicDelete);
                ninegrid.setVisibility(View.GONE);
                rl_topic_delete_show.setVisibility(View.VISIBLE);
            }
            // Applies the same ban rules as the focus listener, but only sets the input's look; no
            // dialog is shown here.
            if (mTopicArticleDetailResponse != null && mTopicArticleDetailResponse.getCommentForbidden() != null) {
                switch (mTopicArticleDetailResponse.getCommentForbidden()) {
                    case "1":
                        long commentForbiddenTime = mTopicArticleDetailResponse.getCommentForbiddenTime();
                        if (System.currentTimeMillis() - mTopicArticleDetailResponse.getNoWTime() < commentForbiddenTime * 1000) {
                            et_message.setHint(R.string.being_banned);
                            iv_input.setVisibility(View.GONE);
                            et_message.setGravity(Gravity.CENTER);
                        } else {
                            et_message.setHint(R.string.article_chat_message);
                            iv_input.setVisibility(View.VISIBLE);
                            et_message.setGravity(Gravity.LEFT);
                        }
                        break;
                    case "2":
                        et_message.setHint(R.string.being_banned);
                        iv_input.setVisibility(View.GONE);
                        et_message.setGravity(Gravity.CENTER);
                        break;
                    default:
                        et_message.setHint(R.string.article_chat_message);
                        break;
                }
            } else {
                et_message.setHint(R.string.article_chat_message);
            }
        }
    }

    @Override
    public void getTopicViewPointArticleDetailError() {

    }

    @Override
    public void deleteArticleListSuccess() {
        // Marks the post deleted and redraws the header as deleted, then posts an event with a
        // null value for its observers and closes the screen.
        if (mTopicArticleDetailResponse != null) {
            mTopicArticleDetailResponse.setIsDelete(1);
            String topicDelete = ("#" + ((!TextUtils.isEmpty(mTopicArticleDetailResponse.getTopicTitle())) ? mTopicArticleDetailResponse.getTopicTitle() : "") + "#");
            TextLinkUtil.setRegexLinkText(this, tv_topic_content, topicDelete, topicDelete);
            ninegrid.setVisibility(View.GONE);
            rl_topic_delete_show.setVisibility(View.VISIBLE);
        }
        TodoEvents.Companion.get().with(JumpAction.AppUserUploadArticleSuccess).postValue(null);
        finish();
    }

    @Override
    public void deleteMessageSuccess(ArticleCommentResponse message, int position) {
        if (isDestroyed()) {
            return;
        }
        if (data.size() > 0) {
            if (data.get(position) instanceof ArticleCommentResponse) {
                if (message.getSonList() != null && message.getSonList().size() > 0) {
                    ((ArticleCommentResponse) data.get(position)).deleteLastComment();
                    adapter.notifyDataSetChanged();
                }else {
                    data.remove(position);
                    // An emptied list gets the same treatment as an empty first page: load-more
                    // off and the footer added.
                    if (data.size() <= 0) {
                        srv_article_list.loadMoreFinish(false,true);
                        srv_article_list.setAutoLoadMore(false);
                        srv_article_list.setLoadMoreView(null);
                        srv_article_list.setLoadMoreListener(null);
                        data.add(commentFootBean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void canSendMessage(boolean canSendMessage) {
        mCanSendMessage = canSendMessage;
    }

    @Override
    public void updateCommendZanSuccess(UpdateCommendZanRequest request, boolean isReplay, int parentPosition, int position) {

    }

    @OnClick({R.id.tv_send_message, R.id.ll_write_message, R.id.tv_comment_notice})
    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id are dropped here, before any branch runs.
        if(ClickThrottle.isRepeat(v.getId())){
            return;
        }
        switch (v.getId()) {
            // The three header like targets all take the throttled path.
            case R.id.iv_topic_praise:
            case R.id.tv_topic_praise_count:
            case R.id.ll_topic_praise:
                updateArticleZanLocalRequest(true);
                break;
            case R.id.tv_send_message:
                if (UserPrefs.getOpenId().isEmpty()) {
                    LoginLauncher loginLauncher = new LoginLauncher();
                    loginLauncher.launchLoginFromActivity(this);
                    return;
                }
                // Empty input sends nothing, even though the button can look active.
                if (et_message.getText() == null || TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                if (canSend) {
                    // The non-space character count must exceed the configured minimum. Example:
                    // with min 0, any non-space character passes; with min 5, "hello" (5) shows
                    // the toast and "hello!" (6) is sent.
                    int min = PrefsHelper.getInt("commend_send_chat_min_word_limit",0);
                    if(TextLayoutUtils.countNonSpaceChars(et_message.getText().toString().trim()) <= min){
                        ToastUtils.showLongToast(this,R.string.Post_high_quality_content);
                        return;
                    }
                    // Locks the button until a send callback resets canSend.
                    canSend = false;
                    tv_send_message.setBackgroundResource(R.drawable.shape_gray_send);
                    // A null parent, position 0 and "0" as the reply id mark this as a top-level
                    // comment.
                    presenter.sendChatMessage(new SendChatMessageRequest(articleId, itemType, et_message.getText().toString(), "0"), null, 0);
                }
                break;
            case R.id.ll_write_message:
                if (UserPrefs.getOpenId().isEmpty()) {
                    LoginLauncher loginLauncher = new LoginLauncher();
                    loginLauncher.launchLoginFromActivity(this);
                    return;
                }
                break;
            case R.id.tv_comment_notice:
                KeyboardUtils.hideSoftInput(this);
                // Hides the keyboard, then opens the page configured under the page menu key in
                // TaskContreActivity.
                startActivity(TaskContreActivity.getIntent(TopicUserOpinionChatActivity.this, PageMenuUtil.getPageMenuItem("app_h5_article_comment_forbidden").getLinkurl()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentClickListener(View v, int position, ArticleCommentResponse response) {
        // Converts the adapter position to a data index. Example: with 1 header, adapter position
        // 3 is data index 2.
        int header = srv_article_list.getHeaderCount();
        position = position - header;
        // Taps on the same view id within 500 ms are dropped.
        if(ClickThrottle.isRepeatWithin(v.getId(), 500L)){
            return;
        }
        if (UserPrefs.getOpenId().isEmpty()) {
            LoginLauncher loginLauncher = new LoginLauncher();
            loginLauncher.launchLoginFromActivity(this);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_comment_reply://回复
                // A reply goes through the same ban check as the input focus; an active ban shows
                // the dialog and no reply box opens.
                if(mTopicArticleDetailResponse != null && mTopicArticleDetailResponse.getCommentForbidden() != null){
                    switch (mTopicArticleDetailResponse.getCommentForbidden()) {
                        case "1":
                            long commentForbiddenTime = mTopicArticleDetailResponse.getCommentForbiddenTime();
                            if (System.currentTimeMillis() - mTopicArticleDetailResponse.getNoWTime() < commentForbiddenTime * 1000) {
                                et_message.setHint(R.string.being_banned);
                                iv_input.setVisibility(View.GONE);
                                et_message.setGravity(Gravity.CENTER);
                                XPopup.Builder popupBuilder = new XPopup.Builder(TopicUserOpinionChatActivity.this);
                                BasePopupView basePopupView = new BeingBannedDialog(TopicUserOpinionChatActivity.this, mTopicArticleDetailResponse.getCommentForbidden(), (commentForbiddenTime * 1000) - (System.currentTimeMillis() - mTopicArticleDetailResponse.getNoWTime()));
                                popupBuilder.asCustom(basePopupView);
                                basePopupView.show();
                                return;
                            } else {
                                et_message.setHint(R.string.article_chat_message);
                                iv_input.setVisibility(View.VISIBLE);
                                et_message.setGravity(Gravity.LEFT);
                            }
                            break;
                        case "2":
                            et_message.setHint(R.string.being_banned);
                            iv_input.setVisibility(View.GONE);
                            et_message.setGravity(Gravity.CENTER);
                            XPopup.Builder popupBuilder = new XPopup.Builder(TopicUserOpinionChatActivity.this);
                            BasePopupView basePopupView = new BeingBannedDialog(TopicUserOpinionChatActivity.this, mTopicArticleDetailResponse.getCommentForbidden(), mTopicArticleDetailResponse.getCommentForbiddenTime());
                            popupBuilder.asCustom(basePopupView);
                            basePopupView.show();
                            return;
                        default:
                            et_message.setHint(R.string.article_chat_message);
                            break;
                    }
                } else {
                    et_message.setHint(R.string.article_chat_message);
                }
                // The dialog gets the comment and its data index; its send button comes back
                // through onCommentDialogClickListener with the typed text.
                sendCommentDialog = new SendCommentDialog(this, this, response, position);
                XPopup.Builder popupBuilder = new XPopup.Builder(TopicUserOpinionChatActivity.this);
                popupBuilder.autoFocusEditText(true);
                popupBuilder.autoOpenSoftInput(true);
                popupBuilder.moveUpToKeyboard(true);
                BasePopupView basePopupView = sendCommentDialog;
                popupBuilder.asCustom(basePopupView);
                basePopupView.show();
                break;
            case R.id.tv_comment_praise_count:
            case R.id.iv_comment_praise://点赞
                // Unliking a comment is throttled to one per 3 s using lastClickTime on the row; a
                // rejected tap refreshes that time and rebinds the row.
                if ("1".equals(response.getIsPick())) {
                    if (System.currentTimeMillis() - response.getLastClickTime() < 3000) {
                        if (data.get(position) instanceof ArticleCommentResponse) {
                            ((ArticleCommentResponse) data.get(position)).setLastClickTime(System.currentTimeMillis());
                            adapter.notifyItemChanged(position);
                        }
                        return;
                    }
                }
                // The request goes out first, then the row toggles locally. An unlike count is
                // floored at 0, and a non-numeric count is left unchanged.
                presenter.updateCommentZan(new UpdateCommendZanRequest(response.getCommendId(), !"1".equals(response.getIsPick()) ? "1" : "2"), false, position, 0);// 0未点赞 1已点赞;
                if (data.get(position) instanceof ArticleCommentResponse) {
                    ((ArticleCommentResponse) data.get(position)).setLastClickTime(System.currentTimeMillis());
                    if ("1".equals(response.getIsPick())) {
                        ((ArticleCommentResponse) data.get(position)).setIsPick("0");
                        try {
                            int pickNum = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getPickNum());
                            int likesTotal = pickNum - 1;
                            if (likesTotal < 0) {
                                likesTotal = 0;
                            }
                            ((ArticleCommentResponse) data.get(position)).setPickNum(likesTotal + "");
                        } catch (Exception exception) {
                        }
                    } else {
                        ((ArticleCommentResponse) data.get(position)).setIsPick("1");
                        try {
                            int pickNum = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getPickNum());
                            int likesTotal = pickNum + 1;
                            ((ArticleCommentResponse) data.get(position)).setPickNum(likesTotal + "");
                        } catch (Exception exception) {
                        }
                    }
                    adapter.notifyItemChanged(position);
                }
                break;
            case R.id.iv_comment_report_or_delete:
                // The user's own comment opens the delete dialog; anyone else's opens the report
                // dialog.
                if (response.getCommendUserId() != null && UserPrefs.getOpenId().equals(response.getCommendUserId())) {
                    deleteMyCommentDialog = new DeleteMyCommentDialog(this, this, response, position);
                    XPopup.Builder popupBuilders = new XPopup.Builder(TopicUserOpinionChatActivity.this);
                    BasePopupView basePopupViews = deleteMyCommentDialog;
                    popupBuilders.asCustom(basePopupViews);
                    basePopupViews.show();
                } else {
                    XPopup.Builder popupBuilders = new XPopup.Builder(TopicUserOpinionChatActivity.this);
                    BasePopupView basePopupViews = new ReportCommentDialog(this, response);
                    popupBuilders.asCustom(basePopupViews);
                    basePopupViews.show();
                }
                break;
        }
    }

    @Override
    public void onCommentClickListener(View v, int position, ArticleCommentResponse response, int subPosition) {
        int header = srv_article_list.getHeaderCount();
        position = position - header;
        if(ClickThrottle.isRepeatWithin(v.getId(), 500L)){
            return;
        }
        if (UserPrefs.getOpenId().isEmpty()) {
            LoginLauncher loginLauncher = new LoginLauncher();
            loginLauncher.launchLoginFromActivity(this);
            return;
        }
        // Only the reply like targets are handled; any other view id is ignored.
        if(v.getId() == R.id.iv_sub_floor_praise || v.getId() == R.id.tv_sub_floor_praise_count){
                // Both bounds are checked before indexing, so a list that changed since the row
                // was bound does not throw.
                if (data.size() > position) {
                    if (data.get(position) instanceof ArticleCommentResponse) {
                        if (((ArticleCommentResponse) data.get(position)).getSonList() != null && ((ArticleCommentResponse) data.get(position)).getSonList().size() > subPosition) {
                            if ("1".equals(response.getIsPick())) {
                                if (System.currentTimeMillis() - response.getLastClickTime() < 3000) {
                                    if (data.get(position) instanceof ArticleCommentResponse) {
                                        ((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).setLastClickTime(System.currentTimeMillis());
                                        adapter.notifyItemChanged(position);
                                    }
                                    return;
                                }
                            }
                            // Same request-then-toggle order and 3 s unlike throttle as top-level
                            // comment likes, applied to the reply in sonList.
                            presenter.updateCommentZan(new UpdateCommendZanRequest(response.getCommendId(), "1".equals(response.getIsPick()) ? "2" : "1"), true, position, subPosition);// 0未点赞 1已点赞;
                            ((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).setLastClickTime(System.currentTimeMillis());
                            if ("1".equals(response.getIsPick())) {
                                ((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).setIsPick("0");
                                try {
                                    int pickNum = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).getPickNum());
                                    int likesTotal = pickNum - 1;
                                    if (likesTotal < 0) {
                                        likesTotal = 0;
                                    }
                                    ((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).setPickNum(likesTotal + "");
                                } catch (Exception exception) {
                                }
                            } else {
                                ((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).setIsPick("1");
                                try {
                                    int pickNum = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).getPickNum());
                                    int likesTotal = pickNum + 1;
                                    ((ArticleCommentResponse) data.get(position)).getSonList().get(subPosition).setPickNum(likesTotal + "");
                                } catch (Exception exception) {
                                }
                            }
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
        }
    }

    @Override
    public void onCommentDialogClickListener(View v, int position, ArticleCommentResponse response) {
        if(ClickThrottle.isRepeatWithin(v.getId(), 500L)){
            return;
        }
        if (UserPrefs.getOpenId().isEmpty()) {
            LoginLauncher loginLauncher = new LoginLauncher();
            loginLauncher.launchLoginFromActivity(this);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_delete://删除
                if (response.getCommendUserId() != null && UserPrefs.getOpenId().equals(response.getCommendUserId())) {
                    presenter.deleteMessage(new DeleteMessageRequest(response.getCommendId(), articleId), response, position);
                }
                break;
        }
    }

    @Override
    public void onCommentDialogClickListener(View v, int position, ArticleCommentResponse response, String msg) {
        if(ClickThrottle.isRepeatWithin(v.getId(), 500L)){
            return;
        }
        if (UserPrefs.getOpenId().isEmpty()) {
            LoginLauncher loginLauncher = new LoginLauncher();
            loginLauncher.launchLoginFromActivity(this);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_send_message_dia:
                if (!TextUtils.isEmpty(msg)) {
                    int min = PrefsHelper.getInt("commend_send_chat_min_word_limit",0);
                    // Uses the same minimum non-space character rule as the main send button.
                    if(TextLayoutUtils.countNonSpaceChars(msg.trim()) <= min){
                        ToastUtils.showLongToast(this,R.string.Post_high_quality_content);
                        return;
                    }
                    if(mCanSendMessage) {
                        // When the comment's replyCommendId is "0", the reply targets its own
                        // commendId; otherwise the comment's replyCommendId is sent. The parent
                        // and its position go along, so success appends the reply under that row.
                        presenter.sendChatMessage(new SendChatMessageRequest(articleId, itemType, msg, response.getReplyCommendId().equals("0") ? response.getCommendId() : response.getReplyCommendId()), response, position);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_user_opinion_chat_layout);
        // Views must be injected before any init step touches the annotated fields.
        ViewUtils.inject(this);
        // Registered before the extras check, so the early finish path is still unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        SessionState.loggedIn = true;
        articleId = getIntent().getStringExtra(Article_Id);
        topicID = getIntent().getStringExtra(TOPICID);
        mIsFromTopicInfo = getIntent().getBooleanExtra(ISFROMTOPICINFO,false);
        // Both ids are required; without either, the screen closes before the presenter or views
        // are set up.
        if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(topicID)) {
            finish();
            return;
        }
        // The presenter has to exist before initData and any click can use it.
        presenter = new ClientTask(this);
        initNineGridViewImageLoad();
        initTitle();
        initAllView();
        initListener();
        // The ad interval is set before initData, so the first page can already have ads inserted.
        loadNativeAds();
        initData();
        initObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared rows and drops the EventBus and keyboard listeners that onCreate and
        // initListener added.
        data.clear();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoToArticleChat(MessageCode messageCode) {
        if (MessageCode.MESSAGELOGINUPDATE == messageCode) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemNativeBannerAdCloseListener(View view, int position, Object object) {
        if (object != null) {
            if (data.contains(object)) {
                int removePosition = data.indexOf(object);
                if (adapter != null) {
                    data.remove(removePosition);
                    adapter.notifyItemRemoved(removePosition);
                    // The range change rebinds the rows that moved up after the removal.
                    adapter.notifyItemRangeChanged(removePosition, data.size());
                }
            }
        } else {
            position = position - srv_article_list.getHeaderCount();
            if (position < data.size()) {
                Object itemCard = data.get(position);
                if (itemCard instanceof FacebookNativeBannerAdBean) {
                    data.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, data.size());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the reading timer that logEvent reports on stop.
        openTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs on every stop, so one visit can produce several events if the screen is left and
        // reopened.
        logEvent();
    }
}
