/*
 * Shows the stream_unavailable string as a long toast through StreamMessageRunnable.
 */
package com.movie.plus.View.Activity;

import com.getmodsapk.appletv.R;

/**
 * The stream answered with a status outside 2xx and 3xx.
 */
public class StreamUnavailableRunnable extends StreamMessageRunnable {
    public StreamUnavailableRunnable(CheckStreamRunnable check) {
        super(check, R.string.stream_unavailable);
    }
}
