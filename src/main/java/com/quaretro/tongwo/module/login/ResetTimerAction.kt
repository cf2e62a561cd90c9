package com.quaretro.tongwo.module.login

import io.reactivex.functions.Action

object ResetTimerAction : Action {
    override fun run() {
        // After this runs, startCountdown can start a new countdown.
        LoginViewModel.timerRunning = false
        // The last tick came while the flag was still set, so 0 is given again for the pages to
        // enable sending.
        LoginViewModel.countdownSeconds.value = 0
    }
}
