/*
 * A Toothpick module that binds the hosting fragment, plus the ShadeCollectionEditViewModel
 * obtained through it, to the contract interface. Anything injected from this module therefore
 * shares that one view model instance.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.ShadeCollectionEditViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module
import toothpick.ktp.binding.bind

class ShadeCollectionEditModule(fragment: Fragment) : Module() {

    init {
        bind<Fragment>().toInstance(fragment)

        val viewModel = fragment.getViewModel(ShadeCollectionEditViewModel::class.java)
        bind<IShadeCollectionEditContract.ViewModel>().toInstance(viewModel)
    }

}
