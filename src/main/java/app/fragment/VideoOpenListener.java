/*
 * Opens the Show activity for a tapped video cell, sending its position and media type as the
 * "position" and "type" extras, started from the stored fragment.
 */
package app.fragment;

import android.content.Intent;

import com.ralvitix.instagramdownloder.activity.Show;

import app.listener.ItemOpenListener;

import java.io.Serializable;

public final class VideoOpenListener implements ItemOpenListener, Serializable {
    public final VideoFragment fragment;

    @Override // app.listener.ItemOpenListener
    public final void openItem(int i, String mediaType, String extra) {
        VideoFragment videoFragment = fragment;
        // The third argument is not used here.
        videoFragment.startActivity(new Intent(videoFragment.getActivity(), Show.class).putExtra("position", i).putExtra("type", mediaType));
    }

    public VideoOpenListener(VideoFragment videoFragment) {
        fragment = videoFragment;
    }
}
