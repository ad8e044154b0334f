package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

/** Stand-in for Google Play services' MessageApi: the result of sending a message. */
public interface MessageApi {

    interface SendMessageResult extends Result {
    }
}
