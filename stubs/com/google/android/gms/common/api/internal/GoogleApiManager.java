package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Google Play services' GoogleApiManager: runs the calls on its own worker thread. */
public final class GoogleApiManager {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "wearable");
        thread.setDaemon(true);
        return thread;
    });

    public void zad(int priority, PendingResult<?> call) {
        WORKER.execute(call::run);
    }
}
