/*
 * Click handler for Show's crop button: after a bounce animation it launches CropImageActivity on
 * the file at the pager's current page, and the result comes back to Show.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ralvitix.instagramdownloder.activity.Show;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;

public final class CropClickListener implements View.OnClickListener {
    public final Show activity;

    @Override
    public final void onClick(View view) {
        Show show = this.activity;
        show.setAsWallImage.startAnimation(show.bounceAnimation);
        // The path is the string form of the Show.files entry at the current pager index, so files
        // and pages must stay in the same order.
        final Uri fromFile = Uri.fromFile(new File(show.files.get(show.viewPager.getCurrentItem()).toString()));
        final c.g.a.a.f_2 cropOption = new c.g.a.a.f_2();
        cropOption.a();
        cropOption.a();
        final Intent intent = new Intent();
        intent.setClass(show, CropImageActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", fromFile);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOption);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        // Show's onActivityResult receives the cropping result for this launch under request code
        // 203.
        show.startActivityForResult(intent, 203);
    }

    public CropClickListener(Show activity) {
        this.activity = activity;
    }
}
