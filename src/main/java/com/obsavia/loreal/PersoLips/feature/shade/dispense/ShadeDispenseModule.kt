/*
 * Toothpick module that binds the given fragment as Fragment, and binds the contract's ViewModel
 * to the ShadeDispenseViewModel obtained from that fragment when the module is built.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense

import androidx.fragment.app.Fragment
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.ShadeDispenseViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel
import toothpick.config.Module

class ShadeDispenseModule(fragment: Fragment) : Module() {
    init {
        bind(Fragment::class.java).toInstance(fragment)
        bind(IShadeDispenseContract.ViewModel::class.java).toInstance(fragment.getViewModel(ShadeDispenseViewModel::class.java))
    }
}
