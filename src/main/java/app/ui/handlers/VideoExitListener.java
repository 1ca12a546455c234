/*
 * Dialog button handler that closes VideoPlayer with finish(), ignoring which dialog and which
 * button triggered it.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.ralvitix.instagramdownloder.activity.VideoPlayer;

public final class VideoExitListener implements DialogInterface.OnClickListener {
    public final VideoPlayer videoPlayer;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        videoPlayer.finish();
    }

    public VideoExitListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
