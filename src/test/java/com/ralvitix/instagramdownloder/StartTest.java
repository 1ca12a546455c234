/*
 * Checks the launch and the main screen's first behaviour. The splash applies a stored dark theme
 * before opening MainActivity, and a granted permission makes the download folder and the Image
 * and Video tabs. A denial shows a dialog that can ask again or exit. The toolbar item opens
 * another app once its launcher resolves, back asks before finishing, and the ad call only logs
 * once.
 */
package com.ralvitix.instagramdownloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.ralvitix.instagramdownloder.activity.SplashScreen;
import java.time.Duration;
import org.robolectric.Robolectric;
import androidx.appcompat.app.AppCompatDelegate;
import com.google.android.material.tabs.TabLayout;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppStart {

    @Test public void splashAppliesStoredNightModeThenOpensMain() {
        // commit stores the value synchronously, so the splash built next reads dark.
        app.getSharedPreferences("Instagram", 0).edit().putString("them", "dark").commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        // Night mode is set during setup, before the one-second delay runs.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test public void grantedMakesFolderAndTabs() {
        MainActivity main = start(true);
        // With the permission granted, the app must create the download folder.
        assertTrue(folder().isDirectory());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Image", tabs.getTabAt(0).getText());
        assertEquals("Video", tabs.getTabAt(1).getText());
        // The pager's item count must match the two tabs.
        assertEquals(2, main.viewPager.getAdapter().getItemCount());
    }

    @Test public void deniedAsksWithExitOrAllow() {
        MainActivity main = start(false);
        // The denial dialog stays up and can't be dismissed by back or an outside tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Allow asks Dexter again, which puts a fresh DexterActivity on the queue;
        // permission(false) denies it a second time.
        idle();
        permission(false); // Allow asks again
        // No folder is made while the permission stays denied.
        assertFalse(folder().exists());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button exits by finishing MainActivity.
        assertTrue(main.isFinishing());
    }

    @Test public void toolbarMenuOpensTheAppOrSaysItIsMissing() {
        MainActivity main = start(true);
        // While nothing resolves the other app's launcher intent, the menu item only shows a
        // toast.
        shadowOf(main).clickMenuItem(R.id.open_app_menu);
        assertEquals(app.getString(R.string.app_not_install), ShadowToast.getTextOfLatestToast());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.instagram.android";
        info.activityInfo.name = "Home";
        // Registering a resolve entry for that package's launcher intent must make the second
        // click start an activity in that package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, info);
        shadowOf(main).clickMenuItem(R.id.open_app_menu);
        assertEquals("com.instagram.android", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test public void backAsksBeforeExit() {
        MainActivity main = start(true);
        // Back shows an exit dialog: its negative button keeps the screen, and its positive button
        // finishes it.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test public void adStandInIsCalledAndShowsNothing() {
        start(true);
        // Exactly one log line under that tag is expected, and no dialog or activity may follow
        // from the call.
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").size() == 1);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
