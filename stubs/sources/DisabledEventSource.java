// Stand-in for the event-transport library's source used while events are off: it takes no handlers.
package sources;

public final class DisabledEventSource implements EventSource {

    @Override
    public void register(EventHandler handler) {
    }
}
