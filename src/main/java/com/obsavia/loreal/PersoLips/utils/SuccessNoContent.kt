/*
 * A single shared Result<Nothing> instance that holds no value.
 */
package com.obsavia.loreal.PersoLips.utils

object SuccessNoContent : Result<Nothing>()
