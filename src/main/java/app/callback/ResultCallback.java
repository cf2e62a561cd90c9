package app.callback;

import k.a0.c.Intrinsics;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(Exception e);

    // Default body of onError for implementers that do not override it
    final class ResultCallbackDefaultsKt {
        /**
         * Does nothing beyond the Intrinsics.e call, so the exception is dropped.
         */
        public static <T> void handleError(ResultCallback<T> resultCallback, Exception e) {
            Intrinsics.e(e, "e");
        }
    }
}
