/*
 * Supplies tab labels to a TabLayoutMediator, which calls onConfigureTab for each page when it
 * links the TabLayout to the pager.
 */
package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralvitix.instagramdownloder.activity.MainActivity;

/**
 * Names each tab after MainActivity's tab title at its position.
 */
public final class ActivityHolder implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position indexes tabTitles directly, so the array needs an entry for every page or
        // this throws.
        tab.setText(activity.tabTitles[position]);
    }

}
