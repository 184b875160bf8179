/*
 * Shows three history pages (article, topic and post) in a ViewPager with a MagicIndicator title
 * strip that follows it, and reports each page change to an optional callback. initView builds
 * everything through initViewPager, which dereferences the fragment's view, so it must run after
 * the layout from getContentLayoutId is inflated. setCallBack can be called at any time, but page
 * selections that happen while no callback is set are dropped.
 */
package com.sky.sea.home.history

import app.messages.navigator.SizeChangeTitleAdapter
import app.common.base.callback.ActionCallback
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sky.sea.R
import com.sky.sea.cashzineForVietnam.R as AppR
import com.sky.sea.adapter.SaveHistoryPagerAdapter
import com.sky.sea.base.NewBaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HisTopFragment : NewBaseFragment() {

    companion object {
        /**
         * Action code sent with every page selection so the receiver can tell this event apart;
         * the selected index travels as the second argument.
         */
        const val ACTION_SEL = 0x9955
    }

    /**
     * Nullable; page changes before setCallBack, or without it, are silently ignored.
     */
    private var mCallBack: ActionCallback? = null

    private fun initViewPager() {
        // Title order must match the order the fragments are added below; index 0 is article, 1
        // topic and 2 post, and that same index is what the callback receives.
        val mTitles = arrayOf(getString(AppR.string.article), getString(AppR.string.topic), getString(AppR.string.post))
        val mDatas: MutableList<Fragment> = ArrayList()
        val viewHistoryFragment = ViewHistoryFragment()
        mDatas.add(viewHistoryFragment)
        val topicFragment = TopicFragment()
        mDatas.add(topicFragment)
        val discussListFragment = HisDiscussFragment()
        mDatas.add(discussListFragment)
        val mAdapter = SaveHistoryPagerAdapter(childFragmentManager, mTitles, mDatas)
        // With three pages, a limit of 2 keeps every page fragment alive, so switching tabs does
        // not recreate them or reload their lists.
        view!!.findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 2
        view!!.findViewById<ViewPager>(R.id.vp).adapter = mAdapter
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = SizeChangeTitleAdapter(activity, mTitles.toMutableList(), view!!.findViewById(R.id.vp))
        view!!.findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        // Binding forwards pager scroll and selection events to the indicator so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(view!!.findViewById(R.id.magic_indicator), view!!.findViewById<ViewPager>(R.id.vp))
        view!!.findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Sends the zero-based page index, e.g. swiping to the topic page sends position
                // 1.
                mCallBack?.onBackData(ACTION_SEL, position)
            }
        })
    }

    override fun getContentLayoutId(): Int {
        return AppR.layout.topic_history_fragment
    }

    /**
     * The view parameter is unused; initViewPager reads the fragment's own view instead.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        initViewPager()
    }

    override fun initData() {

    }

    fun setCallBack(callback: ActionCallback) {
        mCallBack = callback
    }

}
