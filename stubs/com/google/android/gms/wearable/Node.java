package com.google.android.gms.wearable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Google Play services' Node: a connected device. None is connected unless a test adds
 * one to {@link #connected}; a node keeps the capabilities it advertises and the messages sent to it.
 */
public final class Node {

    public static final List<Node> connected = new CopyOnWriteArrayList<>();

    public final List<byte[]> messages = new CopyOnWriteArrayList<>();
    final Set<String> capabilities;
    private final String id;
    private final String displayName;

    public Node(String id, String displayName, String... capabilities) {
        this.id = id;
        this.displayName = displayName;
        this.capabilities = new HashSet<>(Arrays.asList(capabilities));
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
