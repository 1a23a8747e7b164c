/*
 * Toothpick module for the shade-match screen that binds the fragment itself, and a
 * ShadeMatchViewModel got through getViewModel, as the contract ViewModel.
 */
package com.obsavia.loreal.PersoLips.feature.shade.match

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.ShadeMatchViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadeMatchModule(fragment: Fragment) : Module() {

    init {
        bind<Fragment>().toInstance(fragment)
        // toInstance means the view model is resolved once, when this module is built.
        bind<IShadeMatchContract.ViewModel>().toInstance(fragment.getViewModel(ShadeMatchViewModel::class.java))
    }
}
