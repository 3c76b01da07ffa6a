/*
 * A worker-thread job that reads the subtitle file as Latin-1 and shifts its timing lines by the
 * delay field's value. It then posts either ApplyTimedSubtitleRunnable with the shifted text or
 * ShowSubtitleErrorRunnable. An empty result marks every failure: an unreadable file, a
 * non-numeric delay, or text with no timing line.
 */
package com.movie.plus.View.Activity;

/**
 * The delay change: shifts the subtitle named subtitleName, as it is on disk, by the delay field
 * and hands the result to the UI thread, or shows the error when nothing could be shifted.
 */
public class TimedSubtitleTask implements Runnable {
    public final VideoPlayerActivity activity;
    public final String subtitleName;
    public final boolean useWebView;

    public TimedSubtitleTask(VideoPlayerActivity activity, String subtitleName, boolean useWebView) {
        this.activity = activity;
        this.subtitleName = subtitleName;
        this.useWebView = useWebView;
    }

    @Override
    public void run() {
        String shifted = "";
        try {
            String subTitleString = VideoPlayerActivity.readFileAsLatin1(activity.subtitleFile(subtitleName).getPath());
            shifted = activity.offsetSubtitles(subTitleString, Double.parseDouble(activity.delayView.getText().toString()));
        } catch (NumberFormatException ignored) {
        }
        // Example: a delay of "abc" throws while parsing, leaves shifted as "", and takes the
        // error branch.
        if (shifted.length() == 0) {
            activity.runOnUiThread(new ShowSubtitleErrorRunnable(this));
        } else {
            activity.runOnUiThread(new ApplyTimedSubtitleRunnable(this, shifted));
        }
    }
}
