/*
 * An abstract base for read-only lists over an array slice. Subclasses expose the backing array
 * and their slice bounds, and copyInto writes the slice's elements out.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A read-only list over a slice of an array: AbstractList refuses every change.
 */
public abstract class ImmutableListBase<E> extends AbstractList<E> {
    /**
     * Copies the elements into dst from dstOff and returns the index just past them.
     */
    public abstract int copyInto(Object[] dst, int dstOff);

    public abstract Object[] backingArray();

    public abstract int backingEnd();

    public abstract int backingStart();
}
