package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

/** Stand-in for Google Play services' Wearable: the wearable API and its capability API. */
public final class Wearable {

    public static final Api API = new Api();
    public static final CapabilityApi CapabilityApi = new CapabilityApi();

    private Wearable() {
    }
}
