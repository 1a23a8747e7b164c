package com.obsavia.loreal.PersoLips.fragments

import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

// Listener Methods
private val ShadeCollectionOpenListener: (ShadeCollection) -> Unit = {
}
