/*
 * Sealed result type whose covariant T lets Failure, a Result<Nothing>, stand in for any
 * Result<T>.
 */
package com.obsavia.loreal.PersoLips.utils

sealed class Result<out T:Any>
