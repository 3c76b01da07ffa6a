/*
 * The player screen lists subtitle offers by language, loads and re-times the chosen subtitle, and
 * lists the streams that can be checked. onCreate reads the intent extras and the static
 * streamList and builds both lists. Clicks start worker threads (LoadSubtitleTask,
 * TimedSubtitleTask, CheckStreamRunnable), whose results come back through runOnUiThread. Subtitle
 * files live in app_name/subtitle under the external files folder, named by subtitleName.
 * setLoadedSubtitle records the file now loaded, onDelayDone re-reads it by that name, and the
 * static progressDialog is shared with those tasks.
 */
package com.movie.plus.View.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.getmodsapk.appletv.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.movie.plus.FetchData.Database.SubtitleDatabase;
import com.movie.plus.FetchData.Model.StreamModel;
import com.movie.plus.FetchData.Model.SubTittleObject;
import com.movie.plus.FetchData.Model.TittleLanguageChildren;
import com.movie.plus.FetchData.Model.TittleLanguageParent;
import com.movie.plus.Utils.DowloadUnzip;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * The player screen: the subtitles on offer by language, the delay and the subtitle now loaded,
 * and the streams that can be checked and handed on for download.
 */
public class VideoPlayerActivity extends Activity {
    // The page the WebView mode hands subtitles to.
    private static final String PLAYER_PAGE = "<html><body><pre id=\"subtitle\"></pre><script>"
            + "function loadSubtitle(text, name) { document.getElementById('subtitle').textContent = text; }"
            + "</script></body></html>";

    /**
     * Static so that posted runnables can dismiss it without holding the activity; each
     * showProgress call replaces it, so only the latest dialog is reachable here.
     */
    public static ProgressDialog progressDialog;
    /**
     * Recreated on every onCreate, with this activity passed as the context.
     */
    public static SubtitleDatabase database;
    // Filled by the caller before the screen starts.
    public static List<StreamModel> streamList = new ArrayList<>();

    /**
     * Every subtitle file name starts with this key.
     */
    public String streamKey;
    public boolean useWebView;
    public String selectedLanguage;
    public String alternateTitle;
    public TittleLanguageChildren selectedSubtitle;
    public List<TittleLanguageParent> languageGroups = new ArrayList<>();
    /**
     * ShowUnzipErrorRunnable reads this downloader's fileTemp to learn the name of the extracted
     * file.
     */
    public DowloadUnzip downloader;
    public EditText delayView;
    public TextView subtitleText;
    public ProgressBar subtitleSpinner;
    public ProgressBar castSpinner;
    public Switch subtitleSwitch;
    public WebView webView;
    /**
     * The cues parsed by loadSubtitles; fetchSubtitles clears the list before sending its request.
     */
    public List<SubTittleObject> subtitleObjects = new ArrayList<>();
    public SubtitleAdapter subtitleAdapter;
    /**
     * Display text for each stream, index for index with streamList, so markStreamNotDownloadable
     * can rewrite a row by its stream position.
     */
    public List<String> streamRows = new ArrayList<>();
    public ArrayAdapter<String> streamAdapter;

    // The subtitle now loaded: its path, name and text.
    public String subtitlePath = "";
    /**
     * The loaded file name that onDelayDone hands to TimedSubtitleTask; it stays null until
     * setLoadedSubtitle runs.
     */
    public String castSubtitle;
    public String loadedSubtitleText;

    /**
     * Copied from the intent; a string is null and a number is 0 when its extra is absent.
     */
    public String mediaType;
    public String displayTitle;
    public String castDeviceId;
    public int quality;
    public int showId;
    public int firstSeasonYear;
    public int episodeNumberInSeason;
    public int episodeNumber;
    public int seasonNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        Intent intent = getIntent();
        streamKey = intent.getStringExtra("streamKey");
        useWebView = intent.getBooleanExtra("useWebView", false);
        mediaType = intent.getStringExtra("mediaType");
        displayTitle = intent.getStringExtra("displayTitle");
        castDeviceId = intent.getStringExtra("castDeviceId");
        quality = intent.getIntExtra("quality", 0);
        showId = intent.getIntExtra("showId", 0);
        firstSeasonYear = intent.getIntExtra("firstSeasonYear", 0);
        episodeNumberInSeason = intent.getIntExtra("episodeNumberInSeason", 0);
        episodeNumber = intent.getIntExtra("episodeNumber", 0);
        seasonNumber = intent.getIntExtra("seasonNumber", 0);
        // The subtitles extra is a JSON array of language groups, which Gson maps onto the fields
        // of TittleLanguageParent and TittleLanguageChildren by name; without it both lists start
        // empty.
        String subtitles = intent.getStringExtra("subtitles");
        if (subtitles != null) {
            languageGroups.addAll(new Gson().<List<TittleLanguageParent>>fromJson(subtitles,
                    new TypeToken<List<TittleLanguageParent>>() { }.getType()));
        }
        database = new SubtitleDatabase(this);

