/*
 * Saves subtitles and queues stream downloads into the app's external Movies folder, naming both
 * by fileName so that a title's .srt and .mp4 share one base name. init must run before launch or
 * launchStreams, because both use the static context.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.movie.plus.FetchData.Model.StreamModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Hands a checked stream to Android's DownloadManager, with the subtitle saved beside it in the
 * app's external Movies folder.
 */
public final class StreamLauncher {
    public static Context context;

    public static void init(Context mContext) {
        // The application context is stored rather than the one passed in, so the static field
        // never holds an activity.
        context = mContext.getApplicationContext();
    }

    public static void launch(Activity activity, MovieInfo info) {
        if (info.subtitleText == null || info.subtitleText.isEmpty()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(moviesFolder(), fileName(info) + ".srt"))) {
            // Written as Latin-1, the same encoding the player uses to read and write subtitle
            // files.
            out.write(info.subtitleText.getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            Log.e("StreamLauncher", "subtitle not saved " + e.getMessage());
        }
    }

    public static void launchStreams(Activity activity, MovieInfo info, List<StreamModel> streams, StreamModel model) {
        // The Referer header goes with the request because the stream's host expects it, and the
        // file is saved as the title's name plus .mp4.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(model.getStream()))
                .addRequestHeader("Referer", model.getReferer())
                .setTitle(info.displayTitle)
                .setDestinationUri(Uri.fromFile(new File(moviesFolder(), fileName(info) + ".mp4")));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    // "Title" for a movie, "Title S1E2" for a show.
    static String fileName(MovieInfo info) {
        if ("movie".equals(info.mediaType)) {
            return info.displayTitle;
        }
        // Example: displayTitle Show, season 1 and episode 2 give "Show S1E2"; any mediaType other
        // than "movie", null included, takes this form.
        return info.displayTitle + " S" + info.seasonNumber + "E" + info.episodeInSeason;
    }

    static File moviesFolder() {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // Creates the Movies folder if it is missing before files are written or downloaded into
        // it.
        folder.mkdirs();
        return folder;
    }
}
