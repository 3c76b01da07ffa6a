/*
 * Runs on the UI thread once LoadSubtitleTask has shifted a subtitle file already on disk. After
 * closing the shared progress dialog, it either labels the views and loads alternateTitle
 * natively, or sends the shifted text to the WebView loader.
 */
package com.movie.plus.View.Activity;

import android.app.ProgressDialog;

public class ApplyFileSubtitleRunnable implements Runnable {
    public final LoadSubtitleTask task;
    public final String offsetText;

    public ApplyFileSubtitleRunnable(LoadSubtitleTask task, String offsetText) {
        this.task = task;
        this.offsetText = offsetText;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = VideoPlayerActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!task.useWebView) {
            try {
                // The two-letter label needs at least two characters, so a null or one-letter
                // language skips both the label and the load. Any exception from the views or the
                // load is swallowed below.
                if (task.activity.selectedLanguage != null && task.activity.selectedLanguage.length() > 1) {
                    VideoPlayerActivity.getTitleView(task.activity).setText(task.activity.selectedLanguage.substring(0,
                            2).toUpperCase());
                    VideoPlayerActivity.getTimeView(task.activity).setText(task.activity.selectedLanguage.substring(0,
                            2).toUpperCase());
                    task.activity.loadSubtitles(task.activity.alternateTitle, true);
                }
            } catch (Exception ignored) {
            }
        } else {
            task.activity.loadSubtitleWebView(offsetText, task.activity.alternateTitle);
        }
    }
}
