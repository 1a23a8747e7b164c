/*
 * States of the shade description screen: Init before any shade is known, then Data holding the
 * shade to show.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.model

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

sealed class ShadeDescriptionViewState {
    object Init : ShadeDescriptionViewState()
    open class Data(val shade: Shade?) : ShadeDescriptionViewState()
}
