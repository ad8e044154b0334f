package com.google.android.gms.wearable;

import java.util.Set;

/** Stand-in for Google Play services' CapabilityInfo: the nodes that advertise a capability. */
public interface CapabilityInfo {

    Set<Node> getNodes();
}
