/*
 * Fetches a ViewModel scoped to this fragment through ViewModelProvider, reusing any existing
 * instance of that class.
 */
package com.obsavia.loreal.PersoLips.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> Fragment.getViewModel(viewModelClass: Class<T>) =
        ViewModelProvider(this).get(viewModelClass)
