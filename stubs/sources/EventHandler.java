// Stand-in for the event-transport library's deferred handler: what a source is given to call later.
package sources;

public interface EventHandler {
}
