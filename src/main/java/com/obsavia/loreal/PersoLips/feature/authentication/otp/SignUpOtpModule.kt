/*
 * Toothpick module that binds the given fragment and binds the view-model contract to a
 * SignUpOtpViewModel taken from that fragment. Injections in this scope get these exact instances.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp

import androidx.fragment.app.Fragment
import com.obsavia.loreal.PersoLips.feature.authentication.otp.presentation.SignUpOtpViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel
import toothpick.config.Module
import toothpick.ktp.binding.bind

class SignUpOtpModule(fragment: Fragment) : Module() {

    init {
        bind<Fragment>().toInstance(fragment)
        bind<ISignUpOtpContract.ViewModel>().toInstance(fragment.getViewModel(SignUpOtpViewModel::class.java))
    }
}
