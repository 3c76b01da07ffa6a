/*
 * Shows the download_started string as a long toast through StreamMessageRunnable.
 */
package com.movie.plus.View.Activity;

import com.getmodsapk.appletv.R;

/**
 * The stream answered as a video and is handed on for download.
 */
public class StreamDownloadableRunnable extends StreamMessageRunnable {
    public StreamDownloadableRunnable(CheckStreamRunnable check) {
        super(check, R.string.download_started);
    }
}
