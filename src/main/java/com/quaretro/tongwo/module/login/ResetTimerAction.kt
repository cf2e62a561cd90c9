package com.quaretro.tongwo.module.login

import i.a.g.a

object ResetTimerAction : a {
    override fun run() {
        // After this runs, startCountdown can start a new countdown.
        LoginViewModel.timerRunning = false
    }
}
