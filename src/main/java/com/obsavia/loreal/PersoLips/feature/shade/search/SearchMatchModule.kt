/*
 * A Toothpick module that binds the fragment and its view model, so injecting the contract's
 * ViewModel in this scope gives that instance.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search

import androidx.fragment.app.Fragment

import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.SearchMatchViewModel
import com.obsavia.loreal.PersoLips.utils.getViewModel

import toothpick.config.Module

class SearchMatchModule(fragment: Fragment): Module() {
    init {
        bind(Fragment::class.java).toInstance(fragment)
        // The view model is fetched once, when the module is built, and bound as an instance, so
        // every injection shares it.
        bind(ISearchMatchContract.ViewModel::class.java).toInstance(
            fragment.getViewModel(
                SearchMatchViewModel::class.java
            )
        )
    }
}
