/*
 * Unit tests for the BufferedCharReader, ImmutableArrayList and Checks helpers, run on the plain
 * JVM without Robolectric. Each test uses small inputs whose expected output can be worked out by
 * hand, except for the reader test, which uses text long enough to go past the reader's buffer
 * window.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class LibraryTest {
    @Test
    public void bufferedCharReaderReadsPastItsWindow() {
        StringBuilder text = new StringBuilder();
        // 20,000 numbered lines are far larger than the reader's window, so reading must refill it
        // many times without losing or repeating characters.
        for (int i = 0; i < 20000; i++) {
            text.append("line ").append(i).append('\n');
        }
        BufferedCharReader reader = new BufferedCharReader(text.toString());
        StringBuilder read = new StringBuilder();
        while (!reader.isEmpty()) {
            // consumeTo stops before the newline and leaves it unread, peekChar returns it, and
            // advance steps past it, so the pieces rebuild the text exactly.
            read.append(reader.consumeTo('\n')).append(reader.peekChar());
            reader.advance();
        }
        assertEquals(text.toString(), read.toString());

        reader = new BufferedCharReader("key;value,rest");
        // The reader stops at whichever listed char comes first in the text, here ';', not the
        // first char in the argument list.
        assertEquals("key", reader.consumeToAny(',', ';'));
        assertEquals(';', reader.peekChar());
    }

    @Test
    public void immutableArrayListReadsItsFirstCountElements() {
        // The list sees only the first two of the three array slots, so "c" can never be reached.
        ImmutableArrayList<String> list = new ImmutableArrayList<>(new Object[]{"a", "b", "c"}, 2);
        assertEquals(Arrays.asList("a", "b"), list);
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
        Object[] copy = new Object[4];
        // Copying two elements starting at index 1 returns the next free index, 1 + 2 = 3.
        assertEquals(3, list.copyInto(copy, 1));
        assertEquals(Arrays.asList(null, "a", "b", null), Arrays.asList(copy));
    }

    @Test
    public void checksRejectWithTheirMessages() {
        assertEquals(0, Checks.checkNonNegative(0, "count"));
        // The message combines the argument name with the rejected value.
        assertEquals("count cannot be negative but was: -1",
                assertThrows(IllegalArgumentException.class, () -> Checks.checkNonNegative(-1, "count")).getMessage());
        assertEquals("no calls to next() since the last call to remove()",
                assertThrows(IllegalStateException.class, () -> Checks.checkCanRemove(false)).getMessage());
    }
}
