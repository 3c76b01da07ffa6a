/*
 * A Robolectric test that builds VideoPlayerActivity from system properties and prints its labels,
 * subtitle groups and stream rows, without asserting anything. String extras come from properties
 * of the same name, and int extras default to 0. streams is a comma-separated list whose entries
 * all share one referer. streamList is static, so it is replaced before the activity is built, and
 * onCreate sees only these streams.
 */
package com.movie.plus.View.Activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.getmodsapk.appletv.R;
import com.movie.plus.FetchData.Model.StreamModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the player screen under Robolectric from -D properties (the intent extras, plus
 * streams, comma-separated, and their referer) and prints what it shows. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLauncher {
    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("useWebView", Boolean.getBoolean("useWebView"));
        for (String name : new String[]{"streamKey", "subtitles", "mediaType", "displayTitle", "castDeviceId"}) {
            // An unset property puts a null extra, which onCreate reads back as null.
            intent.putExtra(name, System.getProperty(name));
        }
        for (String name : new String[]{"quality", "showId", "firstSeasonYear", "episodeNumberInSeason", "episodeNumber", "seasonNumber"}) {
            intent.putExtra(name, Integer.getInteger(name, 0));
        }
        VideoPlayerActivity.streamList = new ArrayList<>();
        for (String stream : System.getProperty("streams", "").split(",")) {
            // Empty pieces are skipped, so an unset streams property or a trailing comma adds no
            // stream.
            if (!stream.isEmpty()) {
                VideoPlayerActivity.streamList.add(new StreamModel(stream, System.getProperty("referer", "")));
            }
        }
        // setup drives the activity through create, start and resume, so the adapters exist before
        // they are read below.
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();

        System.out.println("Subtitle labels: [" + VideoPlayerActivity.getTitleView(activity).getText() + "] ["
                + VideoPlayerActivity.getTimeView(activity).getText() + "]  delay: " + activity.delayView.getText());
        ExpandableListView list = activity.findViewById(R.id.subtitle_list);
        for (int group = 0; group < activity.subtitleAdapter.getGroupCount(); group++) {
            // Passing null as convertView makes each row inflate a fresh TextView.
            System.out.println(((TextView) activity.subtitleAdapter.getGroupView(group, true, null, list)).getText());
            for (int child = 0; child < activity.subtitleAdapter.getChildrenCount(group); child++) {
                System.out.println("  " + ((TextView) activity.subtitleAdapter.getChildView(group, child, false, null, list)).getText());
            }
        }
        System.out.println("Streams:");
        for (int row = 0; row < activity.streamAdapter.getCount(); row++) {
            System.out.println("  " + activity.streamAdapter.getItem(row));
        }
    }
}
