package unnamed;

public final class Checks {
    /**
     * Fails with the given message whenever lastReturned is false.
     */
    public static void checkCanRemove(boolean lastReturned) {
        Conditions.checkState(lastReturned, "no calls to next() since the last call to remove()");
    }

    /**
     * Zero passes. Returns value unchanged for inline use.
     */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            StringBuilder append = new StringBuilder(String.valueOf(name).length() + 40).append(name).append(" cannot be negative but was: ").append(value);
            throw new IllegalArgumentException(append.toString());
        }
        return value;
    }
}
