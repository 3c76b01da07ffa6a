/*
 * Loads the chosen subtitle, using activity.alternateTitle as its file name. If no saved file
 * exists, a zip link is downloaded and unpacked by DowloadUnzip, and UnzipProgressListener
 * continues the work; any other link is recorded in the database and fetched on the UI thread. If
 * the file exists, the choice is recorded, the file is read as Latin-1 and shifted by the delay
 * field, and ApplyFileSubtitleRunnable applies the result.
 */
package com.movie.plus.View.Activity;

import android.util.Log;

import com.getmodsapk.appletv.R;
import com.movie.plus.FetchData.Model.TittleLanguageChildren;
import com.movie.plus.Utils.DowloadUnzip;

import java.io.File;

public class LoadSubtitleTask implements Runnable {
    public final VideoPlayerActivity activity;
    public final TittleLanguageChildren subtitle;
    public final boolean useWebView;

    public LoadSubtitleTask(VideoPlayerActivity activity, TittleLanguageChildren subtitle, boolean useWebView) {
        this.activity = activity;
        this.subtitle = subtitle;
        this.useWebView = useWebView;
    }

    @Override
    public void run() {
        if (!activity.subtitleFileExists(activity.alternateTitle)) {
            Log.d("changeSubtitle", " load new subtitle because file is not Exist");
            // This is a substring test, so any link containing "zip" anywhere takes the download
            // path.
            if (subtitle.getSubTittleLink().contains("zip")) {
                Log.d("changeSubtitle", " load new subtitle Zip ");
                try {
                    // Files live under the external files directory, in the app-name folder and
                    // then "subtitle". getExternalFilesDir can return null, and the resulting
                    // exception lands in the catch.
                    String path = activity.getExternalFilesDir(null).getAbsolutePath()
                            + File.separator + activity.getResources().getString(R.string.app_name) + "/subtitle";
                    // The downloader is kept on the activity so UnzipProgressListener can later
                    // read its path and fileTemp.
                    activity.downloader = new DowloadUnzip(path);
                    activity.downloader.setDownloadListener(new UnzipProgressListener(this));
                    activity.downloader.dowload(subtitle.getSubTittleLink());
                    activity.downloader.getZipFile();
                } catch (Exception e) {
                    Log.d("Error", " Could not save Zip File");
                    activity.onSubtitleError(null);
                }
            } else {
                Log.d("changeSubtitle", " load new subtitle None Zip ");
                VideoPlayerActivity.database.saveSubtitle(activity.selectedLanguage, subtitle, activity.alternateTitle);
                activity.runOnUiThread(new LinkSubtitleRunnable(this));
            }
        } else {
            Log.d("changeSubtitle", " file subtitle is Exist");
            VideoPlayerActivity.database.saveSubtitle(activity.selectedLanguage, subtitle, activity.alternateTitle);
            // Read or parse failures here, including a non-numeric delay, show the error and keep
            // the file.
            try {
                String path = activity.getExternalFilesDir(null).getAbsolutePath()
                        + File.separator + activity.getResources().getString(R.string.app_name) + "/subtitle/";
                String subTitleString = VideoPlayerActivity.readFileAsLatin1(path + activity.alternateTitle);
                String modifiedsubtitle =
                        activity.offsetSubtitles(subTitleString, Double.parseDouble(activity.delayView.getText().toString()));
                // An empty result from offsetSubtitles is reported with the file name. The catch
                // below reports null instead.
                if (modifiedsubtitle.length() == 0) {
                    activity.onSubtitleError(activity.alternateTitle);
                } else {
                    activity.runOnUiThread(new ApplyFileSubtitleRunnable(this, modifiedsubtitle));
                }
            } catch (Exception e) {
                activity.onSubtitleError(null);
            }
        }
    }
}
