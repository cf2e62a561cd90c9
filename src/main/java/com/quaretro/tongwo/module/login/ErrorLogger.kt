package com.quaretro.tongwo.module.login

import i.a.g.c

object ErrorLogger : c<Throwable> {
    override fun a(t: Throwable) {
        // Prints the stack trace only; the countdown error is otherwise dropped.
        t.printStackTrace()
    }
}
