/*
 * Shows the detail page of a two-sided vote, where the user picks a side, reads comments on both
 * sides, posts a comment and likes or unlikes comments. onCreate reads the intent extras, then
 * requestData fetches the vote detail into mDataBean and works out the user's side. That response
 * triggers requestPoints for the first comment page, and onGetSuccessData binds the header, the
 * option grid and either the waiting view or the already-voted view. Comments for both sides live
 * in one AppraiseListResponse held at index 0 of mAppraiseDatas: its red list is the positive side
 * and its blue list the reverse side, and later pages, new comments and like updates all change
 * that same object. Child views and the adapter report clicks back through onBackData with numeric
 * action codes, and ban state from the detail response gates the message input.
 */
package com.sky.sea.home.topic

import app.messages.MessageCode
import app.common.base.callback.ActionCallback
import app.net.api.ApiResponse
import app.net.api.RequestHelper
import app.user.model.UserPrefs
import app.util.AppLauncher
import app.util.PageMenuUtil
import app.util.StringUtils2
import app.util.TextLayoutUtils
import app.util.TextLinkUtil
import app.util.ToastUtils
import app.common.core.util.dialog.LoginLauncher
import app.view.ViewUtil
import app.util.DisplayUtil2
import app.util.DisplayUtil2 as ScreenUtil
import com.lxj.xpopup.XPopup
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.sky.sea.adapter.PKAdapter
import com.sky.sea.adapter.PKAppraisesAdapter
import com.sky.sea.base.BaseActivity
import com.sky.sea.cashzineForVietnam.R
import com.sky.sea.home.TaskContreActivity
import com.sky.sea.net.FromType
import com.sky.sea.net.PKType
import com.sky.sea.net.request.UpdateCommendZanRequest
import com.sky.sea.net.request.VoteAppraiseCommitRequest
import com.sky.sea.net.request.VoteAppraiseRequest
import com.sky.sea.net.request.VoteDetailRequest
import com.sky.sea.net.response.AppraiseListResponse
import com.sky.sea.net.response.GetHuatiVoteInfoResponse
import com.sky.sea.util.KeyboardUtils
import com.sky.sea.util.dialog.BeingBannedDialog
import com.sky.sea.util.view.EmptyView
import com.sky.sea.weight.divider.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_pkdetail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.prefs.Logger2
import app.util.prefs.PrefsHelper
import sdk.base.common.util.helper.NetworkUtil

/**
 * Implements ActionCallback so that PKWaitView, PKAlrealView and PKAppraisesAdapter can report
 * user actions through onBackData, using the numeric codes handled there.
 */
class PKDetailActivity : BaseActivity(), ActionCallback {
    private var mPKWaitView: PKWaitView? = null

    private var mPKAlrealView: PKAlrealView? = null

    private var mTopicTitle: String? = null

    /**
     * Starts as the "sel_pktype" extra. Each detail response can overwrite it: POSITIVE when the
     * user's option is at index 0, REVERSE for any other index. It decides which list (red or
     * blue) a new comment joins and which option id is sent.
     */
    private var mCurrtPkType: PKType? = null

    private var mFromType: FromType? = null

    private var mVoteId: String? = null

    private var mSubjectId: String? = null

    private var mTopicId: String? = null

    private var mArticleId: String? = null

    /**
     * Option id sent with a new comment. It comes from myOptionId in the detail response, or is
     * recomputed in onBackData from mCurrtPkType.
     */
    private var mSelOpId: String? = null

    /**
     * Stays null until the first successful detail response. Until then the vote view is hidden
     * and the send button treats the user as not voted.
     */
    private var mDataBean: GetHuatiVoteInfoResponse? = null

    /**
     * Holds at most the first two vote options. They are shown in the two-column grid only when
     * both have a top comment.
     */
    private var mPointDatas: MutableList<GetHuatiVoteInfoResponse.VoteOptionItem> = ArrayList()

