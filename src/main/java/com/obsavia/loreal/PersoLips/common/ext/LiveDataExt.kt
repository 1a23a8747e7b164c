/*
 * Shortcuts for observing LiveData with a lifecycle owner, passing each emitted value to the
 * callback or just signalling an emission.
 */
package com.obsavia.loreal.PersoLips.common.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.bind(owner: LifecycleOwner, callback:  (T) -> Unit)  {
    this.observe(owner, Observer<T> { callback(it) })
}

fun <T> LiveData<T>.bind(owner: LifecycleOwner, callback:  () -> Unit)  {
    this.observe(owner, Observer<T> { callback() })
}
