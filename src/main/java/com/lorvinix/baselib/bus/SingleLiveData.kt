package com.lorvinix.baselib.bus

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

//多观察者时将会被多个owner监听， 但是只会有第一个监听到消息
/*                在 observe 的时候通过 一个 mPending 状态变量 来控制数据的变化时通知方式，
                只将 第一个 注册的观察者 和 后续注册的观察者区别对象，
                虽然第一个 注册的 观察者发生了变化，
                同时会将这个 mPending 的状态也发生了变化，
                为 false。这样导致后续来的观察者收不到消息*/
class SingleLiveData<T> : MutableLiveData<T>() {
    /**
     * Starts true and is set back to true on every setValue, so each new value is
     * delivered once to a wrapped observer.
     */
    private val mPending = AtomicBoolean(true)

    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.d("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        // 包装观察者，只在 mPending 为 true 时通知一次
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }
}