    /**
     * Holds at most one element, because the code adds only to an empty list or right after
     * clearing it. That single element's red and blue lists carry all loaded comments for both
     * sides.
     */
    private var mAppraiseDatas: MutableList<AppraiseListResponse> = ArrayList()

    private val mAdapter by lazy {
        PKAdapter(R.layout.item_pot, mPointDatas)
    }

    private val mAppraiseAdapter by lazy {
        PKAppraisesAdapter(R.layout.item_appraise_list, mAppraiseDatas)
    }

    /**
     * One-based comment page. It is raised before each load-more and lowered again when that load
     * fails.
     */
    private var pageNo = 1

    /**
     * Stays -1 until the keyboard is first seen with a non-zero height. isShouldHideKeyboard adds
     * it to the input bar height to find the touch threshold.
     */
    private var boardHeight = -1

    private var notDataView: View? = null

    private var emptyView: EmptyView? = null

    /**
     * getData must run before requestData, because the request reads mVoteId and mSubjectId from
     * the extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pkdetail)
        getData()
        initTitle()
        requestData(null)
        initView()
        setListener()
        // Registers for login-update events, so that onEventMainThread can reload the page.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Creates the waiting view once and reuses it. Each call rebinds it to the current mDataBean
     * and makes it the only child of llyt_vote; with no data the container is hidden.
     */
    private fun initWaitView() {

        mDataBean?.let {
            if (null == mPKWaitView) {
                mPKWaitView = PKWaitView(this)
                mPKWaitView!!.initView()
                mPKWaitView!!.setCallBack(this@PKDetailActivity)
            }
            mPKWaitView!!.bindData(it, FromType.PK_DETAIL, mTopicTitle,mTopicId,mArticleId)

            llyt_vote.removeAllViews()

            llyt_vote.addView(mPKWaitView)

            ViewUtil.show(llyt_vote)

        } ?: run {
            ViewUtil.hide(llyt_vote)
        }
    }

    /**
     * Same pattern as initWaitView, but for the view shown once the user has voted (myState "Y").
     */
    private fun initAlrealView() {
        mDataBean?.let {
            if (null == mPKAlrealView) {
                mPKAlrealView = PKAlrealView(this)
                mPKAlrealView!!.setupLayout()
                mPKAlrealView!!.setCallBack(this@PKDetailActivity)
            }
            mPKAlrealView!!.setData(it)
            llyt_vote.removeAllViews()

            llyt_vote.addView(mPKAlrealView)

            ViewUtil.show(llyt_vote)

        } ?: run {
            ViewUtil.hide(llyt_vote)

        }

    }

    /**
     * The Serializable extras are read with as?, so a missing extra or one of the wrong type
     * leaves the field null instead of throwing.
     */
    private fun getData() {
        mCurrtPkType = intent.getSerializableExtra("sel_pktype") as? PKType

        mFromType = intent.getSerializableExtra("from") as? FromType

        mVoteId = intent.getStringExtra("voteId")

        mSubjectId = intent.getStringExtra("subjectId")

        mTopicId = intent.getStringExtra("topicId")

        mArticleId = intent.getStringExtra("articleId")

        mTopicTitle = intent.getStringExtra("topictitle")
    }

