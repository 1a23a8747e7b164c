/*
 * Toothpick module for the add-shades screen that binds the given Fragment and, as the contract's
 * ViewModel, the ShadeCollectionAddViewModel obtained from that same fragment through
 * getViewModel.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.ShadeCollectionAddViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadeCollectionAddModule(fragment: Fragment) : Module() {

    init {

        bind<Fragment>().toInstance(fragment)

        bind<IShadeCollectionAddContract.ViewModel>().toInstance(fragment.getViewModel(ShadeCollectionAddViewModel::class.java))

    }

}
