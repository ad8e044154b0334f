// Stand-in for the event-transport library's event store. It holds no events; it records the drop
// counts per log source and reason, and the clean-ups run, for a reader (a test) to see.
package persistence;

import events.DroppedEvent;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class EventStore {

    public final Map<String, Map<DroppedEvent.Reason, Long>> dropped = new HashMap<>();
    public int cleanUps;

    public synchronized void recordDropped(long count, DroppedEvent.Reason reason, String logSource) {
        dropped.computeIfAbsent(logSource, k -> new EnumMap<>(DroppedEvent.Reason.class)).merge(reason, count, Long::sum);
    }

    public synchronized void cleanUp() {
        cleanUps++;
    }

    public interface Mapper {

        Object apply(Object param);
    }
}
