package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;

/**
 * Stand-in for Google Play services' send-message call (zzfg): the message is kept on the target node,
 * or fails (status 4000, target node not connected) when no connected node has that id.
 */
public final class zzfg extends PendingResult<MessageApi.SendMessageResult> {

    private final String nodeId;
    private final byte[] data;

    public zzfg(GoogleApiClient client, String nodeId, byte[] data) {
        this.nodeId = nodeId;
        this.data = data;
    }

    @Override
    protected MessageApi.SendMessageResult doExecute() {
        for (Node node : Node.connected) {
            if (node.getId().equals(nodeId)) {
                node.messages.add(data);
                return () -> new Status(0);
            }
        }
        return () -> new Status(4000);
    }
}
