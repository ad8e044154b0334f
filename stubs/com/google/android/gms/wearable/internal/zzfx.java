package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.MessageEvent;

/** Stand-in for Google Play services' MessageEvent implementation (zzfx): zzb is the path, zzc the data. */
public final class zzfx implements MessageEvent {

    public final String zzb;
    public final byte[] zzc;

    public zzfx(String path, byte[] data) {
        this.zzb = path;
        this.zzc = data;
    }
}
