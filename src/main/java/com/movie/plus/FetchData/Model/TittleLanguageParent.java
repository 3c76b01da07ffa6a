/*
 * One language group for the expandable list: the group row shows language, and items supplies the
 * child rows in list order.
 */
package com.movie.plus.FetchData.Model;

import java.util.List;

/**
 * A language and the subtitles listed under it.
 */
public class TittleLanguageParent {
    public final String language;
    public final List<TittleLanguageChildren> items;

    public TittleLanguageParent(String language, List<TittleLanguageChildren> items) {
        this.language = language;
        this.items = items;
    }

    public String getLanguage() {
        return language;
    }

    public List<TittleLanguageChildren> getItems() {
        return items;
    }
}
