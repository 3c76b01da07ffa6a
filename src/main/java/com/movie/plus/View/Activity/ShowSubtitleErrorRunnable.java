/*
 * UI-thread error path for TimedSubtitleTask. It closes the shared progress dialog if one is set,
 * then shows a long "Subtitle Error !" toast using the task's activity as context.
 */
package com.movie.plus.View.Activity;

import android.app.ProgressDialog;
import android.widget.Toast;

public class ShowSubtitleErrorRunnable implements Runnable {
    public final TimedSubtitleTask task;

    public ShowSubtitleErrorRunnable(TimedSubtitleTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = VideoPlayerActivity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(task.activity, "Subtitle Error !", Toast.LENGTH_LONG).show();
    }
}
