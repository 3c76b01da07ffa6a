/*
 * Probes a stream URL with a HEAD request. If the server answers with a video or stream content
 * type, it builds a MovieInfo from the activity's playback fields and passes it, together with the
 * stream list, to StreamLauncher. A different content type marks the stream at index as not
 * downloadable. A status outside 200–399 posts StreamUnavailableRunnable, and any exception posts
 * StreamCheckFailedRunnable. UI notices go through runOnUiThread.
 */
package com.movie.plus.View.Activity;

import android.util.Log;

import com.movie.plus.FetchData.Model.StreamModel;

import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.MovieInfo;
import unnamed.StreamLauncher;

public class CheckStreamRunnable implements Runnable {
    public final VideoPlayerActivity activity;
    public final StreamModel model;
    public final int index;

    public CheckStreamRunnable(VideoPlayerActivity activity, StreamModel model, int index) {
        this.activity = activity;
        this.model = model;
        this.index = index;
    }

    @Override
    public void run() {
        String downloadUrl = model.getStream();
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            // A connect or read that takes longer than 5000 ms throws SocketTimeoutException,
            // which ends in the catch and reports the check as failed.
            http.setConnectTimeout(5000);
            http.setReadTimeout(5000);
            // HEAD asks only for the status and headers, so no media bytes are transferred by the
            // check.
            http.setRequestMethod("HEAD");
            http.addRequestProperty("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.167 Safari/537.36");
            http.addRequestProperty("Referer", model.getReferer());
            // The static setter changes the default for every later HttpURLConnection in the
            // process, and the instance setter applies the same rule to this connection.
            HttpURLConnection.setFollowRedirects(true);
            http.setInstanceFollowRedirects(true);
            int statusCode = http.getResponseCode();
            // Redirect codes also count as reachable. For example, 302 passes, while 404 or 500
            // goes to the unavailable branch.
            if ((200 <= statusCode) && (statusCode <= 399)) {
                Log.d("DownloadAction", "responseCode" + statusCode);
                // Matching is by substring on the header value, so "video/mp4" and
                // "application/octet-stream" both pass. If the header is absent, getHeaderField
                // returns null and the call ends in the catch.
                if (http.getHeaderField("content-type").contains("video")
                        || http.getHeaderField("content-type").contains("stream")) {
                    // The UI notice is only posted here. The MovieInfo is built and launched on
                    // this thread without waiting for that notice.
                    activity.runOnUiThread(new StreamDownloadableRunnable(this));
                    MovieInfo movieInfo = new MovieInfo();
                    movieInfo.setMediaType(activity.mediaType);
                    movieInfo.setQuality(activity.quality);
                    movieInfo.setCastSubtitle(activity.castSubtitle);
                    movieInfo.setDisplayTitle(activity.displayTitle);
                    movieInfo.setShowId(activity.showId);
                    movieInfo.setId(activity.castDeviceId);
                    // For a movie, the id is forced to "0", the year field receives quality and
                    // the episode-in-season is 0. Shows use the first season year and the episode
                    // number within the season.
                    if (activity.mediaType.equals("movie")) {
                        movieInfo.setId("0");
                        movieInfo.setYear(activity.quality);
                        movieInfo.setEpisodeInSeason(0);
                    } else {
                        movieInfo.setYear(activity.firstSeasonYear);
                        movieInfo.setEpisodeInSeason(activity.episodeNumberInSeason);
                    }
                    movieInfo.setEpisodeNumber(activity.episodeNumber);
                    movieInfo.setSeasonNumber(activity.seasonNumber);
                    movieInfo.setSubtitlePath(VideoPlayerActivity.getSubtitlePath(activity));
                    movieInfo.setSubtitleText(activity.loadedSubtitleText);
                    // init is called before each of the two launch calls. launchStreams also
                    // receives the static stream list and the model that was just probed.
                    StreamLauncher.init(activity.getApplicationContext());
                    StreamLauncher.launch(activity, movieInfo);
                    StreamLauncher.init(activity.getApplicationContext());
                    StreamLauncher.launchStreams(activity, movieInfo, VideoPlayerActivity.streamList, model);
                } else {
                    Log.d("DownloadAction", "content-type " + http.getHeaderField("content-type"));
                    activity.markStreamNotDownloadable(model.getStream(), index);
                }
            } else {
                Log.d("DownloadAction", "responseCode" + statusCode);
                activity.runOnUiThread(new StreamUnavailableRunnable(this));
            }
        } catch (Exception e) {
            Log.d("DownloadAction", "Exceptopn" + e.getMessage());
            Log.e("Download", "Exceptopn" + e.getMessage());
            activity.runOnUiThread(new StreamCheckFailedRunnable(this));
        }
    }
}
