/*
 * Shows the comment area under an article: a title row, the user's own comments when a comment id
 * is passed in, a hot-comment section with one banner ad slot, and a paged newest-comment section
 * with native ads mixed in, plus a bottom input box and a read-task progress bar. Loading runs as
 * a chain: own comments, then hot comments after 300 ms, then newest page one after another 300
 * ms. A failed step still moves the chain on. Every section lives in one shared `data` list that
 * the adapter renders, and section header and footer beans mark where each section starts and
 * ends. A sticky article-detail event supplies the ban state, the title row and whether the
 * read-task bar may show.
 */
package com.sky.sea.home.article;

import app.topic.adapter.CommentItemDelegate;
import app.topic.adapter.CommentFootDelegate;
import app.topic.adapter.ChatMineDelegate;
import app.topic.adapter.ChatOtherDelegate;
import app.topic.adapter.CommentHeadDelegate;
import app.topic.adapter.NativeBannerAdDelegate;
import app.feed.view.CommentView;
import app.feed.view.ArticleCommentLoader;
import app.presenter.CommentPresenter;
import app.user.model.UserPrefs;
import app.util.TextLinkUtil;
import app.util.PageMenuUtil;
import app.util.AdManager;
import app.util.AppLauncher;
import app.common.core.util.dialog.LoginLauncher;
import app.util.ReadTaskRecordStore;
import app.util.TextLayoutUtils;
import app.util.ToastUtils;
import app.util.ClickThrottle;
import app.util.RandomUtil;
import app.util.AdPositionHelper;
import app.util.AdManager;
import app.jump.JumpAction;
import app.messages.MessageCode;
import app.event.TodoEvents;
import app.ui.dialog.ProgressDialogHelper;
import app.guide.GuideHelper;
import app.guide.controller.GuideBuilder;
import app.guide.step.GuideStep;
import com.lxj.xpopup.XPopup;
import app.util.prefs.PrefsHelper;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sky.sea.MainApplication;
import com.sky.sea.adapter.BaseRecyclerAdapter;
import com.sky.sea.adapter.Delagate.ArticleLookItemFacebookDelagate;
import com.sky.sea.adapter.Delagate.ChatTitleItemRecyclerViewDelagate;
import com.sky.sea.base.BaseFragment;
import com.sky.sea.callback.ICommentItemDialogOnClick;
import com.sky.sea.callback.ICommentItemOnClick;
import com.sky.sea.callback.INativeAdCloseOnClick;
import com.sky.sea.callback.INativeBannerAdCloseOnClick;
import com.sky.sea.callback.IRedTipDismisListener;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.CommentFootBean;
import com.sky.sea.net.CommentHeadBean;
import com.sky.sea.net.FacebookNativeBannerAdBean;
import com.sky.sea.net.request.DeleteMessageRequest;
import com.sky.sea.net.request.GetArticleHotCommendRequest;
import com.sky.sea.net.request.GetMyArticleCommendListRequest;
import com.sky.sea.net.request.GetNewArticleCommendListRequest;
import com.sky.sea.net.request.RecordInfo;
import com.sky.sea.net.request.SendChatMessageRequest;
import com.sky.sea.net.request.UpdateCommendZanRequest;
import com.sky.sea.net.response.AdListPositionResponse;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.net.response.ArticleNewPageListResponse;
import com.sky.sea.net.response.ArticlePageDetailResponse;
import com.sky.sea.net.response.ArticleValidReadRewardResponse;
import com.sky.sea.net.response.GetChatRoomListResponse;
import com.sky.sea.net.response.GetNewArticleCommendListResponse;
import com.sky.sea.util.KeyboardUtils;
import com.sky.sea.util.dialog.BeingBannedDialog;
import com.sky.sea.util.dialog.DeleteMyCommentDialog;
import com.sky.sea.util.dialog.ReportCommentDialog;
import com.sky.sea.util.dialog.SendCommentDialog;
import com.sky.sea.util.view.EmptyView;
import com.sky.sea.weight.ReadTaskProgressView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章详情页中的评论列表
 */
