/*
 * Stores the chosen theme name, then switches AppCompat's night mode at once, so the change takes
 * effect without a restart. The dialog index picks both values from two matching arrays.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;

import com.ralvitix.instagramdownloder.activity.MainActivity;

/**
 * Item of the theme dialog: stores the choice under "them", where SplashScreen reads it, and
 * applies its night mode at once. Items run system, dark, light.
 */
public final class ThemeClickListener implements DialogInterface.OnClickListener {
    /**
     * THEMES and NIGHT_MODES are read at the same index, so both must follow the dialog's item
     * order; an index above 2 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] THEMES = {"system", "dark", "light"};
    public static final int[] NIGHT_MODES = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_YES,
            AppCompatDelegate.MODE_NIGHT_NO};
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.toaster.preferences.edit().putString("them", THEMES[i]).apply();
        AppCompatDelegate.setDefaultNightMode(NIGHT_MODES[i]);
    }

    public ThemeClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
