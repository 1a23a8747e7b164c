/*
 * MutableLiveData that drops a value equal to the one it already holds, so observers are told
 * only about changes. postValue ends in setValue on the main thread, so both are filtered.
 */
package com.obsavia.loreal.PersoLips.utils

import androidx.lifecycle.MutableLiveData

class DistinctLiveData<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (value != this.value) {
            super.setValue(value)
        }
    }
}
