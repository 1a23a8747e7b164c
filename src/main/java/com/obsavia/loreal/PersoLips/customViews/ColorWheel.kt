/*
 * Declares a single file-private integer constant with the value 48.
 */
package com.obsavia.loreal.PersoLips.customViews

private const val MINIMUM_DISTANCE_FOR_LIP_COLOR_CHANGE = 48
