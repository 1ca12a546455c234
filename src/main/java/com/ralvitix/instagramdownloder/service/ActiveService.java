/*
 * onStartCommand either stops the service or registers it as a clipboard listener, only once. Each
 * clip change starts a MediaFetcher with this service as its ResultListener. onResult then fills
 * DownloadItems and starts DownloadService, and since fetch results arrive on the main thread,
 * DownloadItems is written there. onDestroy unregisters the listener and posts ServiceStoppedEvent
 * on EventBus.
 */
package com.ralvitix.instagramdownloder.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.downloader.core.util.ServiceStoppedEvent;
import app.listeners.ResultListener;
import app.utils.DownloadItems;
import app.utils.MediaFetcher;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Watches the clipboard while it runs: each copied post link is fetched and its media are
 * downloaded. Started with "com.action.serviceStart", stopped with "com.action.serviceStop".
 */
public class ActiveService extends Service implements ClipboardManager.OnPrimaryClipChangedListener, ResultListener {
    public ClipboardManager clipboard;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so there is no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the intent is null, so neither branch runs and the clipboard
        // stays unwatched.
        String action = intent != null ? intent.getAction() : null;
        if ("com.action.serviceStop".equals(action)) {
            stopSelf();
        } else if ("com.action.serviceStart".equals(action) && this.clipboard == null) {
            // Listens once, however often it is started.
            this.clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            this.clipboard.addPrimaryClipChangedListener(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = this.clipboard.getPrimaryClip();
        // An empty clip is ignored. Any text is passed on, and text that is not a post link fails
        // inside fetch.
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns non-text items, such as URIs, into text.
            new MediaFetcher(this, this).fetch(clip.getItemAt(0).coerceToText(this).toString());
        }
    }

    /**
     * Downloads a post's media as FetchResultListener does; a failure is dropped, as there is no
     * screen to tell.
     */
    @Override
    public void onResult(ArrayList urls, String message, boolean success) {
        // Replaces the list rather than adding to it, so a newer post overrides URLs that
        // DownloadService has not yet copied.
        if (success && urls.size() != 0) {
            DownloadItems.items.clear();
            DownloadItems.items.addAll(urls);
            startService(new Intent(this, DownloadService.class).setAction("com.download.action.START"));
        }
    }

    @Override
    public void onDestroy() {
        if (this.clipboard != null) {
            this.clipboard.removePrimaryClipChangedListener(this);
        }
        // Posted on every destroy, even when the start action never ran.
        EventBus.getDefault().post(new ServiceStoppedEvent());
        super.onDestroy();
    }
}
