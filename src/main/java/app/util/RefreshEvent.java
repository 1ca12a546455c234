/*
 * An immutable event carrying only the media type; DownloadService posts one per saved file.
 */
package app.util;

/**
 * Posted when the saved files of a media type ("image" or "video") changed.
 */
public final class RefreshEvent {
    public final String type;

    public RefreshEvent(String type) {
        this.type = type;
    }
}
