/*
 * Every touch goes to the scale detector. onScale multiplies the running scale by each gesture
 * step, clamps it to [1, 5] and applies it as scaleX and scaleY about the view's pivot.
 */
package com.ralvitix.instagramdownloder.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of a Show page, which two fingers zoom between its own size and five times that.
 */
public class TouchImageView extends AppCompatImageView {
    public final ScaleGestureDetector scaleDetector;
    public float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, scale 4 times factor 1.5 gives 6, which clamps to 5; scale 1 times
                // 0.8 stays at 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        // Always returns true, so the view keeps the whole gesture even when the detector doesn't
        // use an event.
        return true;
    }
}
