/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package com.movie.plus.Utils;

public class Utils {
    public static long getTimeMilisecond() {
        return System.currentTimeMillis();
    }
}
