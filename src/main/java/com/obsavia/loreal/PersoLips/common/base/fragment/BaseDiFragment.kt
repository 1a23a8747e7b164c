/*
 * Gives each fragment its own Toothpick scope, nested under the root and host activity scopes,
 * with subclasses supplying their own module. The fragment is injected before the base onCreate,
 * and its scope is closed on destroy.
 */
package com.obsavia.loreal.PersoLips.common.base.fragment

import android.os.Bundle
import android.view.View

import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule

import toothpick.config.Module
import toothpick.ktp.KTP

abstract class BaseDiFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so fields are injected before the base class's onCreate
        // executes.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservations()
    }

    override fun onDestroy() {
        // Closes only this fragment's subscope, so the activity and root scopes stay open.
        KTP.closeScope(this)
        super.onDestroy()
    }

    open fun injectDependencies() {
        KTP.openRootScope()
            .openSubScope(requireActivity())
            .openSubScope(this)
            .installModules(
                BaseFragmentModule(this),
                getInjectionModule()
            ).inject(this)
    }

    protected abstract fun getInjectionModule(): Module

    /**
     * Hook for subclasses to start observing their view models; called once the view is created.
     */
    open fun initViewModelObservations() {}
}
