/*
 * Robolectric tests that drive VideoPlayerActivity through subtitle loading, delay retiming,
 * WebView hand-off and stream downloads, with a loopback HttpServer standing in for remote links.
 * Each test builds the activity from an intent carrying a subtitle JSON, picks row (0, 0), then
 * polls the main looper until a visible result appears: a toast, a loaded cue list, a stored
 * preference or a DownloadManager request. The activity's static fields (streamList,
 * progressDialog, database) carry state between test and activity, so streamList is reset before
 * every test.
 */
package com.movie.plus.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.getmodsapk.appletv.R;
import com.movie.plus.FetchData.Model.StreamModel;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Two cues, at 5–7 s and 10–12 s, so every delay can be checked by subtracting it from these
     * times.
     */
    static final String SRT = "1\n00:00:05,000 --> 00:00:07,000\nHello\n\n2\n00:00:10,000 --> 00:00:12,000\nWorld\n";
    /**
     * The name combines the intent's streamKey "tt1", alias "en" and idSubFile "7", which is how
     * the tests find the file the activity saves or reads.
     */
    static final String NAME = "tt1_en_7.srt";
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free loopback port, so url() reads the real port back
        // from the server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        // streamList is static and would otherwise keep streams added by an earlier test.
        VideoPlayerActivity.streamList = new ArrayList<>();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Registers a fixed response for one path and returns its full URL; a path never registered
     * gets the server's default 404, which the tests use as a missing resource.
     */
    String serve(String path, int status, String contentType, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", contentType);
            // A length of -1 tells HttpServer that no body follows, so an empty body or a HEAD
            // request gets headers only and the client is not left waiting for bytes.
            boolean empty = body.length == 0 || exchange.getRequestMethod().equals("HEAD");
            exchange.sendResponseHeaders(status, empty ? -1 : body.length);
            if (!empty) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        return url(path);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // Row (0, 0) is "english" subtitle en #7 with this link; row (1, 0) is french.
    static Intent intent(String language, String link) {
        // Group 0's language is a parameter, so a test can pass a too-short name such as "e";
        // group 1 always exists, which is why the adapter shows two groups.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("streamKey", "tt1")
                .putExtra("subtitles", "[{\"language\":\"" + language + "\",\"items\":[{\"subTittleLink\":\"" + link
                        + "\",\"alias\":\"en\",\"idSubFile\":\"7\"}]},"
                        + "{\"language\":\"french\",\"items\":[{\"subTittleLink\":\"x\",\"alias\":\"fr\",\"idSubFile\":\"8\"}]}]");
    }

    /**
     * setup() runs the activity through create, start and resume, so its views exist before the
     * test touches them.
     */
    static VideoPlayerActivity start(Intent intent) {
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /**
     * The delay text is set before the click because the click is what reads it.
     */
    static void pick(VideoPlayerActivity activity, String delay) {
        activity.delayView.setText(delay);
        ExpandableListView list = activity.findViewById(R.id.subtitle_list);
        // The click takes a flat list position, so the packed (group 0, child 0) position is
        // converted first; the null view and id 0 are enough to reach the item-click listener.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
    }

    static void typeDelay(VideoPlayerActivity activity, String delay) {
        activity.delayView.setText(delay);
        // IME_ACTION_DONE fires the editor action listener, the path that reapplies the delay to a
        // loaded subtitle.
        activity.delayView.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Background work finishes off the main thread, and its results are posted back, so each pass
     * sleeps and then drains the main looper; 1000 passes of 10 ms cap the wait at about ten
     * seconds before the final assert fails.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A step counts as finished once the shared progress dialog is no longer showing.
     */
    static boolean stepEnded() {
        return !VideoPlayerActivity.progressDialog.isShowing();
    }

    /**
     * "/" alone means both the title and the time views are empty, i.e. no subtitle label was set.
     */
    static String label(VideoPlayerActivity activity) {
        return VideoPlayerActivity.getTitleView(activity).getText() + "/" + VideoPlayerActivity.getTimeView(activity).getText();
    }

    /**
     * Returns null when no row has this file name, so a test can tell "never stored" from a stored
     * id.
     */
    static String storedId(String fileName) {
        try (Cursor cursor = VideoPlayerActivity.database.getReadableDatabase()
                .rawQuery("SELECT idSubFile FROM subtitle WHERE fileName = ?", new String[]{fileName})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * The file is saved before the pick so the activity finds it on disk and never contacts the
     * unused link.
     */
    static VideoPlayerActivity loadCached(String language, boolean useWebView) throws Exception {
        VideoPlayerActivity activity = start(intent(language, "http://unused").putExtra("useWebView", useWebView));
        assertTrue(activity.saveSubtitleFile(SRT, NAME));
        // Delay 1.5 moves the first cue from 00:00:05,000 to 00:00:03,500.
        pick(activity, "1.5");
        idleUntil(VideoPlayerActivityTest::stepEnded);
        return activity;
    }

    @Test
    public void pickingASubtitleOnDiskLoadsItsCuesShifted() throws Exception {
        VideoPlayerActivity activity = loadCached("english", false);
        ExpandableListView list = activity.findViewById(R.id.subtitle_list);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("> en #7", ((TextView) activity.subtitleAdapter.getChildView(0, 0, false, null, list)).getText().toString());
        assertEquals("EN/EN", label(activity));
        // 5.000 s − 1.5 s = 3.500 s; the second cue's end is 12.000 − 1.5 = 10.500.
        assertEquals("00:00:03,500", activity.subtitleObjects.get(0).getStart());
        assertEquals("00:00:10,500", activity.subtitleObjects.get(1).getEnd());
        assertEquals("Hello", activity.subtitleText.getText().toString());
        // A subtitle loaded from disk is stored under the bare idSubFile "7".
        assertEquals("7", storedId(NAME));
        assertTrue(VideoPlayerActivity.getSubtitlePath(activity).endsWith("MoviePlus/subtitle/" + NAME));
    }

    @Test
    public void aSubtitleOnDiskIsNotLoadedForAShortLanguageOrWithoutCues() throws Exception {
        // With language "e" the pick loads nothing, though the file is on disk.
        VideoPlayerActivity activity = loadCached("e", false);
        assertEquals("/", label(activity));
        assertTrue(activity.subtitleObjects.isEmpty());

        activity = start(intent("english", "http://unused"));
        activity.saveSubtitleFile("no cue here\n", NAME);
        pick(activity, "0");
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Subtitle Error !", ShadowToast.getTextOfLatestToast());
        // A file without a single cue is deleted after the error.
        assertFalse(activity.subtitleFileExists(NAME));
    }

    /**
     * Encoded as ISO-8859-1 to match readFileAsLatin1, so the text compares byte for byte.
     */
    static byte[] zip(String entry, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            // The entry sits in a subfolder and has a name other than NAME, yet the activity saves
            // it under NAME.
            zip.write(text.getBytes(StandardCharsets.ISO_8859_1));
        }
        return bytes.toByteArray();
    }

    @Test
    public void pickingAZippedSubtitleSavesItShiftedAndLoadsIt() throws Exception {
        // castSubtitle becomes non-null only after the download, unzip and load have all finished,
        // so the test waits on it.
        VideoPlayerActivity activity = start(intent("english", serve("/sub.zip", 200, "application/zip", zip("dir/movie.srt", SRT))));
        pick(activity, "1");
        idleUntil(() -> activity.castSubtitle != null);
        String saved = VideoPlayerActivity.readFileAsLatin1(activity.subtitleFile(NAME).getPath());
        // The saved copy is already shifted by 1 s, 5 → 4 and 7 → 6, unlike the cached case where
        // the file on disk is left as is.
        assertTrue(saved.startsWith("1\n00:00:04,000 --> 00:00:06,000\nHello"));
        assertEquals("EN/EN", label(activity));
        assertEquals(2, activity.subtitleObjects.size());
        assertEquals("00:00:04,000", activity.subtitleObjects.get(0).getStart());
        assertEquals("Hello", activity.subtitleText.getText().toString());
    }

    @Test
    public void aMissingOrBrokenArchiveShowsTheErrorOnce() throws Exception {
        String notZip = serve("/fake.zip", 200, "application/zip", "hello".getBytes(StandardCharsets.ISO_8859_1));
        int toasts = 0;
        // One link answers 404 and the other returns bytes that are not a zip; the toast count
        // keeps rising across both passes.
        for (String link : Arrays.asList(url("/missing.zip"), notZip)) {
            VideoPlayerActivity activity = start(intent("english", link));
            pick(activity, "0");
            int expected = ++toasts;
            idleUntil(() -> ShadowToast.shownToastCount() == expected);
            // The extra sleep and idle give a second toast time to appear, so the next assert
            // proves the error is shown only once.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, ShadowToast.shownToastCount());
            assertEquals("Subtitle Error !", ShadowToast.getTextOfLatestToast());
            assertEquals(null, activity.castSubtitle);
            assertEquals("/", label(activity));
        }
    }

    /**
     * The link answers with JSON cues instead of an SRT file, and the activity writes them out as
     * SRT.
     */
    @Test
    public void pickingSubtitleCuesFromALinkWritesThemShiftedAndLoadsThem() throws Exception {
        String cues = "[{\"line\":\"1\",\"time\":\"00:00:05,000 --> 00:00:07,000\",\"text\":\"Hello\"},"
                + "{\"line\":\"2\",\"time\":\"00:00:10,000 --> 00:00:12,000\",\"text\":\"World\"}]";
        VideoPlayerActivity activity = start(intent("english", serve("/cues", 200, "application/json",
                cues.getBytes(StandardCharsets.UTF_8))));
        Context context = activity.getApplicationContext();
        pick(activity, "1");
        // The "isSubFile" key is written only at the end of a successful pick, so waiting for it
        // covers the download, the write and the load.
        idleUntil(() -> context.getSharedPreferences("tt1", Context.MODE_PRIVATE).contains("isSubFile"));
        // Every cue is shifted by 1 s and ends with a blank line, so the file ends in two
        // newlines.
        assertEquals("1\n00:00:04,000 --> 00:00:06,000\nHello\n\n2\n00:00:09,000 --> 00:00:11,000\nWorld\n\n",
                VideoPlayerActivity.readFileAsLatin1(activity.subtitleFile(NAME).getPath()));
        assertEquals(2, activity.subtitleObjects.size());
        assertEquals("00:00:09,000", activity.subtitleObjects.get(1).getStart());
        assertEquals("Hello", activity.subtitleText.getText().toString());
        assertEquals(View.GONE, activity.subtitleSpinner.getVisibility());
        assertFalse(VideoPlayerActivity.progressDialog.isShowing());
        assertEquals(1, activity.languageGroups.get(0).getItems().size());
        // Cues fetched from a link are stored as streamKey plus id, "tt1_7", unlike the bare "7"
        // stored for a file already on disk.
        assertEquals("tt1_7", storedId(NAME));
        AppPreferences preferences = AppPreferences.getInstance(context);
        assertEquals("7", preferences.getTitleLanguageChildren(context, "tt1").idSubFile);
        assertEquals("english", preferences.getResumeLanguageSubtitle(context));
        assertEquals("english", context.getSharedPreferences("tt1", Context.MODE_PRIVATE).getString("title", ""));
    }

    @Test
    public void aMalformedAnswerResetsTheChoiceAndAnUnansweredLinkShowsTheError() throws Exception {
        VideoPlayerActivity activity = start(intent("english", serve("/cues", 200, "text/plain",
                "not cues".getBytes(StandardCharsets.UTF_8))));
        Context context = activity.getApplicationContext();
        pick(activity, "0");
        // A malformed answer clears the adapter's selection instead of showing a toast.
        idleUntil(() -> activity.subtitleAdapter.selected.isEmpty());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.subtitleText.getVisibility());
        assertEquals(View.GONE, activity.castSpinner.getVisibility());
        assertTrue(stepEnded());
        assertEquals("7", storedId(NAME));
        assertFalse(context.getSharedPreferences("tt1", Context.MODE_PRIVATE).contains("isSubFile"));

        // With the server stopped the link gets no answer at all, and that case does toast.
        server.stop(0);
        pick(activity, "0");
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Subtitle Error !", ShadowToast.getTextOfLatestToast());
        assertTrue(stepEnded());
    }

    @Test
    public void typingADelayRetimesTheSubtitleShown() throws Exception {
        VideoPlayerActivity activity = loadCached("english", false);
        typeDelay(activity, "2");
        // The delay is taken from the unshifted file on disk, so 2 s gives 5 − 2 = 3 s and is not
        // added to the earlier 1.5 s.
        idleUntil(() -> activity.subtitleObjects.get(0).getStart().equals("00:00:03,000"));
        assertEquals("EN/EN", label(activity));
        // Retiming changes only the cues in memory; the file keeps its original times.
        assertEquals(SRT, VideoPlayerActivity.readFileAsLatin1(activity.subtitleFile(NAME).getPath()));
    }

    @Test
    public void aDelayWithNoSubtitleOrNoNumberShowsTheError() throws Exception {
        // The first activity has loaded no subtitle and the second gets a non-numeric delay; both
        // produce the same error, so the toast count rises from 1 to 2.
        typeDelay(start(intent("english", "http://unused")), "2");
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        typeDelay(loadCached("english", false), "abc");
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Subtitle Error !", ShadowToast.getTextOfLatestToast());
        assertTrue(stepEnded());
    }

    @Test
    public void inWebViewModeThePageGetsTheShiftedSubtitle() throws Exception {
        VideoPlayerActivity activity = loadCached("english", true);
        String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
        // The shifted SRT is passed as an escaped JavaScript string literal, with the file name as
        // the second argument.
        assertTrue(script, script.startsWith("loadSubtitle(\"1\\n00:00:03,500 --> 00:00:05,500\\nHello"));
        assertTrue(script.endsWith(", \"" + NAME + "\")"));
        typeDelay(activity, "2");
        idleUntil(() -> shadowOf(activity.webView).getLastEvaluatedJavascript().contains("00:00:03,000 --> 00:00:05,000"));
        assertEquals(NAME, activity.castSubtitle);
    }

    static DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The row number also serves as the position, which is all the stream list's click listener
     * receives.
     */
    static void tapStream(VideoPlayerActivity activity, int row) {
        ListView streams = activity.findViewById(R.id.stream_list);
        streams.performItemClick(null, row, row);
    }

    @Test
    public void aVideoStreamIsHandedToTheDownloadManagerWithItsSubtitle() throws Exception {
        // An empty video/mp4 body is enough, since only the response headers are checked before
        // the download starts.
        String video = serve("/movie.mp4", 200, "video/mp4", new byte[0]);
        VideoPlayerActivity.streamList.add(new StreamModel(video, "http://referer.test/"));
        VideoPlayerActivity movie = start(intent("english", "http://unused").putExtra("mediaType", "movie")
                .putExtra("displayTitle", "Big Movie"));
        movie.saveSubtitleFile(SRT, NAME);
        pick(movie, "0");
        idleUntil(() -> movie.castSubtitle != null);
        tapStream(movie, 0);
        idleUntil(() -> shadowOf(downloads()).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(downloads()).getRequest(0);
        assertEquals(video, shadowOf(request).getUri().toString());
        // The StreamModel's second argument is sent as a Referer header on the download request.
        assertEquals(Arrays.asList(Pair.create("Referer", "http://referer.test/")), shadowOf(request).getRequestHeaders());
        assertEquals("Big Movie", shadowOf(request).getTitle());
        File movies = movie.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        assertEquals(new File(movies, "Big Movie.mp4").getPath(), shadowOf(request).getDestination().getPath());
        // A picked subtitle is copied next to the video under the same base name; delay 0 keeps
        // the SRT unchanged.
        assertEquals(SRT, VideoPlayerActivity.readFileAsLatin1(new File(movies, "Big Movie.srt").getPath()));
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());

        // TV episodes are named "<title> S<season>E<episode>"; no subtitle is picked here, so no
        // .srt is written.
        VideoPlayerActivity show = start(intent("english", "http://unused").putExtra("mediaType", "tv")
                .putExtra("displayTitle", "Show").putExtra("seasonNumber", 2).putExtra("episodeNumberInSeason", 3));
        tapStream(show, 0);
        idleUntil(() -> shadowOf(downloads()).getRequestCount() == 2);
        assertEquals(new File(movies, "Show S2E3.mp4").getPath(), shadowOf(shadowOf(downloads()).getRequest(1)).getDestination().getPath());
        // Both activities share the application's external movies folder.
        assertFalse(new File(movies, "Show S2E3.srt").exists());
    }

    /**
     * The three streams are a page served as text/html, a path with no handler (404) and a string
     * that is not a URL at all.
     */
    @Test
    public void aStreamThatIsNotAVideoNotThereOrNotAUrlIsNotDownloaded() throws Exception {
        String page = serve("/page", 200, "text/html", new byte[0]);
        for (String stream : Arrays.asList(page, url("/gone"), "not a url")) {
            VideoPlayerActivity.streamList.add(new StreamModel(stream, ""));
        }
        VideoPlayerActivity activity = start(intent("english", "http://unused").putExtra("mediaType", "movie"));
        // The messages line up with the row order in streamList.
        String[] messages = {"not downloadable", "This stream is unavailable", "Could not check this stream"};
        for (int row = 0; row < 3; row++) {
            tapStream(activity, row);
            int expected = row + 1;
            idleUntil(() -> ShadowToast.shownToastCount() == expected);
            assertEquals(messages[row], ShadowToast.getTextOfLatestToast());
        }
        // A stream found not to be downloadable gets its list label extended, so the user can see
        // which one failed.
        assertEquals(page + " - not downloadable", activity.streamAdapter.getItem(0));
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }
}
