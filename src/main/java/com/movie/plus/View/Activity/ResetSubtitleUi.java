/*
 * UI-thread reset after a subtitle response fails to parse. It shows subtitleText, clears and
 * refreshes the adapter's selection, hides both spinners, then calls onSubtitlesReady so playback
 * setup continues without the fetched subtitle.
 */
package com.movie.plus.View.Activity;

import android.util.Log;
import android.view.View;

public class ResetSubtitleUi implements Runnable {
    public final SubtitleFetchCallback callback;

    public ResetSubtitleUi(SubtitleFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.subtitleText.setVisibility(View.VISIBLE);
        callback.activity.subtitleAdapter.selected = "";
        callback.activity.subtitleAdapter.notifyDataSetChanged();
        callback.activity.subtitleSpinner.setVisibility(View.GONE);
        callback.activity.castSpinner.setVisibility(View.GONE);
        Log.d("isCastReady", "getTranslate customSubtitle");
        callback.activity.onSubtitlesReady();
    }
}
