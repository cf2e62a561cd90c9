package app.callback;

import kotlin.jvm.internal.Intrinsics;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(Exception e);

    // Default body of onError for implementers that do not override it
    final class ResultCallbackDefaultsKt {
        /**
         * Does nothing beyond the Intrinsics.e call, so the exception is dropped.
         */
        public static <T> void handleError(ResultCallback<T> resultCallback, Exception e) {
            Intrinsics.checkNotNullParameter(e, "e");
        }
    }
}
