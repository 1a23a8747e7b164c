/*
 * Another data-free singleton case in the sealed tutorial type hierarchy.
 */
package com.obsavia.loreal.PersoLips.interfaces

object MatchLook : TutorialType()
