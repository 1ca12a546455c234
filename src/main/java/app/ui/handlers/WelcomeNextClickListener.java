/*
 * Next button handler for WelcomeActivity: moves the pager one page forward, or ends the welcome
 * flow when already on the last page.
 */
package app.ui.handlers;

import android.view.View;

import com.ralvitix.instagramdownloder.activity.WelcomeActivity;

public final class WelcomeNextClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        int currentItem = activity.viewPager.getCurrentItem() + 1;
        // With 3 pages and index 2 showing, the next index is 3, which is not below 3, so
        // finishWelcome runs.
        if (currentItem < activity.pages.length) {
            activity.viewPager.setCurrentItem(currentItem);
        } else {
            activity.finishWelcome();
        }
    }

    public WelcomeNextClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }
}
