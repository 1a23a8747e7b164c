/*
 * Toothpick module that binds the given fragment and the view model obtained through
 * fragment.getViewModel, so injections of ISignUpContract.ViewModel in its scope receive that same
 * instance.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module
import toothpick.ktp.binding.bind

class SignUpModule(fragment: Fragment) : Module() {
    init {
        bind<Fragment>().toInstance(fragment)
        bind<ISignUpContract.ViewModel>().toInstance(fragment.getViewModel(SignUpViewModel::class.java))
    }
}
