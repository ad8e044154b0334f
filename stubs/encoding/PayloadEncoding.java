// Stand-in for the event-transport library's Encoding: the name of a payload format.
package encoding;

public final class PayloadEncoding {

    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
