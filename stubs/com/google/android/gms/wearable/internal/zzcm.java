package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** Stand-in for Google Play services' asset read call (zzcm): opens an asset's bytes as a stream. */
public final class zzcm extends PendingResult<DataApi.GetFdForAssetResult> {

    private final Asset asset;

    public zzcm(GoogleApiClient client, Asset asset) {
        this.asset = asset;
    }

    @Override
    protected DataApi.GetFdForAssetResult doExecute() {
        // Streams the asset's held bytes with status always 0; Play services opens a file
        // descriptor to the asset data.
        InputStream stream = new ByteArrayInputStream(asset.zzd);
        return new DataApi.GetFdForAssetResult() {
            @Override
            public Status getStatus() {
                return new Status(0);
            }

            @Override
            public InputStream getInputStream() {
                return stream;
            }
        };
    }
}
