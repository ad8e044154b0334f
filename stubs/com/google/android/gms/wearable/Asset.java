package com.google.android.gms.wearable;

import android.os.ParcelFileDescriptor;

/** Stand-in for Google Play services' Asset: zzd holds its bytes, zzc a file descriptor (none is made here). */
public final class Asset {

    public final byte[] zzd;
    public ParcelFileDescriptor zzc;

    private Asset(byte[] data) {
        this.zzd = data;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data);
    }
}
