// Stand-in for the billing library's shaded immutable list (Guava's ImmutableList).
package support;

import java.util.AbstractList;
import java.util.Collection;

public abstract class FrozenList<E> extends AbstractList<E> {

    public static final FrozenListIterator EMPTY_ITERATOR = new FrozenListIterator<>(FrozenArrayList.EMPTY, 0);

    public static <E> FrozenList<E> copyOf(Collection<? extends E> items) {
        return new FrozenArrayList<>(items.toArray());
    }
}
