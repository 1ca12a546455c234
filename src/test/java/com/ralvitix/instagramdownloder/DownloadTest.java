/*
 * Drives the paste-and-submit flow of the main screen against a local PostServer that serves one
 * folder per post code. submit() types the link, clicks the button and waits until a toast appears
 * or a service is queued. It returns the toast text, or null when a service was queued. The
 * success test runs that DownloadService and checks the saved bytes and both tabs' counts. The
 * failure test walks each error toast in turn and checks that no service was ever queued.
 */
package com.ralvitix.instagramdownloder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.service.DownloadService;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import postserver.PostServer;

public class DownloadTest extends AppStart {
    @Rule public TemporaryFolder posts = new TemporaryFolder();
    private PostServer server;
    private MainActivity main;

    /**
     * Each post is a subfolder of the temporary root, and each file holds its own name as bytes,
     * so saved copies can be compared byte for byte. Port 0 lets the server pick a free port.
     */
    @Before public void serve() throws Exception {
        server = new PostServer(posts.getRoot(), 0);
        File post = posts.newFolder("abc");
        for (String name : new String[] {"1.jpg", "2.gif", "3.mp4"}) {
            Files.write(new File(post, name).toPath(), name.getBytes());
        }
    }

    @After public void stopServer() {
        server.stop();
    }

    private String link(String code) {
        return "http://127.0.0.1:" + server.port() + "/p/" + code + "/";
    }

    /** Pastes the link and presses the button; the toast that the outcome showed, if any. */
    private String submit(String link) throws Exception {
        // The toast count is read before the click, so a toast from an earlier submit isn't taken
        // for this one's outcome. A queued service is only peeked, and is left for the caller to
        // run.
        int toasts = ShadowToast.shownToastCount();
        main.editText.setText(link);
        main.findViewById(R.id.button_submit_main).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts || shadowOf(app).peekNextStartedService() != null);
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test public void savesThePostsMediaAndTheGridsShowThem() throws Exception {
        main = start(true);
        assertNull(submit(link("abc")));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shown for the fetch must be closed once the service is queued, and
        // the input field must be cleared.
        assertFalse(progress.isShowing());
        assertEquals("", main.editText.getText().toString());
        DownloadService service = (DownloadService) runService(DownloadService.class).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        for (String name : new String[] {"1.jpg", "2.gif", "3.mp4"}) {
            assertArrayEquals(name.getBytes(), Files.readAllBytes(new File(folder(), name).toPath()));
        }
        // The gif counts as an image, so the Image tab lists two files and the Video tab one.
        assertEquals(2, grid(main, 0).getAdapter().getItemCount());
        assertEquals(1, grid(main, 1).getAdapter().getItemCount());
    }

    @Test public void failuresSayWhy() throws Exception {
        posts.newFolder("empty");
        // A second server answers every path with a JSON body whose graphql object is empty, a
        // well-formed reply with no media; 14 is that body's exact byte length.
        HttpServer noMedia = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noMedia.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 14);
            exchange.getResponseBody().write("{\"graphql\":{}}".getBytes());
            exchange.close();
        });
        noMedia.start();
        main = start(true);
        // Empty input is rejected before any fetch, so no progress dialog was ever created.
        assertEquals(app.getString(R.string.please_enter_url), submit(""));
        assertNull(ShadowDialog.getLatestDialog()); // no fetch
        // An explore path is not a post link and gets the invalid-URL toast.
        assertEquals(app.getString(R.string.invalid_url), submit("http://127.0.0.1:" + server.port() + "/explore/abc/"));
        // A missing post folder and the empty-object reply both get the generic error toast; an
        // empty post folder gets the no-data toast.
        assertEquals(app.getString(R.string.wrong), submit(link("missing")));
        assertEquals(app.getString(R.string.wrong), submit("http://127.0.0.1:" + noMedia.getAddress().getPort() + "/reel/abc/"));
        assertEquals(app.getString(R.string.no_data_found), submit(link("empty")));
        noMedia.stop(0);
        // None of the failures may have queued a download.
        assertNull(shadowOf(app).peekNextStartedService());
    }
}
