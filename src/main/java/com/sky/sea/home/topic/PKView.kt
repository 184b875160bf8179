/*
 * Shows a topic's two-sided vote as a header. initView inflates the layout, sets up a two-column
 * grid of vote options and adds a footer that opens the detail screen. setData stores the vote
 * response and topic ids, then calls bindVoteData. bindVoteData refreshes the option grid, the
 * divider line, the voting panel and the participant count. initView must run before setData,
 * because binding looks up views from the inflated layout.
 */
package com.sky.sea.home.topic

import app.util.DisplayUtil2
import app.view.ViewUtil as LayoutUtil
import app.util.StringUtils2
import app.view.ViewUtil

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.sky.sea.R
import com.sky.sea.adapter.PKAdapter
import com.sky.sea.base.BaseView
import com.sky.sea.net.FromType
import com.sky.sea.net.response.GetHuatiVoteInfoResponse
import com.sky.sea.util.view.NoScrollRecyclerView
import com.sky.sea.weight.divider.RecycleViewDivider
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import java.util.HashMap

class PKView(context: Context?) : BaseView(context) {

    private var voteInfo: GetHuatiVoteInfoResponse?=null
    private var topicId: String? = null
    private var articleId: String? = null
    private var waitView: PKWaitView? = null
    private var alreadyView: PKAlrealView? = null
    private var topicTitle: String? = null
    /**
     * Holds up to two options and is refilled by bindVoteData; the adapter is built over this same
     * list.
     */
    private var voteOptions:MutableList< GetHuatiVoteInfoResponse.VoteOptionItem> = mutableListOf()

    /**
     * Lazy, so the adapter is created on first use, whether from initView or from bindVoteData.
     */
    private val mAdapter by lazy {
        PKAdapter(
            com.sky.sea.cashzineForVietnam.R.layout.item_pot, voteOptions)
    }

    /**
     * bindVoteData called here does nothing while voteInfo is still null.
     */
    fun initView(){
        val from = LayoutInflater.from(context)
        from.inflate(com.sky.sea.cashzineForVietnam.R.layout.layout_topic_headview,this)
        val root_pk = findViewById<LinearLayout>(R.id.root_pk)
        ViewUtil.setSize(root_pk,DisplayUtil2.getScreenWidth(context),ViewGroup.LayoutParams.WRAP_CONTENT)
        bindVoteData()

        // Two spans place the two options side by side.
        val layoutManager = GridLayoutManager(context, 2)

        val recyclerView = findViewById<SwipeRecyclerView>(R.id.rv)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(RecycleViewDivider(context, 6, 0))

       mAdapter.addFooterView(getFootView())
    }

    private fun getFootView(): View {
        val layoutInflater = LayoutInflater.from(context)
        // The list's parent is passed only so the footer gets matching layout params; attaching is
        // left to the adapter.
        val parent = findViewById<NoScrollRecyclerView>(R.id.rv).parent as ViewGroup
        val view = layoutInflater.inflate(com.sky.sea.cashzineForVietnam.R.layout.layout_pk_foot, parent, false)
        // The listener reads voteInfo and the ids when clicked, so values from later setData calls
        // are the ones sent.
        view.findViewById<TextView>(com.sky.sea.cashzineForVietnam.R.id.tv_seemore).setOnClickListener {
            val intent = Intent(context,PKDetailActivity::class.java)
            intent.putExtra("from",FromType.TOPIC_SEEMORE)
            intent.putExtra("voteId",voteInfo?.voteId)
            intent.putExtra("subjectId",voteInfo?.subjectId)
            intent.putExtra("topicId",topicId)
            intent.putExtra("articleId",articleId)
            intent.putExtra("topictitle",topicTitle)
            context.startActivity(intent)
        }
        return view
    }

    fun bindVoteData() {
        voteInfo?.let {
            // Hides the line unless there are at least two options and both the first and second
            // have a non-empty top comment. For example, two options whose second comment is empty
            // hide it. Options after the second are never shown.
            if (it.voteOption.isNullOrEmpty() || it.voteOption.size <= 1 || StringUtils2.isEmptyValue(it.voteOption.firstOrNull()?.topComment)||StringUtils2.isEmptyValue(it.voteOption[1]?.topComment)){
                ViewUtil.hide(findCachedView(R.id.line)!!)
            }else{
                // Cleared before refilling, so repeated binds keep the list at two items.
                voteOptions.clear()
                it.voteOption.firstOrNull()?.let { item->
                    voteOptions.add(item)
                }

                it.voteOption[1]?.let { item->
                    voteOptions.add(item)
                }
                if (voteOptions.isNotEmpty()){
                    ViewUtil.show(findCachedView(R.id.line)!!)
                }else{
                    ViewUtil.hide(findCachedView(R.id.line)!!)
                }
                mAdapter.setList(voteOptions)
            }
            // Only "Y" selects the post-vote panel; any other value, including null, selects the
            // pre-vote panel.
            if (it.myState == "Y") {
                showAlreadyView()

            }
            else {
                showWaitView()
            }

            (findCachedView(R.id.tvMenCount) as TextView).text = context.getString(com.sky.sea.cashzineForVietnam.R.string.has_users_joined, it.voteTotal.toString())

        }
    }

    /**
     * The container holds only the current panel, because removeAllViews runs before addView.
     */
    fun showWaitView() {
        val llytVote = findCachedView(R.id.llyt_vote) as LinearLayout
        // Without vote data there is nothing to show, so the container is hidden.
        if (voteInfo == null) {
            ViewUtil.hide(llytVote)
            return
        }
        // The panel is created and initialised once, then rebound with fresh data on each call.
        if (waitView == null) {
            waitView = PKWaitView(context)
            waitView?.initView()

        }
        waitView?.bindData(voteInfo, FromType.TOPIC, topicTitle, topicId, articleId)
        llytVote.removeAllViews()
        llytVote.addView(waitView)

        ViewUtil.show(llytVote)
    }

    fun showAlreadyView() {
        val llytVote = findCachedView(R.id.llyt_vote) as LinearLayout
        if (voteInfo == null) {
            ViewUtil.hide(llytVote)
            return
        }
        // Same create-once, rebind-each-time pattern as the pre-vote panel.
        if (alreadyView == null) {
            alreadyView = PKAlrealView(context)
            alreadyView?.setupLayout()
        }
        alreadyView?.setData(voteInfo)
        llytVote.removeAllViews()
        llytVote.addView(alreadyView)
        ViewUtil.show(llytVote)
    }


    /**
     * Passing null data stores null but leaves the displayed content unchanged, since bindVoteData
     * skips a null voteInfo.
     */
    fun setData(data: GetHuatiVoteInfoResponse?, topicTitle: String?,topicId:String?,articleID:String?) {
        this.voteInfo = data
        this.topicTitle =topicTitle
        this.topicId =topicId
        this.articleId =articleID
        bindVoteData()
    }


    // Caches view lookups by id
    private val viewCache = HashMap<Int, View>()
    /**
     * A lookup that finds nothing yields null from the map again, so it is retried on the next
     * call rather than served from the cache.
     */
    fun findCachedView(resId:Int): View? {
        val view = viewCache[resId]
        return if (view == null) {
            val view = findViewById<View>(resId)
            viewCache[resId] = view
            view
        }else{
            view
        }
    }

    /**
     * Never intercepts, so child views always get events first.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returns true so touches no child consumes stop here instead of reaching parent views.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
