/*
 * Exercises the main screen's navigation drawer. select() opens the drawer, fires a menu item as a
 * tap would, flushes the looper and expects the drawer to have closed. The tests follow the guide
 * item into WelcomeActivity, then check that the delete-confirmation toggle and the theme choice
 * are written to the shared preferences file. They also check that the stored theme is applied
 * again at the next launch.
 */
package com.ralvitix.instagramdownloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.activity.SplashScreen;
import com.ralvitix.instagramdownloder.activity.WelcomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DrawerTest extends AppStart {

    private MainActivity select(MainActivity main, int item) {
        main.drawerLayout.openDrawer(GravityCompat.START);
        // Asserting the result fails the test when the item isn't found or isn't handled.
        assertTrue(main.navigationView.getMenu().performIdentifierAction(item, 0));
        idle();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        return main;
    }

    @Test public void guideWalksItsPagesWithNextOrSkip() throws Exception {
        MainActivity main = select(start(true), R.id.drawer_guide);
        // The guide intent is kept so a second WelcomeActivity can be built from it for the skip
        // path.
        Intent guide = shadowOf(main).getNextStartedActivity();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        assertEquals(3, welcome.viewPager.getAdapter().getCount());
        // Next moves one page at a time across the three pages; on the last page the same button
        // finishes the activity instead.
        for (int page = 1; page < 3; page++) {
            welcome.findViewById(R.id.button_next).performClick();
            assertEquals(page, welcome.viewPager.getCurrentItem());
        }
        assertFalse(welcome.isFinishing());
        welcome.findViewById(R.id.button_next).performClick();
        assertTrue(welcome.isFinishing());
        welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        welcome.findViewById(R.id.button_skip).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test public void deleteConfirmationAndThemeAreStored() throws Exception {
        MainActivity main = start(true);
        // The file name and keys here must match the ones the app uses; renaming either side
        // breaks this test.
        SharedPreferences preferences = app.getSharedPreferences("Instagram", 0);
        MenuItem delete = main.navigationView.getMenu().findItem(R.id.drawer_delete);
        // Delete confirmation starts on, and selecting the item flips both the checkmark and the
        // stored flag.
        assertTrue(delete.isChecked());
        select(main, R.id.drawer_delete);
        assertFalse(delete.isChecked());
        assertFalse(preferences.getBoolean("isDelete", true));

        select(main, R.id.drawer_theme);
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        // List row 1 picks the dark theme, which is stored under the key them and applied at once
        // as the default night mode.
        shadowOf(themes.getListView()).performItemClick(1); // Dark
        assertEquals("dark", preferences.getString("them", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        resetStatics(); // back to the system's mode; then the launcher applies the stored one
        // A splash built without an intent must read the stored value and set night mode back to
        // yes.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
