/*
 * onCreate inflates the layout and attaches a MediaController anchored to the VideoView. It then
 * installs an error listener and only after that sets the path from the intent and starts
 * playback. Playback errors go to showError, whose dialog offers Exit through VideoExitListener or
 * Dismiss through VideoNoOpListener.
 */
package com.ralvitix.instagramdownloder.activity;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.VideoExitListener;
import app.ui.handlers.VideoNoOpListener;

import com.ralvitix.instagramdownloder.R;

/**
 * Plays the video file whose path comes in the "link" extra, full screen with media controls.
 */
public class VideoPlayer extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_video_player);
        this.videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the controls over the video view.
        mediaController.setAnchorView(this.videoView);
        this.videoView.setMediaController(mediaController);
        // Handled here, so the system shows no dialog of its own.
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                showError();
                // Returning true marks the error as handled; MediaPlayer calls the completion
                // listener only when onError returns false.
                return true;
            }
        });
        // The error listener is already set at this point, so a failure to open this path reaches
        // showError.
        this.videoView.setVideoPath(getIntent().getStringExtra("link"));
        // Calling start() before the video is prepared is allowed; VideoView begins playing once
        // it is ready.
        this.videoView.start();
    }

    /**
     * Says that the video can't be played; Exit closes the player, Dismiss leaves it open.
     */
    public void showError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.video_error)
                .setPositiveButton(R.string.exit, new VideoExitListener(this))
                .setNegativeButton(R.string.dismiss, VideoNoOpListener.INSTANCE)
                .show();
    }
}
