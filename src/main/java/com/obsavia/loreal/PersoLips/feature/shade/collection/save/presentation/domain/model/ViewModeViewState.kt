/*
 * View state holding either the initial marker or a chosen ViewMode.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model

sealed class ViewModeViewState{
    object Init : ViewModeViewState()
    open class Data(val viewMode: ViewMode) : ViewModeViewState()

}
