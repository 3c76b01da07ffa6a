/*
 * Stores and reads app settings and cached payloads in Android SharedPreferences, mostly one named
 * preferences file per setting or per caller key, with each set/get pair bound together only by
 * using the same file name and key. A single instance comes from getInstance, which also records a
 * Context in a static field. Methods without a Context parameter use that field, so getInstance
 * must have run before them. Most writers use apply, which updates memory at once and saves in the
 * background; the subtitle and translate-notice writers use commit. Several getters parse stored
 * JSON or Gson text, and some fall back to defaults when reading fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.movie.plus.FetchData.Model.TittleLanguageChildren;
import com.movie.plus.Utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppPreferences {
    public static String appName = "Cucotv";
    public static String adMobAppId = "ca-app-pub-0000000000000000~0000000000";
    public static String adMobAppIdFallback = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Used by every method that takes no Context; it is replaced on each getInstance call, even
     * when the instance already exists.
     */
    public static Context context = null;
    public static AppPreferences instance = null;

    /**
     * Each call overwrites the shared context before the instance check, so later context-free
     * calls use the Context passed here most recently.
     */
    public static AppPreferences getInstance(Context mContext) {
        context = mContext;
        if (instance == null) {
            synchronized (AppPreferences.class) {
                instance = new AppPreferences();
            }
        }
        return instance;
    }

    public void setTvShowDataCache(String data, String keyName) {
        // One preferences file per key: keyName "123" gives the file "config_TVShowDataCache123",
        // whose single "data" entry holds the payload.
        String name = "config_TVShowDataCache" + keyName;
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString("data", data).apply();
    }

    public String getTvShowDataCache(String keyName) {
        String name = "config_TVShowDataCache" + keyName;
        // Returns "" when nothing was cached under this key.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString("data", "");
    }

    public void setPopularTvShowTrakt(Context mContext, String data) {
        // Any exception from opening or editing the preferences is swallowed, so a failed write
        // goes unnoticed.
        try {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("config_PopularTVShowTrakt", Context.MODE_PRIVATE).edit();
            editor.putString("data", data);
            editor.apply();
        } catch (Exception e) {
        }
    }

    public String getPopularTvShowTrakt(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("config_PopularTVShowTrakt", Context.MODE_PRIVATE);
        return sharedPref.getString("data", "");
    }

    public String getBotStreamUrl() {
        SharedPreferences sharedPref = context.getSharedPreferences("url_config", Context.MODE_PRIVATE);
        // "" until setBotStreamUrl stores a value; both use the "url_config" file.
        return sharedPref.getString("url_botstream", "");
    }

    public void setBotStreamUrl(String data) {
        // Needs the shared context, so getInstance must have run first.
        SharedPreferences.Editor editor = context.getSharedPreferences("url_config", Context.MODE_PRIVATE).edit();
        editor.putString("url_botstream", data);
        editor.apply();
    }

    public String getLanguageName(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("config_languagename", Context.MODE_PRIVATE);
        // Falls back to "English" when no name is stored; getLanguageSetting keeps a code in its
        // own file with default "en".
        return sharedPref.getString("data", "English");
    }

    public void setLanguageName(Context mContext, String data) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config_languagename", Context.MODE_PRIVATE).edit();
        editor.putString("data", data);
        editor.apply();
    }

    public String getLanguageSetting(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("config_languageSetting", Context.MODE_PRIVATE);
        return sharedPref.getString("data", "en");
    }

    public void setLanguageSetting(Context mContext, String data) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config_languageSetting", Context.MODE_PRIVATE).edit();
        editor.putString("data", data);
        editor.apply();
    }

    public void setRecentlyAdded(String data) {
        // Written and read through the shared context; getRecentlyAdded returns "" until this
        // runs.
        SharedPreferences.Editor editor = context.getSharedPreferences("config_RecentlyAdded", Context.MODE_PRIVATE).edit();
        editor.putString("data", data);
        editor.apply();
    }

    public String getRecentlyAdded() {
        SharedPreferences sharePres = context.getSharedPreferences("config_RecentlyAdded", Context.MODE_PRIVATE);
        return sharePres.getString("data", "");
    }

    public void setMostStreamedMovie(Context mContext, String data, String type) {
        // The type suffix keeps one cache per type: type "X" writes the file
        // "config_MostStreamedMovieX".
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config_MostStreamedMovie" + type, Context.MODE_PRIVATE).edit();
        editor.putString("data", data);
        editor.apply();
    }

    public String getMostStreamedMovie(Context mContext, String type) {
        SharedPreferences sharePres = mContext.getSharedPreferences("config_MostStreamedMovie" + type, Context.MODE_PRIVATE);
        return sharePres.getString("data", "");
    }

    public void setDataWatchSoonAtHome(Context mContext, String data) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config_datawatchsoonathome", Context.MODE_PRIVATE).edit();
        editor.putString("data", data);
        editor.apply();
    }

    public String getDataWatchSoonAtHome(Context mContext) {
        SharedPreferences sharePres = mContext.getSharedPreferences("config_datawatchsoonathome", Context.MODE_PRIVATE);
        return sharePres.getString("data", "");
    }

    public void setAdInfoConfig(String config) {
        // The file and its key share the name "adinfo_config", which getAdInfoConfig must match.
        SharedPreferences.Editor editor = context.getSharedPreferences("adinfo_config", Context.MODE_PRIVATE).edit();
        editor.putString("adinfo_config", config);
        editor.apply();
    }

    public String getAdInfoConfig() {
        SharedPreferences sharePres = context.getSharedPreferences("adinfo_config", Context.MODE_PRIVATE);
        return sharePres.getString("adinfo_config", "");
    }

    public void setBackgroundSub(boolean data) {
        // Written through the shared context but read by getBackgroundSub through the caller's;
        // preferences files are per app, so both reach the same value, false until set.
        SharedPreferences.Editor editor = context.getSharedPreferences("player_config_BackgroundSub", Context.MODE_PRIVATE).edit();
        editor.putBoolean("BackgroundSub", data);
        editor.apply();
    }

    public Boolean getBackgroundSub(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("player_config_BackgroundSub", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("BackgroundSub", false);
    }

    public void setInfoScript(String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("info_config", Context.MODE_PRIVATE).edit();
        editor.putString("info_script", data);
        editor.apply();
    }

    public String getInfoScript() {
        SharedPreferences sharePres = context.getSharedPreferences("info_config", Context.MODE_PRIVATE);
        // With nothing stored, each call returns the current text of Utils.getTimeMilisecond(), so
        // the result can change between calls.
        return sharePres.getString("info_script", "" + Utils.getTimeMilisecond());
    }

    public void setAppInfoScript(String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("appinfo_config", Context.MODE_PRIVATE).edit();
        // Holds the JSON text that getOpenSubtitlesCode and getDonateLink parse, so its
        // "opensubtitles", "opensubtitlesCode" and "donate" fields feed those methods.
        editor.putString("appinfo_script", data);
        editor.apply();
    }

    public String getAppInfoScript() {
        SharedPreferences sharePres = context.getSharedPreferences("appinfo_config", Context.MODE_PRIVATE);
        return sharePres.getString("appinfo_script", "");
    }

    // Picks the OpenSubtitles code at the stored position, starting over when the position runs past the end.
    public String getOpenSubtitlesCode() {
        // On any exception the value last held in code is returned: "" or the raw stored text when
        // it is missing or not JSON, or the "opensubtitles" field when the code array is absent or
        // its entry can't be read.
        String code = "";
        try {
            code = context.getSharedPreferences("appinfo_config", Context.MODE_PRIVATE).getString("appinfo_script", "");
            JSONObject appInfo = new JSONObject(code);
            // Read first so it stands as the result if the array lookup below throws.
            code = appInfo.getString("opensubtitles");
            JSONArray codes = appInfo.getJSONArray("opensubtitlesCode");
            int position = getOpenSubtitlePosition();
            // Wraps around: with three codes and a stored position of 3, the position is reset to
            // 0 both here and in storage, and codes[0] is returned.
            if (position >= codes.length()) {
                position = 0;
                SharedPreferences.Editor editor = context.getSharedPreferences("position_opensubtitle_config", Context.MODE_PRIVATE).edit();
                editor.putInt("position", 0);
                editor.apply();
            }
            code = codes.getString(position);
        } catch (Exception e) {
        }
        return code;
    }

    public String getDonateLink() {
        String donateLink = "";
        try {
            SharedPreferences sharePres = context.getSharedPreferences("appinfo_config", Context.MODE_PRIVATE);
            String appinfo = sharePres.getString("appinfo_script", "");
            // A missing "donate" field or unparsable text leaves the result "".
            donateLink = new JSONObject(appinfo).getString("donate");
        } catch (Exception e) {
        }
        return donateLink;
    }

    public void setTmdbKey(String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tmdb_key_config", Context.MODE_PRIVATE).edit();
        editor.putString("tmdb_key", data);
        editor.apply();
    }

    public String getTmdbKey() {
        // The same text is the default before and inside the read, so a failure while reading
        // still returns it.
        String tmdbKey = "YOUR_TMDB_API_KEY";
        try {
            SharedPreferences sharePres = context.getSharedPreferences("tmdb_key_config", Context.MODE_PRIVATE);
            tmdbKey = sharePres.getString("tmdb_key", "YOUR_TMDB_API_KEY");
        } catch (Exception e) {
        }
        return tmdbKey;
    }

    public int getOpenSubtitlePosition() {
        SharedPreferences sharePres = context.getSharedPreferences("position_opensubtitle_config", Context.MODE_PRIVATE);
        // 0 until incrementOpenSubtitlePosition or the wrap-around in getOpenSubtitlesCode writes
        // it.
        return sharePres.getInt("position", 0);
    }

    public void incrementOpenSubtitlePosition() {
        // Read, add one, write back, with no upper bound here; getOpenSubtitlesCode resets the
        // value once it passes the last code.
        int position = getOpenSubtitlePosition() + 1;
        SharedPreferences.Editor editor = context.getSharedPreferences("position_opensubtitle_config", Context.MODE_PRIVATE).edit();
        editor.putInt("position", position);
        editor.apply();
    }

    public void setResumeSizeSub(int data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("player_config_resumeSizeSub", Context.MODE_PRIVATE).edit();
        editor.putInt("resumeSizeSub", data);
        editor.apply();
    }

    public int getResumeSizeSub(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("player_config_resumeSizeSub", Context.MODE_PRIVATE);
        // -1 when no size was saved, which lets callers tell an unset size from any stored one.
        return sharedPref.getInt("resumeSizeSub", -1);
    }

    public void setResumeLanguageSubtitle(Context mContext, String data) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("player_config_resumeLanguageSubtitle", Context.MODE_PRIVATE).edit();
        editor.putString("language", data);
        editor.apply();
    }

    public String getResumeLanguageSubtitle(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("player_config_resumeLanguageSubtitle", Context.MODE_PRIVATE);
        // "" when no subtitle language was saved.
        return sharedPref.getString("language", "");
    }

    public void setResumePosition(String key, long value) {
        // Each key is a separate long inside the single "player_config_resume" file.
        Log.d("PositionResumePlayer", "set: " + key + " - " + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("player_config_resume", Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getResumePosition(String key, Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("player_config_resume", Context.MODE_PRIVATE);
        // 0 when nothing was saved under this key.
        long pos = sharedPref.getLong(key, 0L);
        Log.d("PositionResumePlayer", "get: " + pos);
        return pos;
    }

    public void setExitApp(Context mContext, boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ExitApp", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ExitApp", value);
        editor.apply();
    }

    public boolean isExitApp(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("ExitApp", Context.MODE_PRIVATE);
        // Defaults to true, as do isShowFirst, isShowFirstChooseTypeScreen and
        // isInterstitialRotation; the other boolean getters in this class default to false.
        return sharedPref.getBoolean("ExitApp", true);
    }

    public void setShowFirst(Context mContext, boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ShowFirst", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ShowFirst", value);
        editor.apply();
    }

    public boolean isShowFirst(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("ShowFirst", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("ShowFirst", true);
    }

    public void setGetDownloadDB(Context mContext, boolean value) {
        Log.d("GetDownloadDB", "set " + value);
        // The file name "IsGetDownloadDBNew" differs from the key "isGetDownloadDB"; setter and
        // getter must keep both names identical.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("IsGetDownloadDBNew", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isGetDownloadDB", value);
        editor.apply();
    }

    public boolean isGetDownloadDB(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("IsGetDownloadDBNew", Context.MODE_PRIVATE);
        Log.d("GetDownloadDB", "GET ");
        return sharedPref.getBoolean("isGetDownloadDB", false);
    }

    public void setChooseTypeScreen(Context mContext, boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ChooseTypeScreen", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ChooseTypeScreen", value);
        editor.apply();
    }

    public boolean isChooseTypeScreen(Activity activity) {
        // Reads through an Activity while setChooseTypeScreen accepts any Context; both open the
        // same app-wide file.
        SharedPreferences sharedPref = activity.getSharedPreferences("ChooseTypeScreen", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("ChooseTypeScreen", false);
    }

    public void setShowFirstChooseTypeScreen(Context mContext, boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ShowFirstChooseTypeScreen1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ShowFirstChooseTypeScreen1", value);
        editor.apply();
    }

    public boolean isShowFirstChooseTypeScreen(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("ShowFirstChooseTypeScreen1", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("ShowFirstChooseTypeScreen1", true);
    }

    public void setShowNotifyTranslate(Context mContext, boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("ShowNotifyTranslate", Context.MODE_PRIVATE).edit();
        editor.putBoolean("value", value);
        // commit saves synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public boolean isShowNotifyTranslate(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("ShowNotifyTranslate", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("value", false);
    }

    public void setCurrentAdsType(Context mContext, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("CurrentAdsType", Context.MODE_PRIVATE).edit();
        editor.putString("CurrentAdsType", value);
        editor.apply();
    }

    public String getCurrentAdsType() {
        // Reads through the shared context while setCurrentAdsType writes through the caller's;
        // both name the same file, so the values agree.
        SharedPreferences sharedPref = context.getSharedPreferences("CurrentAdsType", Context.MODE_PRIVATE);
        return sharedPref.getString("CurrentAdsType", "");
    }

    public void setInterstitialRotation(Context mContext, boolean value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("InterstitialRotation", Context.MODE_PRIVATE).edit();
        editor.putBoolean("InterstitialRotation", value);
        editor.apply();
    }

    public boolean isInterstitialRotation(Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences("InterstitialRotation", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("InterstitialRotation", true);
    }

    public void setInterstitials(Context mContext, ArrayList<String> list) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Saved as a Gson JSON array of strings, the form getInterstitials parses back.
        String json = gson.toJson(list);
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Interstitials", Context.MODE_PRIVATE).edit();
        editor.putString("Interstitials", json);
        editor.apply();
    }

    public ArrayList<String> getInterstitials(Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences("Interstitials", Context.MODE_PRIVATE);
        String data = sharedPref.getString("Interstitials", "");
        ArrayList<String> list = new ArrayList<>();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // An empty stored value yields an empty list without parsing.
        if (data.length() != 0) {
            for (String s : gson.fromJson(data, String[].class)) {
                list.add(s);
            }
        }
        return list;
    }

    public void setTitleLanguageChildren(Context mContext, String keyName, TittleLanguageChildren data, String nameTitleLanguage) {
        // Shares the "subtitle_"+keyName file with setSubtitleShown and isShowSub; they use
        // different keys, so neither overwrites the other.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("subtitle_" + keyName, Context.MODE_PRIVATE).edit();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(data);
        editor.putString("titleLanguageChildren", json);
        editor.putString("nameLanguageParent", nameTitleLanguage);
        // commit writes synchronously, so the values are on disk before the method returns.
        editor.commit();
    }

    public TittleLanguageChildren getTitleLanguageChildren(Context mContext, String keyName) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("subtitle_" + keyName, Context.MODE_PRIVATE);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String data = sharedPref.getString("titleLanguageChildren", "");
        if (data.length() == 0) {
            // With nothing saved, a freshly constructed object is returned instead of null.
            return new TittleLanguageChildren();
        }
        return gson.fromJson(data, TittleLanguageChildren.class);
    }

    public void setSubtitleShown(Context mContext, String keyname, boolean isShow) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("subtitle_" + keyname, Context.MODE_PRIVATE).edit();
        editor.putBoolean("showSub", isShow);
        editor.commit();
    }

    public boolean isShowSub(Context mContext, String keyName) {
        boolean isShow = false;
        try {
            SharedPreferences sharedPref = mContext.getSharedPreferences("subtitle_" + keyName, Context.MODE_PRIVATE);
            // Any failure while opening the file leaves the result false.
            isShow = sharedPref.getBoolean("showSub", false);
        } catch (Exception e) {
        }
        return isShow;
    }

    public void setAutoPlaySubtitles(Context mContext, boolean data) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config_AutoPlaySubtitles", Context.MODE_PRIVATE).edit();
        editor.putBoolean("data", data);
        editor.apply();
    }

    public boolean isAutoPlaySubtitles(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences("config_AutoPlaySubtitles", Context.MODE_PRIVATE);
        // false until setAutoPlaySubtitles stores a value.
        return sharedPref.getBoolean("data", false);
    }

    public void setTimeScript(String timeScript) {
        // Copied to a local and null-checked, so a call before getInstance has run stores nothing
        // instead of throwing.
        Context current = context;
        if (current != null) {
            SharedPreferences.Editor editor = current.getSharedPreferences("time_config", Context.MODE_PRIVATE).edit();
            editor.putString("time_script", timeScript);
            editor.apply();
        }
    }

    public String getTimeScript() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("time_config", Context.MODE_PRIVATE);
        // Like getInfoScript, the default is the current Utils.getTimeMilisecond() text.
        return sharedPreferences.getString("time_script", "" + Utils.getTimeMilisecond());
    }

    public void setUnikeyScript(String unikeyScript) {
        SharedPreferences.Editor editor = context.getSharedPreferences("unikey_config", Context.MODE_PRIVATE).edit();
        editor.putString("unikey_script", unikeyScript);
        editor.apply();
    }

    public String getUnikeyScript() {
        SharedPreferences sharePres = context.getSharedPreferences("unikey_config", Context.MODE_PRIVATE);
        // "twitter" until a value is set.
        return sharePres.getString("unikey_script", "twitter");
    }

    public void addTvShowPlayed(Context mContext, String idTvShow) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        SharedPreferences sharedPref = mContext.getSharedPreferences("TVShowPlayed", Context.MODE_PRIVATE);
        String data = sharedPref.getString("datasave", "");
        // Empty storage starts a one-element JSON list with just this id.
        if (data.length() == 0) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("TVShowPlayed", Context.MODE_PRIVATE).edit();
            ArrayList<String> list = new ArrayList<>();
            list.add(idTvShow);
            String json = gson.toJson(list);
            editor.putString("datasave", json);
            editor.apply();
        } else {
            String[] arr = gson.fromJson(data, String[].class);
            // The set drops duplicates: stored ["a","b"] plus "a" still saves two ids. The rebuilt
            // list follows HashSet iteration order, so the saved order can differ from insertion
            // order.
            HashSet<String> set = new HashSet<>();
            for (String s : arr) {
                set.add(s);
            }
            set.add(idTvShow);
            ArrayList<String> list = new ArrayList<>();
            Iterator<String> it = set.iterator();
            while (it.hasNext()) {
                String s = it.next();
                list.add(s);
            }
            SharedPreferences.Editor editor = mContext.getSharedPreferences("TVShowPlayed", Context.MODE_PRIVATE).edit();
            String json = gson.toJson(list);
            editor.putString("datasave", json);
            editor.apply();
        }
    }

    public void setSubtitle(Context mContext, String keyName, TittleLanguageChildren subtitleDetail, String title, Boolean isEnable, String displaySub) {
        // The file is named by keyName itself, without the "subtitle_" prefix used by
        // setTitleLanguageChildren, and keyName is also stored under "imdbid".
        SharedPreferences.Editor edit = mContext.getSharedPreferences(keyName, Context.MODE_PRIVATE).edit();
        Log.d("arrTittleLanguageChild", " Set - " + subtitleDetail.subTittleLink);
        edit.putString("imdbid", keyName);
        edit.putString("alias", subtitleDetail.alias);
        edit.putString("filename", subtitleDetail.subTittleLink);
        edit.putString("languagetype", subtitleDetail.languagetype);
        edit.putString("languagerating", subtitleDetail.languagerating);
        edit.putString("title", title);
        edit.putString("displaysub", displaySub);
        // isEnable is unboxed when stored, so a null Boolean throws NullPointerException.
        edit.putBoolean("status_ckb_subtitle", isEnable);
        // subTittleLink is written under both "filename" and "titleId".
        edit.putString("titleId", subtitleDetail.subTittleLink);
        edit.putString("isSubFile", subtitleDetail.idSubFile);
        edit.apply();
    }

    public void saveCacheFile(String filename, String data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("cache_file", Context.MODE_PRIVATE).edit();
        // Keyed by filename, the key getCacheFile reads.
        editor.putString(filename, data);
        editor.apply();
    }

    public String getCacheFile(String filename) {
        SharedPreferences sharePres = context.getSharedPreferences("cache_file", Context.MODE_PRIVATE);
        // "" when nothing was saved under this filename; every entry shares the "cache_file" file,
        // one key per filename.
        return sharePres.getString(filename, "");
    }
}
