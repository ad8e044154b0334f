package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Play services' CapabilityApi: which connected nodes advertise a capability. */
public final class CapabilityApi {

    /** Every connected node is reachable here. */
    public static final int FILTER_REACHABLE = 1;

    /**
     * nodeFilter is ignored and the status is always 0: every connected node that advertises the
     * capability is listed, where Play services also filters by reachability.
     */
    public PendingResult<GetCapabilityResult> getCapability(GoogleApiClient client, String capability, int nodeFilter) {
        return client.enqueue(new PendingResult<GetCapabilityResult>() {
            @Override
            protected GetCapabilityResult doExecute() {
                Set<Node> nodes = new HashSet<>();
                for (Node node : Node.connected) {
                    if (node.capabilities.contains(capability)) {
                        nodes.add(node);
                    }
                }
                return new GetCapabilityResult() {
                    @Override
                    public Status getStatus() {
                        return new Status(0);
                    }

                    @Override
                    public CapabilityInfo getCapability() {
                        return () -> nodes;
                    }
                };
            }
        });
    }

    public interface GetCapabilityResult extends Result {
        CapabilityInfo getCapability();
    }
}
