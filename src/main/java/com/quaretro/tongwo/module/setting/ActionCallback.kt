/*
 * Adapts two optional lambdas to CompletionCallback: completion runs the first, an error runs the
 * second and drops the Throwable, and a null lambda does nothing.
 */
package com.quaretro.tongwo.module.setting

import app.callback.CompletionCallback

class ActionCallback(
    private val completeAction: (() -> Unit)?,
    private val failureAction: (() -> Unit)?
) :
    CompletionCallback {
    override fun onError(e: Throwable) {
        failureAction?.invoke()
    }

    override fun onComplete() {
        completeAction?.invoke()
    }
}
