// Stand-in for the event-transport library's LogEventDropped and its reasons.
package events;

public final class DroppedEvent {

    public enum Reason {
        MESSAGE_TOO_OLD,
        MAX_RETRIES_REACHED
    }
}
