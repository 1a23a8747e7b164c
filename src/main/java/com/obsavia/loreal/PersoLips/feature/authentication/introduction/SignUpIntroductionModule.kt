/*
 * Builds the Toothpick bindings for the introduction screen, binding the fragment itself and the
 * contract's view model.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.introduction

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation.SignUpIntroductionViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module
import toothpick.ktp.binding.bind

class SignUpIntroductionModule(fragment: Fragment): Module() {

    init {
        /* Bindings */
        bind<Fragment>().toInstance(fragment)

        /* View Models */
        bind<ISignUpIntroductionContract.ViewModel>().toInstance(fragment.getViewModel(SignUpIntroductionViewModel::class.java))
    }

}
