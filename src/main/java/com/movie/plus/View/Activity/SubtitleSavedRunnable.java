/*
 * Redraws the subtitle rows through the activity's adapter, which it reaches via the task's
 * callback, so it must run on the UI thread.
 */
package com.movie.plus.View.Activity;

/**
 * Refreshes the subtitle list once SaveSubtitleTask has filed the chosen subtitle.
 */
public class SubtitleSavedRunnable implements Runnable {
    public final SaveSubtitleTask task;

    public SubtitleSavedRunnable(SaveSubtitleTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.activity.subtitleAdapter.notifyDataSetChanged();
    }
}
