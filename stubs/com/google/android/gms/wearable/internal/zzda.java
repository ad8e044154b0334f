package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataClient;

import java.io.InputStream;

/** Stand-in for Google Play services' asset read response (zzda), made from the read call's result. */
public final class zzda extends DataClient.GetFdForAssetResponse {

    private final DataApi.GetFdForAssetResult result;

    public zzda(DataApi.GetFdForAssetResult result) {
        this.result = result;
    }

    @Override
    public InputStream getInputStream() {
        return result.getInputStream();
    }
}
