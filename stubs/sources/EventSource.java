// Stand-in for the event-transport library's deferred event source.
package sources;

public interface EventSource {

    void register(EventHandler handler);
}
