/*
 * Covers the Show pager and what its buttons do. open() seeds files, starts the app, taps a cell
 * in a tab and builds Show from the intent that tap started, so each test begins on the tapped
 * file. The tests page through files and leave, start VideoPlayer for a video, and delete with and
 * without the confirmation dialog. They also share through a chooser, crop and set a wallpaper,
 * and answer the player's error dialog.
 */
package com.ralvitix.instagramdownloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import app.util.MediaCache;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.activity.Show;
import com.ralvitix.instagramdownloder.activity.VideoPlayer;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

public class ShowTest extends AppStart {
    /**
     * Kept so tests can reopen a grid after Show has changed the cache.
     */
    private MainActivity main;

    /** Starts the app with the files, and taps the cell of the tab. */
    private Show open(int tab, int cell, String... names) throws Exception {
        files(names);
        main = start(true);
        // Cell indices follow the order the grid gives the cache, not the order of the names
        // passed in.
        grid(main, tab).getChildAt(cell).findViewById(R.id.imageView_list_adapter).performClick();
        Show show = Robolectric.buildActivity(Show.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling lets the pager bind its first page so its views can be found.
        idle();
        return show;
    }

    @Test public void pagesThroughFilesAndPlaysVideos() throws Exception {
        // Three images and a video; tapping image cell 1 must open the pager at position 1.
        Show show = open(0, 1, "a.jpg", "b.jpg", "c.jpg", "v.mp4");
        assertEquals(1, show.viewPager.getCurrentItem());
        // The wallpaper row shows for a picture and is gone for a video.
        assertEquals(View.VISIBLE, show.setAsWallLayout.getVisibility());
        // arrowScroll moves one page right without a drag, and navigating up must finish Show.
        show.viewPager.arrowScroll(View.FOCUS_RIGHT);
        assertEquals(2, show.viewPager.getCurrentItem());
        assertTrue(show.onSupportNavigateUp());
        assertTrue(show.isFinishing());

        // The first Show is finishing but main remains, so its video grid can be tapped again.
        grid(main, 1).getChildAt(0).findViewById(R.id.imageView_list_adapter).performClick();
        show = Robolectric.buildActivity(Show.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, show.setAsWallLayout.getVisibility());
        assertEquals(View.GONE, show.lineTwoImage.getVisibility());
        // Play is in the current page's view; the player must get the file's path under the key
        // link.
        show.viewPager.findViewById(R.id.imageView_play).performClick();
        Intent player = shadowOf(show).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(new File(folder(), "v.mp4").getPath(), player.getStringExtra("link"));
    }

    @Test public void deleteAsksThenDeletesAndTheGridForgetsIt() throws Exception {
        // The test expects cell 0 to be b.jpg, the file the confirmed delete removes.
        Show show = open(0, 0, "a.jpg", "b.jpg");
        show.findViewById(R.id.con_delete_imageShow).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the file from disk and from the cache; the grid's adapter and the
        // pager's adapter must then both count one.
        idle();
        assertFalse(new File(folder(), "b.jpg").exists());
        assertEquals(1, grid(main, 0).getAdapter().getItemCount());
        assertEquals(1, show.viewPager.getAdapter().getCount());
    }

    @Test public void deleteBranches() throws Exception {
        Show show = open(0, 0, "a.jpg", "b.jpg");
        show.findViewById(R.id.con_delete_imageShow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Answering No closes the dialog and leaves both files.
        idle();
        assertEquals(2, MediaCache.images.size()); // No keeps it
        // With the flag stored as false, delete acts at once without asking; commit writes it
        // synchronously, so the next click sees it.
        app.getSharedPreferences("Instagram", 0).edit().putBoolean("isDelete", false).commit();
        // The earlier dialog is kept to prove that no new one appears.
        Dialog asked = ShadowDialog.getLatestDialog();
        show.findViewById(R.id.con_delete_imageShow).performClick();
        assertEquals(asked, ShadowDialog.getLatestDialog()); // no new dialog
        assertEquals(1, MediaCache.images.size());
        assertFalse(show.isFinishing());
        // Deleting the last file empties the cache, and Show finishes because nothing is left to
        // page.
        show.findViewById(R.id.con_delete_imageShow).performClick();
        assertTrue(MediaCache.images.isEmpty());
        assertTrue(show.isFinishing()); // the last file leaves
    }

    @Test public void shareSendsTheFileThroughAChooser() throws Exception {
        Show show = open(1, 0, "v.mp4");
        show.findViewById(R.id.con_share_imageShow).performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // The stream is a Uri whose last segment is the file name, and opening it through the
        // app's content resolver must succeed.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("v.mp4", stream.getLastPathSegment());
        assertNotNull(app.getContentResolver().openInputStream(stream));
    }

    @Test public void wallpaperIsTheCroppedPicture() throws Exception {
        Show show = open(0, 0, "a.jpg");
        show.findViewById(R.id.con_setAsWall_imageShow).performClick();
        // Set-as-wallpaper starts the cropper for a result, so its intent is taken from the
        // for-result queue.
        ShadowActivity.IntentForResult crop = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The test presses the button at index 1 of the cropper's root layout, after which the
        // cropper must finish with a result.
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(1)).performClick();
        assertTrue(cropper.isFinishing());
        // The cropper's result code and intent are fed back to Show, which must then set a system
        // wallpaper bitmap.
        shadowOf(show).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test public void playerPlaysTheVideoOrSaysItCannot() throws Exception {
        Show show = open(1, 0, "v.mp4");
        show.viewPager.findViewById(R.id.imageView_play).performClick();
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, shadowOf(show).getNextStartedActivity()).setup().get();
        // The video view must be given the file's path and be started once setup is done.
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(new File(folder(), "v.mp4").getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The error listener must report the error as handled and show a dialog; its negative
        // button leaves the player open.
        assertTrue(video.getOnErrorListener().onError(null, 1, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(player.isFinishing());
        // A second error shows the dialog again, and its positive button finishes the player.
        video.getOnErrorListener().onError(null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(player.isFinishing());
    }
}
