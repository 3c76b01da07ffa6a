/*
 * Background step after SubtitleFetchCallback has written an SRT file. It adds selectedSubtitle to
 * the in-memory language groups, stores it in SubtitleDatabase under the generated file name,
 * records the choice in AppPreferences, then posts SubtitleSavedRunnable to the UI thread.
 */
package com.movie.plus.View.Activity;

import com.movie.plus.FetchData.Database.SubtitleDatabase;
import com.movie.plus.FetchData.Model.TittleLanguageChildren;
import com.movie.plus.FetchData.Model.TittleLanguageParent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;

public class SaveSubtitleTask implements Runnable {
    public final SubtitleFetchCallback callback;

    public SaveSubtitleTask(SubtitleFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // An existing language group gets the subtitle appended only when containsSubtitle reports
        // it absent, so repeated saves add no duplicates. A language without a group gets a new
        // group that holds just this subtitle.
        if (callback.activity.hasLanguage(callback.language)) {
            for (int i = 0; i < callback.activity.languageGroups.size(); i++) {
                if (callback.activity.languageGroups.get(i).getLanguage().equals(callback.language)
                        && !callback.activity.containsSubtitle(callback.activity.languageGroups.get(i).getItems(), callback.activity.selectedSubtitle)) {
                    callback.activity.languageGroups.get(i).getItems().add(new TittleLanguageChildren(callback.activity.selectedSubtitle));
                }
            }
        } else {
            List<TittleLanguageChildren> childObjects = new ArrayList<>();
            childObjects.add(new TittleLanguageChildren(callback.activity.selectedSubtitle));
            callback.activity.languageGroups.add(new TittleLanguageParent(callback.language, childObjects));
        }
        SubtitleDatabase subtitleDatabase = new SubtitleDatabase(callback.activity);
        // This matches the name SubtitleFetchCallback saved. For example, prefix "p", alias "a"
        // and id "7" give "p_a_7.srt".
        String offsetFile = callback.prefix + "_" + callback.activity.selectedSubtitle.alias + "_" + callback.activity.selectedSubtitle.idSubFile + ".srt";
        // The id is prefixed only while the record is stored, then restored
        String original = callback.activity.selectedSubtitle.getIdSubFile();
        callback.activity.selectedSubtitle.setIdSubFile(callback.prefix + "_" + original);
        subtitleDatabase.saveSubtitle(callback.language, callback.activity.selectedSubtitle, offsetFile);
        // Restoring the id here means the AppPreferences calls below receive the unprefixed id.
        callback.activity.selectedSubtitle.setIdSubFile(original);
        AppPreferences.getInstance(callback.activity).setTitleLanguageChildren(callback.activity, callback.activity.streamKey,
                callback.activity.selectedSubtitle, callback.language);
        AppPreferences.getInstance(callback.activity.getApplicationContext())
                .setResumeLanguageSubtitle(callback.activity, callback.language);
        AppPreferences.getInstance(callback.activity.getApplicationContext()).setSubtitle(callback.activity,
                callback.activity.streamKey, callback.activity.selectedSubtitle,
                callback.language, callback.activity.subtitleSwitch.isChecked(), "yes");
        // The UI notice is posted only after every database and preference write above has
        // returned.
        callback.activity.runOnUiThread(new SubtitleSavedRunnable(this));
    }
}
