package com.google.android.gms.wearable;

/** Stand-in for Google Play services' MessageEvent: a message received (see internal.zzfx). */
public interface MessageEvent {
}
