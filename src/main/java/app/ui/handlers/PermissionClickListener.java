/*
 * Dialog button handler that has Dexter check WRITE_EXTERNAL_STORAGE with MainActivity as the
 * listener, so the grant or denial arrives in MainActivity's callbacks, not here.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.karumi.dexter.Dexter;

import java.util.Objects;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Dexter.withContext(activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(activity).check();
    }

    public PermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
