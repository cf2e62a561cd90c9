package com.quaretro.tongwo.module.login

import io.reactivex.functions.Action

object ResetTimerAction : Action {
    override fun run() {
        // After this runs, startCountdown can start a new countdown.
        LoginViewModel.timerRunning = false
    }
}
