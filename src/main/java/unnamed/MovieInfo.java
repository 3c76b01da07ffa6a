/*
 * A mutable bundle of the title and subtitle details that StreamLauncher reads. fileName uses
 * mediaType, displayTitle, seasonNumber and episodeInSeason, and launch writes subtitleText.
 * launchStreams uses displayTitle as the download title. Each setter only assigns its field, so a
 * field that is never set stays null or 0.
 */
package unnamed;

/**
 * What StreamLauncher needs to know of the title being downloaded.
 */
public class MovieInfo {
    public String mediaType;
    public int quality;
    public String castSubtitle;
    public String displayTitle;
    public int showId;
    public String id;
    public int year;
    public int episodeInSeason;
    public int episodeNumber;
    public int seasonNumber;
    public String subtitlePath;
    /**
     * launch writes a subtitle file only when this is neither null nor empty.
     */
    public String subtitleText;

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCastSubtitle(String castSubtitle) {
        this.castSubtitle = castSubtitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setEpisodeInSeason(int episodeInSeason) {
        this.episodeInSeason = episodeInSeason;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSubtitlePath(String subtitlePath) {
        this.subtitlePath = subtitlePath;
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }
}
