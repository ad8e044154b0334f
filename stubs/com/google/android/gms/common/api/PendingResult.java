package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for Google Play services' PendingResult (with the work of its call implementations): a call
 * that runs once, on the client's worker, and whose result can be awaited or listened for.
 */
public abstract class PendingResult<R extends Result> {

    private final CountDownLatch done = new CountDownLatch(1);
    private final List<StatusListener> listeners = new ArrayList<>();
    private R result;

    protected abstract R doExecute();

    public final void run() {
        R answer = doExecute();
        List<StatusListener> waiting;
        synchronized (listeners) {
            result = answer;
            done.countDown();
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (StatusListener listener : waiting) {
            listener.onComplete(answer.getStatus());
        }
    }

    public final R await() {
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public final void addStatusListener(StatusListener listener) {
        synchronized (listeners) {
            if (done.getCount() > 0) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(result.getStatus());
    }

    public interface StatusListener {
        void onComplete(Status status);
    }
}
