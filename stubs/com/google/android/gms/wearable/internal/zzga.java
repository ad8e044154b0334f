package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Play services' connected-nodes call (zzga): lists the nodes connected now. */
public final class zzga extends PendingResult<NodeApi.GetConnectedNodesResult> {

    public zzga(GoogleApiClient client) {
    }

    @Override
    protected NodeApi.GetConnectedNodesResult doExecute() {
        // Copies the static Node.connected list and always succeeds; Play services asks its
        // service and can fail.
        List<Node> nodes = new ArrayList<>(Node.connected);
        return new NodeApi.GetConnectedNodesResult() {
            @Override
            public Status getStatus() {
                return new Status(0);
            }

            @Override
            public List<Node> getNodes() {
                return nodes;
            }
        };
    }
}
