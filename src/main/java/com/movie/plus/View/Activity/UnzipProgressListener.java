/*
 * Receives progress codes from DowloadUnzip for a zipped subtitle started by LoadSubtitleTask.
 * Code -1 posts an error notice. Code 3 reads the unpacked file, shifts it by the delay field,
 * saves it under alternateTitle and posts ApplyDownloadedSubtitleRunnable.
 */
package com.movie.plus.View.Activity;

import com.movie.plus.Utils.DowloadUnzip;

public class UnzipProgressListener implements DowloadUnzip.DownloadListener {
    public final LoadSubtitleTask task;

    public UnzipProgressListener(LoadSubtitleTask task) {
        this.task = task;
    }

    @Override
    public void DownloadProgress(int progress, int ContentLength) {
        if (progress == -1) {
            task.activity.runOnUiThread(new ShowUnzipErrorRunnable(this));
        }
        // Codes other than -1 and 3 are ignored. A non-numeric delay makes parseDouble throw out
        // of this callback.
        if (progress == 3) {
            String subTitleString = VideoPlayerActivity.readFileAsLatin1(task.activity.downloader.getPath() + "/" + task.activity.downloader.fileTemp);
            String modifiedsubtitle = task.activity.offsetSubtitles(subTitleString, Double.parseDouble(task.activity.delayView.getText().toString()));
            if (modifiedsubtitle.length() == 0) {
                task.activity.onSubtitleError(task.activity.downloader.fileTemp);
            } else {
                // If saveSubtitleFile returns false, nothing is posted to the UI thread.
                if (task.activity.saveSubtitleFile(modifiedsubtitle, task.activity.alternateTitle)) {
                    task.activity.runOnUiThread(new ApplyDownloadedSubtitleRunnable(this, modifiedsubtitle));
                }
            }
        }
    }
}
