/*
 * Starts VideoPlayer for one pager page's file when that page's play button is tapped.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvitix.instagramdownloder.activity.VideoPlayer;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoPagerAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPagerAdapter videoPagerAdapter = adapter;
        int i = position;
        // The path is looked up in the adapter's list at tap time by the stored page position and
        // sent as the "link" extra.
        videoPagerAdapter.activity.startActivity(new Intent(videoPagerAdapter.activity, VideoPlayer.class).putExtra("link", videoPagerAdapter.files.get(i).toString()));
    }

    public VideoClickListener(VideoPagerAdapter videoPagerAdapter, int i) {
        adapter = videoPagerAdapter;
        position = i;
    }
}
