/*
 * Dialog button handler that ends MainActivity with finish(); the dialog and button index are
 * ignored, and other activities in the task stay open.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.ralvitix.instagramdownloder.activity.MainActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
