// Stand-in for the event-transport library's start-up work initializer: the store it cleans up.
package scheduling;

import persistence.EventStore;

public final class StartupTask {

    public final EventStore store;

    public StartupTask(EventStore store) {
        this.store = store;
    }
}
