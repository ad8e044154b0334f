// Stand-in for the billing library's shaded immutable list factory (Guava's ImmutableList.of).
package collect;

import java.util.AbstractList;

public final class ReadOnlyList<E> extends AbstractList<E> {

    private final Object[] items;

    private ReadOnlyList(Object[] items) {
        this.items = items;
    }

    @SafeVarargs
    public static <E> ReadOnlyList<E> of(E... items) {
        return new ReadOnlyList<>(items.clone());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
