package com.google.android.gms.wearable;

import java.io.InputStream;

/** Stand-in for Google Play services' DataClient: the response to reading an asset. */
public abstract class DataClient {

    public abstract static class GetFdForAssetResponse {
        public abstract InputStream getInputStream();
    }
}
