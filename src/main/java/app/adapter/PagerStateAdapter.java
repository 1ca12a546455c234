package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.n.b.c0;

public class PagerStateAdapter extends FragmentStateAdapter {
    /**
     * Fixed at construction; a different page count needs a new adapter.
     */
    public final int pageCount;

    public PagerStateAdapter(c0 fragmentManager, b.p.d_2 lifecycle, int pageCount) {
        super(fragmentManager, lifecycle);
        this.pageCount = pageCount;
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }
}
