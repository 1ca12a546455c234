/*
 * Empty dialog button handler for buttons that should only dismiss; the stateless INSTANCE is
 * shared.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class VideoNoOpListener implements DialogInterface.OnClickListener {

    public static final VideoNoOpListener INSTANCE = new VideoNoOpListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
