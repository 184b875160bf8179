/*
 * Gives subclasses a fixed setup order: onCreateView inflates the layout from getContentLayoutId
 * once and caches it, so a later onCreateView returns that same view. onViewCreated then passes
 * the cached layout to initView and afterwards calls initData, so widgets are built before data
 * loading starts. When isEvent is true the fragment is passed to AppLog.logDebug on view creation,
 * and onDestroy always passes it to AppLog.logError. onEventBus is an empty EventBus handler for
 * subclasses to override; this class never registers itself with a bus.
 */
package com.sky.sea.base

import app.log.TypeHolder
import app.log.AppLog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class NewBaseFragment : Fragment() {

    private var emptyView: ViewStub? = null
    private var mViewLayout: View? = null
    private var mContext: Context? = null

    /**
     * Returns null while the fragment has no view, for instance before onCreateView has returned
     * or after its view is destroyed; T plays no part in the lookup.
     */
    fun <T> findViewById(id: Int): View? {
        return if (view != null) {
            view?.findViewById<View>(id)
        } else null
    }

    abstract fun getContentLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (mViewLayout == null) {
            mViewLayout = inflater.inflate(getContentLayoutId(), container, false)
        }
        // The cached layout can still be attached to the container from an earlier view creation,
        // and a View may have only one parent, so it must be detached before being returned again.
        if (mViewLayout?.parent != null) {
            (mViewLayout?.parent as ViewGroup).removeView(mViewLayout)
        }
        mContext = activity
        if (isEvent) {
            AppLog.instance.logDebug(this)
        }
        return mViewLayout
    }


    /**
     * 用于判断这个 Fragment是否需要接收通知信息,默认是FALSE,如果需要,就改成TRUE
     * ----------------------------------------------*/
    open val isEvent: Boolean
        get() = false

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.instance.logError(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(mViewLayout, savedInstanceState)
        initData()
    }

    abstract fun initView(view: View?, savedInstanceState: Bundle?)
    abstract fun initData()


    /**
     * 子类根据情况重写此方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventBus(event: TypeHolder<Any>?) {}



}
