/*
 * Gives each view model its own Toothpick subscope of the root, installs the empty base module and
 * injects in init, then closes that scope in onCleared.
 */
package com.obsavia.loreal.PersoLips.common.base.viewmodel

import android.app.Application

import com.obsavia.loreal.PersoLips.common.base.module.BaseViewModelModule
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

import toothpick.ktp.KTP

abstract class BaseDiViewModel(
    app: Application
) : BaseViewModel(app) {

    init {
        KTP.openRootScope()
            .openSubScope(this)
            .installModules(BaseViewModelModule())
            .inject(this)
    }

    override fun onCleared() {
        KTP.closeScope(this)
        super.onCleared()
    }
}
