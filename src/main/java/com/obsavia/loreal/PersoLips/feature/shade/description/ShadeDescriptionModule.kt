/*
 * Toothpick module that binds the given fragment and a ShadeDescriptionViewModel obtained for it,
 * so injected code shares both.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.shade.description.presentation.ShadeDescriptionViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadeDescriptionModule(
    fragment: Fragment
) : Module() {

    init {
        bind<Fragment>().toInstance(fragment)
        // The view model is fetched once, when the module is built, and bound as that single
        // instance.
        bind<IShadeDescriptionContract.ViewModel>().toInstance(
            fragment.getViewModel(ShadeDescriptionViewModel::class.java)
        )
    }
}
