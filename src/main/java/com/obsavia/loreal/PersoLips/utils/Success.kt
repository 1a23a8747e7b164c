/*
 * Successful Result carrying the decoded data.
 */
package com.obsavia.loreal.PersoLips.utils

data class Success<out T : Any>(val data: T) : Result<T>()
