package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for Google Play services' Task implementation (zzw): zza is its lock, zzc whether it has
 * completed. Nothing cancels a task here.
 */
public final class zzw<TResult> extends Task<TResult> {

    public final Object zza = new Object();
    public boolean zzc;
    private final List<Runnable> waiting = new ArrayList<>();
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    /**
     * A second completion overwrites the outcome here; Play services throws instead.
     */
    private void complete(TResult result, Exception exception) {
        List<Runnable> listeners;
        synchronized (zza) {
            this.result = result;
            this.exception = exception;
            zzc = true;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private Task<TResult> whenDone(Executor executor, Runnable action) {
        synchronized (zza) {
            if (!zzc) {
                waiting.add(() -> executor.execute(action));
                return this;
            }
        }
        executor.execute(action);
        return this;
    }

    @Override
    public boolean isSuccessful() {
        synchronized (zza) {
            return zzc && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        // Gives null for an unfinished or failed task; Play services throws in both cases.
        synchronized (zza) {
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (zza) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return whenDone(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return whenDone(executor, () -> {
            if (!isSuccessful()) {
                listener.onFailure(exception);
            }
        });
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        // The listener is dropped; Play services keeps it and calls it on cancellation.
        return this;
    }
}
