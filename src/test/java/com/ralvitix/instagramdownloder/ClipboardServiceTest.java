/*
 * Checks the drawer switch that runs ActiveService. With the API level forced to 28, granting the
 * permission turns the switch on. Copying a post link to the clipboard then starts
 * DownloadService, which saves the media served by a local PostServer. Turning the switch off, or
 * the service being destroyed, leaves the switch off.
 */
package com.ralvitix.instagramdownloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import app.util.MediaCache;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.service.ActiveService;
import com.ralvitix.instagramdownloder.service.DownloadService;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import postserver.PostServer;

public class ClipboardServiceTest extends AppStart {
    @Rule public TemporaryFolder posts = new TemporaryFolder();
    /**
     * The real API level is kept so restoreSdk can put it back; otherwise the changed static field
     * would stay in place for later tests.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test public void switchRunsTheServiceThatDownloadsCopiedLinks() throws Exception {
        Files.write(new File(posts.newFolder("abc"), "1.jpg").toPath(), new byte[] {1});
        PostServer server = new PostServer(posts.getRoot(), 0);
        // Forced to 28 before start, so MainActivity shows the switch and hides the con_main view,
        // as asserted below.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        MainActivity main = start(true);
        assertTrue(main.navigationView.getMenu().findItem(R.id.drawer_switch).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.con_main).getVisibility());
        assertTrue(main.drawerSwitch.isChecked()); // granting turned it on
        ServiceController<?> service = runService(ActiveService.class);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // Plain text is not a post link, so no service may be queued once the clipboard listener
        // has run.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "just some text"));
        idle();
        assertNull(shadowOf(app).peekNextStartedService());
        // The link points at PostServer on the free port it picked when given 0. The fetch runs
        // off the main thread, so the test waits instead of idling once.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1:" + server.port() + "/p/abc/"));
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        DownloadService download = (DownloadService) runService(DownloadService.class).get();
        waitFor(() -> shadowOf(download).isStoppedBySelf());
        server.stop();
        assertTrue(new File(folder(), "1.jpg").exists());
        // The saved file must also be placed first in the cached image list.
        assertEquals(new File(folder(), "1.jpg"), MediaCache.images.get(0));

        main.drawerSwitch.setChecked(false);
        // Unchecking the switch queues another start of ActiveService; delivering that intent with
        // start id 2 to the running instance must make it stop itself.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(main.drawerSwitch.isChecked());
        assertEquals(app.getString(R.string.service_off), main.navigationView.getMenu().findItem(R.id.drawer_switch).getTitle());

        main.drawerSwitch.setChecked(true); // on again, until the system stops it
        // Destroying the service without a stop command plays the system ending it, and the switch
        // must then turn off.
        runService(ActiveService.class).destroy();
        assertFalse(main.drawerSwitch.isChecked());
    }
}
