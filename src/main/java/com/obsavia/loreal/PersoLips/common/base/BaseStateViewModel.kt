/*
 * Keeps a view state in LiveData, starting from the initial state, and replaces it by applying a
 * transform to the current value.
 */
package com.obsavia.loreal.PersoLips.common.base

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.common.base.viewmodel.BaseDiViewModel
import com.obsavia.loreal.PersoLips.common.base.viewmodel.IStateViewModel

abstract class BaseStateViewModel<S>(
    app: Application,
    initialState: S
) : BaseDiViewModel(app), IStateViewModel<S> {

    override val viewState: MutableLiveData<S> = MutableLiveData(initialState)

    override fun updateState(handler: S.() -> S) {
        val newState = (viewState.value!!.handler())
        // LiveData.setValue is main-thread only, so calls from other threads post the computed
        // state to the main looper.
        if(Looper.myLooper() == Looper.getMainLooper())
            viewState.value = newState
        else
            Handler(Looper.getMainLooper()).post { viewState.value = newState }
    }
}
