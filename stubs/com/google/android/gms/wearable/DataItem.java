package com.google.android.gms.wearable;

import android.net.Uri;

/** Stand-in for Google Play services' DataItem: a uri and the data map stored under it. */
public final class DataItem {

    private final Uri uri;
    final DataMap dataMap;

    public DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }
}
