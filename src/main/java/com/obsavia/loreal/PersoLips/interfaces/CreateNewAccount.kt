/*
 * Click callback fired when the user asks to create a new account.
 */
package com.obsavia.loreal.PersoLips.interfaces

interface CreateNewAccount {
    fun onCreateAccountClick()
}
