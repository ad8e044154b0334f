package com.google.android.gms.wearable.internal;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

/** Stand-in for Google Play services' data client (zzdb): zai is its GoogleApiClient. */
public final class zzdb extends GoogleApi {

    public zzdb(Context context, GoogleApi.Settings settings) {
        super(context, settings);
    }
}
