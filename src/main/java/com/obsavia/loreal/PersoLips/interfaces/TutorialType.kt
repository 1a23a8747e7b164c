/*
 * Sealed root of the tutorial kinds; every subclass sits in this package, so a when over it can be
 * exhaustive.
 */
package com.obsavia.loreal.PersoLips.interfaces

sealed class TutorialType
