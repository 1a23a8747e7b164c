/*
 * Failed Result holding an optional message or numeric error, and a required code.
 */
package com.obsavia.loreal.PersoLips.utils

data class Failure(
    val error: String? = null, val errorInt: Int? = null, val errorCode:Int
) : Result<Nothing>()
