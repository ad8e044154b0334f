package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.zzw;

/** Stand-in for Google Play services' PendingResultUtil: a PendingResult as a Task of its converted result. */
public final class PendingResultUtil {

    private PendingResultUtil() {
    }

    public static <R extends Result, T> Task<T> toTask(PendingResult<R> pending, ResultConverter<R, T> converter) {
        zzw<T> task = new zzw<>();
        pending.addStatusListener(status -> {
            if (status.isSuccess()) {
                task.setResult(converter.convert(pending.await()));
            } else {
                // A failed status becomes a plain IllegalStateException here; Play services gives
                // an ApiException that carries the status.
                task.setException(new IllegalStateException("call failed"));
            }
        });
        return task;
    }

    public interface ResultConverter<R extends Result, T> {
        T convert(R result);
    }
}
