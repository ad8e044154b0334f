package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnCanceledListener. */
public interface OnCanceledListener {

    void onCanceled();
}
