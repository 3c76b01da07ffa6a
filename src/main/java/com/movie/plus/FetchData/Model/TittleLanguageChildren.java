/*
 * A mutable record of one subtitle offer, which Gson fills from the intent's subtitles JSON; the
 * copy constructor duplicates all five string fields, and setIdSubFile lets a copy take another
 * file id.
 */
package com.movie.plus.FetchData.Model;

/**
 * One subtitle offered for a language. Gson stores it, so the field names are its JSON keys.
 */
public class TittleLanguageChildren {
    public String subTittleLink;
    public String alias;
    public String languagetype;
    public String languagerating;
    /**
     * containsSubtitle compares this field to tell offers apart, and subtitleName puts it into the
     * subtitle's file name.
     */
    public String idSubFile;

    public TittleLanguageChildren() {
    }

    public TittleLanguageChildren(TittleLanguageChildren other) {
        this.subTittleLink = other.subTittleLink;
        this.alias = other.alias;
        this.languagetype = other.languagetype;
        this.languagerating = other.languagerating;
        this.idSubFile = other.idSubFile;
    }

    public String getSubTittleLink() {
        return subTittleLink;
    }

    public String getIdSubFile() {
        return idSubFile;
    }

    public void setIdSubFile(String idSubFile) {
        this.idSubFile = idSubFile;
    }
}
