package com.movie.plus.View.Activity;

import android.app.ProgressDialog;

/**
 * Two names are involved: the subtitleName field here and task.subtitleName on the task. The
 * native path loads the task's name, while the WebView path gets both.
 */
public class ApplyTimedSubtitleRunnable implements Runnable {
    public final TimedSubtitleTask task;
    public final String subtitleName;

    public ApplyTimedSubtitleRunnable(TimedSubtitleTask task, String subtitleName) {
        this.task = task;
        this.subtitleName = subtitleName;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = VideoPlayerActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!task.useWebView) {
            try {
                // Any failure here, including a selectedLanguage shorter than two characters, is
                // swallowed and the subtitle is not loaded.
                VideoPlayerActivity.getTitleView(task.activity).setText(task.activity.selectedLanguage.substring(0,
                        2).toUpperCase());
                VideoPlayerActivity.getTimeView(task.activity).setText(task.activity.selectedLanguage.substring(0,
                        2).toUpperCase());
                task.activity.loadSubtitles(task.subtitleName, true);
            } catch (Exception ignored) {
            }
        } else {
            task.activity.loadSubtitleWebView(subtitleName, task.subtitleName);
        }
    }
}
