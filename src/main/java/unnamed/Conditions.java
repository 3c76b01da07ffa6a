/*
 * Argument checks that throw IllegalStateException or IndexOutOfBoundsException when a condition
 * fails; valid indexes run from 0 to size minus one.
 */
package unnamed;

public final class Conditions {
    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + size);
        }
    }
}
