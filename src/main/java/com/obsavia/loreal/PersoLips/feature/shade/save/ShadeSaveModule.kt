/*
 * Toothpick module that binds the given fragment and, for the save contract's ViewModel, the
 * ShadeSaveViewModel instance returned by the fragment's getViewModel.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save

import androidx.fragment.app.Fragment
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.ShadeSaveViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadeSaveModule(fragment: Fragment) : Module() {
    init {
        bind<Fragment>().toInstance(fragment)

        bind<IShadeSaveContract.ViewModel>().toInstance(
            fragment.getViewModel(ShadeSaveViewModel::class.java)
        )

    }
}
