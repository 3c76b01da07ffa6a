/*
 * Guard helpers; checkNonNegative returns its value when zero or more and otherwise throws
 * IllegalArgumentException naming it.
 */
package unnamed;

public final class Checks {
    public static void checkCanRemove(boolean lastReturned) {
        Conditions.checkState(lastReturned, "no calls to next() since the last call to remove()");
    }

    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
