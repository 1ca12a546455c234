/*
 * Opens the Show activity for a tapped image cell, passing its position and media type as the
 * "position" and "type" extras, started from the stored fragment.
 */
package app.fragment;

import android.content.Intent;

import com.ralvitix.instagramdownloder.activity.Show;

import app.listener.ItemOpenListener;

import java.io.Serializable;

public final class ImageOpenListener implements ItemOpenListener, Serializable {
    public final ImageFragment fragment;

    @Override // app.listener.ItemOpenListener
    public final void openItem(int i, String mediaType, String extra) {
        ImageFragment imageFragment = fragment;
        // The third argument is not used here.
        imageFragment.startActivity(new Intent(imageFragment.getActivity(), Show.class).putExtra("position", i).putExtra("type", mediaType));
    }

    public ImageOpenListener(ImageFragment imageFragment) {
        fragment = imageFragment;
    }
}
