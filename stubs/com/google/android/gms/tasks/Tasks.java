package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

/** Stand-in for Google Play services' Tasks: zza reads a completed task's result. */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> TResult zza(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
