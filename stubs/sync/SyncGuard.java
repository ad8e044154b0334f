// Stand-in for the event-transport library's SynchronizationGuard: its critical-section type.
package sync;

public interface SyncGuard {

    interface Section {

        Object execute();
    }
}
