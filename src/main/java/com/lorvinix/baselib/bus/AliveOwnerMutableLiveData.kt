/*
 * Keeps observers registered through observe from receiving values stored before they registered:
 * after the normal registration, reflection reaches LiveData's private observer map and marks the
 * new observer's wrapper as having seen the current version.
 */
package com.lorvinix.baselib.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

//新注册的观察者不会收到注册之前已经发送的数据
class AliveOwnerMutableLiveData<T> : MutableLiveData<T>() {

    private fun hook(observer: Observer<in T>) {
        val aClass = LiveData::class.java
        val mObservers = aClass.getDeclaredField("mObservers")
        mObservers.isAccessible = true
        val observers = mObservers.get(this) //获取到mObservers对象

        //获取mObservers 对应的 class 对象
        val observersClass: Class<*> = observers.javaClass

        //获取 mObservers 的 get 方法
        val get = observersClass.getDeclaredMethod("get", Any::class.java)
        get.isAccessible = true
        //调用 get 方法，获取 Entry
        val invokeEntry = get.invoke(observers, observer) as Map.Entry<*, *>
        val observerWrapperObject = invokeEntry.value!!


        val mLastVersion = observerWrapperObject.javaClass.superclass!!
            .getDeclaredField("mLastVersion")
        mLastVersion.isAccessible = true
        // Example: after three setValue calls mVersion is 3 and the wrapper's mLastVersion is set
        // to 3; the next setValue raises mVersion to 4, and that value is the one the observer
        // receives.
        val mVersion = LiveData::class.java.getDeclaredField("mVersion")
        mVersion.isAccessible = true
        val mVersionValue = mVersion.get(this)

        //将 mLastVersion 字段 设置 为 LiveData 中 mVersion 字段的值
        mLastVersion[observerWrapperObject] = mVersionValue
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        hook(observer)
    }
}
