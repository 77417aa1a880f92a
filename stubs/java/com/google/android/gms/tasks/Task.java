package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' {@code Task}: the result of an asynchronous device-service call;
 * listeners run on the main thread.
 */
public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    /**
     * The stand-in's tasks all succeed, so a failure listener is never called.
     */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
