/*
 * Reads characters from a markable Reader through a window of at most 32768 chars and hands out
 * tokens as Strings. fillBuffer keeps the reader marked at the start of the current window. When
 * position reaches refillPoint, it skips forward to the position, or to the mark if one is set,
 * reads a new window and resets the reader back to that start. Positions are therefore always
 * indexes into the current window. Reading methods call fillBuffer first and then scan between
 * position and bufferEnd; short tokens are shared through stringCache.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.jsoup.UncheckedIOException;
import org.jsoup.helper.Validate;

public final class BufferedCharReader {
    public Reader reader;
    /**
     * Holds the current window; only indexes below bufferEnd hold valid chars.
     */
    public char[] buffer;
    public int bufferEnd = 0;
    /**
     * Total chars skipped before the window start, so it is the input offset of buffer[0].
     */
    public int baseOffset = 0;
    public int position = 0;
    /**
     * Position at which the next call refills: min(bufferEnd, 24576).
     */
    public int refillPoint = 0;
    public boolean eof = false;
    /**
     * -1 means no mark; otherwise an index into buffer that survives refills.
     */
    public int markPosition = -1;
    /**
     * 512 slots, matching the 511 mask in cacheString.
     */
    public String[] stringCache = new String[512];

    public BufferedCharReader(Reader input, int sz) {
        Validate.notNull(input);
        // fillBuffer depends on mark and reset to return the reader to the window start.
        Validate.isTrue(input.markSupported());
        this.reader = input;
        // Example: sz 100000 becomes 32768, while sz 500 stays 500.
        sz = sz > 32768 ? 32768 : sz;
        this.buffer = new char[sz];
        fillBuffer();
    }

    public BufferedCharReader(String input) {
        // An empty string gives a zero-length buffer, so the reader starts empty and stays empty.
        this(new StringReader(input), input.length());
    }

    public static boolean regionMatches(char[] A, int aOffset, int length, String B) {
        if (length != B.length()) {
            return false;
        }
        int i = 0;
        while (length-- != 0) {
            if (A[aOffset] != B.charAt(i)) {
                return false;
            }
            i++;
            aOffset++;
        }
        return true;
    }

    // Refills the buffer from the reader once the position passes the refill point, keeping any mark.
    public final void fillBuffer() {
        int pos;
        int offset;
        long skipped;
        // The constructor's first call passes this check because position and refillPoint both
        // start at 0.
        if (this.eof || this.position < this.refillPoint) {
            return;
        }
        // With a mark, the new window starts at the mark and position becomes its distance from
        // it, so the marked text stays buffered.
        if (this.markPosition != -1) {
            pos = this.markPosition;
            offset = this.position - this.markPosition;
        } else {
            pos = this.position;
            offset = 0;
        }
        try {
            // The reader sits at the old window start after the last reset, so skipping pos
            // reaches the new start.
            skipped = this.reader.skip(pos);
            this.reader.mark(32768);
            int read = 0;
            while (true) {
                // Stops after more than 1024 chars, not only when full: a 32768 buffer whose first
                // read returns 8192 chars holds 8192.
                if (read > 1024) {
                    break;
                }
                int chunk = this.reader.read(this.buffer, read, this.buffer.length - read);
                if (chunk == -1) {
                    this.eof = true;
                }
                if (chunk <= 0) {
                    break;
                } else {
                    read += chunk;
                }
            }
            // Returns the reader to the new window start, ready for the next skip.
            this.reader.reset();
            // When nothing was read, the window fields keep their old values.
            if (read > 0) {
                Validate.isTrue(skipped == pos);
                this.bufferEnd = read;
                this.baseOffset += pos;
                this.position = offset;
                if (this.markPosition != -1) {
                    this.markPosition = 0;
                }
                // With bufferEnd 32768, refilling starts once position reaches 24576, before the
                // window is used up.
                this.refillPoint = this.bufferEnd > 24576 ? 24576 : this.bufferEnd;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final boolean atEnd() {
        return this.position >= this.bufferEnd;
    }

    public boolean isEmpty() {
        fillBuffer();
        return this.position >= this.bufferEnd;
    }

    public char peekChar() {
        fillBuffer();
        // (char) 65535 is the sentinel returned once the window is exhausted.
        return atEnd() ? (char) 65535 : this.buffer[this.position];
    }

    public void advance() {
        // Does not refill; the next reading call does.
        this.position++;
    }

    public int nextIndexOf(char c) {
        fillBuffer();
        // Searches only the buffered window; the result is relative to position, so 3 means three
        // chars ahead.
        for (int i = this.position; i < this.bufferEnd; i++) {
            if (c == this.buffer[i]) {
                return i - this.position;
            }
        }
        return -1;
    }

    public String consumeTo(char c) {
        int offset = nextIndexOf(c);
        if (offset != -1) {
            String consumed = cacheString(this.buffer, this.stringCache, this.position, offset);
            this.position += offset;
            return consumed;
        }
        // Not found in the window, so everything buffered is consumed.
        return consumeToEnd();
    }

    public String consumeToAny(char... chars) {
        fillBuffer();
        int start = this.position;
        int remaining = this.bufferEnd;
        char[] val = this.buffer;
        int count = chars.length;
        int pos = start;
        OUTER:
        while (pos < remaining) {
            for (int i = 0; i < count; i++) {
                if (val[pos] == chars[i]) {
                    // Stops at the first char equal to any in chars; position lands on that char,
                    // not past it.
                    break OUTER;
                }
            }
            pos++;
        }
        this.position = pos;
        // "" when the current char already matches or the window is exhausted.
        return pos > start ? cacheString(this.buffer, this.stringCache, start, pos - start) : "";
    }

    public String consumeToEnd() {
        fillBuffer();
        String data = cacheString(this.buffer, this.stringCache, this.position, this.bufferEnd - this.position);
        this.position = this.bufferEnd;
        return data;
    }

    // Short runs are looked up in a small hash table so repeated tokens share one String instance.
    public static String cacheString(char[] charBuf, String[] stringCache, int start, int count) {
        // Runs longer than 12 chars bypass the cache.
        if (count > 12) {
            return new String(charBuf, start, count);
        }
        if (count < 1) {
            return "";
        }
        // Example: "ab" hashes 62, then 2019, then 62687, and 62687 & 511 picks slot 223.
        int hash = count * 31;
        int offset = start;
        for (int i = 0; i < count; i++) {
            hash = (hash * 31) + charBuf[offset];
            offset++;
        }
        int index = hash & 511;
        String cached = stringCache[index];
        if (cached == null) {
            String created = new String(charBuf, start, count);
            stringCache[index] = created;
            return created;
        } else if (regionMatches(charBuf, start, count, cached)) {
            return cached;
        } else {
            // A different string in the slot is replaced, so each slot holds the latest string
            // that hashed there.
            String created = new String(charBuf, start, count);
            stringCache[index] = created;
            return created;
        }
    }

    @Override
    public String toString() {
        if (this.bufferEnd - this.position < 0) {
            return "";
        }
        return new String(this.buffer, this.position, this.bufferEnd - this.position);
    }
}
