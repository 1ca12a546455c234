/*
 * onStartCommand takes a copy of DownloadItems.items, and a worker thread downloads each URL into
 * the folder, keeping the files that succeeded. Back on the main looper, publish adds them to
 * MediaCache and posts RefreshEvents, and then stopSelf(startId) runs. A failed URL is logged and
 * skipped, so one bad item doesn't stop the rest.
 */
package com.ralvitix.instagramdownloder.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import app.util.MediaCache;
import app.util.RefreshEvent;
import app.utils.DownloadItems;
import app.utils.MediaFetcher;

import com.ralvitix.instagramdownloder.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Saves the media URLs of DownloadItems.items into the download folder, then lists the saved
 * files in MediaCache, tells the screens and stops.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Any other action, or a null intent, stops this start at once.
        if (intent == null || !"com.download.action.START".equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Copied, so later changes to the shared list don't affect this batch.
        final ArrayList<String> urls = new ArrayList<>(DownloadItems.items);
        // The path resource is added directly after the storage root, so it must begin with a
        // separator.
        final File folder = new File(Environment.getExternalStorageDirectory() + getResources().getString(R.string.download_folder_path));
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<File> saved = new ArrayList<>();
                for (String url : urls) {
                    try {
                        saved.add(download(url, folder));
                    } catch (IOException e) {
                        Log.d("data_app", e.toString());
                    }
                }
                // publish changes the shared MediaCache lists that the screens read, so it runs on
                // the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        publish(saved);
                        // stopSelf(startId) does nothing while a newer start is pending, so
                        // overlapping batches each finish.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // START_NOT_STICKY: a batch cut short by the system is not restarted.
        return START_NOT_STICKY;
    }

    /**
     * Saves the URL's body under the last segment of its path.
     */
    public static File download(String url, File folder) throws IOException {
        File file = new File(folder, Uri.parse(url).getLastPathSegment());
        // The result of mkdirs is ignored; if the folder is missing, opening the FileOutputStream
        // fails with an IOException.
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            MediaFetcher.get(url, out);
        } catch (IOException e) {
            // Deletes the partial file so it doesn't stay in the folder.
            file.delete();
            throw e;
        }
        return file;
    }

    /**
     * Puts each saved picture or video first in its MediaCache list, once, and posts a
     * RefreshEvent of its type.
     */
    public static void publish(ArrayList<File> saved) {
        for (File file : saved) {
            String name = file.getName();
            // Only .mp4, .jpg and .gif are listed, and the check is case-sensitive. For example,
            // .JPG or .png files are skipped with no event.
            String type = name.endsWith(".mp4") ? "video" : name.endsWith(".jpg") || name.endsWith(".gif") ? "image" : null;
            if (type == null) {
                continue;
            }
            ArrayList<File> list = type.equals("video") ? MediaCache.videos : MediaCache.images;
            // File equality compares paths, so downloading the same name again doesn't list it
            // twice.
            if (!list.contains(file)) {
                list.add(0, file);
            }
            // Posted for already-listed files too, so there is one event per saved file.
            EventBus.getDefault().post(new RefreshEvent(type));
        }
    }
}
