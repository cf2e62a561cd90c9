/*
 * Reports completion through onComplete, or a failure through onError with its Throwable.
 */
package app.callback;

public interface CompletionCallback {
    void onComplete();

    void onError(Throwable throwable);
}
