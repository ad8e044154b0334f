package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

import java.util.List;

/** Stand-in for Google Play services' NodeApi: the result of listing the connected nodes. */
public interface NodeApi {

    interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }
}
