/*
 * Toothpick module for the save screen. It binds the fragment itself, and binds the contract's
 * ViewModel to the ShadeCollectionSaveViewModel obtained from that fragment, so code injected in
 * this scope shares one view model instance.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save

import androidx.fragment.app.Fragment
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.ShadeCollectionSaveViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadeCollectionSaveModule(fragment: Fragment) : Module() {
    init {
        bind<Fragment>().toInstance(fragment)
        bind<IShadeCollectionSaveContract.ViewModel>()
            .toInstance(
                fragment.getViewModel(ShadeCollectionSaveViewModel::class.java)
            )
    }
}
