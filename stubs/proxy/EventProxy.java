// Stand-in for the event-transport library's proxy: the current source, the handlers waiting for a
// real source, and the listener events are handed to.
package proxy;

import analytics.BundleListener;

import java.util.ArrayList;
import java.util.List;

import sources.EventHandler;
import sources.EventSource;

public final class EventProxy {

    public EventSource source;
    public final List<EventHandler> pendingHandlers = new ArrayList<>();
    public final BundleListener listener;

    public EventProxy(EventSource source, BundleListener listener) {
        this.source = source;
        this.listener = listener;
    }
}
