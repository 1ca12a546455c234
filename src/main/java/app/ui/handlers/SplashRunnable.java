/*
 * Leaves the splash screen by opening MainActivity, then calling finishAffinity on SplashScreen.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.activity.SplashScreen;

import java.util.Objects;

public final class SplashRunnable implements Runnable {
    public final SplashScreen activity;

    @Override
    public final void run() {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Called after startActivity, so MainActivity is already launched when the splash and the
        // activities below it with the same affinity finish.
        activity.finishAffinity();
    }

    public SplashRunnable(SplashScreen splashScreen) {
        this.activity = splashScreen;
    }
}
