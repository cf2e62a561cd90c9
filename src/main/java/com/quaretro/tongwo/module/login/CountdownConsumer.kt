package com.quaretro.tongwo.module.login

import i.a.g.c

object CountdownConsumer : c<Long> {
    override fun a(t: Long) {
        // Never shows a negative value; for example, t = 60 gives 0.
        LoginViewModel.countdownSeconds.m((60 - t).coerceAtLeast(0))
    }
}
