/*
 * Enumerates the conditions a cartridge can be in, from empty or expired to mismatch, plus NONE.
 */
package com.obsavia.loreal.PersoLips.models

enum class CartridgeStatus {
    EMPTY, NEW, PRIMING_REQUIRED, LOW_FILL_LEVEL, EXPIRED, MISMATCH, NONE
}
