/*
 * Rx error consumer that prints each throwable's stack trace; INSTANCE is one shared, reusable
 * object.
 */
package com.quaretro.tongwo.module.housework;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter<T> implements Consumer<Throwable> {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
