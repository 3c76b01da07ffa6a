/*
 * Checks that AppPreferences values read back after being set: plain strings, a cache file, a
 * de-duplicated played list, the rotating OpenSubtitles code and the stored subtitle choice. Each
 * test writes through the shared getInstance object and reads back either through its getters or
 * straight from the SharedPreferences files they use.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.movie.plus.FetchData.Model.TittleLanguageChildren;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    final Context context = RuntimeEnvironment.getApplication();
    final AppPreferences preferences = AppPreferences.getInstance(context);

    @Test
    public void valuesSetReadBack() {
        preferences.setLanguageName(context, "French");
        assertEquals("French", preferences.getLanguageName(context));
        preferences.setUnikeyScript("key");
        assertEquals("key", preferences.getUnikeyScript());
        preferences.saveCacheFile("movies.json", "[1]");
        assertEquals("[1]", preferences.getCacheFile("movies.json"));
        // Adding "7" a second time does not add an entry, so the comma-separated "datasave" value
        // holds two ids.
        preferences.addTvShowPlayed(context, "7");
        preferences.addTvShowPlayed(context, "8");
        preferences.addTvShowPlayed(context, "7");
        assertEquals(2, context.getSharedPreferences("TVShowPlayed", Context.MODE_PRIVATE).getString("datasave", "").split(",").length);
    }

    @Test
    public void theOpenSubtitlesCodeWrapsToTheFirstPastTheEnd() {
        // Three codes; each increment moves to the next code starting from position 0.
        preferences.setAppInfoScript("{\"opensubtitles\":\"x\",\"opensubtitlesCode\":[\"a\",\"b\",\"c\"]}");
        preferences.incrementOpenSubtitlePosition();
        assertEquals("b", preferences.getOpenSubtitlesCode());
        preferences.incrementOpenSubtitlePosition();
        preferences.incrementOpenSubtitlePosition();
        // Positions go 1 ("b"), 2, then 3, which is past the end of three codes and wraps back to
        // 0, giving "a".
        assertEquals("a", preferences.getOpenSubtitlesCode());
        assertEquals(0, preferences.getOpenSubtitlePosition());
    }

    @Test
    public void theSubtitleChoiceReadsBack() {
        TittleLanguageChildren subtitle = new TittleLanguageChildren();
        subtitle.alias = "en";
        subtitle.subTittleLink = "http://subs/1";
        subtitle.setIdSubFile("1");
        preferences.setTitleLanguageChildren(context, "tt1", subtitle, "english");
        // The choice is kept in a preferences file named after the title key, with the subtitle's
        // idSubFile under "isSubFile".
        preferences.setSubtitle(context, "tt1", subtitle, "english", true, "yes");
        assertEquals("http://subs/1", preferences.getTitleLanguageChildren(context, "tt1").getSubTittleLink());
        assertEquals("1", context.getSharedPreferences("tt1", Context.MODE_PRIVATE).getString("isSubFile", ""));
    }
}
