package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

import java.io.InputStream;

/** Stand-in for Google Play services' DataApi: the result of reading an asset. */
public interface DataApi {

    interface GetFdForAssetResult extends Result {
        InputStream getInputStream();
    }
}
