/*
 * The base for the stream outcome messages, where subclasses only choose the string resource. It
 * must be posted to the UI thread, because run shows a toast on the checking task's activity.
 */
package com.movie.plus.View.Activity;

import android.widget.Toast;

/**
 * Tells the user, on the UI thread, how the check of a stream ended.
 */
public class StreamMessageRunnable implements Runnable {
    public final CheckStreamRunnable check;
    public final int message;

    public StreamMessageRunnable(CheckStreamRunnable check, int message) {
        this.check = check;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(check.activity, message, Toast.LENGTH_LONG).show();
    }
}
