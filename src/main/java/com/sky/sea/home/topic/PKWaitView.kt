/*
 * Shows a two-sided vote panel for a topic and sends the user's vote. initView inflates the layout
 * and wires both option rows, so it must run before bindData, whose label lookups need the
 * inflated views. bindData stores the vote data and the topic, article and title ids. A tap on
 * either row checks for a signed-in user and then sends an encrypted vote request. On a reply with
 * code 1000 it posts a PK update event, then opens PKDetailActivity when the source is TOPIC or
 * reports the chosen side through the callback otherwise.
 */
package com.sky.sea.home.topic

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.messages.MessageCode
import app.common.base.callback.ActionCallback
import app.net.api.ApiResponse
import app.net.api.RequestHelper
import app.user.model.UserPrefs
import app.util.DisplayUtil2
import app.util.ToastUtils
import app.view.ViewUtil
import app.common.core.util.dialog.LoginLauncher
import app.ui.dialog.ProgressDialogHelper
import org.greenrobot.eventbus.EventBus
import app.util.prefs.Logger2
import sdk.base.common.util.helper.NetworkUtil

import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.sky.sea.base.BaseView
import com.sky.sea.cashzineForVietnam.R
import com.sky.sea.net.FromType
import com.sky.sea.net.PKType
import com.sky.sea.net.request.VoteOperateRequest
import com.sky.sea.net.response.GetHuatiVoteInfoResponse

class PKWaitView(context: Context?) : BaseView(context) {
    /**
     * Receives the chosen side when the vote did not come from a topic; set through setCallBack.
     */
    private var callback: ActionCallback? = null
    /**
     * Vote data from the last bindData call, read again by the request and by the detail screen
     * extras.
     */
    private var voteInfo: GetHuatiVoteInfoResponse? = null
    private var from: FromType? = null
    /**
     * The first option labels the positive side and the second the reverse side; a missing option
     * leaves its label empty.
     */
    fun bindData(
        datas: GetHuatiVoteInfoResponse?,
        from: FromType,
        topicTitle: String?,
        topicId: String?,
        articleID: String?
    ) {
        voteInfo = datas
        this.from = from
        this.topicTitle = topicTitle
        this.topicId = topicId
        this.articleId = articleID
        (findViewById<View>(com.sky.sea.R.id.tv_positive) as TextView).text = datas?.voteOption?.firstOrNull()?.item
        (findViewById<View>(com.sky.sea.R.id.tv_reverse) as TextView).text = datas?.voteOption?.getOrNull(1)?.item
    }

    private var topicId: String? = null
    private var articleId: String? = null
    private var topicTitle: String? = null

    fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.layout_topic_pkwaitview,
            this
        )
        // Sets the panel width to 76 less than the screen width; -2 matches the layout-params
        // wrap-content value.
        ViewUtil.setSize(findViewById<LinearLayout>(com.sky.sea.R.id.llyt), DisplayUtil2.getScreenWidth(context) - 76, -2)
        setClickListeners()
    }

    fun setClickListeners() {
        val llytPositive =
            findViewById<View>(com.sky.sea.R.id.llyt_positive) as LinearLayout
        llytPositive.setOnClickListener {
            // With no options, firstOrNull yields null and the request carries a null option id.
            val optionId = voteInfo?.voteOption?.firstOrNull()?.optionId
            voteIfLoggedIn(optionId, PKType.POSITIVE)
        }
        val llytReverse =
            findViewById<View>(com.sky.sea.R.id.llyt_reverse) as LinearLayout
        llytReverse.setOnClickListener {
            val optionId = voteInfo?.voteOption?.get(1)?.optionId
            voteIfLoggedIn(optionId, PKType.REVERSE)
        }
    }

    fun setCallBack(callback: ActionCallback) {
        this.callback = callback
    }

    private fun voteIfLoggedIn(optionId: String?, type: PKType?) {
        // An empty open id means nobody is signed in, so login opens instead and no vote is sent
        // for this tap.
        val strToken = UserPrefs.getOpenId()
        if (strToken.length == 0) {
            LoginLauncher().launchLoginFromContext(getContext())
            return
        }
        if (type != null) sendVote(optionId, type)
    }

    private fun sendVote(optionId: String?, type: PKType) {
        // When offline, a toast is shown and any open progress dialog is closed before returning,
        // so no request goes out.
        if (!NetworkUtil.isConnected(context)) {
            ToastUtils.showLongToast(context, R.string.net_no_networks_found)
            ProgressDialogHelper.dismiss()
            return
        }
        // If bindData never ran, the subject and vote ids are null.
        var request = VoteOperateRequest(
            voteInfo?.subjectId,
            voteInfo?.voteId,
            optionId
        )
        val callback: RequestCallBack<String> = object : RequestCallBack<String>() {
            override fun onFailure(error: HttpException, msg: String) {
                // A failed request only closes the progress dialog and shows no message.
                ProgressDialogHelper.dismiss()
            }

            override fun onSuccess(responseInfo: ResponseInfo<String>) {
                ProgressDialogHelper.dismiss()
                // If parsing yields null, nothing further happens after the dialog is closed.
                var response = ApiResponse.parse(responseInfo.result)
                if (response != null) {
                    if (response.message != null) {
                        response.message?.let {
                            // A message of the form "1|text" carries text to show to the user
                            val split = it.split("\\|".toRegex())
                            if (split.size > 1) {
                                if ("1" == split[0]) {
                                    ToastUtils.showLongToastText(context, "${split[1]}")
                                }
                            }
                        }
                    }
                    // Only code 1000 counts as success; any other code stops after the message
                    // handling.
                    if (response.code == 1000) {
                        EventBus.getDefault().post(MessageCode.PKUPDATE)
                        if (from == FromType.TOPIC) {
                            val it = Intent(context, PKDetailActivity::class.java)
                            it.putExtra("sel_pktype", type)
                            it.putExtra("from", from)
                            it.putExtra("topicId", topicId)
                            it.putExtra("articleId", articleId)
                            it.putExtra("topictitle", topicTitle)
                            it.putExtra("voteId", voteInfo?.voteId)
                            it.putExtra("subjectId", voteInfo?.subjectId)
                            // Picks the option id again from the side that was tapped: the first
                            // option for POSITIVE, the second otherwise.
                            it.putExtra(
                                "optionId",
                                if (type == PKType.POSITIVE) voteInfo?.voteOption?.firstOrNull()?.optionId
                                else voteInfo?.voteOption?.get(1)?.optionId
                            )
                            context.startActivity(it)
                        } else {
                            // Passes the action code 39321 with the chosen side to the registered
                            // callback, if any.
                            this@PKWaitView.callback?.onBackData(39321, type)
                        }
                        Logger2.debug(response.toString())

                    }
                }
            }
        }
        // The callback above handles the reply, closing the progress dialog on both success and
        // failure.
        RequestHelper.sendEncryptedRequest(request, callback)
    }
}
