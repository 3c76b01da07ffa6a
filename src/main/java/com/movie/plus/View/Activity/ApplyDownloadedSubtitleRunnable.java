/*
 * Runs on the UI thread after UnzipProgressListener has unpacked, shifted and saved a zipped
 * subtitle. It closes the shared progress dialog, then shows the selected language's first two
 * letters in upper case and loads the saved file natively, or passes the shifted text to the
 * WebView loader.
 */
package com.movie.plus.View.Activity;

import android.app.ProgressDialog;

public class ApplyDownloadedSubtitleRunnable implements Runnable {
    public final UnzipProgressListener listener;
    public final String offsetText;

    public ApplyDownloadedSubtitleRunnable(UnzipProgressListener listener, String offsetText) {
        this.listener = listener;
        this.offsetText = offsetText;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = VideoPlayerActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!listener.task.useWebView) {
            VideoPlayerActivity.getTitleView(listener.task.activity).setText(listener.task.activity.selectedLanguage.substring(0,
                    2).toUpperCase());
            VideoPlayerActivity.getTimeView(listener.task.activity).setText(listener.task.activity.selectedLanguage.substring(0,
                    2).toUpperCase());
            // The native load here passes false, while ApplyFileSubtitleRunnable and
            // ApplyTimedSubtitleRunnable pass true.
            listener.task.activity.loadSubtitles(listener.task.activity.alternateTitle, false);
        } else {
            listener.task.activity.loadSubtitleWebView(offsetText, listener.task.activity.alternateTitle);
        }
    }
}
