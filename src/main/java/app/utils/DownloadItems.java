/*
 * A static list that ActiveService fills and DownloadService copies when it starts.
 */
package app.utils;

import java.util.ArrayList;

/**
 * The media URLs that DownloadService saves next.
 */
public final class DownloadItems {
    public static final ArrayList<String> items = new ArrayList<>();
}
