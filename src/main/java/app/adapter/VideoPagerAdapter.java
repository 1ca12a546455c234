/*
 * Pages through a list of media files, one zoomable image per page loaded by Glide from the file
 * path, with a play button that opens VideoPlayer for that file through VideoClickListener. The
 * media type decides whether the play button shows. Pages are built, added to the pager and
 * removed by hand.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.util.TouchImageView;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class VideoPagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<File> files;
    /**
     * The button is hidden for "image", and for "all" it is hidden on .jpg paths; other values
     * leave it shown.
     */
    public String mediaType;

    public VideoPagerAdapter(Activity activity, List<File> list, String mediaType) {
        this.activity = activity;
        this.files = list;
        this.mediaType = mediaType;
    }

    // Removes a page view from the pager
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    // Number of pages
    @Override
    public int getCount() {
        return this.files.size();
    }

    // Creates the page for the given position
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.show_adapter, viewGroup, false);
        TouchImageView touchImageView = (TouchImageView) view.findViewById(R.id.imageView_image_show_adapter);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView_play);
        // With "image" the button is always hidden; with "all" it is hidden for a path containing
        // ".jpg", so "x.jpg" hides it and "x.mp4" keeps it; any other type keeps it. 8 is
        // View.GONE.
        if (this.mediaType.equals("image")) {
            imageView.setVisibility(8);
        } else if (this.mediaType.equals("all") && this.files.get(i).toString().contains(".jpg")) {
            imageView.setVisibility(8);
        }
        // The listener is set even on a hidden button, but a GONE view receives no taps.
        imageView.setOnClickListener(new VideoClickListener(this, i));
        Activity activity = this.activity;
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        String path = this.files.get(i).toString();
        Glide.with(activity).load(path).placeholder(R.drawable.place_holder).into(touchImageView);
        viewGroup.addView(view);
        return view;
    }

    // Pages are always rebuilt when the data changes
    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, which makes notifyDataSetChanged destroy and
        // re-instantiate each page, so the position stored in each click listener and image stays
        // current.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the same view it added.
        return view == object;
    }
}
