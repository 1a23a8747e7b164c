/*
 * Provides Toothpick bindings for the edit-profile screen: the hosting fragment, and the contract
 * view model obtained through that fragment.
 */
package com.obsavia.loreal.PersoLips.feature.profile

import androidx.fragment.app.Fragment
import com.obsavia.loreal.PersoLips.feature.profile.presentation.EditMyProfileViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel
import toothpick.config.Module
import toothpick.ktp.binding.bind

class EditMyProfileModule(fragment: Fragment) : Module() {

    init {
        bind<Fragment>().toInstance(fragment)

        // The view model is resolved once, when the module is constructed, and every injection
        // receives that same instance.
        bind<IEditMyProfileContract.ViewModel>()
            .toInstance(
                fragment.getViewModel(EditMyProfileViewModel::class.java)
            )
    }

}
