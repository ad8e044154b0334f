// Stand-in for the billing library's shaded array-backed immutable list (Guava's RegularImmutableList).
package support;

public class FrozenArrayList<E> extends FrozenList<E> {

    public static final FrozenArrayList EMPTY = new FrozenArrayList<>(new Object[0]);

    private final Object[] items;

    protected FrozenArrayList(Object[] items) {
        this.items = items;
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
