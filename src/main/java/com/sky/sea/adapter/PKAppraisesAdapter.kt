/*
 * Renders each AppraiseListResponse row as a two-sided comment board. convert builds a new
 * PKCommentAdapter for the red list and another for the blue list, wires their praise clicks, then
 * shows editors and empty placeholders according to mCurrtPkType. Every user action leaves through
 * mCallBack.onBackData with one of the companion action codes. Until setCallBack is called, the
 * safe calls drop those clicks silently.
 */
package com.sky.sea.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewUtil
import app.common.base.callback.ActionCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sky.sea.cashzineForVietnam.R
import com.sky.sea.net.PKType
import com.sky.sea.net.response.AppraiseListResponse

class PKAppraisesAdapter(layoutResId: Int, data: MutableList<AppraiseListResponse>?) :
    BaseQuickAdapter<AppraiseListResponse, BaseViewHolder>(layoutResId, data) {

    /**
     * 正反评论适配器
     */
    var mPositiveAdapter: PKCommentAdapter? = null
    /**
     * Both fields are reassigned in every convert call, so they refer to the inner adapters of the
     * row bound most recently.
     */
    var mReverseAdapter: PKCommentAdapter? = null

    private var mCallBack: ActionCallback? = null
    /**
     * Side chosen through setTypeAdapter; null falls into the else branch of convert, where
     * neither editor is shown.
     */
    private var mCurrtPkType: PKType? = null

    fun setCallBack(callback: ActionCallback ) {
        mCallBack = callback
    }

    fun setTypeAdapter(currentPk: PKType?) {
        this.mCurrtPkType = currentPk
        // Rebinds every row so convert re-runs the side selection below with the new value.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AppraiseListResponse) {
        //获取编辑器的根容器
        val positiveEditor = helper.getView<LinearLayout>(R.id.llyt_editor_positive)
        val reverseEditor = helper.getView<LinearLayout>(R.id.llyt_editor_reverse)
        val rv_point_reverse = helper.getView<RecyclerView>(R.id.rv_point_reverse)
        val rv_point_favor = helper.getView<RecyclerView>(R.id.rv_point_positive)
        //正向评论容器和适配器
        rv_point_favor.layoutManager = LinearLayoutManager(context)
        // The red list backs the positive side and is tagged POSITIVE so the inner adapter uses
        // the pink styling.
        mPositiveAdapter = PKCommentAdapter(R.layout.item_appraise, item.red).apply { setFrom(PKType.POSITIVE) }
        rv_point_favor.adapter = mPositiveAdapter
        mPositiveAdapter?.addChildClickViewIds(R.id.rb_praise)
        mPositiveAdapter?.setOnItemChildClickListener(
            OnItemChildClickListener { adapter, view, position ->
                val item: AppraiseListResponse.RedData? = adapter.data[position] as AppraiseListResponse.RedData
                if (view.id == R.id.rb_praise) {
                    if (item != null)
                        // The tapped comment itself is passed back with ACTION_POSITIVE_PRAISE, so
                        // the callback can tell which side was praised.
                        mCallBack?.onBackData(ACTION_POSITIVE_PRAISE, item)
                }
            })
        //反向评论容器和适配器
        rv_point_reverse.layoutManager = LinearLayoutManager(context)
        mReverseAdapter = PKCommentAdapter(R.layout.item_appraise, item.blue).apply { setFrom(PKType.REVERSE) }
        rv_point_reverse.adapter = mReverseAdapter
        mReverseAdapter?.addChildClickViewIds(R.id.rb_praise)
        mReverseAdapter?.setOnItemChildClickListener(
            OnItemChildClickListener { adapter, view, position ->
                val item: AppraiseListResponse.RedData? = adapter.data[position] as AppraiseListResponse.RedData
                if (view.id == R.id.rb_praise) {
                    if (item != null)
                        mCallBack?.onBackData(ACTION_REVERSE_PRAISE, item)
                }
            })
        /*
         * 设置所属编辑器
         */
        when (mCurrtPkType) {
            // setGone(id, false) makes a view visible. With red empty, empty_positive shows; with
            // red non-empty it stays gone, and empty_reverse is always gone here.
            PKType.POSITIVE -> {
                ViewUtil.show(positiveEditor)
                ViewUtil.hide(reverseEditor)
                helper.setGone(R.id.empty_reverse, true)
                val p = item.red
                if (p.isNullOrEmpty())
                    helper.setGone(R.id.empty_positive, false)
                else
                    helper.setGone(R.id.empty_positive, true)
            }
            // Mirror of the POSITIVE case, using the blue list, the reverse editor and the reverse
            // placeholder.
            PKType.REVERSE -> {
                ViewUtil.show(reverseEditor)
                ViewUtil.hide(positiveEditor)
                helper.setGone(R.id.empty_positive, true)
                val p = item.blue
                if (p.isNullOrEmpty())
                    helper.setGone(R.id.empty_reverse, false)
                else
                    helper.setGone(R.id.empty_reverse, true)
            }
            else -> {
                // With no side chosen, both editors are hidden and each placeholder follows its
                // own list. A row with empty red and non-empty blue shows only empty_positive.
                val p = item.blue
                if (p.isNullOrEmpty())
                    helper.setGone(R.id.empty_reverse, false)
                else
                    helper.setGone(R.id.empty_reverse, true)
                val p2 = item.red
                if (p2.isNullOrEmpty())
                    helper.setGone(R.id.empty_positive, false)
                else
                    helper.setGone(R.id.empty_positive, true)
                ViewUtil.hide(reverseEditor)
                ViewUtil.hide(positiveEditor)
            }
        }
        //正反编辑器的动作
        positiveEditor.setOnClickListener { mCallBack?.onBackData(ACTION_SAY, mCurrtPkType) }
        reverseEditor.setOnClickListener { mCallBack?.onBackData(ACTION_SAY, mCurrtPkType) }
    }

    companion object {
        /**
         * Codes passed as the first argument of onBackData to separate praise on either side from
         * opening an editor.
         */
        const val ACTION_POSITIVE_PRAISE = 0x995
        const val ACTION_REVERSE_PRAISE = 0x994
        const val ACTION_SAY = 0x993
    }


}
