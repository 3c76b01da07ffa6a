/*
 * Files each chosen subtitle in one SQLite table keyed by its file name, so saving the same file
 * name again overwrites the earlier row instead of adding a second one.
 */
package com.movie.plus.FetchData.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.movie.plus.FetchData.Model.TittleLanguageChildren;

/**
 * The subtitles chosen so far, one row per subtitle file name.
 */
public class SubtitleDatabase extends SQLiteOpenHelper {

    public SubtitleDatabase(Context context) {
        // The database file name and schema version 1; onCreate runs only when the database file
        // does not exist yet.
        super(context, "subtitle.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE subtitle (fileName TEXT PRIMARY KEY, language TEXT, subTittleLink TEXT,"
                + " alias TEXT, languagetype TEXT, languagerating TEXT, idSubFile TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveSubtitle(String language, TittleLanguageChildren subtitle, String fileName) {
        // INSERT OR REPLACE on the fileName primary key turns a repeat save into an update, and
        // the argument order must match the column order in onCreate.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO subtitle VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{fileName, language, subtitle.subTittleLink, subtitle.alias, subtitle.languagetype,
                        subtitle.languagerating, subtitle.idSubFile});
    }
}
