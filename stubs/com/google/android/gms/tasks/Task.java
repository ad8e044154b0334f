/*
 * Play services' Task also has isComplete, isCanceled and continuation methods, which are absent
 * here.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Stand-in for Google Play services' Task: an asynchronous result with completion listeners. */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);
}
