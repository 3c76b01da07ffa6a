/*
 * Read-only list over the first count slots of an array that it keeps without copying; size, get
 * and the backing accessors expose that range, and copyInto copies it elsewhere.
 */
package unnamed;

public class ImmutableArrayList<E> extends ImmutableListBase<E> {
    public final transient int count;
    public final transient Object[] elements;
    /**
     * Shared empty instance over a zero-length array.
     */
    public static final ImmutableListBase<Object> EMPTY = new ImmutableArrayList<>(new Object[0], 0);

    public ImmutableArrayList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public int copyInto(Object[] dst, int dstOff) {
        System.arraycopy(this.elements, 0, dst, dstOff, this.count);
        // Returns the index just past the copied run: count 3 copied at dstOff 5 gives 8.
        return this.count + dstOff;
    }

    @Override
    public Object[] backingArray() {
        return this.elements;
    }

    @Override
    public int backingEnd() {
        return this.count;
    }

    @Override
    public int backingStart() {
        return 0;
    }

    @Override
    public E get(int i) {
        Conditions.checkIndex(i, this.count);
        return (E) this.elements[i];
    }

    @Override
    public int size() {
        return this.count;
    }
}
