package com.quaretro.tongwo.module.housework;

import i.a.g.c;

/**
 * Only prints the stack trace. Nothing is rethrown or shown to the user.
 */
public final class ErrorPrinter<T> implements c<Throwable> {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter<>();

    @Override
    public final void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
