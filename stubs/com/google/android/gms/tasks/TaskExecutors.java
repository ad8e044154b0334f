package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Stand-in for Google Play services' TaskExecutors: zza runs a listener on the completing thread. */
public final class TaskExecutors {

    public static final Executor zza = Runnable::run;

    private TaskExecutors() {
    }
}
