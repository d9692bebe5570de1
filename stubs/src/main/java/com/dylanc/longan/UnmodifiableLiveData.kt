// Stand-in for Longan's UnmodifiableLiveData (com.dylanc.longan), on AndroidX LiveData.
package com.dylanc.longan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** A read-only view of another LiveData: observers are handed on to the source. */
class UnmodifiableLiveData<T>(private val source: LiveData<out T>) : LiveData<T>() {
    override fun getValue(): T? = source.value

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = source.observe(owner, observer)

    override fun observeForever(observer: Observer<in T>) = source.observeForever(observer)

    override fun removeObserver(observer: Observer<in T>) = source.removeObserver(observer)

    override fun removeObservers(owner: LifecycleOwner) = source.removeObservers(owner)

    override fun hasObservers() = source.hasObservers()

    override fun hasActiveObservers() = source.hasActiveObservers()
}
