/*
 * Wraps a list of Event objects under one interactions field.
 */
package com.obsavia.loreal.PersoLips.models

data class Interaction(
    val interactions: List<Event>
)
