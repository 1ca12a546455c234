/*
 * Makes each ViewPager page more transparent the farther it is from the centre, so it is fully
 * clear one page away.
 */
package app.downloader.core.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades Show's pages as they move off screen.
 */
public class ShowPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is centred and ±1 is one page off. For example 0.25 gives alpha 0.75, and
        // anything past ±1 clamps to 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
