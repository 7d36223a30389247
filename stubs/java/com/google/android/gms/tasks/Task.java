// Stand-in for Google Play services' Task: not the real library; a finished result or failure
// whose listeners are posted to the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * A finished lookup: its result, or the exception it failed with.
 */
public final class Task<T> {

    private final T mResult;
    private final Exception mException;

    private Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    /**
     * The result; throws IllegalStateException, holding the cause, for a failed task.
     */
    public T getResult() {
        if (mException != null) {
            // Firebase's Task throws RuntimeExecutionException for a failure, not
            // IllegalStateException.
            throw new IllegalStateException(mException);
        }
        return mResult;
    }

    /**
     * Called on the main thread with the result; never called for a failed task.
     */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) {
            post(() -> listener.onSuccess(mResult));
        }
        return this;
    }

    /**
     * Called on the main thread with this task, whether it succeeded or failed.
     */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        post(() -> listener.onComplete(this));
        return this;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
