/*
 * Shows the stream_check_failed string as a long toast through StreamMessageRunnable.
 */
package com.movie.plus.View.Activity;

import com.getmodsapk.appletv.R;

/**
 * The stream could not be checked at all.
 */
public class StreamCheckFailedRunnable extends StreamMessageRunnable {
    public StreamCheckFailedRunnable(CheckStreamRunnable check) {
        super(check, R.string.stream_check_failed);
    }
}
