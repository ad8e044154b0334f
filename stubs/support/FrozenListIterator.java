// Stand-in for the billing library's shaded immutable-list iterator (Guava's UnmodifiableListIterator).
package support;

import java.util.Iterator;
import java.util.List;

/**
 * Past its end, next() fails with an index error, not Guava's NoSuchElementException.
 */
public final class FrozenListIterator<E> implements Iterator<E> {

    private final List<E> list;
    private int index;

    FrozenListIterator(List<E> list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        return list.get(index++);
    }
}
