/*
 * Names the three horizontal placements content can take: center, left or right.
 */
package com.obsavia.loreal.PersoLips.models

enum class ContentPosition {
    CENTER, LEFT, RIGHT
}
