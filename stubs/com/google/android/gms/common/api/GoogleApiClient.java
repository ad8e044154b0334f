package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.GoogleApiManager;

/** Stand-in for Google Play services' GoogleApiClient: connects, then hands calls to its worker. */
public final class GoogleApiClient {

    public final GoogleApiManager zaa = new GoogleApiManager();
    private volatile boolean connected;

    private GoogleApiClient() {
    }

    public void blockingConnect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public <T extends PendingResult<?>> T enqueue(T call) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        zaa.zad(0, call);
        return call;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /** The wearable API is the only one here. */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
