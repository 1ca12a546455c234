/*
 * Shared base for Robolectric tests that drive the app through its real launch path. start()
 * builds the splash from the launcher intent and advances the main looper one second. It then
 * builds MainActivity from the intent the splash started, and permission() plays the
 * DexterActivity that the library launched. Tests then use idle() and waitFor() to flush
 * main-thread work, grid() to get a laid-out tab list, and runService() to run services the app
 * queued. After every test, resetStatics() clears library singletons so the next test starts
 * clean; files() and folder() seed and locate the download folder.
 */
package com.ralvitix.instagramdownloder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.activity.SplashScreen;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Starts the app as a user does and plays the host's part; the tests extend it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppStart {
    /**
     * Taken per test instance, so each test sees the application Robolectric set up for it.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every subclass test, and DrawerTest also calls it mid-test. Nulling the singleton
     * fields makes the next use of Dexter or EventBus build a new instance, so requests and
     * subscribers from destroyed activities don't reach the next test. If a library renames one of
     * these private fields, getDeclaredField throws and every test fails in teardown.
     */
    @After public void resetStatics() throws Exception { // Dexter, EventBus and AppCompat keep static state
        for (Field field : new Field[] {Dexter.class.getDeclaredField("instance"), EventBus.class.getDeclaredField("defaultInstance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        // Emptying AppCompat's static delegate collection, then resetting the default night mode
        // to follow-system, keeps a dark mode set by one test from applying to later ones.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear(); // this test's activities
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * The storage root and the string resource are joined by plain string concatenation, so the
     * resource must begin with a separator for the path to be a subfolder.
     */
    public File folder() {
        return new File(Environment.getExternalStorageDirectory() + app.getString(R.string.download_folder_path));
    }

    /** Makes picture (a real JPEG) or other files in the download folder; names may hold a subfolder. */
    public void files(String... names) throws Exception {
        // Every name gets the same 4x4 JPEG bytes, even .mp4 or .txt names, so only the name can
        // decide which tab lists a file.
        for (String name : names) {
            File file = new File(folder(), name);
            // mkdirs also creates the download folder and any subfolder given in the name; its
            // result is ignored, so an existing folder is fine.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** The launcher's splash, 1 s, then the main screen with the storage permission granted or denied. */
    public MainActivity start(boolean grant) {
        // Building SplashScreen with the launcher's intent gives it the action and category of a
        // real launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        // The splash's start of the main screen waits on the paused main looper; advancing its
        // clock one second runs that start, after which the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // MainActivity is built from the exact intent the splash started, so any extras the splash
        // set reach it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Setting up MainActivity makes it ask Dexter for storage access, which appears as a
        // started DexterActivity. permission() must therefore run before anything else takes the
        // next started activity.
        permission(grant);
        return main;
    }

    /** Answers Dexter's request as the user would. */
    public void permission(boolean grant) {
        // Dexter's request is expected to be the application's next started activity; the class
        // check catches any other activity queued ahead of it.
        Intent dexter = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Granting before DexterActivity is built means its permission check already succeeds, so
        // no result has to be delivered.
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ActivityController<DexterActivity> controller = Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        // For a denial, the result is handed back with the request code the activity last asked
        // with and a DENIED code, as the system's dialog would return it.
        if (!grant) {
            controller.get().onRequestPermissionsResult(shadowOf(controller.get()).getLastRequestedPermission().requestCode,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
            shadowOf(app).getNextStartedActivity(); // the system's permission screen
        }
        // Idling delivers Dexter's callbacks to MainActivity. A DexterActivity that has finished
        // is destroyed, so a later permission() call in the same test, as StartTest makes, works
        // on a fresh one.
        idle();
        if (controller.get().isFinishing()) {
            controller.destroy();
        }
    }

    /**
     * Runs every task already due on the paused main looper without advancing its clock, so
     * delayed posts stay queued.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 s of wall time, idling the main looper each round so work
        // that background threads post back is handled. The condition is tested first, so an
        // already-true condition returns at once.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** The grid of a tab (0 Image, 1 Video), once its scan is done. */
    public static RecyclerView grid(MainActivity main, int tab) throws InterruptedException {
        // Switching without smooth scroll and then idling makes the pager create the tab's
        // fragment. FragmentStateAdapter tags its fragments "f" plus the item id, and the lookup
        // relies on the id equalling the position.
        main.viewPager.setCurrentItem(tab, false);
        idle();
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.recyclerView_fragment);
        // The scan counts as done once the adapter is set, or once the sibling no-data text shows;
        // an empty or missing folder takes the second path and leaves the adapter null.
        waitFor(() -> grid.getAdapter() != null || ((View) grid.getParent()).findViewById(R.id.textView_noData_fragment).getVisibility() == View.VISIBLE);
        // Robolectric does no real layout pass, so measuring and laying out at 1080x1920 makes the
        // RecyclerView bind the child views that tests pick by index.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /** Runs the next service that the app started, as the host would, until it stops itself. */
    public ServiceController<?> runService(Class<? extends android.app.Service> type) throws InterruptedException {
        // Takes the next started service from the queue, so services must be run in the order the
        // app started them. Creating the service and sending one start command with start id 1 is
        // all the host does here.
        Intent intent = shadowOf(app).getNextStartedService();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }
}
