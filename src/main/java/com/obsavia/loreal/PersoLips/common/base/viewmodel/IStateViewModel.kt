/*
 * A contract for a view model that exposes read-only state and a state transform.
 */
package com.obsavia.loreal.PersoLips.common.base.viewmodel

import androidx.lifecycle.LiveData

interface IStateViewModel<S> {
    val viewState: LiveData<S>

    fun updateState(handler: S.() -> S)
}
