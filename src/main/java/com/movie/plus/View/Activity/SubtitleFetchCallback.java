package com.movie.plus.View.Activity;

import android.util.Log;

import com.movie.plus.FetchData.Model.SubTittleObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringResponseListener;

/**
 * Parses a JSON array of cues, rewrites them as an SRT file shifted by the delay field, then loads
 * that file and saves the selection on a background thread. A malformed response instead resets the
 * UI.
 */
public class SubtitleFetchCallback implements StringResponseListener {
    public final VideoPlayerActivity activity;
    public final String prefix;
    public final String language;

    public SubtitleFetchCallback(VideoPlayerActivity activity, String prefix, String language) {
        this.activity = activity;
        this.prefix = prefix;
        this.language = language;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String line = jsonObject.getString("line");
                // Replacing the arrow and splitting on "_" gives start and end, and both parts
                // keep their surrounding spaces. Cues are appended to the activity's list, which
                // is not cleared here.
                String time = jsonObject.getString("time").replace("-->", "_");
                String text = jsonObject.getString("text");
                String[] timeArray = time.split("_");
                activity.subtitleObjects.add(new SubTittleObject(line, timeArray[0], timeArray[1], text));
            }
            String subFile = "";
            String subFileName = prefix + "_" + activity.selectedSubtitle.alias + "_"
                    + activity.selectedSubtitle.idSubFile + ".srt";
            // Rebuild the cues as SRT, shifted by the delay in seconds
            for (int i = 0; i < activity.subtitleObjects.size(); i++) {
                try {
                    long startFormat = VideoPlayerActivity.parseTimeToMillis(activity.subtitleObjects.get(i).getStart());
                    long endFormat = VideoPlayerActivity.parseTimeToMillis(activity.subtitleObjects.get(i).getEnd());
                    double offsetValue = Double.parseDouble(activity.delayView.getText().toString()) * 1000;
                    // The delay field is in seconds. For example, "1.5" becomes 1500 ms and is
                    // subtracted from both times. A non-numeric delay throws inside the per-cue
                    // catch, so every cue is dropped and loadSubtitles reports the empty file.
                    int offsetMillis = (int) Math.round(offsetValue);
                    String startTxt = VideoPlayerActivity.formatTime(startFormat - offsetMillis);
                    String endTxt = VideoPlayerActivity.formatTime(endFormat - offsetMillis);
                    String timeFinal = startTxt + " --> " + endTxt;
                    subFile = subFile + activity.subtitleObjects.get(i).getPosition() + "\n" + timeFinal + "\n"
                            + activity.subtitleObjects.get(i).getContent() + "\n\n";
                } catch (Exception e) {
                    Log.d("changeSubtile", e.getMessage());
                }
            }
            activity.saveSubtitleFile(subFile, subFileName);
            activity.loadSubtitles(subFileName, false);
            // The selection is saved on a background thread once its cues are loaded.
            if (!activity.subtitleObjects.isEmpty()) {
                new Thread(new SaveSubtitleTask(this)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ResetSubtitleUi(this));
        }
    }
}
