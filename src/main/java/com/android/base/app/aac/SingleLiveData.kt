package com.android.base.app.aac

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: every observer gets each value set after it started observing, once; a new observer is
 * not handed the last value again.
 */
open class SingleLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    private val wrappers = HashMap<Observer<in T>, VersionedObserver>()

    override fun setValue(value: T) {
        // The version is raised before dispatch, so every wrapper sees this value as unseen.
        // postValue ends here too.
        version++
        super.setValue(value)
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = VersionedObserver(observer)
        // The wrapper is kept under the caller's observer, so removeObserver can find it.
        // Observing again with the same observer replaces the entry.
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = VersionedObserver(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // A known observer is removed through its wrapper.
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            // a wrapper removed by LiveData itself (its owner was destroyed)
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }
    }

    private inner class VersionedObserver(private val origin: Observer<in T>) : Observer<T> {

        /**
         * The wrapper starts at the current version, so the last value is not delivered again.
         */
        private var seenVersion = version

        override fun onChanged(t: T) {
            // Example: added at version 2, so seenVersion is 2; the next setValue makes it 3, and
            // the value is delivered once.
            if (seenVersion < version) {
                seenVersion = version
                origin.onChanged(t)
            }
        }
    }

}
