package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the image cropper library, which no registry here serves: the view that
 * CropImageActivity shows the picture in, and (b_2) the outcome of a crop.
 */
public class CropImageView extends ImageView {

    /**
     * A plain ImageView here; the library's view is a FrameLayout with a crop overlay.
     */
    public CropImageView(Context context) {
        super(context);
    }

    /**
     * The outcome of a crop: b is the cropped picture's Uri, c the error when it failed.
     */
    public static class b_2 {
        public final Uri b;
        public final Exception c;

        public b_2(Uri uri, Exception error) {
            this.b = uri;
            this.c = error;
        }
    }
}
