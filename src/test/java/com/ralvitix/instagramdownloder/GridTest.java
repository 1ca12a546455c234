/*
 * Checks how the two tabs list the download folder. Seeded files, including ones in a subfolder,
 * are split into MediaCache.images and MediaCache.videos, and each grid shows one cell per entry.
 * Tapping a cell starts Show with its position and type. Other tests cover the no-data text for an
 * empty folder until a RefreshEvent arrives, and for a download path that is a plain file.
 */
package com.ralvitix.instagramdownloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.util.MediaCache;
import app.util.RefreshEvent;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.activity.Show;
import java.io.File;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class GridTest extends AppStart {

    @Test public void tabsListTheirFilesNewestNameFirstAndOpenShow() throws Exception {
        // note.txt has neither an image nor a video extension and must be left out of both lists.
        files("a.jpg", "c.gif", "sub/b.jpg", "v1.mp4", "sub/v2.mp4", "note.txt");
        MainActivity main = start(true);
        RecyclerView images = grid(main, 0);
        // The cache order must be exactly as listed; cell indices in the grid follow this list.
        assertEquals(Arrays.asList(new File(folder(), "sub/b.jpg"), new File(folder(), "c.gif"), new File(folder(), "a.jpg")), MediaCache.images);
        assertEquals(3, images.getChildCount());
        // Cell 1 is c.gif, so Show must get position 1 and type image.
        images.getChildAt(1).findViewById(R.id.imageView_list_adapter).performClick();
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(Show.class.getName(), show.getComponent().getClassName());
        assertEquals(1, show.getIntExtra("position", -1));
        assertEquals("image", show.getStringExtra("type"));

        RecyclerView videos = grid(main, 1);
        assertEquals(Arrays.asList(new File(folder(), "v1.mp4"), new File(folder(), "sub/v2.mp4")), MediaCache.videos);
        videos.getChildAt(0).findViewById(R.id.imageView_list_adapter).performClick();
        assertEquals("video", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
    }

    @Test public void emptyFolderShowsNoDataUntilARefresh() throws Exception {
        MainActivity main = start(true);
        RecyclerView images = grid(main, 0);
        View noData = ((View) images.getParent()).findViewById(R.id.textView_noData_fragment);
        assertEquals(View.VISIBLE, noData.getVisibility());
        // With no files the adapter is never set, which grid() accepts because the no-data text is
        // showing.
        assertNull(images.getAdapter());
        MediaCache.images.add(new File(folder(), "new.jpg"));
        // The assertions follow without idling, so the fragment must handle the event before post
        // returns; only the cache entry is needed, not a file on disk.
        EventBus.getDefault().post(new RefreshEvent("image"));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test public void missingFolderShowsNoDataInBothTabs() throws Exception {
        // The parent must exist for createNewFile to succeed.
        folder().getParentFile().mkdirs();
        folder().createNewFile(); // a file where the folder should be, so none is made
        MainActivity main = start(true);
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView grid = grid(main, tab);
            assertEquals(View.VISIBLE, ((View) grid.getParent()).findViewById(R.id.textView_noData_fragment).getVisibility());
        }
    }
}
