/*
 * Two static lists with no synchronization, filled newest-first by DownloadService.publish on the
 * main thread.
 */
package app.util;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved files that the grids and Show list, shared by all screens: pictures and videos.
 */
public final class MediaCache {
    public static final ArrayList<File> images = new ArrayList<>();
    public static final ArrayList<File> videos = new ArrayList<>();
}
