/*
 * Prints stack traces of stream errors, such as the countdown's.
 */
package com.quaretro.tongwo.module.login

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
