/*
 * An immutable pair of a stream URL and the Referer header value that StreamLauncher sends with
 * its download request.
 */
package com.movie.plus.FetchData.Model;

/**
 * A stream URL and the Referer its host expects.
 */
public class StreamModel {
    public final String stream;
    public final String referer;

    public StreamModel(String stream, String referer) {
        this.stream = stream;
        this.referer = referer;
    }

    public String getStream() {
        return stream;
    }

    public String getReferer() {
        return referer;
    }
}
