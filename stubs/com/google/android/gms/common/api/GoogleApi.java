package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.wearable.Wearable;

/** Stand-in for Google Play services' GoogleApi: an API client object holding its GoogleApiClient. */
public abstract class GoogleApi {

    public final GoogleApiClient zai;

    protected GoogleApi(Context context, Settings settings) {
        this.zai = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
    }

    public static final class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
