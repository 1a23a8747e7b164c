/*
 * Data-free singleton case of the sealed tutorial type, compared by identity.
 */
package com.obsavia.loreal.PersoLips.interfaces

object Favorite : TutorialType()