public class ArticleChatFragment extends BaseFragment implements View.OnClickListener, CommentView, ICommentItemOnClick, ICommentItemDialogOnClick
        , INativeAdCloseOnClick, INativeBannerAdCloseOnClick, IRedTipDismisListener {
    /**
     * Main input box. Its hint and gravity switch between the normal and the banned look in three
     * places: the focus listener, the reply click and the sticky detail event.
     */
    @ViewInject(R.id.et_message)
    public EditText et_message;
    /**
     * Pencil icon. It is hidden while the box has text or while the user is banned, and shown
     * again otherwise.
     */
    @ViewInject(R.id.iv_input)
    public ImageView iv_input;

    /**
     * Link to the comment policy. It is visible only while the soft keyboard is open, because the
     * keyboard listener keys it on a height above zero.
     */
    @ViewInject(R.id.tv_comment_notice)
    public TextView tv_comment_notice;

    /**
     * Holds the empty/loading view. That view is hidden by the first newest-page callback, whether
     * it succeeds or fails.
     */
    @ViewInject(R.id.fl_video_list)
    public FrameLayout fl_video_list;

    /**
     * Spacer that is always shown or hidden together with read_task_progress, so the list keeps
     * room for the bar.
     */
    @ViewInject(R.id.v_placeholder)
    public View v_placeholder;
    @ViewInject(R.id.read_task_progress)
    public ReadTaskProgressView read_task_progress;

    /**
     * Send button. Its background is red when a send is possible and gray while the box is empty
     * or a send is waiting for its result.
     */
    @ViewInject(R.id.tv_send_message)
    public TextView tv_send_message;
    /**
     * Refresh is turned off in initAllView; this layout is only used so cancelLoading can finish
     * its load-more state.
     */
    @ViewInject(R.id.refreshLayout)
    public SmartRefreshLayout srl_article_list;
    @ViewInject(R.id.srv_article_list)
    public SwipeRecyclerView srv_article_list;
    // 最新
    private CommentHeadBean newCommentHeadBean;
    // 热门
    private CommentHeadBean hotCommentHeadBean;
    /**
     * Footer row appended when the first newest page comes back empty. It is removed again as soon
     * as a new comment or a non-empty page arrives.
     */
    private CommentFootBean commentFootBean;
    private BaseRecyclerAdapter adapter;
    /**
     * Article id from the fragment arguments, used in every comment request.
     */
    private String articleId;
    /**
     * Optional comment id from the arguments. When it is not empty, the chain first fetches that
     * comment so it can be shown near the top.
     */
    private String commendId;
    /**
     * Set only by the sticky detail event and null until then, which is why every ban-state check
     * tests it for null first.
     */
    private ArticlePageDetailResponse mArticlePageDetailResponse;
    private ArticleCommentLoader presenter;
    private DeleteMyCommentDialog deleteMyCommentDialog;
    private SendCommentDialog sendCommentDialog;
    private final String itemType = "1";
    /**
     * Cleared when the main box sends and set again by the success or error callback, so a second
     * tap cannot post twice while a request is pending.
     */
    private boolean canSend = true;

    /**
     * Page size sent with every newest-comment request.
     */
    private int pageSize = 10;
    /**
     * Last page confirmed by a success callback. Load-more asks for the next one, so a failed
     * load-more retries the same page.
     */
    private int pageIndex = 1;
    /**
     * Paging cursor returned by the server. It is sent only on load-more and is kept unchanged
     * when a response carries no value.
     */
    private String lastCommendTime = "";
    /**
     * Backing list of the adapter, holding mixed row types in this order: title row, own comments,
     * hot header, hot comments with a banner slot, newest header, newest comments with ad
     * placeholders, and the footer. Any change to it must be followed by an adapter notify call.
     */
    private List data = Collections.synchronizedList(new ArrayList());
    private static final String Article_Id = "article_id";
    private static final String COMMENDID = "commendId";
    private EmptyView emptyView;
    /**
     * Set by the presenter through canSendMessage. It gates only replies sent from the reply
     * dialog, not the main box.
     */
    private boolean mCanSendMessage = true;
    /**
     * Renders the "wenzhang" ad placeholders in the newest section. It receives the ad pool each
     * time a newest page is built.
     */
    private ArticleLookItemFacebookDelagate mFacebookDelagate;
    /**
     * Ad pool for the newest section. It is cleared and refilled for every newest page.
     */
    private List mFacebookNativeAds = new ArrayList();
    /**
     * Title row showing the article title. It is created once, on the first detail event, and kept
     * at index 0.
     */
    private GetChatRoomListResponse mChatRoomListResponse;
    private String enableflag;// 列表广告开关，"1" 为打开
    /**
     * Drawn once per initData from the configured min..max range. At the default 0, no ads are put
     * into the newest section.
     */
    private int mBannerRandomNumber;    // 每隔多少条插入一条广告
    /**
     * True only when the article's comment circle state is "1". Both read-task update paths do
     * nothing while it is false.
     */
    private boolean showProgressInChat;
    /**
     * Renders the single banner placeholder that setBannerAdList puts into the hot section.
     */
    private NativeBannerAdDelegate mFacebookNativeBannerAdDelegate;

    /**
     * Views are injected before EventBus registration. A stored sticky event is delivered during
     * register, and in POSTING mode that happens on this call, so onEventPraiseCount can already
     * touch the input views and add the title row. At that point the adapter does not exist yet,
     * which is why that handler checks it for null.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.frg_layout_article_chat, null);
        ViewUtils.inject(this, view);
        EventBus.getDefault().register(this);
        articleId = getArguments().getString(Article_Id);
        commendId = getArguments().getString(COMMENDID);

        // The presenter reports back through the CommentView callbacks implemented below. Those
        // callbacks drive the rest of the load chain.
        presenter = new CommentPresenter(this);

        initAllView();
        initListener();
        // initData must run after initAllView, because the callbacks it sets off write into the
        // adapter and the empty view.
        initData();
        initObserver();
        return view;
    }

    /**
     * Retry hook of the empty view. It restarts the whole load chain from the ad config onward.
     */
    private void reloadData(View view) {
        initData();
    }

    private void initObserver() {
        // Observation is tied to this fragment's lifecycle, so reward updates only arrive while it
        // is active and stop after it is destroyed.
        TodoEvents.getInstance().getLiveData(JumpAction.ReadReward).observe(this, value -> {
            updateReadReward(value);
        });
    }

    /**
     * Applies a read-reward update to the progress bar. The update is stored first, then the bar
     * is hidden when both the show flag and the total are 0. A bar that is already visible is
     * refreshed in place so its animation continues; otherwise initReadTaskView builds it, and
     * that method may still hide it when the show flag is not 1.
     */
    private void updateReadReward(Object value) {
        // The instanceof test also rejects null, so any value that is not a reward response is
        // ignored.
        if (!(value instanceof ArticleValidReadRewardResponse)) {
            return;
        }

        Activity activity = mActivity;
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (value == null) {
            return;
        }

        // Reward data is neither stored nor shown unless the detail event enabled the bar for this
        // chat.
        if (!showProgressInChat) {
            return;
        }

        ArticleValidReadRewardResponse response = (ArticleValidReadRewardResponse) value;
        ReadTaskRecordStore.saveReadTaskRecord(response.getReadRewardgold(),
                response.getReadTotalNum(), response.getReadIsShow(), response.getReadRemainNum());

        if (response.getReadIsShow() == 0 && response.getReadTotalNum() == 0) {
            read_task_progress.setVisibility(View.GONE);
            v_placeholder.setVisibility(View.GONE);
            return;
        }

        // 此处是进度条动画，如果有就直接刷新进度，没有才初始化
        if (read_task_progress.getVisibility() == View.VISIBLE) {
            read_task_progress.setReadRewardResponse(response);
        } else {
            initReadTaskView(response);
        }
    }

    /**
     * Example: after the first page returns nextpage 1, pageIndex is 1, and load-more requests
     * page 2 with the saved cursor. A fresh load always asks for page 1 with an empty cursor,
     * whatever pageIndex holds.
     */
    private void getChatList(boolean isLoadMore) {
        if (isLoadMore) {
            presenter.getNewArticleCommendList(new GetNewArticleCommendListRequest(articleId, lastCommendTime, pageSize, pageIndex + 1));
        } else {
            presenter.getNewArticleCommendList(new GetNewArticleCommendListRequest(articleId, "", pageSize, 1));
        }
    }

    /**
     * The hot list needs only the article id; it has no paging.
     */
    private void getHotCommentList() {
        presenter.getArticleHotCommend(new GetArticleHotCommendRequest(articleId));
    }

    private void initAllView() {

        // The loading state shows until getNewArticleCommendListSuccess or its error callback
        // hides it.
        emptyView = new EmptyView(getTopActivity(), view -> reloadData(view));
        emptyView.showLoading();
        fl_video_list.addView(emptyView.getView());

        // Sets the notice text and turns the policy phrase inside it into a link.
        TextLinkUtil.setLinkText(
                getTopActivity(),
                tv_comment_notice,
                AppLauncher.getString(getTopActivity(), R.string.banned_post_comments_violation_of_policy),
                AppLauncher.getString(getTopActivity(), R.string.violation_of_policy));

        // Pull-to-refresh and over-scroll are turned off; paging is done only by the
        // SwipeRecyclerView load-more footer set up below.
        srl_article_list.setEnableRefresh(false);
        srl_article_list.setEnableOverScrollBounce(false);
        srl_article_list.setEnableOverScrollDrag(false);
        srv_article_list.setLayoutManager(new LinearLayoutManager(getTopActivity()));
        // The adapter gets the same `data` instance, so later changes to the list show up only
        // after a notify call.
        adapter = new BaseRecyclerAdapter(getTopActivity(), data);
        // Each delegate draws one row type found in `data`. The comment and ad delegates receive
        // this fragment as their click or close callback.
        adapter.addItemViewDelegate(new ChatTitleItemRecyclerViewDelagate(getTopActivity(), getLifecycle()));
        adapter.addItemViewDelegate(new ChatOtherDelegate(getContext()));
        adapter.addItemViewDelegate(new ChatMineDelegate(getContext()));
        adapter.addItemViewDelegate(new CommentItemDelegate(getTopActivity(), this));
        adapter.addItemViewDelegate(new CommentHeadDelegate(getTopActivity()));
        adapter.addItemViewDelegate(new CommentFootDelegate(getTopActivity()));
        // facebook 广告
        mFacebookDelagate = new ArticleLookItemFacebookDelagate<>(getTopActivity(), getLifecycle(), this, "review_new_list");
        adapter.addItemViewDelegate(mFacebookDelagate);
        mFacebookNativeBannerAdDelegate = new NativeBannerAdDelegate<>(getTopActivity(), getLifecycle(), this);
        adapter.addItemViewDelegate(mFacebookNativeBannerAdDelegate);

        srv_article_list.setAdapter(adapter);
        srv_article_list.useDefaultLoadMore();
        srv_article_list.setItemAnimator(new DefaultItemAnimator());

        ((SimpleItemAnimator) (srv_article_list.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    /**
     * Ad settings are read first, because setTypeArticlePageList uses enableflag and
     * mBannerRandomNumber once newest comments arrive. The header beans are created fresh on every
     * run: type 2 marks the newest section and type 1 the hot section.
     */
    private void initData() {
        loadNativeAds();
        newCommentHeadBean = new CommentHeadBean(2);
        hotCommentHeadBean = new CommentHeadBean(1);
        commentFootBean = new CommentFootBean();
        // With a comment id, the chain starts with that comment and moves on to the hot list from
        // its callbacks. Without one, it starts directly at the hot list.
        if (!TextUtils.isEmpty(commendId)) {
            presenter.getMyArticleCommendList(new GetMyArticleCommendListRequest(commendId));
        } else {
            getHotCommentList();
        }
    }

    private void initListener() {
        srv_article_list.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is asked for only once something is in the list. Otherwise the footer
                // is finished at once with (dataEmpty=true, hasMore=true).
                if (data.size() > 0) {
                    getChatList(true);
                } else {
                    srv_article_list.loadMoreFinish(true, true);
                }
            }
        });

        srv_article_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolls are reported only when the comment circle state is exactly "1". The null
                // and empty checks come first so that the string compare never runs on missing
                // detail data.
                if (mArticlePageDetailResponse == null
                        || mArticlePageDetailResponse.getCommentCircleState() == null
                        || TextUtils.isEmpty(mArticlePageDetailResponse.getCommentCircleState())
                        || !"1".equals(mArticlePageDetailResponse.getCommentCircleState())) {
                    return;
                }
                // dy is passed as text; scrolledToDo treats "0" as no real movement.
                scrolledToDo(dy + "");
            }
        });

        et_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    // Each focus gain is tracked, even when a ban check then takes the focus away
                    // again.
                    mAnalytics.trackEvent("article_content_topic", MainApplication.getAnalyticsBundle("article_content_topic_bottom_input"));

                    if (mArticlePageDetailResponse == null
                            || mArticlePageDetailResponse.getCommentForbidden() == null) {
                        et_message.setHint(R.string.article_chat_message);
                    } else {
                        switch (mArticlePageDetailResponse.getCommentForbidden()) {
                            case "1":  //禁言


                                // Example of a temporary ban ("1"): ban time 600 s, with 200,000
                                // ms passed since getNoWTime. Since 200,000 < 600,000, the user is
                                // still banned, and the dialog receives the 400,000 ms that
                                // remain. Once the time has passed, the normal input look is
                                // restored.
                                long noWtTime = mArticlePageDetailResponse.getCommentForbiddenTime();
                                if ((System.currentTimeMillis() - mArticlePageDetailResponse.getNoWTime()) < (noWtTime * 1000)) {

                                    // Focus is cleared so the keyboard does not stay open for a
                                    // user who cannot post.
                                    et_message.clearFocus();
                                    et_message.setHint(R.string.being_banned);
                                    iv_input.setVisibility(View.GONE);
                                    et_message.setGravity(Gravity.CENTER);

                                    XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                                    BasePopupView confirmPopup =
                                            new BeingBannedDialog(getTopActivity(), mArticlePageDetailResponse.getCommentForbidden(), noWtTime * 1000 - (System.currentTimeMillis() - mArticlePageDetailResponse.getNoWTime()));
                                    builder.asCustom(confirmPopup);
                                    confirmPopup.show();

                                    // The return skips the login check below, so a banned user
                                    // sees only the ban dialog.
                                    return;
                                } else {
                                    et_message.setHint(R.string.article_chat_message);
                                    iv_input.setVisibility(View.VISIBLE);
                                    et_message.setGravity(Gravity.LEFT);
                                }
                                break;
                            case "2":  //封号

                                // A "2" ban has no time check, and its dialog gets the raw ban
                                // time rather than the time left.
                                et_message.clearFocus();
                                et_message.setHint(R.string.being_banned);
                                iv_input.setVisibility(View.GONE);
                                et_message.setGravity(Gravity.CENTER);

                                XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                                BasePopupView confirmPopup =
                                        new BeingBannedDialog(getTopActivity(), mArticlePageDetailResponse.getCommentForbidden(), mArticlePageDetailResponse.getCommentForbiddenTime());
                                builder.asCustom(confirmPopup);
                                confirmPopup.show();

                                return;

                            default:
                                et_message.setHint(R.string.article_chat_message);
                                break;
                        }
                    }

                    // A logged-out user is sent to login, and the focus is dropped so the box does
                    // not look ready for typing.
                    if (UserPrefs.getOpenId().isEmpty()) {
                        new LoginLauncher().launchLoginFromContext(getContext());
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
                // Only the text length decides the look; canSend is not checked here, so typing
                // during a pending send turns the button red again.
                if (s.length() > 0) {
                    iv_input.setVisibility(View.GONE);
                    tv_send_message.setBackgroundResource(R.drawable.shape_red_send);
                } else {
                    iv_input.setVisibility(View.VISIBLE);
                    tv_send_message.setBackgroundResource(R.drawable.shape_gray_send);
                }
            }
        });

        // Registered on the host activity's window, and unregistered with that window in
        // onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(),
                new KeyboardUtils.OnSoftInputChangedListener() {
                    @Override
                    public void onSoftInputChanged(int keyboardHeight) {

                        if (keyboardHeight > 0) {
                            tv_comment_notice.setVisibility(View.VISIBLE);
                        }
                        else  {
                            tv_comment_notice.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @Override
    @OnClick({R.id.ll_write_message, R.id.tv_comment_notice, R.id.tv_send_message})
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped by the throttle before any branch runs.
        if (ClickThrottle.isRepeat(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_write_message:
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromContext(getContext());
                }
                break;
            case R.id.tv_send_message:
                if (UserPrefs.getOpenId().isEmpty()) {
                    new LoginLauncher().launchLoginFromContext(getContext());
                } else if (et_message.getText() != null && !TextUtils.isEmpty(et_message.getText().toString()) && canSend) {
                    // The trimmed text must have more non-space characters than the configured
                    // limit. Example: with a limit of 5, "ab c d e" has 5 and is rejected, so 6
                    // are needed. With the default 0, whitespace-only text still fails.
                    if (TextLayoutUtils.countNonSpaceChars(et_message.getText().toString().trim()) <= PrefsHelper.getInt("commend_send_chat_min_word_limit",0)) {
                        ToastUtils.showLongToast(getTopActivity(), R.string.Post_high_quality_content);
                        return;
                    }
                    // Sending is locked and the button turned gray until sendChatMessageSuccess or
                    // sendChatMessageError unlocks it.
                    canSend = false;
                    tv_send_message.setBackgroundResource(R.drawable.shape_gray_send);
                    // A top-level comment: the reply target is "0", there is no parent comment,
                    // and the position is 0. sendChatMessageSuccess handles a null parent by
                    // adding a new top-level row.
                    presenter.sendChatMessage(new SendChatMessageRequest(articleId, "1", et_message.getText().toString(), "0"), null, 0);
                }
                break;
            case R.id.tv_comment_notice:

                // The keyboard is hidden first so it does not stay over the policy page that opens
                // next.
                KeyboardUtils.hideSoftInput(getTopActivity());

                startActivity(TaskContreActivity.getIntent(getTopActivity(), PageMenuUtil.getPageMenuItem("app_h5_article_comment_forbidden").getLinkurl()));

            default:
                break;
        }
    }

    @Override
    public void showLoading(String loadMsg) {
        // Shows a progress dialog with the message the presenter passes in.
        ProgressDialogHelper.show(getContext(), loadMsg);
    }

    @Override
    public void msg(String msg) {
        ToastUtils.showLongToastText(getContext(), msg);
    }

    /**
     * Besides the progress dialog, this ends any load-more state on the refresh layout.
     */
    @Override
    public void cancelLoading() {
        ProgressDialogHelper.dismiss();
        srl_article_list.finishLoadMore();
    }


    /**
     * Unlocks the main send button after a failed post so the user can retry.
     */
    @Override
    public void sendChatMessageError() {
        canSend = true;
        tv_send_message.setBackgroundResource(R.drawable.shape_red_send);
    }

    /**
     * Clears the input and closes any open reply dialog, then puts the new comment in place.
     */
    @Override
    public void sendChatMessageSuccess(ArticleCommentResponse replyResponse, ArticleCommentResponse commentResponse, int position) {
        canSend = true;
        tv_send_message.setBackgroundResource(R.drawable.shape_red_send);
        et_message.setText("");

        if (sendCommentDialog != null) {
            sendCommentDialog.dismiss();
        }

        if (replyResponse != null) {
            // A new top-level comment goes directly under the newest header, so it appears first
            // in that section, and the list scrolls to the header. If the newest section does not
            // exist yet, a header and the comment are appended at the end. Either way the
            // empty-section footer is removed first.
            if (commentResponse == null) {
                if (commentFootBean != null && data.contains(commentFootBean)) {
                    data.remove(commentFootBean);
                }
                if (data.contains(newCommentHeadBean)) {
                    int pos = data.indexOf(newCommentHeadBean);
                    data.add(pos + 1, replyResponse);
                    adapter.notifyDataSetChanged();
                    srv_article_list.scrollToPosition(pos);
                } else {
                    data.add(newCommentHeadBean);
                    data.add(replyResponse);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A reply is attached to its parent row at the position given, but only when that
                // index is still in range and still holds a comment. Otherwise the row is left
                // unchanged.
                if (data.size() > position && data.get(position) instanceof ArticleCommentResponse) {
                    ((ArticleCommentResponse) data.get(position)).addLastComment(replyResponse);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Handles one newest page. It records the returned page and cursor, puts the newest header in
     * on the first page, and appends the rows with ads mixed in. For an empty first page it turns
     * load-more off and shows the footer. The guide overlay is offered after every call.
     */
    @Override
    public void getNewArticleCommendListSuccess(GetNewArticleCommendListResponse response, int nextpage) {

        if (emptyView != null) {
            emptyView.hide();
        }

        if (response != null) {
            pageIndex = nextpage;
            if (response.getLastCommendTime() != null) {
                lastCommendTime = response.getLastCommendTime();
            }
            if (response.getList() != null && response.getList().size() > 0) {
                // The footer is dropped once real comments exist, so the section does not read as
                // empty.
                if (commentFootBean != null && data.contains(commentFootBean)) {
                    data.remove(commentFootBean);
                }
                // The header goes in only for page 1 and only once, even when page 1 is reloaded.
                if (nextpage == 1 && !data.contains(newCommentHeadBean)) {
                    data.add(newCommentHeadBean);
                }

                data.addAll(setTypeArticlePageList(response.getList()));
                adapter.notifyDataSetChanged();
                // loadMoreFinish takes (dataEmpty, hasMore), so (false, true) keeps load-more on
                // for a next page.
                srv_article_list.loadMoreFinish(false, true);
            } else {
                // An empty later page ends paging when anything besides the title row is in the
                // list.
                if (data.size() > 1) {
                    srv_article_list.loadMoreFinish(false, false);
                } else {
                    srv_article_list.loadMoreFinish(false, true);
                }
                // An empty first page means the section has no comments. This overrides the call
                // above, turns load-more off completely and appends the footer once.
                if (nextpage == 1) {
                    srv_article_list.loadMoreFinish(false, true);
                    srv_article_list.setAutoLoadMore(false);
                    srv_article_list.setLoadMoreView(null);
                    srv_article_list.setLoadMoreListener(null);
                    if (commentFootBean != null && !data.contains(commentFootBean)) {
                        data.add(commentFootBean);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (data.size() > 1) {
                srv_article_list.loadMoreFinish(false, false);
            } else {
                srv_article_list.loadMoreFinish(false, true);
            }
            // The null-response path does the same, except that it leaves auto load-more as it
            // was.
            if (nextpage == 1) {
                srv_article_list.loadMoreFinish(false, true);
                srv_article_list.setLoadMoreView(null);
                srv_article_list.setLoadMoreListener(null);

                if (commentFootBean != null && !data.contains(commentFootBean)) {
                    data.add(commentFootBean);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        showCommentGuideView();
    }

    /**
     * Shows the one-step comment guide one second after rows load, but only when the list has more
     * than two rows. At that moment the host article screen must still be alive and have index 1
     * selected. Exceptions from building or showing the guide are swallowed.
     */
    public void showCommentGuideView() {
        try {
            GuideBuilder helpView = GuideHelper.from(this);
            helpView.setLabel("guidecomment");
            helpView.setAlwaysShow(false);
            GuideStep options = GuideStep.create();
            options.setCancelableAnywhere(true);
            options.setLayoutRes(R.layout.guide_comment_layout);
            helpView.addStep(options);
            if (data.size() > 2) {
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ArticleInfoActivity.getInfoActivity() != null
                                    && !ArticleInfoActivity.getInfoActivity().isDestroyed()
                                    && ArticleInfoActivity.getInfoActivity().getSelectPosition() == 1
                                    && helpView != null) {
                                helpView.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 1000);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Only the loading placeholder is removed; rows already in the list stay as they are.
     */
    @Override
    public void getNewArticleCommendListError(int nextpage) {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    @Override
    public void getMyArticleCommendListSuccess(GetNewArticleCommendListResponse commentListResponse) {
        // The user's own comments are marked so they show no delete button. When the title row is
        // in the list they go right after it, at index 1, ahead of the hot section; otherwise they
        // are appended.
        if (commentListResponse != null) {
            if (mChatRoomListResponse != null && data.contains(mChatRoomListResponse)) {
                if (commentListResponse.getList() != null && commentListResponse.getList().size() > 0) {
                    for (int i = 0; i < commentListResponse.getList().size(); i++) {
                        commentListResponse.getList().get(i).setNotShowDelete(true);
                    }
                    data.addAll(1, commentListResponse.getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (commentListResponse.getList() != null && commentListResponse.getList().size() > 0) {
                    for (int i = 0; i < commentListResponse.getList().size(); i++) {
                        commentListResponse.getList().get(i).setNotShowDelete(true);
                    }
                    data.addAll(commentListResponse.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The hot list is always requested next, after 300 ms, even when no own comments came
        // back.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getHotCommentList();
            }
        }, 300);
    }

    /**
     * Keeps the chain going when fetching the user's own comments fails.
     */
    @Override
    public void getMyArticleCommendListError() {
        getHotCommentList();
    }

    /**
     * The hot section is added only while its header is missing, so a second run of the chain does
     * not duplicate it. Its comments are marked so they show no delete button, and a banner slot
     * may be put at index 2.
     */
    @Override
    public void getArticleHotCommendSuccess(GetNewArticleCommendListResponse commentListResponse) {
        if (commentListResponse != null && commentListResponse.getList() != null && commentListResponse.getList().size() > 0) {
            if (!data.contains(hotCommentHeadBean)) {
                for (int i = 0; i < commentListResponse.getList().size(); i++) {
                    commentListResponse.getList().get(i).setNotShowDelete(true);
                }
                data.add(hotCommentHeadBean);
                data.addAll(setBannerAdList(commentListResponse.getList()));
            }
            adapter.notifyDataSetChanged();
        }

        // 300 毫秒后请求最新
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getChatList(false);
            }
        }, 300);
    }

    /**
     * Keeps the chain going to the newest list when the hot list fails.
     */
    @Override
    public void getArticleHotCommendError() {
        getChatList(false);
    }

    /**
     * The result is ignored because the click handlers have already updated the like state and
     * count on screen.
     */
    @Override
    public void updateCommendZanSuccess(UpdateCommendZanRequest request, boolean sonRequest, int position, int sonPosition) {
    }

    /**
     * When the comment passed in has a non-empty reply list, the row stays and only its last reply
     * is removed. Otherwise the row is removed, along with any section header it leaves empty. If
     * only the title row is left, load-more is turned off and the footer is added.
     */
    @Override
    public void deleteMessageSuccess(ArticleCommentResponse
                                             commentResponse, int delPosition) {

        if (data.size() > 0 && data.get(delPosition) instanceof ArticleCommentResponse) {
            if (commentResponse.getSonList() != null && commentResponse.getSonList().size() > 0) {
                ((ArticleCommentResponse) data.get(delPosition)).deleteLastComment();
                adapter.notifyDataSetChanged();
            } else {

                if (data.contains(newCommentHeadBean)) {
                    int pos = data.indexOf(newCommentHeadBean);
                    // The newest section is empty when the deleted row sits right after the newest
                    // header and is the last row. The row is removed by index before the header is
                    // removed by object, so the index stays valid.
                    if (pos == delPosition - 1 && delPosition == (data.size() - 1)) {
                        data.remove(delPosition);
                        data.remove(newCommentHeadBean);
                    } else {
                        if (data.contains(hotCommentHeadBean)) {
                            int hotindex = data.indexOf(hotCommentHeadBean);
                            // Example: [title, hotHead, c, newHead, d]. Deleting c at 2 gives pos
                            // 3 and hotindex 1. Since 2 == 3-1 and 2-1 == 1, c was the only hot
                            // comment, so the hot header goes too.
                            if (delPosition == pos - 1 && delPosition - 1 == hotindex) {
                                data.remove(delPosition);
                                data.remove(hotCommentHeadBean);
                            } else {
                                data.remove(delPosition);
                            }
                        } else {
                            data.remove(delPosition);
                        }
                    }
                } else {

                    if (data.contains(hotCommentHeadBean)) {
                        int hotindex = data.indexOf(hotCommentHeadBean);
                        // Without a newest section, a hot comment that is the last row and sits
                        // right after the hot header is the only one, so its header is removed as
                        // well.
                        if (delPosition == (data.size() - 1) && delPosition - 1 == hotindex) {
                            data.remove(delPosition);
                            data.remove(hotCommentHeadBean);
                        } else {
                            data.remove(delPosition);
                        }
                    } else {
                        data.remove(delPosition);
                    }
                }

                // Only the title row is left: paging is stopped and the footer row takes its
                // place.
                if (mChatRoomListResponse != null && data.contains(mChatRoomListResponse) && data.size() == 1) {
                    srv_article_list.loadMoreFinish(false, true);
                    srv_article_list.setAutoLoadMore(false);
                    srv_article_list.setLoadMoreView(null);
                    srv_article_list.setLoadMoreListener(null);
                    data.add(commentFootBean);
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void canSendMessage(boolean isCan) {
        // Reported by the presenter. Only the reply path in onCommentDialogClickListener reads it.
        mCanSendMessage = isCan;
    }

    @Override
    public void sendScreenEvent() {

    }

    /**
     * Handles taps inside a top-level comment row: like, more (delete or report) and reply. Any
     * tap from a logged-out user goes to login instead.
     */
    @Override
    public void onCommentClickListener(View view, int position, ArticleCommentResponse
            commentResponse) {
        // Taps on the same view id within 500 ms are dropped.
        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }

        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
        } else {
            switch (view.getId()) {
                case R.id.iv_comment_praise:
                case R.id.tv_comment_praise_count:
                    // An unlike within 3 s of the last click is swallowed: only the timestamp is
                    // renewed and the row redrawn. Example: liked at t, tapped again at t+2 s, so
                    // nothing is sent and the 3 s wait now counts from t+2 s.
                    if ("1".equals(commentResponse.getIsPick())
                            && (System.currentTimeMillis() - commentResponse.getLastClickTime()) < 3000) {
                        if (data.get(position) instanceof ArticleCommentResponse) {
                            ((ArticleCommentResponse) data.get(position)).setLastClickTime(System.currentTimeMillis());
                            adapter.notifyItemChanged(position);
                        }
                        return;
                    }

                    // A liked comment sends "2" (unlike) and any other state sends "1" (like). The
                    // row is then changed right away without waiting for the reply.
                    presenter.updateCommendZan(new UpdateCommendZanRequest(commentResponse.getCommendId(), "1".equals(commentResponse.getIsPick()) ? "2" : "1"), false, position, 0);
                    if (data.get(position) instanceof ArticleCommentResponse) {
                        ((ArticleCommentResponse) data.get(position)).setLastClickTime(System.currentTimeMillis());
                        if ("1".equals(commentResponse.getIsPick())) {
                            ((ArticleCommentResponse) data.get(position)).setIsPick("0");
                            try {
                                // The count is clamped at 0 when unliking. A count that is not
                                // numeric makes the parse throw; that is swallowed and the count
                                // stays as it was, while the like flag still flips.
                                int likes = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getPickNum()) - 1;
                                if (likes < 0) {
                                    likes = 0;
                                }
                                ((ArticleCommentResponse) data.get(position)).setPickNum(likes + "");
                            } catch (Exception e) {

                            }
                        } else {
                            ((ArticleCommentResponse) data.get(position)).setIsPick("1");
                            try {
                                int likes = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getPickNum()) + 1;
                                ((ArticleCommentResponse) data.get(position)).setPickNum(likes + "");
                            } catch (Exception e) {

                            }
                        }
                        adapter.notifyItemChanged(position);
                    }
                    break;
                case R.id.iv_comment_report_or_delete:
                    mAnalytics.trackEvent("article_content_topic", MainApplication.getAnalyticsBundle("article_content_topic_more"));
                    // The author gets the delete dialog; anyone else gets the report dialog.
                    if (commentResponse.getCommendUserId() != null && UserPrefs.getOpenId().equals(commentResponse.getCommendUserId())) {
                        deleteMyCommentDialog = new DeleteMyCommentDialog(getTopActivity(), this, commentResponse, position);
                        XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                        BasePopupView confirmPopup =
                                deleteMyCommentDialog;
                        builder.asCustom(confirmPopup);
                        confirmPopup.show();
                    } else {
                        XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                        BasePopupView confirmPopup =
                                new ReportCommentDialog(getTopActivity(), commentResponse);
                        builder.asCustom(confirmPopup);
                        confirmPopup.show();
                    }
                    break;
                case R.id.tv_comment_reply:
                    mAnalytics.trackEvent("article_content_topic", MainApplication.getAnalyticsBundle("article_content_topic_reply"));

                    // The same ban check as in the focus listener, except that focus is not
                    // cleared. A banned user gets the ban dialog and no reply dialog.
                    if (mArticlePageDetailResponse == null
                            || mArticlePageDetailResponse.getCommentForbidden() == null) {
                        et_message.setHint(R.string.article_chat_message);
                    } else {
                        switch (mArticlePageDetailResponse.getCommentForbidden()) {
                            case "1":  //禁言


                                long noWtTime = mArticlePageDetailResponse.getCommentForbiddenTime();
                                if ((System.currentTimeMillis() - mArticlePageDetailResponse.getNoWTime()) < (noWtTime * 1000)) {

                                    et_message.setHint(R.string.being_banned);
                                    iv_input.setVisibility(View.GONE);
                                    et_message.setGravity(Gravity.CENTER);

                                    XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                                    BasePopupView confirmPopup =
                                            new BeingBannedDialog(getTopActivity(), mArticlePageDetailResponse.getCommentForbidden(), noWtTime * 1000 - (System.currentTimeMillis() - mArticlePageDetailResponse.getNoWTime()));
                                    builder.asCustom(confirmPopup);
                                    confirmPopup.show();

                                    return;
                                } else {
                                    et_message.setHint(R.string.article_chat_message);
                                    iv_input.setVisibility(View.VISIBLE);
                                    et_message.setGravity(Gravity.LEFT);
                                }
                                break;
                            case "2":  //封号

                                et_message.setHint(R.string.being_banned);
                                iv_input.setVisibility(View.GONE);
                                et_message.setGravity(Gravity.CENTER);

                                XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                                BasePopupView confirmPopup =
                                        new BeingBannedDialog(getTopActivity(), mArticlePageDetailResponse.getCommentForbidden(), mArticlePageDetailResponse.getCommentForbiddenTime());
                                builder.asCustom(confirmPopup);
                                confirmPopup.show();

                                return;

                            default:
                                et_message.setHint(R.string.article_chat_message);
                                break;
                        }
                    }


                    // The dialog is kept in a field so sendChatMessageSuccess can close it after
                    // the reply posts. The position it carries comes back with the send result.
                    sendCommentDialog = new SendCommentDialog(getTopActivity(), this, commentResponse, position);
                    XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                    BasePopupView confirmPopup =
                            sendCommentDialog;
                    builder.hasShadowBg(true);
                    builder.dismissOnTouchOutside(true);
                    builder.dismissOnBackPressed(true);
                    builder.asCustom(confirmPopup);
                    confirmPopup.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Like toggle for a reply shown inside a comment row. It uses the same 3-second unlike rule
     * and count clamping as the top-level like, but applies them to the entry in the parent's
     * reply list and then redraws the whole parent row.
     */
    @Override
    public void onCommentClickListener(View view, int position, ArticleCommentResponse
            commentResponse, int sonPostion) {

        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }

        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
        } else {
            switch (view.getId()) {
                case R.id.iv_sub_floor_praise:
                case R.id.tv_sub_floor_praise_count:
                    // The tap is ignored unless the parent row still exists at this position and
                    // its reply list is long enough for the reply index.
                    if (data.size() <= position || !(data.get(position) instanceof ArticleCommentResponse)
                            || ((ArticleCommentResponse) data.get(position)).getSonList() == null ||
                            ((ArticleCommentResponse) data.get(position)).getSonList().size() <= sonPostion) {
                        return;
                    }

                    if ("1".equals(commentResponse.getIsPick())
                            && (System.currentTimeMillis() - commentResponse.getLastClickTime()) < 3000) {
                        if (data.get(position) instanceof ArticleCommentResponse) {
                            ((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).setLastClickTime(System.currentTimeMillis());
                            adapter.notifyItemChanged(position);
                        }
                        return;
                    }

                    presenter.updateCommendZan(new UpdateCommendZanRequest(commentResponse.getCommendId(), "1".equals(commentResponse.getIsPick()) ? "2" : "1"), true, position, sonPostion);
                    ((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).setLastClickTime(System.currentTimeMillis());
                    if ("1".equals(commentResponse.getIsPick())) {
                        ((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).setIsPick("0");
                        try {
                            int likes = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).getPickNum()) - 1;
                            if (likes < 0) {
                                likes = 0;
                            }
                            ((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).setPickNum(likes + "");
                        } catch (Exception e) {

                        }
                    } else {
                        ((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).setIsPick("1");
                        try {
                            int likes = Integer.valueOf(((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).getPickNum()) + 1;
                            ((ArticleCommentResponse) data.get(position)).getSonList().get(sonPostion).setPickNum(likes + "");
                        } catch (Exception e) {

                        }
                    }
                    adapter.notifyItemChanged(position);
                    break;
            }
        }
    }

    /**
     * Scrolls to the comment thread named by the event, but only while a hot section exists. A
     * row's thread id is its own id when its reply target is "0", and its reply target otherwise.
     * The search stops at the newest header, so only rows above the newest section are matched. It
     * can open the reply dialog on the match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoToArticleChat(ArticleCommentResponse event) {
        if (event != null) {
            if (data.size() > 0 && hotCommentHeadBean != null && data.contains(hotCommentHeadBean)) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) instanceof ArticleCommentResponse) {
                        String comendid = "0".equals(((ArticleCommentResponse) data.get(i)).getReplyCommendId()) ? ((ArticleCommentResponse) data.get(i)).getCommendId() : ((ArticleCommentResponse) data.get(i)).getReplyCommendId();
                        if (comendid.equals(event.getCommendId())) {
                            if (event.isShowKeyboard()) {
                                srv_article_list.scrollToPosition(i);
                                sendCommentDialog = new SendCommentDialog(getTopActivity(), this, (ArticleCommentResponse) data.get(i), i);
                                XPopup.Builder builder = new XPopup.Builder(getTopActivity());
                                BasePopupView confirmPopup =
                                        sendCommentDialog;
                                builder.hasShadowBg(true);
                                builder.dismissOnTouchOutside(true);
                                builder.dismissOnBackPressed(true);
                                builder.asCustom(confirmPopup);
                                confirmPopup.show();
                            } else {
                                srv_article_list.scrollToPosition(i);
                            }
                            break;
                        }
                    } else if (data.get(i) instanceof CommentHeadBean) {
                        if (newCommentHeadBean != null && data.get(i).equals(newCommentHeadBean)) {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoToArticleChat(CommentFootBean event) {
        if (event != null) {
            // A footer event scrolls to the hot header, if the hot section exists.
            if (data.size() > 0 && hotCommentHeadBean != null && data.contains(hotCommentHeadBean)) {
                srv_article_list.scrollToPosition(data.indexOf(hotCommentHeadBean));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGoToArticleChat(MessageCode messageCode) {
        // A request to open the input shows the keyboard for a logged-in user, or opens login
        // otherwise.
        if (MessageCode.MESSAGEGoToArticleChatAndShowSoftKey == messageCode) {
            if (UserPrefs.getOpenId().isEmpty()) {
                new LoginLauncher().launchLoginFromContext(getContext());
            } else {
                KeyboardUtils.showSoftInput(et_message);
            }
        } else if (MessageCode.MESSAGELOGINUPDATE == messageCode) {
            // After a login change every row is bound again.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Delivered as a sticky POSTING event, so it can run during register in initView, before the
     * adapter exists. Each delivery sets the read-task flag and bar, applies the ban state to the
     * input box, stores the detail, and adds the title row the first time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventPraiseCount(ArticlePageDetailResponse responseEvent) {
        if (responseEvent != null) {
            // Only a comment circle state of "1" lets the read-task bar appear in this chat.
            if (!TextUtils.isEmpty(responseEvent.getCommentCircleState()) && "1".equals(responseEvent.getCommentCircleState())) {
                showProgressInChat = true;
            } else {
                showProgressInChat = false;
            }

            if (getActivity() != null && !getActivity().isDestroyed()) {
                initReadTaskView(responseEvent);
            }


            if (responseEvent.getCommentForbidden() != null) {
                switch (responseEvent.getCommentForbidden()) {
                    // "0" leaves the hint as it already is, while an unknown value resets it to
                    // the normal prompt.
                    case "0"://未禁言

                        break;
                    case "1"://禁言

                        long time = responseEvent.getCommentForbiddenTime();
                        // The same seconds-to-milliseconds comparison as in the focus listener.
                        // Once the ban time has passed, the normal input look is restored.
                        if (System.currentTimeMillis() - responseEvent.getNoWTime() < time * 1000) {
                            et_message.setHint(R.string.being_banned);
                            et_message.setGravity(Gravity.CENTER);
                            iv_input.setVisibility(View.GONE);
                        } else {
                            et_message.setHint(R.string.article_chat_message);
                            et_message.setGravity(Gravity.LEFT);
                            iv_input.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "2"://封停

                        et_message.setHint(R.string.being_banned);
                        et_message.setGravity(Gravity.CENTER);
                        iv_input.setVisibility(View.GONE);
                        break;
                    default:
                        et_message.setHint(R.string.article_chat_message);
                        break;
                }
            } else {
                et_message.setHint(R.string.article_chat_message);
            }


            // Stored after the ban handling; the focus, reply and scroll paths read it later.
            mArticlePageDetailResponse = responseEvent;

            if (mChatRoomListResponse == null) {
                mChatRoomListResponse = new GetChatRoomListResponse();
                mChatRoomListResponse.setmType("1");
                mChatRoomListResponse.setMessageContent(mArticlePageDetailResponse.getTitle());
                if (data != null) {
                    // Inserted at index 0 so the title stays first even when comments were loaded
                    // before this event arrived.
                    data.add(0, mChatRoomListResponse);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 滑动时上报阅读记录
     */
    private void scrolledToDo(String fromorder) {


        if (ArticleInfoActivity.mTurnprogress == 0 || mArticlePageDetailResponse == null) {
            return;
        }

        if (UserPrefs.getOpenId().isEmpty() || UserPrefs.getOpenId() == null) {
            return;
        }

        if (System.currentTimeMillis() - ArticleInfoActivity.openTime > (ArticleInfoActivity.mSecondthresold * 1000)) {
            return;
        }

        // Example: with mTurnprogress 10 and the last award 12 s ago, a loaded page posts a record
        // and restarts the timer. Before that, only the first real scroll of the visit posts one
        // record, and a "0" scroll posts nothing.
        if ((System.currentTimeMillis() - ArticleInfoActivity.awardTime) > (ArticleInfoActivity.mTurnprogress * 1000) && ArticleInfoActivity.isLoadFinish) {
            //阅读达到目标时长
            RecordInfo recordInfo = new RecordInfo();
            recordInfo.setScroll(fromorder);
            ArticleInfoActivity.awardTime = System.currentTimeMillis();

            ArticleInfoActivity.isFristOpen = false;

            recordInfo.setIsopen(ArticleInfoActivity.isShowAll);

            EventBus.getDefault().post(recordInfo);


        } else if (ArticleInfoActivity.isFristOpen && !"0".equals(fromorder)) {
            //滚动行为
            RecordInfo recordInfo = new RecordInfo();
            recordInfo.setScroll(fromorder);
            ArticleInfoActivity.awardTime = System.currentTimeMillis();
            ArticleInfoActivity.isFristOpen = false;
            recordInfo.setIsopen(ArticleInfoActivity.isShowAll);
            EventBus.getDefault().post(recordInfo);

        }

    }

    /**
     * Reads the newest-list ad settings. The interval is drawn from the inclusive range, so min 3
     * and max 5 give 3, 4 or 5. A missing or non-numeric bound leaves mBannerRandomNumber as it
     * was, which is 0 on first use and so means no ads.
     */
    private void loadNativeAds() {
        AdListPositionResponse adListPositionResponse = AdPositionHelper.getAdPosition("review_new_list");
        if (adListPositionResponse != null) {
            try {
                String nummin = adListPositionResponse.getNummin();
                String nummax = adListPositionResponse.getNummax();

                enableflag = adListPositionResponse.getEnableflag();
                if (null != nummax && null != nummin
                        && !TextUtils.equals("", nummax) && !TextUtils.equals("", nummin)) {
                    mBannerRandomNumber = RandomUtil.randomInclusive(Integer.valueOf(nummin),
                            Integer.valueOf(nummax));
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Progress is total minus remaining: a total of 5 with 2 left shows 3 of 5. A show flag other
     * than 1 hides the bar and its spacer.
     */
    private void initReadTaskView(ArticleValidReadRewardResponse response) {

        if (response == null) {
            return;
        }

        if (!showProgressInChat) {
            return;
        }

        read_task_progress.setRedTipDismisListener(this);

        if (response.getReadIsShow() == 1) {
            int alReadNum = response.getReadTotalNum() - response.getReadRemainNum();
            read_task_progress.updateReadProgress(alReadNum, response.getReadTotalNum());
            read_task_progress.setReadGold(response.getReadRewardgold());
            v_placeholder.setVisibility(View.VISIBLE);
            read_task_progress.setVisibility(View.VISIBLE);
        } else {
            v_placeholder.setVisibility(View.GONE);
            read_task_progress.setVisibility(View.GONE);
        }

    }

    /**
     * Same layout rules as the reward version, but this one also stores the record, since it is
     * fed straight from the detail event.
     */
    private void initReadTaskView(ArticlePageDetailResponse response) {

        if (response == null || !showProgressInChat) {
            return;
        }

        ReadTaskRecordStore.saveReadTaskRecord(response.getReadRewardgold(),
                response.getReadTotalNum(), response.getReadIsShow(), response.getReadRemainNum());

        read_task_progress.setRedTipDismisListener(this);

        if (response.getReadIsShow() == 1) {
            int alReadNum = response.getReadTotalNum() - response.getReadRemainNum();
            read_task_progress.updateReadProgress(alReadNum, response.getReadTotalNum());
            read_task_progress.setReadGold(response.getReadRewardgold());
            v_placeholder.setVisibility(View.VISIBLE);
            read_task_progress.setVisibility(View.VISIBLE);
        } else {
            v_placeholder.setVisibility(View.GONE);
            read_task_progress.setVisibility(View.GONE);
        }

    }


    /**
     * Puts at most one banner placeholder into the hot list, at index 2 after the first two
     * comments. Lists with fewer than three comments, a closed ad position or an empty ad pool
     * come back unchanged. The list passed in is changed in place.
     */
    private List setBannerAdList(List dataList) {
        if (dataList == null) {
            return dataList;
        }

        if (dataList != null && dataList.size() < 3) {
            return dataList;
        }

        if (!AdPositionHelper.shouldShowAd("review_hot_list")) {
            return dataList;
        }
        List newAdList = AdManager.getInstance()
                .getAds(getTopActivity().getApplicationContext(), "review_hot_list");
        if (newAdList != null && newAdList.size() > 0) {
            mFacebookNativeBannerAdDelegate.setAds(newAdList);
            dataList.add(2,new FacebookNativeBannerAdBean());
        }

        return dataList;
    }

    /**
     * 设置facebook广告数据
     */
    private List setTypeArticlePageList(List dataList) {

        if (TextUtils.isEmpty(enableflag) || !enableflag.equals("1")) {
            return dataList;
        }

        if (!AdPositionHelper.shouldShowAd("review_new_list")) {
            return dataList;
        }

        if (getTopActivity() != null) {
            List newAdList = null;
            if (mFacebookNativeAds != null) {
                // The ad pool is rebuilt for every page, and the ad delegate gets that same list
                // object.
                mFacebookNativeAds.clear();
                newAdList = AdManager.getInstance().collectAds(getTopActivity().getApplicationContext(), "review_new_list");
                mFacebookNativeAds.addAll(newAdList);
            }
        }

        if (mFacebookNativeAds != null && mFacebookNativeAds.size() > 0) {
            if (mBannerRandomNumber <= 0) {
                return dataList;
            }
            //拿到广告数据，mFacebookNativeAds
            if (mFacebookDelagate != null) {
                mFacebookDelagate.setAdList(mFacebookNativeAds);
            }

            List newAdList = new ArrayList<>();
            int j = 0;
            for (int i = 0; i < dataList.size(); i++) {
                j++;
                newAdList.add(dataList.get(i));
                if (j == mBannerRandomNumber) {
                    ArticleNewPageListResponse newPageListResponse = new ArticleNewPageListResponse(
                            "wenzhang");
                    newAdList.add(newPageListResponse);
                    j = 0;
                }
            }
            return newAdList;
        }

        return dataList;
    }

    /**
     * INativeAdCloseOnClick
     */
    @Override
    public void onItemNativeAdCloseListener(View iv_close, int position, Object dataBean) {
        if (dataBean != null) {
            if (data.contains(dataBean)) {
                position = data.indexOf(dataBean);
                if (adapter != null) {
                    data.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, data.size());
                }
            }
        } else {
            position = position - srv_article_list.getHeaderCount();
            if (position < data.size() && data.get(position)
                    instanceof ArticleNewPageListResponse
                    && !TextUtils.isEmpty(((ArticleNewPageListResponse) data.get(position)).getTypeBanner())
                    && ((ArticleNewPageListResponse) data.get(position)).getTypeBanner().equals("wenzhang")) {
                data.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, data.size());
            }
        }

    }

    /**
     * INativeBannerAdCloseOnClick
     */
    @Override
    public void onItemNativeBannerAdCloseListener(View iv_close, int position, Object dataBean) {
        if (dataBean != null) {
            if (data.contains(dataBean)) {
                position = data.indexOf(dataBean);
                if (adapter != null) {
                    data.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, data.size());
                }
            }
        } else {
            position = position - srv_article_list.getHeaderCount();
            if (position < data.size() && data.get(position) instanceof FacebookNativeBannerAdBean) {
                data.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, data.size());
            }
        }
    }

    /**
     * When the read tip is dismissed, the bar is hidden only if the reward data says it should not
     * be shown. A value of 1 keeps it visible.
     */
    @Override
    public void onRedTipDismis(ArticleValidReadRewardResponse response) {
        if (response == null) {
            return;
        }

        Activity activity = mActivity;
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (response.getReadIsShow() != 1) {
            read_task_progress.setVisibility(View.GONE);
            v_placeholder.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the shared list and removes the bus and keyboard subscriptions, so no event or
     * keyboard change reaches this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        data.clear();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    /**
     * Sends a reply typed in the reply dialog. It uses the same minimum-length rule as the main
     * box and is gated by mCanSendMessage. The target is the thread root: a comment that is itself
     * a reply (its reply target is not "0") sends the reply to that root. The parent and position
     * go along so the success callback can attach the reply.
     */
    @Override
    public void onCommentDialogClickListener(View view, int position, ArticleCommentResponse
            commentResponse, String des) {
        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }
        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
        } else {
            switch (view.getId()) {
                case R.id.tv_send_message_dia:
                    if (!TextUtils.isEmpty(des)) {
                        if (TextLayoutUtils.countNonSpaceChars(des.trim()) <= PrefsHelper.getInt("commend_send_chat_min_word_limit",0)) {
                            ToastUtils.showLongToast(getTopActivity(), R.string.Post_high_quality_content);
                            return;
                        }
                        if (mCanSendMessage) {
                            presenter.sendChatMessage(new SendChatMessageRequest(articleId, "1", des, commentResponse.getReplyCommendId().equals("0") ? commentResponse.getCommendId() : commentResponse.getReplyCommendId()), commentResponse, position);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A delete confirmed in the dialog is sent only when the comment belongs to the logged-in
     * user. deleteMessageSuccess then updates the list using the same parent and position.
     */
    @Override
    public void onCommentDialogClickListener(View view, int position, ArticleCommentResponse
            commentResponse) {
        if (ClickThrottle.isRepeatWithin(view.getId(), 500L)) {
            return;
        }

        if (UserPrefs.getOpenId().isEmpty()) {
            new LoginLauncher().launchLoginFromContext(getContext());
        } else {
            switch (view.getId()) {
                case R.id.tv_delete:
                    if (commentResponse.getCommendUserId() != null && UserPrefs.getOpenId().equals(commentResponse.getCommendUserId())) {
                        presenter.deleteMessage(new DeleteMessageRequest(commentResponse.getCommendId(), articleId), commentResponse, position);
                    }
                    break;
            }
        }

    }
}
