/*
 * Dialog button handler that calls finishAffinity on MainActivity, closing it along with the
 * activities below it in the task that share its affinity.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.ralvitix.instagramdownloder.activity.MainActivity;

public final class FinishAffinityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finishAffinity();
    }

    public FinishAffinityClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
