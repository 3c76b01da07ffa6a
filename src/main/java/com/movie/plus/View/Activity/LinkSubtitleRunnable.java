/*
 * Posted to the UI thread by LoadSubtitleTask for a non-zip link. It fetches that link under
 * alternateTitle, using the task's WebView flag.
 */
package com.movie.plus.View.Activity;

public class LinkSubtitleRunnable implements Runnable {
    public final LoadSubtitleTask task;

    public LinkSubtitleRunnable(LoadSubtitleTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.fetchSubtitles(task.subtitle.getSubTittleLink(), task.activity.alternateTitle, task.useWebView);
    }
}
