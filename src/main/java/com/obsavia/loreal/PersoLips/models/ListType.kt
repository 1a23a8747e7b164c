/*
 * Names four list styles, ranging from no marker to numbered items.
 */
package com.obsavia.loreal.PersoLips.models

enum class ListType {
    none,
    hyphen,
    dot,
    number
}
