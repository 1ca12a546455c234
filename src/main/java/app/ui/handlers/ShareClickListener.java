/*
 * Share button handler for Show: after a bounce it passes the current page's file path and
 * Show.type to toaster.share, then toasts the share message.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.activity.Show;

public final class ShareClickListener implements View.OnClickListener {
    public final Show activity;

    @Override
    public final void onClick(View view) {
        Show show = this.activity;
        show.shareImage.startAnimation(show.bounceAnimation);

        // Only the types image and video reach share; any other value skips sharing but still
        // shows the toast, and a null type makes the string switch throw NullPointerException.
        switch (show.type) {
            case "image":
                show.toaster.share(show.files.get(show.viewPager.getCurrentItem()).toString(), "image");
                break;
            case "video":
                show.toaster.share(show.files.get(show.viewPager.getCurrentItem()).toString(), "video");
                break;
        }
        Toast.makeText(show, show.getResources().getString(R.string.share), Toast.LENGTH_SHORT).show();

    }

    public ShareClickListener(Show activity) {
        this.activity = activity;
    }
}
