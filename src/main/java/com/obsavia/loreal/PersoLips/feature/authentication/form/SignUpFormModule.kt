/*
 * Toothpick module that binds the given fragment, plus two view models fetched through
 * getViewModel on that same fragment. Injected classes then receive the sign-up form view model
 * and the sign-up view model by their contract interfaces rather than their concrete types.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form

import androidx.fragment.app.Fragment
import com.obsavia.loreal.PersoLips.feature.authentication.form.presentation.SignUpFormViewModel
import com.obsavia.loreal.PersoLips.feature.authentication.signup.ISignUpContract
import com.obsavia.loreal.PersoLips.feature.authentication.signup.presentation.SignUpViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel
import toothpick.config.Module
import toothpick.ktp.binding.bind

class SignUpFormModule(fragment: Fragment) : Module() {
    init {
        bind<Fragment>().toInstance(fragment)
        bind<ISignUpFormContract.ViewModel>().toInstance(fragment.getViewModel(SignUpFormViewModel::class.java))
        bind<ISignUpContract.ViewModel>().toInstance(fragment.getViewModel(SignUpViewModel::class.java))
    }
}
