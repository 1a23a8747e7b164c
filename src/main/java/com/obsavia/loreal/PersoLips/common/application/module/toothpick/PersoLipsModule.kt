/*
 * Binds the two repository interfaces to their concrete classes in a Toothpick module, each as a
 * singleton, so every injection in the scope holding this module shares one instance.
 */
package com.obsavia.loreal.PersoLips.common.application.module.toothpick

import com.obsavia.loreal.PersoLips.common.data.remote.AuthenticationRepository
import com.obsavia.loreal.PersoLips.common.data.remote.CustomerRepository
import com.obsavia.loreal.PersoLips.common.domain.repository.IAuthenticationRepository
import com.obsavia.loreal.PersoLips.common.domain.repository.ICustomerRepository

import toothpick.config.Module

class PersoLipsModule: Module() {
    init {
        bind(IAuthenticationRepository::class.java).to(AuthenticationRepository::class.java).singleton()
        bind(ICustomerRepository::class.java).to(CustomerRepository::class.java).singleton()
    }
}