    private fun initTitle() {
        ViewUtil.show(title_iv_left_image)
        title_iv_left_image.setImageResource(R.drawable.back)
        title_tv_title.text = resources.getString(R.string.appraise)

        title_iv_left_image.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        TextLinkUtil.setLinkText(this, tv_comment_notice, AppLauncher.getString(this, R.string.banned_post_comments_violation_of_policy),
                AppLauncher.getString(this, R.string.violation_of_policy))
        // Two columns, one for each of the first two options' top comments.
        rv.layoutManager = GridLayoutManager(this, 2)
        rv.adapter = mAdapter

        rv.addItemDecoration(RecycleViewDivider(this, 6, 0))


        // Loading overlay for the comment area. It is hidden by a successful comment or commit
        // response, or by a failed detail request.
        emptyView = EmptyView(this, View.OnClickListener { })

        emptyView?.showLoading()
        fl_article_list.addView(emptyView?.view)

        rv_point.useDefaultLoadMore()
        (rv_point.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        rv_point.layoutManager = LinearLayoutManager(this)
        rv_point.adapter = mAppraiseAdapter
        val layoutInflater = layoutInflater
        // Inflated against the parent only for layout params and not attached. emptyNodata later
        // hands it to the adapter as its empty view.
        notDataView = layoutInflater.inflate(R.layout.adapter_empty_view, rv_point.parent as ViewGroup, false)
        mAppraiseAdapter.setCallBack(this)

        (rv_point.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv_point.itemAnimator = DefaultItemAnimator()
        rv_point.addItemDecoration(RecycleViewDivider(this, 6, 0))

        // Gaining focus runs the ban and login checks before the user can type.
        et_message.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) setForbidden() }

        // The send button turns red when there is any text and gray when the field is empty, and
        // the input icon is hidden while text is present.
        et_message.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    iv_input.visibility = View.GONE
                    tv_send_message.setBackgroundResource(R.drawable.shape_red_send)
                } else {
                    iv_input.visibility = View.VISIBLE
                    tv_send_message.setBackgroundResource(R.drawable.shape_gray_send)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // Shows the policy notice only while the keyboard is open.
        KeyboardUtils.setOnKeyboardChangeListener(this, object : KeyboardUtils.OnKeyboardChangeListener {
            override fun onKeyboardChange(keyboardHeight: Int) {
                if (keyboardHeight > 0) {
                    tv_comment_notice.visibility = View.VISIBLE
                } else {
                    tv_comment_notice.visibility = View.GONE
                }

                // Remember the first non-zero keyboard height
                if (boardHeight == -1 && keyboardHeight != 0) {
                    boardHeight = keyboardHeight
                }
            }
        })
    }

    private fun setListener() {

        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        // Pull-to-refresh resets to page 1 and reloads the detail. Because the argument is null,
        // that reload also fetches the first comment page.
        refreshLayout.setOnRefreshListener {
            pageNo = 1
            requestData(null)
        }

        rv_point.useDefaultLoadMore()
        // Load-more runs only once a comment holder exists; otherwise the load-more state is
        // closed without any request.
        rv_point.setLoadMoreListener {
            if (mAppraiseDatas!!.isNotEmpty()) {
                ++pageNo
                requestPoints()
            } else {
                rv_point.loadMoreFinish(true, true)
            }
        }

        tv_send_message.setOnClickListener(View.OnClickListener {

            // Posting needs a logged-in user, detected by an empty open id.
            if (UserPrefs.getOpenId().isEmpty()) {
                LoginLauncher().launchLoginFromActivity(this@PKDetailActivity)
                return@OnClickListener
            }

            // Only a user who has voted (myState "Y") may post; anyone else gets the "choice"
            // prompt.
            when (mDataBean?.myState) {
                "Y" -> {
                    // The non-space character count must exceed the configured minimum, which
                    // defaults to 0. For example, with a limit of 5, a message counted at 5 is
                    // rejected and one counted at 6 is sent.
                    if (TextLayoutUtils.countNonSpaceChars(et_message!!.text.toString().trim { it <= ' ' }) <= PrefsHelper.getInt("commend_send_chat_min_word_limit",0)) {
                        ToastUtils.showLongToast(this@PKDetailActivity, R.string.Post_high_quality_content)
                        return@OnClickListener
                    }
                    requestCommit(mSelOpId)
                    KeyboardUtils.hideKeyboard(this@PKDetailActivity)
                }
                else -> {
                    ToastUtils.showLongToastText(this,this@PKDetailActivity.resources.getString(R.string.choice))
                }
            }
        })

        // Opens the topic page for the same topic and article, then closes this screen.
        tv_link.setOnClickListener(View.OnClickListener {

            val intent = Intent(this@PKDetailActivity, TopicInfoActivity::class.java)
            intent.putExtra("topicId", mTopicId)
            intent.putExtra("articleId", mArticleId)
            startActivity(intent)
            finish()

        })

        ll_write_message.setOnClickListener(View.OnClickListener { setForbidden() })
        // Hides the keyboard and opens the page-menu entry for the comment ban policy in
        // TaskContreActivity.
        tv_comment_notice.setOnClickListener(View.OnClickListener {
            KeyboardUtils.hideKeyboard(this)
            val bean = PageMenuUtil.getPageMenuItem("app_h5_article_comment_forbidden")
            startActivity(TaskContreActivity.getIntent(this, bean.linkurl))
        })

    }

