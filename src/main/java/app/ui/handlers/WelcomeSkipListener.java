/*
 * Skip button handler that calls WelcomeActivity.finishWelcome at once from any page, the same
 * exit Next takes after the last page.
 */
package app.ui.handlers;

import android.view.View;

import com.ralvitix.instagramdownloder.activity.WelcomeActivity;

public final class WelcomeSkipListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finishWelcome();
    }

    public WelcomeSkipListener(WelcomeActivity activity) {
        this.activity = activity;
    }
}
