/*
 * Runs on the UI thread after an extraction failure. It dismisses the static progress dialog if
 * one was shown, then passes the downloader's fileTemp to onSubtitleError, which deletes that file
 * when the name is not null.
 */
package com.movie.plus.View.Activity;

import android.app.ProgressDialog;

/**
 * Posted when the unzip download reports -1. It closes the shared progress dialog and reports the
 * temp file as a subtitle error.
 */
public class ShowUnzipErrorRunnable implements Runnable {
    public final UnzipProgressListener listener;

    public ShowUnzipErrorRunnable(UnzipProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = VideoPlayerActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        listener.task.activity.onSubtitleError(listener.task.activity.downloader.fileTemp);
    }
}
