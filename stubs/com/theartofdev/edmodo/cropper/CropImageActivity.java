package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import c.g.a.a.d_2;
import c.g.a.a.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper library's screen, which no registry here serves: it shows the
 * source picture with a Crop button that keeps the whole picture, written as a JPEG to the app's
 * cache, and returns it under "CROP_IMAGE_EXTRA_RESULT". A source it can't read ends it with
 * result code 204 and the error.
 */
public class CropImageActivity extends Activity {
    public Bitmap bitmap;
    public f_2 options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        this.options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        try (InputStream in = getContentResolver().openInputStream(source)) {
            this.bitmap = BitmapFactory.decodeStream(in);
            if (this.bitmap == null) {
                throw new IOException("Not a picture: " + source);
            }
        } catch (IOException e) {
            finishWith(204, new d_2(null, e));
            return;
        }
        CropImageView imageView = new CropImageView(this);
        imageView.setImageBitmap(this.bitmap);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crop();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(crop);
        setContentView(layout);
    }

    public void crop() {
        // Each crop overwrites this one fixed file, whereas the library's screen creates a new
        // temp file in the cache for every crop.
        File file = new File(getCacheDir(), "cropped.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality c; the library's screen follows its output format option.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, this.options.c, out);
            finishWith(RESULT_OK, new d_2(Uri.fromFile(file), null));
        } catch (IOException e) {
            finishWith(204, new d_2(null, e));
        }
    }

    public void finishWith(int resultCode, d_2 result) {
        setResult(resultCode, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result));
        finish();
    }
}
