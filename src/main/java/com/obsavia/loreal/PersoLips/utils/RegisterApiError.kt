/*
 * Holds a _v string together with a Fault value.
 */
package com.obsavia.loreal.PersoLips.utils

class RegisterApiError(
        val _v: String, val fault: Fault
)
