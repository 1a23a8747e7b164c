/*
 * Holds a private collection callback whose body is empty and does nothing.
 */
package com.obsavia.loreal.PersoLips.fragments

import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

private val ShadeCollectionEditListener: (ShadeCollection) -> Unit = { }
