/*
 * Deletes the file shown in Show after a bounce on the delete button; when the isDelete preference
 * is true it first asks in a dialog, otherwise it calls deleteCurrentFile at once.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.activity.Show;

public final class DeleteClickListener implements View.OnClickListener {
    public final Show activity;

    @Override
    public final void onClick(View view) {
        final Show activity = this.activity;
        activity.deleteImage.startAnimation(activity.bounceAnimation);
        // A missing isDelete key reads as true, so confirmation stays on until the preference is
        // stored as false.
        if (activity.toaster.preferences.getBoolean("isDelete", true)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.DialogTitleTextStyle);
            builder.setMessage(activity.getResources().getString(R.string.delete_title));
            builder.setIcon(R.mipmap.ic_launcher);
            // Non-cancelable, so back or an outside tap can't close it; the user must choose Yes
            // or No.
            builder.setCancelable(false);
            // negative button
            // The No button does nothing beyond closing the dialog.
            builder.setNegativeButton(activity.getResources().getString(R.string.no), NoOpClickListener.INSTANCE);
            // Yes goes through DeleteConfirmListener, which calls the same deleteCurrentFile as
            // the no-prompt branch.
            builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DeleteConfirmListener(activity));
            builder.create().show();
        } else {
            activity.deleteCurrentFile();
        }
    }

    public DeleteClickListener(Show activity) {
        this.activity = activity;
    }
}
