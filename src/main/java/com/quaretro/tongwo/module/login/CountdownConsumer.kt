/*
 * Publishes seconds left, 60 minus the tick, never below zero.
 */
package com.quaretro.tongwo.module.login

import io.reactivex.functions.Consumer

object CountdownConsumer : Consumer<Long> {
    override fun accept(t: Long) {
        LoginViewModel.countdownSeconds.value = (60 - t).coerceAtLeast(0)
    }
}