    /**
     * Requests one comment page of size 10 for the current pageNo, then either replaces the
     * comment data or appends to it.
     */
    private fun requestPoints() {
        checkNetWork()
        RequestHelper.sendEncryptedRequest(VoteAppraiseRequest(mVoteId, mSubjectId, pageNo.toString(), "10"),
                object : RequestCallBack<String>() {
                    override fun onFailure(error: HttpException, msg: String) {
                        // Passing false marks a failure: on pages after the first, emptyNodata
                        // rolls pageNo back so the same page is asked for again.
                        emptyNodata(false)
                    }

                    override fun onSuccess(responseInfo: ResponseInfo<String>) {
                        emptyView?.hide()
                        val result = ApiResponse.parse(responseInfo.result)

                        result?.let { it1 ->
                            checkResult(it1)
                            if (it1.code == 1000) {

                                Logger2.log(result?.toString() ?: "")

                                val response = AppraiseListResponse.getclazz(it1.data)

                                val mRedList = response?.red
                                val mBlueList = response?.blue

                                // An empty red list and an empty blue list together mean no more
                                // data, which is reported to emptyNodata as the end of loading.
                                if (mRedList.isNullOrEmpty() && mBlueList.isNullOrEmpty()) {
                                    this@PKDetailActivity.emptyNodata(true)
                                } else {
                                    // Page 1 replaces the holder and ends the pull-to-refresh.
                                    // Later pages append each side's new items to the existing
                                    // holder's lists.
                                    if (pageNo == 1) {
                                        mAppraiseDatas.clear()
                                        mAppraiseDatas.add(response!!)
                                        refreshLayout.finishRefresh()
                                        rv_point.loadMoreFinish(false, true)
                                    } else {
                                        mAppraiseDatas.firstOrNull()?.red?.addAll(response!!.red)
                                        mAppraiseDatas.firstOrNull()?.blue?.addAll(response!!.blue)
                                        rv_point.loadMoreFinish(false, true)
                                    }

                                    // Passes the launch FromType, so a screen opened from a topic
                                    // also shows the keyboard.
                                    setLayout(mCurrtPkType, mFromType)
                                }
                                mAppraiseAdapter.notifyDataSetChanged()
                            } else {
                                this@PKDetailActivity.emptyNodata(false)
                            }

                        }
                    }
                })
    }

