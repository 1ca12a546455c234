package app.ui.handlers;

import android.view.View;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.activity.Show;

public final class DeleteClickListener implements View.OnClickListener {
    public final Show activity;

    @Override
    public final void onClick(View view) {
        final Show activity = this.activity;
        activity.deleteImage.startAnimation(activity.bounceAnimation);
        // Confirmation is on unless the "isDelete" preference is false; a missing preference
        // counts as true.
        if (activity.toaster.preferences.getBoolean("isDelete", true)) {
            c.c.b.d.o.b_2 builder = new c.c.b.d.o.b_2(activity, R.style.DialogTitleTextStyle);
            builder.a.g = activity.getResources().getString(R.string.delete_title);
            builder.a.c = R.mipmap.ic_launcher;
            builder.a.l = false;
            // negative button
            builder.a.j = activity.getResources().getString(R.string.no);
            // The No button does nothing beyond closing the dialog.
            builder.a.k = NoOpClickListener.INSTANCE;
            builder.a(activity.getResources().getString(R.string.yes), new DeleteConfirmListener(activity));
            builder.create().show();
        } else {
            // With confirmation turned off, deletes at once.
            activity.deleteCurrentFile();
        }
    }

    public DeleteClickListener(Show activity) {
        this.activity = activity;
    }
}
