package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;

/** Stand-in for Google Play services' awaiting listener (zzad): zza opens once its task settles. */
public final class zzad<T> implements OnSuccessListener<T>, OnFailureListener, OnCanceledListener {

    public final CountDownLatch zza = new CountDownLatch(1);

    @Override
    public void onSuccess(T result) {
        zza.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        zza.countDown();
    }

    @Override
    public void onCanceled() {
        zza.countDown();
    }
}