        delayView = findViewById(R.id.delay);
        // Starts at zero so that parsing the delay succeeds before the user types anything.
        delayView.setText("0");
        // The && makes onDelayDone run only on the keyboard's done action; returning false for any
        // other action leaves that action's default handling in place.
        delayView.setOnEditorActionListener((view, actionId, event) -> actionId == EditorInfo.IME_ACTION_DONE && onDelayDone());
        subtitleText = findViewById(R.id.subtitle_text);
        subtitleSpinner = findViewById(R.id.subtitle_spinner);
        castSpinner = findViewById(R.id.cast_spinner);
        subtitleSwitch = findViewById(R.id.subtitle_switch);
        webView = findViewById(R.id.web_view);
        // In WebView mode the page must be loaded here, because loadSubtitleWebView calls the
        // page's loadSubtitle function through JavaScript.
        if (useWebView) {
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, PLAYER_PAGE, "text/html", "UTF-8", null);
        }

        subtitleAdapter = new SubtitleAdapter();
        ExpandableListView subtitleList = findViewById(R.id.subtitle_list);
        subtitleList.setAdapter(subtitleAdapter);
        // Every language starts expanded, so all offers are visible at once.
        for (int i = 0; i < languageGroups.size(); i++) {
            subtitleList.expandGroup(i);
        }
        subtitleList.setOnChildClickListener((parent, view, group, child, id) -> onSubtitleClick(group, child));

        // The rows copy the URLs in streamList order, which keeps each row position equal to its
        // streamList index.
        for (StreamModel model : streamList) {
            streamRows.add(model.getStream());
        }
        streamAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, streamRows);
        ListView streams = findViewById(R.id.stream_list);
        streams.setAdapter(streamAdapter);
        // The check runs on a new thread because it uses the network, and it carries position so
        // that its result can mark the right row.
        streams.setOnItemClickListener((parent, view, position, id) ->
                new Thread(new CheckStreamRunnable(this, streamList.get(position), position)).start());
    }

    public static TextView getTitleView(VideoPlayerActivity activity) {
        return activity.findViewById(R.id.subtitle_title);
    }

    public static TextView getTimeView(VideoPlayerActivity activity) {
        return activity.findViewById(R.id.subtitle_time);
    }

    /**
     * Returns "" until a subtitle has been loaded.
     */
    public static String getSubtitlePath(VideoPlayerActivity activity) {
        return activity.subtitlePath;
    }

    /**
     * The selection is matched by name: the adapter marks the child whose subtitleName equals
     * alternateTitle. Loading then runs on a worker thread behind the progress dialog, and
     * returning true consumes the click.
     */
    public boolean onSubtitleClick(int group, int child) {
        selectedLanguage = languageGroups.get(group).getLanguage();
        selectedSubtitle = languageGroups.get(group).getItems().get(child);
        alternateTitle = subtitleName(selectedSubtitle);
        subtitleAdapter.selected = alternateTitle;
        subtitleAdapter.notifyDataSetChanged();
        showProgress();
        new Thread(new LoadSubtitleTask(this, selectedSubtitle, useWebView)).start();
        return true;
    }

    // The delay field's done action re-times the subtitle now loaded.
    public boolean onDelayDone() {
        showProgress();
        // castSubtitle is null here if no subtitle has loaded yet.
        new Thread(new TimedSubtitleTask(this, castSubtitle, useWebView)).start();
        return true;
    }

    public void showProgress() {
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
    }

    /**
     * Example: streamKey abc, alias en and idSubFile 42 give abc_en_42.srt, so two offers with the
     * same alias and id share one file.
     */
    public String subtitleName(TittleLanguageChildren subtitle) {
        return streamKey + "_" + subtitle.alias + "_" + subtitle.idSubFile + ".srt";
    }

    public File subtitleFile(String name) {
        // The name is placed under app_name/subtitle inside the app's external files folder.
        return new File(getExternalFilesDir(null), getString(R.string.app_name) + "/subtitle/" + name);
    }

    public boolean subtitleFileExists(String name) {
        return subtitleFile(name).exists();
    }

    /**
     * Returns "" when the file cannot be read.
     */
    public static String readFileAsLatin1(String path) {
        File file = new File(path);
        // The whole file is read at once into an array sized from its length. Latin-1 maps each
        // byte to exactly one char, so decoding never fails, and saveSubtitleFile's Latin-1 write
        // gives back the same bytes.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
            return new String(data, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return "";
        }
    }

    public boolean saveSubtitleFile(String text, String name) {
        File file = subtitleFile(name);
        // Creates app_name/subtitle the first time a file is saved.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves every SRT timing line seconds earlier. Returns "" when the text holds no timing line.
     */
    public String offsetSubtitles(String text, double seconds) {
        // Example: a delay of 1.5 gives 1500 ms, so 00:01:02,500 --> 00:01:04,000 becomes
        // 00:01:01,000 --> 00:01:02,500.
        long offsetMillis = Math.round(seconds * 1000);
        // The -1 limit keeps trailing empty lines, so the join gives back the same number of
        // lines.
        String[] lines = text.split("\n", -1);
        boolean timed = false;
        for (int i = 0; i < lines.length; i++) {
            String[] times = lines[i].split("-->");
            if (times.length == 2) {
                try {
                    lines[i] = formatTime(parseTimeToMillis(times[0]) - offsetMillis) + " --> "
                            + formatTime(parseTimeToMillis(times[1]) - offsetMillis);
                    timed = true;
                } catch (RuntimeException notTiming) {
                }
            }
        }
        return timed ? String.join("\n", lines) : "";
    }

    /**
     * "00:01:02,500" gives 62500.
     */
    public static long parseTimeToMillis(String time) {
        // The split accepts a comma or a dot before the milliseconds, so 00:01:02.500 also gives
        // 62500. The fourth part is added as written, so "5" counts as 5 ms, not 500.
        String[] parts = time.trim().split("[:,.]");
        return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000
                + Long.parseLong(parts[3]);
    }

    public static String formatTime(long millis) {
        // Negative values clamp to 00:00:00,000, so a delay larger than a cue's start moves that
        // cue to zero. Example: 62500 gives hours 0, minutes 62500/60000 % 60 = 1, seconds 62 % 60
        // = 2 and ms 500, which formats as 00:01:02,500.
        millis = Math.max(0, millis);
        return String.format(Locale.US, "%02d:%02d:%02d,%03d", millis / 3600000, millis / 60000 % 60,
                millis / 1000 % 60, millis % 1000);
    }

    /**
     * Loads the cues of the subtitle file name, shifted by the delay field when applyDelay is true.
     */
    public void loadSubtitles(String name, boolean applyDelay) {
        String text = readFileAsLatin1(subtitleFile(name).getPath());
        if (applyDelay) {
            // When the text has no timing line, offsetSubtitles turns it into "", which yields no
            // cues and takes the error path below.
            text = offsetSubtitles(text, Double.parseDouble(delayView.getText().toString()));
        }
        subtitleObjects.clear();
        // Carriage returns are dropped first so that CRLF files split like LF files; blocks are
        // separated by a blank line, which may contain spaces.
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            // The limit of 3 keeps every line after the timing line together, newlines included,
            // as the cue's content.
            String[] lines = block.trim().split("\n", 3);
            String[] times = lines.length > 1 ? lines[1].split("-->") : new String[0];
            // Blocks whose second line is not a timing line are skipped.
            if (times.length == 2) {
                subtitleObjects.add(new SubTittleObject(lines[0], times[0].trim(), times[1].trim(),
                        lines.length > 2 ? lines[2] : ""));
            }
        }
        // No cues counts as a failure, and onSubtitleError then deletes this file.
        if (subtitleObjects.isEmpty()) {
            onSubtitleError(name);
            return;
        }
        // Only the first cue's content is shown here.
        subtitleText.setText(subtitleObjects.get(0).getContent());
        subtitleText.setVisibility(View.VISIBLE);
        // When applyDelay is true, the recorded text is the shifted text.
        setLoadedSubtitle(name, text);
        onSubtitlesReady();
    }

    public void loadSubtitleWebView(String text, String name) {
        // JSONObject.quote escapes quotes, backslashes and newlines into a quoted literal, so
        // JavaScript reads each value as one string argument.
        webView.evaluateJavascript("loadSubtitle(" + JSONObject.quote(text) + ", " + JSONObject.quote(name) + ")", null);
        setLoadedSubtitle(name, text);
    }

    private void setLoadedSubtitle(String name, String text) {
        // These three fields always change together; onDelayDone reads castSubtitle, and
        // getSubtitlePath reads subtitlePath.
        subtitlePath = subtitleFile(name).getPath();
        castSubtitle = name;
        loadedSubtitleText = text;
    }

    /**
     * May be called off the UI thread. name may be null.
     */
    public void onSubtitleError(String name) {
        if (name != null) {
            // File.delete returns false instead of throwing when the file is already gone.
            subtitleFile(name).delete();
        }
        // The UI work is posted because this method may run on a worker thread; the dialog and
        // spinners are cleared before the toast is shown.
        runOnUiThread(() -> {
            onSubtitlesReady();
            Toast.makeText(this, R.string.subtitle_error, Toast.LENGTH_LONG).show();
        });
    }

    public void onSubtitlesReady() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        subtitleSpinner.setVisibility(View.GONE);
        castSpinner.setVisibility(View.GONE);
    }

    /**
     * Requests the cues at link on a worker thread and hands the answer to SubtitleFetchCallback
     * on the UI thread.
     */
    public void fetchSubtitles(String link, String name, boolean useWebView) {
        subtitleObjects.clear();
        subtitleSpinner.setVisibility(View.VISIBLE);
        castSpinner.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(link).openConnection();
                // The \A delimiter makes Scanner return the whole body as one token; an empty body
                // has no token, which is why hasNext is checked.
                try (Scanner scanner = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    String body = scanner.hasNext() ? scanner.next() : "";
                    // The callback is built on the UI thread, using the streamKey and
                    // selectedLanguage current at that moment.
                    runOnUiThread(() -> new SubtitleFetchCallback(this, streamKey, selectedLanguage).onResponse(body));
                }
            } catch (IOException e) {
                // A failed connection or read reports name as a subtitle error, which deletes that
                // file and hides both spinners.
                onSubtitleError(name);
            }
        }).start();
    }

    public boolean hasLanguage(String language) {
        for (TittleLanguageParent group : languageGroups) {
            // An exact, case-sensitive match on the language text.
            if (group.getLanguage().equals(language)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsSubtitle(List<TittleLanguageChildren> items, TittleLanguageChildren subtitle) {
        for (TittleLanguageChildren item : items) {
            // Offers are matched by idSubFile alone, so each item's id must be non-null.
            if (item.getIdSubFile().equals(subtitle.getIdSubFile())) {
                return true;
            }
        }
        return false;
    }

    /**
     * May be called off the UI thread.
     */
    public void markStreamNotDownloadable(String url, int index) {
        runOnUiThread(() -> {
            // index must be a valid row in streamRows, which follows streamList order.
            streamRows.set(index, url + " - " + getString(R.string.not_downloadable));
            streamAdapter.notifyDataSetChanged();
            Toast.makeText(this, R.string.not_downloadable, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Languages as groups, their subtitles as children; the child named selected is marked.
     */
    public class SubtitleAdapter extends BaseExpandableListAdapter {
        /**
         * Holds the subtitleName of the chosen child; every such name ends in .srt, so the initial
         * "" marks no child.
         */
        public String selected = "";

        @Override
        public int getGroupCount() {
            return languageGroups.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return languageGroups.get(group).getItems().size();
        }

        @Override
        public TittleLanguageParent getGroup(int group) {
            return languageGroups.get(group);
        }

        @Override
        public TittleLanguageChildren getChild(int group, int child) {
            return languageGroups.get(group).getItems().get(child);
        }

        @Override
        public long getGroupId(int group) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
            return row(convertView, parent, getGroup(group).getLanguage());
        }

        @Override
        public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
            TittleLanguageChildren subtitle = getChild(group, child);
            // The chosen child is prefixed with "> ", and every other child with spaces.
            String mark = subtitleName(subtitle).equals(selected) ? "> " : "   ";
            return row(convertView, parent, mark + subtitle.alias + " #" + subtitle.idSubFile);
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            return true;
        }

        private View row(View convertView, ViewGroup parent, String text) {
            // Recycled views are cast straight to TextView, which holds because every row comes
            // from simple_list_item_1.
            TextView row = (TextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
            row.setText(text);
            return row;
        }
    }
}
