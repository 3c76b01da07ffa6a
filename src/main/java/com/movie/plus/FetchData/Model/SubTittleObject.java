/*
 * An immutable holder for one parsed SRT cue, built by VideoPlayerActivity.loadSubtitles; the
 * times stay as trimmed text such as 00:01:02,500, not as milliseconds.
 */
package com.movie.plus.FetchData.Model;

/**
 * One subtitle cue: its number, start and end times as SRT text, and its content.
 */
public class SubTittleObject {
    /**
     * The cue's first line as written, not parsed as a number.
     */
    public final String position;
    public final String start;
    public final String end;
    public final String content;

    public SubTittleObject(String position, String start, String end, String content) {
        this.position = position;
        this.start = start;
        this.end = end;
        this.content = content;
    }

    public String getPosition() {
        return position;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getContent() {
        return content;
    }
}
