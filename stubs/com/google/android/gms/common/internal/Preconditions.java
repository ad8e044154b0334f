package com.google.android.gms.common.internal;

import android.os.Looper;

/** Stand-in for Google Play services' Preconditions: argument and thread checks. */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkNotMainThread(String errorMessage) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