    /**
     * Only warns with a toast; callers still send their request when offline.
     */
    private fun checkNetWork() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showLongToast(this, R.string.net_no_networks_found)
        }
    }

    /**
     * A null argument means a full reload that also fetches comment page 1. A non-null argument,
     * used after a commit, skips that fetch because requestCommit inserts the new comment locally.
     */
    private fun requestData(isByAppraiseCommit: PKType?) {
        checkNetWork()
        RequestHelper.sendEncryptedRequest(VoteDetailRequest(mVoteId, mSubjectId),
                object : RequestCallBack<String>() {
                    override fun onSuccess(responseInfo: ResponseInfo<String>) {
                        val response = ApiResponse.parse(responseInfo.result)

                        response?.let {
                            checkResult(it)
                            if (it.code == 1000) {
                                Logger2.log(it.toString())

                                mDataBean = GetHuatiVoteInfoResponse.getclazz(it.data)

                                mSelOpId = mDataBean?.myOptionId

                                // Finds the index of the user's chosen option. For options [A, B]
                                // with myOptionId B, the index is 1, giving REVERSE; when the
                                // option is not found, the previous mCurrtPkType is kept.
                                val size = mDataBean?.voteOption?.indexOfFirst {
                                    it.optionId == mDataBean?.myOptionId
                                }

                                if (!mDataBean?.voteOption.isNullOrEmpty() && null != size && -1 != size) {
                                    mCurrtPkType = if (0 == size) PKType.POSITIVE else PKType.REVERSE
                                }

                                if (null == isByAppraiseCommit) {
                                    pageNo = 1
                                    requestPoints()
                                }

                                // Binds the header after the comment request has been started, so
                                // the two can finish in either order.
                                onGetSuccessData()
                            }

                        }
                    }

                    // Stops the refresh spinner and hides the loading overlay. The previous
                    // mDataBean and UI are kept.
                    override fun onFailure(error: HttpException, msg: String) {
                        refreshLayout.finishRefresh()
                        emptyView?.hide()
                    }
                })

    }

    /**
     * Binds everything that depends on mDataBean: the option grid, the vote view, the counts and
     * titles, and the input hint that shows ban state.
     */
    private fun onGetSuccessData() {
        mDataBean?.let {

            // The grid is shown only when there are at least two options and both of the first two
            // have a non-empty topComment; otherwise it is hidden.
            if (!it.voteOption.isNullOrEmpty() && it.voteOption.size>1 && !StringUtils2.isEmptyValue(it.voteOption?.firstOrNull()?.topComment)
                && !StringUtils2.isEmptyValue(it.voteOption[1]?.topComment)) {
                mPointDatas.clear()
                it.voteOption?.firstOrNull()?.let { item -> mPointDatas.add(item) }
                it.voteOption[1]?.let { item -> mPointDatas.add(item) }
                mAdapter.setList(mPointDatas)

                ViewUtil.show(rv)

            } else {
                ViewUtil.hide(rv)

            }

            // "Y" means the user has voted, so the result view is shown; any other state shows the
            // view for choosing a side.
            if (it.myState == "Y") {
                initAlrealView()
            } else {
                initWaitView()
            }

            tvMenCount.text = getString(R.string.has_users_joined, it.voteTotal.toString())
            tv_vote_title.text = it.voteTitle
            tv_link.text = mTopicTitle
            // Stores the client time of this response. Ban checks use it to compute how much of
            // forbiddenTime (in seconds) is left.
            it.noWTime = System.currentTimeMillis()
            // States "1" and "2" both show the banned hint. setForbidden and onBackData treat "2"
            // as a ban with no timer and "1" as one that runs out.
            when (it.forbiddenState) {
                "1", "2" -> {
                    et_message.setHint(R.string.being_banned)
                    iv_input.visibility = View.GONE
                    et_message.gravity = Gravity.CENTER

                }
                else -> {
                    et_message.setHint(R.string.spell)
                }
            }
        }

    }

    /**
     * Handles the action codes from the child views and the adapter: 39321 switches side, 2451
     * opens the input, and 2452 and 2453 like or unlike a reverse-side or positive-side comment.
     */
    override fun onBackData(action: Int, data: Any?) {
        when (action) {
            39321 -> {
                // Reloads the detail and the first comment page. The option id set next is
                // computed from the current mCurrtPkType, before that response arrives.
                requestData(null)
                // POSITIVE takes the first option's id; any other value takes the second option's
                // id.
                mSelOpId = if (mCurrtPkType == PKType.POSITIVE) mDataBean?.voteOption?.firstOrNull()?.optionId else mDataBean?.voteOption?.get(1)?.optionId
                // data carries the chosen PKType. FromType.TOPIC makes setLayout open the
                // keyboard.
                setLayout(data as PKType, FromType.TOPIC)
            }

            // Before opening the input, state "2" always shows the ban dialog with the raw
            // forbiddenTime. State "1" shows it only while the timer runs, and any other state
            // opens the keyboard.
            2451 -> {
                mSelOpId = if (mCurrtPkType == PKType.POSITIVE) mDataBean?.voteOption?.firstOrNull()?.optionId else mDataBean?.voteOption?.get(1)?.optionId
                val forbiddenTime = mDataBean?.forbiddenTime ?: 0L
                val nowTime = mDataBean?.noWTime ?: 0L
                when (mDataBean?.forbiddenState) {
                    "2" -> {
                        val popupBuilder = XPopup.Builder(this)
                        val view = BeingBannedDialog(this, mDataBean?.forbiddenState, forbiddenTime)
                        popupBuilder.asCustom(view)
                        view.show()
                    }
                    "1" -> {
                        // Still banned: show the remaining ban time
                        if (System.currentTimeMillis() - nowTime < forbiddenTime * 1000) {
                            val popupBuilder = XPopup.Builder(this)
                            val view = BeingBannedDialog(this, mDataBean?.forbiddenState,
                                    forbiddenTime * 1000 - (System.currentTimeMillis() - nowTime))
                            popupBuilder.asCustom(view)
                            view.show()
                        } else {
                            // The timed ban has run out, so the side passed in data is applied and
                            // the keyboard opens.
                            setLayout(data as PKType, FromType.TOPIC)
                        }
                    }
                    else -> {
                        KeyboardUtils.showKeyboard(et_message)
                    }
                }
            }

            2452 -> {
                isLoginOperateAppreaise((data as AppraiseListResponse.RedData), PKType.REVERSE)
            }

            2453 -> {
                isLoginOperateAppreaise((data as AppraiseListResponse.RedData), PKType.POSITIVE)
            }
        }

    }

    /**
     * Requires login. Option "1" likes a comment whose dzState is "N", and option "2" is sent for
     * any other state.
     */
    private fun isLoginOperateAppreaise(data: AppraiseListResponse.RedData?, positive: PKType) {
        if (UserPrefs.getOpenId().isEmpty()) {
            LoginLauncher().launchLoginFromActivity(this)
        } else if (data?.dzState == "N") {
            requestAppraise(data, "1", positive)
        } else {
            requestAppraise(data, "2", positive)
        }
    }

    /**
     * Runs on focus or tap of the input. A ban shows the dialog, sets the banned hint and returns
     * early, so the login check below runs only when the user is not banned.
     */
    private fun setForbidden() {

        when (mDataBean?.forbiddenState) {
            "1" -> {
                if (System.currentTimeMillis() - (mDataBean?.noWTime
                                ?: 0) < (mDataBean?.forbiddenTime ?: 0) * 1000) {
                    et_message.clearFocus()
                    et_message.setHint(R.string.being_banned)
                    iv_input.visibility = View.GONE
                    et_message.gravity = Gravity.CENTER
                    val popupBuilder = XPopup.Builder(this)
                    val view = BeingBannedDialog(this, mDataBean?.forbiddenState, (mDataBean?.forbiddenTime
                            ?: 0) * 1000 - (System.currentTimeMillis() - (mDataBean?.noWTime ?: 0)))
                    popupBuilder.asCustom(view)
                    view.show()
                    return
                } else {
                    // A state "1" ban that has run out restores the normal hint, the input icon
                    // and left alignment.
                    et_message.setHint(R.string.article_chat_message)
                    iv_input.visibility = View.VISIBLE
                    et_message.gravity = Gravity.LEFT
                }
            }
            "2" -> {
                et_message.clearFocus()
                et_message.setHint(R.string.being_banned)
                iv_input.visibility = View.GONE
                et_message.gravity = Gravity.CENTER
                val popupBuilder = XPopup.Builder(this)
                val view = BeingBannedDialog(this, mDataBean?.forbiddenState, mDataBean!!.forbiddenTime!!)
                popupBuilder.asCustom(view)
                view.show()
                return
            }
            else -> {
                et_message.setHint(R.string.spell)
            }
        }
        // Without a login, focus is dropped and the login screen opens, so typing cannot start.
        if (UserPrefs.getOpenId().isEmpty()) {
            LoginLauncher().launchLoginFromActivity(this@PKDetailActivity)
            et_message.clearFocus()
        }
    }

    /**
     * Sends a like or unlike for one comment. On success it flips the local count and state rather
     * than reloading the list.
     */
    private fun requestAppraise(mRedData: AppraiseListResponse.RedData?, option: String, pkType: PKType) {
        checkNetWork()
        RequestHelper.sendEncryptedRequest(UpdateCommendZanRequest(mRedData?.commendId, option),
                object : RequestCallBack<String>() {
                    override fun onSuccess(responseInfo: ResponseInfo<String>) {
                        val result = ApiResponse.parse(responseInfo.result)

                        result?.let {
                            checkResult(it)

                            if (it.code == 1000) {
                                Logger2.log(it.toString())
                                mRedData?.run {
                                    if (dzState == "N") {
                                        // dianzan is a numeric string. For example, "7" with
                                        // dzState "N" becomes "8" with "Y", and unliking turns it
                                        // back to "7" with "N".
                                        dianzan = (dianzan.toInt() + 1).toString()
                                        dzState = "Y"
                                    } else {
                                        dianzan = (dianzan.toInt() - 1).toString()
                                        dzState = "N"
                                    }
                                }
                                // Refreshes only the changed row, in the child adapter for the
                                // given side.
                                setIndexSel(mRedData, pkType)
                            }
                        }
                    }

                    override fun onFailure(error: HttpException?, msg: String?) {

                    }
                })
    }

    /**
     * Looks up the comment by commendId in the red list for POSITIVE or the blue list otherwise,
     * then replaces that row in the matching side adapter. Nothing happens when the comment is not
     * found.
     */
    private fun setIndexSel(selBean: AppraiseListResponse.RedData?, type: PKType?) {
        var index: Int? = -1
        val mCurrentAdaper: BaseQuickAdapter<AppraiseListResponse.RedData, *>?
        val positiveDatas: List<AppraiseListResponse.RedData>? = if (type == PKType.POSITIVE) {
            (mAppraiseAdapter!!.data.firstOrNull() as? AppraiseListResponse)?.red
        } else {
            (mAppraiseAdapter!!.data.firstOrNull() as? AppraiseListResponse)?.blue
        }
        mCurrentAdaper = if (type == PKType.POSITIVE) mAppraiseAdapter.mPositiveAdapter else mAppraiseAdapter.mReverseAdapter

        index = positiveDatas?.indexOfFirst {
            it.commendId == selBean?.commendId
        }

        if (null != index && -1 != index) {
            if (selBean != null) {
                mCurrentAdaper?.setData(index, selBean)
            }
            Logger2.log(index.toString())
        }
    }

    /**
     * Tells the comment adapter which side is current, and opens the keyboard only when fromType
     * is TOPIC.
     */
    private fun setLayout(mCurrtPkType_: PKType?, fromType: FromType?) {
        mAppraiseAdapter.setTypeAdapter(mCurrtPkType_)
        if (FromType.TOPIC == fromType) {
            KeyboardUtils.showKeyboard(et_message)
        }
    }

    // A message of the form "1|text" is shown to the user as a toast
    private fun checkResult(mResult: ApiResponse) {
        // A null message does nothing. For example, "1|Saved" shows "Saved", while "0|Saved" or a
        // message with no bar shows nothing.
        val code = mResult.message ?: return
        val split = code.split("\\|".toRegex()).toTypedArray()
        if (split.size > 1 && "1" == split[0]) {
            ToastUtils.showLongToastText(this, "" + split[1])
        }
    }

    /**
     * On page 1, a user who has voted gets an empty holder so both side lists can render, and
     * anyone else gets the empty view. On later pages, true ends load-more and false rolls pageNo
     * back for a retry.
     */
    private fun emptyNodata(isLoadmore: Boolean) {
        if (pageNo == 1) {
            refreshLayout.finishRefresh()
            if (mDataBean?.myState == "Y") {
                val response = AppraiseListResponse()

                response.red = ArrayList()
                response.blue = ArrayList()

                if (mAppraiseDatas.isEmpty()) {
                    mAppraiseDatas.add(0, response)
                }

                setLayout(mCurrtPkType, mFromType)
            } else {
                mAppraiseDatas.clear()
                notDataView?.let {
                    mAppraiseAdapter.setEmptyView(it)
                }
            }
        } else {
            if (isLoadmore) {
                rv_point.loadMoreFinish(false, false)
            } else {
                --pageNo
                rv_point.loadMoreFinish(false, true)
            }
        }
        mAppraiseAdapter.notifyDataSetChanged()
    }

    /**
     * Each touch-down above the input area hides the keyboard before the event is dispatched as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // True when the touch lies above the keyboard plus a 60dp input bar
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // For example, with a screen height of 2000 px, rawY 1000, dp2px(60) = 180 and boardHeight
        // 700, 1000 > 880, so the keyboard is hidden. While boardHeight is still -1, the threshold
        // is just under 60dp.
        return DisplayUtil2.getScreenHeight() - event.rawY > DisplayUtil2.dp2px(60f) + boardHeight
    }

    /**
     * Posts the trimmed input text for the given option. On success it clears the field, inserts
     * the returned comment at the top of the user's side and reloads the detail without refetching
     * comments.
     */
    private fun requestCommit(optionid: String?) {


        checkNetWork()
        val vid = mVoteId
        val sid = mSubjectId
        val id = optionid
        val msg = et_message!!.text.toString().trim()
        RequestHelper.sendEncryptedRequest(VoteAppraiseCommitRequest(vid, sid, id, msg),
                object : RequestCallBack<String>() {
                    override fun onFailure(error: HttpException, msg: String) {
                        Logger2.log(msg)
                    }

                    override fun onSuccess(responseInfo: ResponseInfo<String>) {

                        emptyView?.hide()

                        val result = ApiResponse.parse(responseInfo.result)

                        result?.let {
                            checkResult(it)
                            if (it.code == 1000) {

                                // mCurrtPkType is passed as the flag. When it is null, requestData
                                // also fetches comment page 1.
                                requestData(mCurrtPkType)

                                Logger2.log(result?.toString() ?: "")
                                et_message?.setText("")

                                val bean = AppraiseListResponse.RedData.getclazz(it.data)

                                // With no holder yet, a new one is created. The comment goes to
                                // red for POSITIVE and to blue for REVERSE or a null type.
                                if (mAppraiseDatas.isEmpty()) {

                                    val response = AppraiseListResponse()

                                    response.red = ArrayList()
                                    response.blue = ArrayList()

                                    if (mCurrtPkType != null) {

                                        if (mCurrtPkType == PKType.POSITIVE) {
                                            response.red.add(0, bean)
                                        } else {
                                            response.blue.add(0, bean)
                                        }

                                    } else {
                                        response.blue.add(0, bean)
                                    }
                                    mAppraiseDatas.add(0, response)
                                } else {

                                    // With an existing holder, any type other than POSITIVE, null
                                    // included, puts the new comment in the blue list.
                                    if (mCurrtPkType == PKType.POSITIVE) {
                                        mAppraiseDatas.firstOrNull()?.red?.add(0, bean)
                                    } else {
                                        mAppraiseDatas.firstOrNull()?.blue?.add(0, bean)
                                    }
                                }

                                // Gives the adapter the updated list. TOPIC_SEEMORE is not TOPIC,
                                // so setLayout sets the side without opening the keyboard.
                                mAppraiseAdapter.setNewInstance(mAppraiseDatas)
                                this@PKDetailActivity.setLayout(mCurrtPkType, FromType.TOPIC_SEEMORE)
                            }
                        }
                    }
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(info: MessageCode) {
        if (MessageCode.MESSAGELOGINUPDATE === info) {
            requestData(null)
        }
    }
}
