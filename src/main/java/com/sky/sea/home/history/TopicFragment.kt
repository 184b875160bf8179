/*
 * Shows the user's topic history as a server-paged list with pull-to-refresh, load-more and
 * clearing. requestDatas fetches ten items for the current pageNo and either replaces mDatas on
 * page 1 or appends to it on later pages. emptyNodata handles empty or failed results: on page 1
 * it shows the empty placeholder, and on later pages it ends load-more. mDatas is shared with the
 * adapter, so each change is followed by notifyDataSetChanged. EventBus messages drive clearing:
 * one message opens the clean-history dialog when there is data, and the other sends the clear
 * request.
 */
package com.sky.sea.home.history

import app.ui.dialog.ProgressDialogHelper
import app.messages.MessageCode
import app.topic.adapter.TopicPkItem
import app.topic.adapter.ArticleTopicImageDelegate
import app.topic.adapter.TopicVoteItem
import app.net.api.RequestHelper
import app.net.api.ApiResponse
import app.util.AppLauncher
import app.common.core.util.dialog.CleanHistoryDialog
import app.util.ToastUtils as ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lidroid.xutils.exception.HttpException
import com.lidroid.xutils.http.ResponseInfo
import com.lidroid.xutils.http.callback.RequestCallBack
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sky.sea.R
import com.sky.sea.cashzineForVietnam.R as AppR
import com.sky.sea.adapter.ArticleLookListAdapter
import com.sky.sea.base.NewBaseFragment
import com.sky.sea.net.DialogType
import com.sky.sea.net.request.ClearTopicListRequest
import com.sky.sea.net.request.TopicListRequest
import com.sky.sea.net.response.ArticleNewPageListResponse
import com.sky.sea.util.view.EmptyView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.prefs.Logger2
import sdk.base.common.util.helper.NetworkUtil

class TopicFragment : NewBaseFragment() {

