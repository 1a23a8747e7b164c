/*
 * A Toothpick module that binds the given fragment, and a ShadeStylistViewModel obtained through
 * it, so that Fragment and the contract's ViewModel can be injected.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist

import androidx.fragment.app.Fragment
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadeStylistModule(fragment: Fragment) : Module() {
    init {
        bind<Fragment>().toInstance(fragment)
        bind<IShadeStylistContract.ViewModel>().toInstance(fragment.getViewModel(ShadeStylistViewModel::class.java))
    }
}
