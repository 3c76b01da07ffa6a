/*
 * Closes the shared progress dialog and applies a subtitle whose timing TimedSubtitleTask has
 * shifted, choosing the native or WebView path by the task's flag.
 */
package com.movie.plus.View.Activity;

import android.app.ProgressDialog;

/**
 * UI-thread step after the delay change. The native path loads task.subtitleName, while the WebView
 * path gets offsetText, the shifted subtitle content, under that name.
 */
public class ApplyTimedSubtitleRunnable implements Runnable {
    public final TimedSubtitleTask task;
    public final String offsetText;

    public ApplyTimedSubtitleRunnable(TimedSubtitleTask task, String offsetText) {
        this.task = task;
        this.offsetText = offsetText;
    }

    @Override
    public void run() {
        // progressDialog is static on VideoPlayerActivity and can be null, so it is checked before
        // dismissing.
        ProgressDialog progressDialog = VideoPlayerActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!task.useWebView) {
            // There is no length check on selectedLanguage here, so a null or one-character value
            // makes substring throw. The catch then skips the label and the load together.
            try {
                VideoPlayerActivity.getTitleView(task.activity).setText(task.activity.selectedLanguage.substring(0,
                        2).toUpperCase());
                VideoPlayerActivity.getTimeView(task.activity).setText(task.activity.selectedLanguage.substring(0,
                        2).toUpperCase());
                task.activity.loadSubtitles(task.subtitleName, true);
            } catch (Exception ignored) {
            }
        } else {
            task.activity.loadSubtitleWebView(offsetText, task.subtitleName);
        }
    }
}
