/*
 * Supplies the ViewPager2 pages for the media tabs, creating a new fragment whenever a page is
 * asked for, with the page count set by the caller.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.ImageFragment;
import app.fragment.VideoFragment;

public class PagerStateAdapter extends FragmentStateAdapter {
    public final int pageCount;

    public PagerStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int pageCount) {
        super(fragmentManager, lifecycle);
        this.pageCount = pageCount;
    }

    /**
     * Pages run in the order of MainActivity's tab titles: images, then videos.
     */
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gets a VideoFragment, so a count of 3 would show videos twice.
        return position == 0 ? new ImageFragment() : new VideoFragment();
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }
}
