/*
 * Holds a process-wide CommandExecutor from CommandExecutor.getInstance; it stays null until
 * initializeCommandExecutor runs, and each call replaces it.
 */
package com.obsavia.loreal.PersoLips.utils

import android.content.Context

object CommandExecutorCallbacks {
    private var commandExecutor: CommandExecutor? = null

    fun initializeCommandExecutor(context: Context) {
        commandExecutor = CommandExecutor.getInstance(context)
    }
}
