package com.obsavia.loreal.PersoLips.utils

import android.os.Handler
import android.os.Looper

class Do {

    companion object {

        /**
         * Executes an action after given number of seconds elapse.
         *
         * Use `atEoq` if you want to run work without delay.
         *
         * @param [seconds]
         * Time elapsed in seconds.
         * @param [work]
         * Work to be executed after delay.
         * */
        fun after(seconds: Float, work: () -> Unit) = after((seconds * 1000).toLong(), work)

        /**
         * Executes an action after given number of milliseconds elapse.
         *
         * Use `atEoq` if you want to run work without delay.
         *
         * @param [milliseconds]
         * Time elapsed in milliseconds.
         * @param [work]
         * Work to be executed after delay.
         * */
        fun after(milliseconds: Long, work: () -> Unit) {
            Handler(Looper.getMainLooper()).postDelayed({
                work()
            }, milliseconds)
        }

        /**
         * Posts an action to the end of the main thread's message queue.
         *
         * Use `after` if you want to run work after sometime. */
        fun atEoq(work: () -> Unit) {
            Handler(Looper.getMainLooper()).post {
                work()
            }
        }
    }

}
