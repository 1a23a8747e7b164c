/*
 * Toothpick module for the shade-picker screen that binds the fragment, and a ShadePickerViewModel
 * got through getViewModel, so injected code sees only the IShadePickerContract.ViewModel
 * interface.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.ShadePickerViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadePickerModule(fragment: Fragment) : Module() {

    init {
        bind<Fragment>().toInstance(fragment)
        // The view model is resolved when the module is constructed, not lazily on first
        // injection.
        bind<IShadePickerContract.ViewModel>().toInstance(fragment.getViewModel(ShadePickerViewModel::class.java))
    }
}
