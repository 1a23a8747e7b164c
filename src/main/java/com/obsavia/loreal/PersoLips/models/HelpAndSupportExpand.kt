/*
 * Pairs a section with a mutable flag recording whether it is expanded.
 */
package com.obsavia.loreal.PersoLips.models

data class HelpAndSupportExpand(
    val helpAndSupportData: HelpAndSupportData,
    var isExpanded: Boolean
)
