/*
 * Shows the result of a two-option vote as two proportional bars. setupLayout inflates the layout
 * and sets the container width, which becomes barWidth. setData fills the titles and counts, marks
 * the user's choice, and after 200 ms on the main thread calls updateBars. updateBars splits
 * barWidth between the two bars by vote share. setupLayout must run before setData, because the
 * view lookups and barWidth depend on it.
 */
package com.sky.sea.home.topic

import app.common.base.callback.ActionCallback
import app.util.DisplayUtil2
import app.view.ViewUtil
import app.util.prefs.Logger2

import android.content.Context
import android.os.Build
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.sky.sea.R
import com.sky.sea.base.BaseView
import com.sky.sea.net.response.GetHuatiVoteInfoResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PKAlrealView(context: Context?) : BaseView(context) {
    private var voteInfo: GetHuatiVoteInfoResponse? = null
    private var callback: ActionCallback? = null
    /**
     * These hold bar widths in barWidth's units, not percentages, and updateBars recomputes them
     * on each call.
     */
    private var leftPercent: Double? = 0.0
    private var rightPercent: Double? = 0.0
    private var reverseVotes: Double? = 0.0
    private var positiveVotes: Double? = 0.0
    private var barWidth: Double? = 0.0
    private var totalVotes: Double? = 0.0

    /**
     * Starts a 1000 ms AutoTransition before the next layout pass, so the new widths animate. Only
     * KitKat and later get the animation.
     */
    private fun animateChange(view: ViewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val transition = AutoTransition().apply { duration = 1000 }
            TransitionManager.beginDelayedTransition(view, transition)
        }
    }

    fun setupLayout() {
        // Inflate the layout
        LayoutInflater.from(context).inflate(com.sky.sea.cashzineForVietnam.R.layout.layout_topic_pkalrealview, this)

        // The screen width minus 39 on each side, so a width of 1080 gives 1002.
        barWidth = (DisplayUtil2.getScreenWidth(context) - 39 * 2).toDouble()
        ViewUtil.setSize(findViewById<LinearLayout?>(R.id.llyt), DisplayUtil2.getScreenWidth(context) - 39 * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 设置条形图百分比的方法
     */
    private fun updateBars() {
        // 计算新的百分比
        val total = totalVotes?.takeIf { it > 0.0 }
        // With a positive total, each side gets barWidth times its share. For example, 30 and 10
        // votes on 1002 give 751.5 and 250.5. A zero or missing total splits barWidth in half.
        leftPercent = total?.let { t -> positiveVotes?.div(t)?.let { barWidth?.times(it) } } ?: barWidth?.div(2)
        rightPercent = total?.let { t -> reverseVotes?.div(t)?.let { barWidth?.times(it) } } ?: barWidth?.div(2)

        // A side with zero votes gets 100, taken from the other side. For example, 0 and 5 votes
        // on 1002 give 100 and 902.
        if (leftPercent == 0.0) {
            leftPercent = 100.0
            rightPercent = rightPercent?.minus(100)
        } else if (rightPercent == 0.0) {
            rightPercent = 100.0
            leftPercent = leftPercent?.minus(100)
        }

        // 更新左侧条形图
        val leftBar = findViewById<LinearLayout>(R.id.llyt_left)
        val leftParams = leftBar.layoutParams as RelativeLayout.LayoutParams
        // The width is truncated to Int, plus 6. Reassigning layoutParams is what applies the new
        // size.
        leftPercent?.let { leftParams.width = it.toInt() + 6 }
        leftBar.layoutParams = leftParams

        // 更新右侧条形图
        val rightBar = findViewById<LinearLayout>(R.id.llyt_right)
        val rightParams = rightBar.layoutParams as RelativeLayout.LayoutParams
        rightPercent?.let { rightParams.width = it.toInt() + 6 }
        rightBar.layoutParams = rightParams

        // 触发动画
        animateChange(leftBar)
        animateChange(rightBar)
    }

    fun setCallBack(callback: ActionCallback) {
        this.callback = callback
    }

    fun setData(datas: GetHuatiVoteInfoResponse?) {
        voteInfo = datas
        // Option 0 is the positive side and option 1 the reverse side. If either count is null,
        // totalVotes stays null, and updateBars falls back to half widths.
        positiveVotes = datas?.voteOption?.firstOrNull()?.votes?.toDouble()
        reverseVotes = voteInfo?.voteOption?.get(1)?.votes?.toDouble()
        totalVotes = reverseVotes?.let { positiveVotes?.plus(it) }

        findViewById<TextView>(R.id.tv_positive_title).setText(voteInfo?.voteOption?.firstOrNull()?.item)
        findViewById<TextView>(R.id.tv_reverse_title).setText(voteInfo?.voteOption?.get(1)?.item)

        findViewById<TextView>(R.id.tv_positive_count).setText(voteInfo?.voteOption?.firstOrNull()?.votes?.toString())
        findViewById<TextView>(R.id.tv_reverse_count).setText(voteInfo?.voteOption?.get(1)?.votes?.toString())

        if (voteInfo?.voteOption?.isNotEmpty() == true) {
            // A match at index 0 puts an icon left of the positive title. Any other match puts one
            // right of the reverse title. No match leaves both titles plain.
            val index = voteInfo?.voteOption?.indexOfFirst { it.optionId == voteInfo?.myOptionId }
            if (index != -1 && index != null) {
                Logger2.log("$index")
                if (index == 0) {
                    findViewById<TextView>(R.id.tv_positive_title).setCompoundDrawablesWithIntrinsicBounds(com.sky.sea.cashzineForVietnam.R.drawable.ic_position_sel, 0, 0, 0)
                } else {
                    findViewById<TextView>(R.id.tv_reverse_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, com.sky.sea.cashzineForVietnam.R.drawable.ic_reverse_sel, 0)
                }
            }
        }

        // updateBars runs 200 ms after setData returns, on the main thread, so the view changes
        // happen there.
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            updateBars()
        }
    }

}