    /**
     * Handed to the adapter by reference and only mutated in place, never reassigned, so the
     * adapter always sees the current rows.
     */
    private var mDatas: MutableList<ArticleNewPageListResponse> = ArrayList()
    private var mAdapter: ArticleLookListAdapter? = null
    private var emptyView: EmptyView? = null
    /**
     * One-based page index sent with each request; refresh resets it to 1, load-more increments
     * it, and a failed later page steps it back.
     */
    private var pageNo = 1


    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The request is sent before initRecycle, so its callback can arrive after the adapter and
        // empty view exist; the null-safe calls cover the case where they do not.
        requestDatas()
        initRecycle()
        setlistener()
        // Registered here and unregistered in onDestroy, so topic delete messages reach this
        // fragment for that span.
        EventBus.getDefault().register(this)
    }


    override fun getContentLayoutId(): Int {
        return AppR.layout.frg_view_history_layout
    }

    override fun initData() {

    }

    /**
     * 检查网络
     */
    private fun checkNetWork() {
        // Only warns and dismisses the progress dialog; callers still send their request
        // afterwards.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showLongToast(activity, AppR.string.net_no_networks_found)
            ProgressDialogHelper.dismiss()
        }
    }

    private fun emptyNodata(isLoadMoreWithNoMoreData: Boolean) {
        // The flag is true when the server returned an empty page. On page 1 the list is cleared
        // and the empty-topic text is shown whatever the flag. On a later page, true ends
        // load-more with no more data. False marks an error: pageNo is stepped back so the next
        // load-more asks for the same page again. For example, failing page 3 leaves pageNo at 2,
        // and the retry requests page 3.
        if (pageNo == 1) {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            mDatas.clear()
            if (emptyView != null && activity != null) {
                emptyView?.setNullState(AppLauncher.getString(activity, AppR.string.empty_topic))
            }
        } else {
            if (isLoadMoreWithNoMoreData) {
                view?.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.loadMoreFinish(false, false)
            } else {
                pageNo--
                view?.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.loadMoreFinish(false, true)
            }
        }
        mAdapter?.notifyDataSetChanged()
    }


    private fun initRecycle() {
        // Tapping the empty view restarts from page 1.
        emptyView = EmptyView(activity, object : View.OnClickListener {
            override fun onClick(view: View?) {
                pageNo = 1
                requestDatas()
            }
        })
        // Placeholder stays until the first successful response hides it.
        emptyView?.showPlaceholder()
        view!!.findViewById<FrameLayout>(R.id.fl_article_list)?.addView(emptyView?.view)
        view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.layoutManager = LinearLayoutManager(context)
        (view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false //防止itemChange时闪烁
        mAdapter = ArticleLookListAdapter(context, mDatas)
        mAdapter?.setHasStableIds(true) //防止闪烁
        mAdapter?.addItemViewDelegate(TopicPkItem(activity)) //添加代理
        mAdapter?.addItemViewDelegate(TopicVoteItem(activity)) //添加代理
        mAdapter?.addItemViewDelegate(ArticleTopicImageDelegate(activity)) //添加代理
        view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.adapter = mAdapter
        //添加默认脚
        view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.useDefaultLoadMore()
        view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.itemAnimator = DefaultItemAnimator()
    }


    //---------------------------------------------------------------- request start
    /**
     * 清空数据
     */
    private fun requestClear() {
        // Only warns when offline; the clear request is still sent.
        checkNetWork()
        RequestHelper.sendEncryptedRequest(ClearTopicListRequest(), object : RequestCallBack<String>() {
            override fun onFailure(error: HttpException, msg: String) {
                ToastUtil.showLongToastText(activity, "操作失败")
            }

            override fun onSuccess(responseInfo: ResponseInfo<String>) {
                val response = ApiResponse.parse(responseInfo.result)
                if (response != null) {
                    if (response.message != null) {
                        val msg = response.message
                        // The message is a flag and a text separated by "|", and the text is
                        // toasted only when the flag is "1". For example, "1|Done" shows "Done",
                        // while "0|Done" shows nothing.
                        val hintMsg = msg?.split("\\|".toRegex())?.toTypedArray()
                        if (hintMsg!!.size > 1 && "1" == hintMsg[0]) {
                            ToastUtil.showLongToastText(activity, "" + hintMsg[1])
                        }
                    }
                    if (response.code == 1000) { //code=1000 表示成功
                        Logger2.log(response.toString())
                        // On success only the local list is emptied; pageNo is left as is until
                        // the next refresh or empty-view tap resets it.
                        mDatas.clear()
                        mAdapter?.notifyDataSetChanged()
                        emptyView?.setNullState(AppLauncher.getString(activity, AppR.string.empty_topic))
                    } else {
                        ToastUtil.showLongToastText(activity, "操作失败")
                    }
                }
            }
        })
    }

    /**
     * 话题列表查询
     */
    private fun requestDatas() {
        checkNetWork()
        // Page size is fixed at ten, and both values are sent as strings. The caller must set
        // pageNo first: 1 for refresh, or incremented for load-more.
        RequestHelper.sendEncryptedRequest(TopicListRequest("10", pageNo.toString()), object : RequestCallBack<String>() {
            override fun onSuccess(responseInfo: ResponseInfo<String>) {
                // Any HTTP success hides the placeholder, even if the body turns out empty or an
                // error; in that case emptyNodata sets the null-state text again on page 1.
                emptyView?.hide()
                ProgressDialogHelper.dismiss()
                val response = ApiResponse.parse(responseInfo.result)
                if (response != null) {
                    if (response.message != null) {
                        val msg = response.message
                        val hintMsg = msg?.split("\\|".toRegex())?.toTypedArray()
                        if (hintMsg!!.size > 1 && "1" == hintMsg[0]) {
                            ToastUtil.showLongToastText(activity, "" + hintMsg[1])
                        }
                    }
                    if (response.code == 1000) { //code=1000 表示成功
                        val arr = ArticleNewPageListResponse.getclazz2(response.data) as MutableList<ArticleNewPageListResponse>
                        if (!arr.isEmpty()) {
                            // Page 1 replaces the list so a refresh does not duplicate rows; later
                            // pages append, e.g. three full pages give 30 rows.
                            if (pageNo == 1) {
                                mDatas.clear()
                                mDatas.addAll(arr)
                                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                                view?.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.loadMoreFinish(false, true)
                            } else {
                                mDatas.addAll(arr)
                                view?.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.loadMoreFinish(false, true)
                            }
                        } else {
                            // An empty page means the end of the list, or no history at all on
                            // page 1.
                            emptyNodata(true)
                        }
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        // A non-1000 code and an unparseable body both take the error path, which
                        // steps pageNo back on later pages.
                        emptyNodata(false)
                    }
                } else {
                    emptyNodata(false)
                }
            }

            override fun onFailure(error: HttpException, msg: String) {
                ProgressDialogHelper.dismiss()
                // Network failures use the same error path as bad responses.
                emptyNodata(false)
            }
        })
    }
    //---------------------------------------------------------------------- request end

    /**
     * setlistener
     */
    private fun setlistener() {
        // Overscroll bounce and drag are off, so the layout only moves for the refresh gesture.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableOverScrollBounce(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableOverScrollDrag(false)
        //刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener { it: RefreshLayout ->
            pageNo = 1
            // Refresh starts over from the first page; requestDatas or emptyNodata finishes the
            // refresh indicator once page 1 answers.
            requestDatas()
        }
        //      加载更多监听
        view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.useDefaultLoadMore()
        view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.setLoadMoreListener(object : SwipeRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // With no rows yet there is nothing to page past, so load-more is ended as empty
                // instead of requesting page 2.
                val result = !mDatas.isEmpty()
                if (result) {
                    // pageNo is advanced before the request; emptyNodata undoes this only for a
                    // failed page, not for an empty one.
                    pageNo++
                    requestDatas()
                } else {
                    view!!.findViewById<SwipeRecyclerView>(R.id.srv_article_list)?.loadMoreFinish(true, true)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handler can show dialogs and touch the
     * adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(info: MessageCode?) {
        if (null != info) {
            when (info) {
                MessageCode.TOPICS_DELETETODO -> {
                    // Sends the clear request directly, without checking whether mDatas is empty.
                    requestClear()
                }
                MessageCode.TOPICS_DELETE -> {
                    // The dialog only appears when there is history to clear; with an empty list
                    // the message is ignored.
                    val isNull = mDatas.isEmpty() //数据是否为空
                    if (!isNull) {
                        val dialog = CleanHistoryDialog()
                        dialog.showCleanHistory(activity, DialogType.TOPIC)
                    }
                }
                else -> {
                }
            }
        }
    }


}
