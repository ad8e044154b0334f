// Stand-in for the billing library's shaded immutable list factory (Guava's ImmutableList.of), a second
// shaded copy of support.FrozenArrayList.
package collect;

import support.FrozenArrayList;

public final class ReadOnlyList<E> extends FrozenArrayList<E> {

    private ReadOnlyList(Object[] items) {
        super(items);
    }

    @SafeVarargs
    public static <E> ReadOnlyList<E> of(E... items) {
        return new ReadOnlyList<>(items.clone());
    }
}
