package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per layout id, in array order. An empty array gives no pages.
 */
public class LayoutPagerAdapter extends PagerAdapter {
    public Activity activity;
    public int[] layoutIds;

    public LayoutPagerAdapter(Activity activity, int[] layoutIds) {
        this.activity = activity;
        this.layoutIds = layoutIds;
    }

    // Removes a page view from the pager
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    // Number of pages
    @Override
    public int getCount() {
        return this.layoutIds.length;
    }

    // Inflates the layout of the given page
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // i indexes layoutIds directly, so it must stay below the array length.
        View view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(this.layoutIds[i], viewGroup, false);
        // The container holds this view until destroyItem removes it.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the very view it added.
        return view == object;
    }
}
