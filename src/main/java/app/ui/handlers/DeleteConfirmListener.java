/*
 * Yes-button handler for DeleteClickListener's confirmation dialog; it ignores the dialog and
 * button index and deletes Show's current file through deleteCurrentFile.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.ralvitix.instagramdownloder.activity.Show;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Show activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.deleteCurrentFile();
    }

    public DeleteConfirmListener(Show activity) {
        this.activity = activity;
    }
}
