/*
 * Screen state for editing a shade collection: Init before any data, then Data carrying the
 * collection.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.model

import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

sealed class ShadeCollectionEditViewState {
    object Init : ShadeCollectionEditViewState()

    open class Data(val shades: ShadeCollection?) : ShadeCollectionEditViewState()
}
